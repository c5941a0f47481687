/*
 * Replaces the stored LoadDetailConfig rows with a new list and reads them back. The inner
 * AsyncTask counts the rows, deletes them all if any exist, then inserts each config one at a
 * time. Exceptions are only printed, so a failure after the delete leaves the table empty or only
 * partly filled.
 */
package com.dradevo.webservice_api_handler.network_models.update_user_setting

import android.content.Context
import android.os.AsyncTask
import android.util.Log

import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.LoadDetailConfig

class SaveLoadDetails(val context: Context) {
    /**
     * The list it is given becomes the full contents of the table once doInBackground finishes
     * without an error.
     */
    inner class AsyncTaskToSaveLoadDetailConfigs(private val arrayOfLoadDetailConfigs: List<LoadDetailConfig>) : AsyncTask<Void, Void, Void>() {

        override fun doInBackground(vararg params: Void?): Void? {
            try {
                val database =
                    Dradevo_Database.getInstance(context)!!
                val dao = database.loadDetailConfig()
                val countLoadDetailConfigs = dao.count()
                Log.e("DB Task", "Count of all load detail configs: $countLoadDetailConfigs")
                if (countLoadDetailConfigs != 0L) {
                    // Runs only when rows exist. For example, 4 old configs and a 2-item list
                    // leave just the 2 new configs.
                    deleteAll()
                }
                save(arrayOfLoadDetailConfigs)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }

    private fun deleteAll() {
        val database =
            Dradevo_Database.getInstance(context)
        val recordCount: Int = database?.loadDetailConfig()!!.deleteAllLoadDetailConfigs()
        Log.e("DB Task", "Load Details Config Deleted count: $recordCount")

    }

    /**
     * A null list inserts nothing.
     */
    private fun save(res : List<LoadDetailConfig>?) {
        if (res != null) {
            for (config in res) {
                val database = Dradevo_Database.getInstance(context)
                val insertedFieldId = database?.loadDetailConfig()!!.insert(config)

                Log.e("DB Task", "Custom stop fields Inserted id: $insertedFieldId")
            }
        }
    }


    /**
     * Reads all configs on the calling thread and throws if getInstance returns null.
     */
    fun getAll(): List<LoadDetailConfig>
    {
        val db = Dradevo_Database.getInstance(context)!!
        return db.loadDetailConfig().selectAll()
    }
}
