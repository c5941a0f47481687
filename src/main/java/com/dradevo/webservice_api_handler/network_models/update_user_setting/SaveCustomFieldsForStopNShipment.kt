/*
 * Replaces the stored custom fields for stops and for shipments with new lists, and reads the
 * stored lists back. Each inner AsyncTask counts the table's rows in doInBackground, deletes them
 * all if there are any, then inserts the given items one at a time. Any exception is only printed
 * and ends the task, so a failure can leave the table cleared or only partly filled. The two
 * getters query on whichever thread calls them. Every step fetches the database again through
 * Dradevo_Database.getInstance(context).
 */
package com.dradevo.webservice_api_handler.network_models.update_user_setting

import android.content.Context
import android.os.AsyncTask
import android.util.Log

import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.CustomFieldForShipment
import com.dradevo.sync_adapter.tables.CustomFieldsForStop

class SaveCustomFieldsForStopNShipment(val context: Context) {

    /**
     * Being an inner class, the task reaches the outer context and the private delete and insert
     * helpers.
     */
    inner class AsyncTaskToSaveStopCustomFieldToDB(private val arrayOfStopCustomField: List<CustomFieldsForStop>) : AsyncTask<Void, Void, Void>() {

        override fun doInBackground(vararg params: Void?): Void? {
            try {
                val database =
                    Dradevo_Database.getInstance(context)!!
                val dao = database.customFieldForStop()
                val countCustomField = dao.count()
                Log.e("DB Task", "Count of all stops custom field: $countCustomField")
                // With zero rows the delete is skipped and only the insert runs. For example, 5
                // stored rows and a 3-item list leave only the 3 new rows.
                if (countCustomField != 0L) {
                    deleteAllExistingRecordsFromDB()
                }
                insertCustomFieldForStopToDB(arrayOfStopCustomField)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }

    private fun deleteAllExistingRecordsFromDB() {
        val database =
            Dradevo_Database.getInstance(context)
        // The DAO's returned row count is logged. The not-null assertion throws if getInstance
        // returns null, and the task's catch then stops the task.
        val recordCount: Int = database?.customFieldForStop()!!.deleteAllCustomFieldForStop()
        Log.e("DB Task", "Custom stop fields Deleted count: $recordCount")

    }

    private fun deleteRecordsForShipmentCustomFieldFromDB() {
        val database =
            Dradevo_Database.getInstance(context)
        val recordCount: Int = database?.customFieldForShipment()!!.deleteAllCustomFieldForShipment()
        Log.e("DB Task", "Custom stop fields Deleted count: $recordCount")

    }

    private fun insertCustomFieldForShipmentToDB(
        res: List<CustomFieldForShipment>?
    ) {
        // A null list inserts nothing and leaves the table as the delete step left it.
        if (res != null) {
            for (customField in res) {
                val database = Dradevo_Database.getInstance(context)
                // Each item is a separate insert call, and the returned id is logged.
                val insertedFieldId: Long = database?.customFieldForShipment()!!.insert(customField)
                Log.e("DB Task", "Custom stop fields Inserted id: $insertedFieldId")
            }
        }
    }


    private fun insertCustomFieldForStopToDB(
        res: List<CustomFieldsForStop>?
    ) {
        if (res != null) {
            for (customField in res) {
                val database = Dradevo_Database.getInstance(context)
                val insertedFieldId: Long = database?.customFieldForStop()!!.insert(customField)
                Log.e("DB Task", "Custom stop fields Inserted id: $insertedFieldId")
            }
        }
    }

    /**
     * Returns every shipment custom field row. The not-null assertion throws if getInstance
     * returns null.
     */
    fun getAllCustomFieldForShipment(): List<CustomFieldForShipment>
    {
        val db = Dradevo_Database.getInstance(context)!!
        return db.customFieldForShipment().selectAll()
    }

    /**
     * Returns every stop custom field row, following the same steps as the shipment getter.
     */
    fun getAllCustomFieldForStop(): List<CustomFieldsForStop>
    {
        val db = Dradevo_Database.getInstance(context)!!
        return db.customFieldForStop().selectAll()
    }

    /**
     * Follows the same count, delete and insert order as the stop task, but on the shipment custom
     * field table.
     */
    inner class AsyncTaskToSaveShhipmentCustomFieldToDB(private val arrayOfShipmentCustomField: List<CustomFieldForShipment>) : AsyncTask<Void, Void, Void>() {

        override fun doInBackground(vararg params: Void?): Void? {
            try {
                val database =
                    Dradevo_Database.getInstance(context)!!
                val dao = database.customFieldForShipment()
                val countCustomField = dao.count()
                Log.e("DB Task", "Count of all stops custom field: $countCustomField")
                if (countCustomField != 0L) {
                    deleteRecordsForShipmentCustomFieldFromDB()
                }
                insertCustomFieldForShipmentToDB(arrayOfShipmentCustomField)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
