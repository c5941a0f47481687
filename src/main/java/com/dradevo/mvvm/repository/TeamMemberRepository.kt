/*
 * Keeps the local team-member table in step with a list of team-member models. Each incoming model
 * either overwrites the stored row with the same teamMemberId or becomes a new row, and stored
 * rows whose id is missing from the list are deleted. The public sync method runs the
 * update-and-delete pass before the insert pass, and each pass re-reads the whole table through
 * the DAO. The other public methods pass straight through to the DAO to clear rows, delete by id,
 * read rows and set a row's selection flag.
 */
package com.dradevo.mvvm.repository

import android.util.Log
import com.dradevo.MyApplication
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.TeamMembers
import com.dradevo.sync_adapter.tables.TeamMembersDao
import com.dradevo.teammember_functionality.model.TeamMember_Model
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service

class TeamMemberRepository {

    private val teamMemberDao:TeamMembersDao
    private val appDatabase:Dradevo_Database
    private val apiService: API_Service?

    init {
        // The !! calls throw if the application or database instance is null, so the repository
        // can only be built once the application instance exists.
        apiService = API_Client.getRetrofit_Client(MyApplication.instance!!)?.create(API_Service::class.java)
        appDatabase = Dradevo_Database.getInstance(MyApplication.instance!!)!!
        teamMemberDao = appDatabase.teamMemberDao()
    }

    /**
     * Builds a new row from a model and flattens route details into columns, so a model with no
     * routeDetails or no coordinates gets null latitude, longitude, lastLocationUpdate and
     * stopCount.
     */
    private fun getAddedItem(model:TeamMember_Model):TeamMembers{
        val item = TeamMembers()
        item.teamMemberId = model.teamMemberId
        item.lastName = model.lastName
        item.firstName = model.firstName

        item.bio = model.bio
        item.email = model.email
        item.industry = model.industry
        item.phone = model.phone
        item.vehicleType = model.vehicleType
        item.photoUrl = model.photoUrl

        item.latitude = model.routeDetails?.coordinates?.latitude
        item.longitude = model.routeDetails?.coordinates?.longitude
        item.lastLocationUpdate = model.routeDetails?.lastLocationUpdate
        item.stopCount = model.routeDetails?.stopsCount


        item.status = model.status
        item.role = model.role
        item.isSelected = model.isSelected

        return item
    }


    private fun insertTeamMembers(list:ArrayList<TeamMembers>){
        teamMemberDao.insertAll(list)
    }

    /**
     * Inserts only models whose teamMemberId is not already stored. For example, with stored ids
     * {B} and incoming {B, C}, only C is mapped and inserted. An empty incoming list does nothing.
     */
    private fun saveMemberDataToDBIfNotExist(list: ArrayList<TeamMember_Model>){

        val containerData =  getTeamMemberDataFromPersistanceStorage()
        val finalData = ArrayList<TeamMembers>()
        if (list.isNotEmpty()){

            list.forEach { item->

                var isInsert = true
                if (containerData != null && containerData.isNotEmpty()){
                    containerData.forEach { filtered ->
                        if (filtered.teamMemberId == item.teamMemberId){
                            // A matching stored id flips the flag, so this model is not inserted.
                            isInsert = !isInsert
                            return@forEach
                        }
                    }
                }
                if (isInsert){
                    finalData.add(getAddedItem(item))
                }
            }
            if (finalData.isNotEmpty()){
                insertTeamMembers(finalData)
            }
        }
    }

    /**
     * For each stored row, the first incoming model with the same id overwrites its fields and the
     * row is written back. isSelected is not copied, so a local selection survives the sync. If
     * the incoming list is empty, every stored row is deleted.
     */
    private fun updateTeamMemberRecordIfAlreadyExist(list: ArrayList<TeamMember_Model>){
        val containerData =  getTeamMemberDataFromPersistanceStorage()
        if (containerData != null && containerData.isNotEmpty()){
            containerData.forEach { container->
                // stored members missing from the new list get deleted
                var isDel = true
                if (list.isNotEmpty()){
                    // The labelled run lets return@loop end the search at the first match instead
                    // of scanning the rest of the list.
                    run loop@{
                        list.forEach {
                            if (container.teamMemberId == it.teamMemberId){

                                container.firstName = it.firstName
                                container.lastName = it.lastName

                                container.bio = it.bio
                                container.email = it.email
                                container.industry = it.industry
                                container.phone = it.phone
                                container.vehicleType = it.vehicleType
                                container.photoUrl = it.photoUrl

                                container.latitude = it.routeDetails?.coordinates?.latitude
                                container.longitude = it.routeDetails?.coordinates?.longitude
                                container.lastLocationUpdate = it.routeDetails?.lastLocationUpdate
                                container.stopCount = it.routeDetails?.stopsCount

                                container.status = it.status
                                container.role = it.role
                                updateTeamMemberRecords(container)
                                isDel = false
                                return@loop
                            }
                        }
                    }
                }

                if (isDel){
                    deleteByTeamMemberId(container.teamMemberId)
                    Log.e("----------", "Existing Data =  "+ container.firstName + ", " + container.isSelected)
                }
            }
        }
    }
    private fun updateTeamMemberRecords(data:TeamMembers){
        teamMemberDao.update(data)
    }

    fun deleteAllTeamMemberRecords(){
        teamMemberDao.deleteAllRecords()
    }

    fun deleteByTeamMemberId(teamMemberId:String){
        teamMemberDao.deleteById(teamMemberId)
    }

    fun getTeamMemberDataFromPersistanceStorage():List<TeamMembers>?{
       return teamMemberDao.selectAll()
    }

    fun getTeamMemberIdsFromPersistanceStorage():List<String>?{
        return teamMemberDao.selectByTeamMemberId()
    }

    /**
     * Returns true only when the DAO's isAllSelected result equals 0L.
     */
    fun isAllAssetSelected():Boolean{
        return teamMemberDao.isAllSelected() ==  0L
    }

    /**
     * The update pass runs first, so deletions happen before the insert pass re-reads the table,
     * and new rows are not updated again straight after insertion. Example: stored {A, B} and
     * incoming {B, C} give B updated, A deleted and C inserted, leaving {B, C}.
     */
    fun saveNupdateTeamMemberDataToPersistanceStorage(teamMemberList: ArrayList<TeamMember_Model>){
        updateTeamMemberRecordIfAlreadyExist(teamMemberList)
        saveMemberDataToDBIfNotExist(teamMemberList)
    }

    fun updateTeamMemberIsSelectedItem(teamMemberId:String,isSelected:Boolean){
        teamMemberDao.updateTeamMemberId(teamMemberId, isSelected)
    }
}
