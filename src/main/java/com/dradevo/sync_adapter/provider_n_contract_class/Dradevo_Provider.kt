/*
 * Serves five tables through a content provider by mapping URIs under the contract's authority to
 * integer codes, then branching on the code in each operation and calling the matching accessor of
 * Dradevo_Database.getInstance(context). The URI matcher lives in the companion object and is
 * rebuilt by every instance's init block, so it exists before any operation runs. Inserts go only
 * to whole-table URIs and return the table URI with the new row id appended. Queries serve only
 * stops and deleted stops, updates change only a stop's status, and deletes notify observers
 * except when stops are removed by trip date.
 */
package com.dradevo.sync_adapter.provider_n_contract_class

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri

import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.ChangeStopStatus
import com.dradevo.sync_adapter.tables.DeletedStops
import com.dradevo.sync_adapter.tables.Stops
import com.dradevo.sync_adapter.tables.UserInfo
import com.dradevo.sync_adapter.tables.UserSettings

class Dradevo_Provider: ContentProvider() {

    companion object {
        /**
         * Shared by all instances and nullable, so every lookup goes through ?.; while it is null,
         * match is null and every operation takes its Unknown URI branch.
         */
        @JvmStatic
        var uriMatcher:UriMatcher? = null
        @JvmStatic
        var stop_updated:Int? = 0
    }

    /**
     * Codes that the matcher returns: odd values stand for whole tables and even values for single
     * rows, and NO_MATCH (-1) equals none of them, so it falls to the Unknown URI branches.
     */
    private val STOP: Int = 1
    private val STOP_ID:Int = 2
    private val USERINFO: Int = 3
    private val USERINFO_ID:Int = 4
    private val CHANGE_STOP_STATUS: Int = 5
    private val CHANGE_STOP_STATUS_ID:Int = 6
    private val DELETE_STOP: Int = 7
    private val DELETE_STOP_ID:Int = 8
    private val USER_SETTING: Int = 9
    private val USER_SETTING_ID:Int = 10


    /**
     * Runs after the code properties above are set, because Kotlin initializes in declaration
     * order; if they were declared below this block, every pattern would register 0.
     */
    init{
        // Each table gets one code for all rows and one for a single row ("#" matches the id)
        Dradevo_Provider.uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

        uriMatcher?.addURI(Dradevo_ContractProvider.CONTENT_AUTHORITY, "stops", STOP)

        uriMatcher?.addURI(Dradevo_ContractProvider.CONTENT_AUTHORITY, "stops/#", STOP_ID)

        uriMatcher?.addURI(Dradevo_ContractProvider.CONTENT_AUTHORITY,"userinfo",USERINFO)

        uriMatcher?.addURI(Dradevo_ContractProvider.CONTENT_AUTHORITY,"userinfo/#",USERINFO_ID)

        uriMatcher?.addURI(Dradevo_ContractProvider.CONTENT_AUTHORITY,"changestopstatus",CHANGE_STOP_STATUS)

        uriMatcher?.addURI(Dradevo_ContractProvider.CONTENT_AUTHORITY,"changestopstatus/#",CHANGE_STOP_STATUS_ID)

        uriMatcher?.addURI(Dradevo_ContractProvider.CONTENT_AUTHORITY,"deletedstops",DELETE_STOP)

        uriMatcher?.addURI(Dradevo_ContractProvider.CONTENT_AUTHORITY,"deletedstops/#",DELETE_STOP_ID)

        uriMatcher?.addURI(Dradevo_ContractProvider.CONTENT_AUTHORITY,"usersettings",USER_SETTING)

        uriMatcher?.addURI(Dradevo_ContractProvider.CONTENT_AUTHORITY,"usersettings/#",USER_SETTING_ID)

    }


    /**
     * No database is opened here; each operation fetches it through Dradevo_Database.getInstance
     * with the current context.
     */
    override fun onCreate(): Boolean {
        return true
    }


    /**
     * Inserting through a single-row URI throws, values must be non-null or !! throws, and a
     * missing context returns null without writing.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        var id:Long? = null
        val match = uriMatcher?.match(uri)
        /**Stops*/
        if (match != null && match == STOP) {

            // The elvis covers the whole let, so a null context leaves insert before id is read.
            id = this.context?.let { Dradevo_Database.getInstance(it)?.stops()!!.insert(Stops.fromContentValues(values!!)) } ?: return null
        }else if(match != null && match == STOP_ID){
            throw IllegalArgumentException("Invalid URI, cannot insert with ID: " + uri)
        }/**UserInfo*/
        else if (match != null && match == USERINFO) {

            id =  this.context?.let { Dradevo_Database.getInstance(it)?.userInfo()!!.insert(UserInfo.fromContentValues(values!!)) } ?: return null
        }else if(match != null && match == USERINFO_ID){
            throw IllegalArgumentException("Invalid URI, cannot insert with ID: " + uri)
        }else if(match != null && match == DELETE_STOP){
            id =  this.context?.let { Dradevo_Database.getInstance(it)?.deleteStop()!!.insert(DeletedStops.fromContentValues(values!!)) } ?: return null
        }else if(match != null && match == DELETE_STOP_ID){
            throw IllegalArgumentException("Invalid URI, cannot insert with ID: " + uri)
        }else if(match != null && match == CHANGE_STOP_STATUS ){
            id =  this.context?.let { Dradevo_Database.getInstance(it)?.changeStopStatus()!!.insert(ChangeStopStatus.fromContentValues(values!!)) } ?: return null
        }else if(match != null && match== CHANGE_STOP_STATUS_ID){
            throw IllegalArgumentException("Invalid URI, cannot insert with ID: " + uri)
        }else if(match != null && match == USER_SETTING){
            id =  this.context?.let { Dradevo_Database.getInstance(it)?.userSetting()!!.insert(UserSettings.fromContentValues(values!!)) } ?: return null
        }else if(match != null && match == USER_SETTING_ID){
            throw IllegalArgumentException("Invalid URI, cannot insert with ID: " + uri)
        }
        else
        {
            throw IllegalArgumentException("Unknown URI: " + uri);
        }

        return ContentUris.withAppendedId(uri, id!!)
    }

    /**
     * Projection, selection and sortOrder are ignored; only stops and deleted stops can be
     * queried, and every other table throws Unknown URI.
     */
    override fun query(
            uri: Uri,
            projection: Array<out String>?,
            selection: String?,
            selectionArgs: Array<out String>?,
            sortOrder: String?
    ): Cursor? {
        var cur:Cursor? = null
        val match = uriMatcher?.match(uri)

        if ( (match != null && match == STOP) || (match != null && match==STOP_ID) ) {

            if(match == STOP){
                /**This is for filtering cursor by trip valid date */
                if(selectionArgs != null && match == STOP){
                    // Only the presence of selectionArgs is checked, and its first element is the
                    // trip date, so an empty array throws ArrayIndexOutOfBoundsException.
                    cur = this.context?.let { Dradevo_Database.getInstance(it)?.stops()!!.selectBy_TripDate(selectionArgs!![0]) }
                }else {
                    cur = this.context?.let { Dradevo_Database.getInstance(it)?.stops()!!.selectAll() }
                }
            }else {
                // parseId reads the last path segment, so stops/42 selects the stop with id 42.
                cur = this.context?.let { Dradevo_Database.getInstance(it)?.stops()!!.selectById(ContentUris.parseId(uri)) }
            }

        }else if(match != null && match == DELETE_STOP){
            cur = this.context?.let { Dradevo_Database.getInstance(it)?.deleteStop()!!.selectAll() }
        }else{
            throw IllegalArgumentException("Unknown URI: " + uri);
        }


        // Null when there is no context.
        return cur
    }

    /**
     * The values argument is never read; the stop id and new status both come from selectionArgs.
     */
    override fun update(
            uri: Uri,
            values: ContentValues?,
            selection: String?,
            selectionArgs: Array<out String>?
    ): Int {
        var count = 0
        val match = uriMatcher?.match(uri)

        if (match != null && match == STOP) {
            throw IllegalArgumentException("Invalid URI, cannot update without ID" + uri)
        }else if (match != null && match == STOP_ID) {

            /**
             * Parses the stop id and the new status from the selection arguments
             */
            val tripId:Long? = selectionArgs?.get(0)?.toLong()
            val status:String? = selectionArgs?.get(1)

            // The id in the URI is ignored, so for stops/99 with selectionArgs ["15", s] stop 15
            // gets status s; missing arguments make !! throw, and a non-numeric first argument
            // throws NumberFormatException from toLong.
            count = this.context?.let { Dradevo_Database.getInstance(it)?.stops()!!.updateStopStatusId(tripId!!,status!!) } ?: return 0

        }else if(match != null && match == USERINFO){
            throw IllegalArgumentException("Invalid URI, cannot update without ID" + uri)
        }else if(match != null && match == USERINFO_ID){
            // Accepted but changes nothing and reports 0 rows.
            count=0
        }else if(match != null && match == USER_SETTING){
            throw IllegalArgumentException("Invalid URI, cannot update without ID" + uri)
        }else if(match != null && match == USER_SETTING_ID){
            count=0
        }else{
            throw IllegalArgumentException("Unknown URI: " + uri);
        }

        return count
    }

    /**
     * Every registered code has a MIME type here, including tables that query and update reject.
     */
    override fun getType(uri: Uri): String? {
        /**
         * Choose the MIME type based on incoming URI pattern
         */
        val match = uriMatcher?.match(uri)
        return when (match)
        {
            STOP ->
                return Dradevo_ContractProvider.Stops.CONTENT_TYPE
            STOP_ID ->
                return Dradevo_ContractProvider.Stops.CONTENT_ITEM_TYPE
            USERINFO ->
                return Dradevo_ContractProvider.UserInfo.CONTENT_TYPE
            USERINFO_ID ->
                return Dradevo_ContractProvider.UserInfo.CONTENT_ITEM_TYPE
            DELETE_STOP ->
                return Dradevo_ContractProvider.DeletedStops.CONTENT_TYPE
            DELETE_STOP_ID ->
                return Dradevo_ContractProvider.DeletedStops.CONTENT_ITEM_TYPE
            CHANGE_STOP_STATUS ->
                return Dradevo_ContractProvider.ChangeStopsStatus.CONTENT_TYPE
            CHANGE_STOP_STATUS_ID ->
                return Dradevo_ContractProvider.ChangeStopsStatus.CONTENT_ITEM_TYPE
            USER_SETTING ->
                return Dradevo_ContractProvider.UserSettings.CONTENT_TYPE
            USER_SETTING_ID ->
                return Dradevo_ContractProvider.UserSettings.CONTENT_ITEM_TYPE
            else -> throw IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /**
     * Only stops, single stops, single deleted stops and single change-status rows can be deleted;
     * whole-table URIs for the other tables throw Unknown URI.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        var count = 0
        val match = uriMatcher?.match(uri)

        if (match != null && match==STOP) {

            /**Deletes the stops of the given trip date */
            if(selectionArgs != null && match == STOP){

                // The first selection argument is the trip date, and the DAO's row count is
                // returned at once.
                count = this.context?.let { Dradevo_Database.getInstance(it)?.stops()!!.deleteBy_TripDate(selectionArgs!![0]) } ?: return 0

            }else {
                // Without a trip date nothing is deleted
                if (this.context == null) return 0
                count=0
            }

            // Deleting by trip date does not notify observers
            return count

        }else if((match != null && match==STOP_ID )) {
            // Single stop by id
            count = this.context?.let { Dradevo_Database.getInstance(it)?.stops()!!.deleteById(ContentUris.parseId(uri)) } ?: return 0

        }else if(match != null && match==DELETE_STOP_ID ){
            // Deletes the deleted-stops row whose id is the last path segment of the URI.
            count = this.context?.let { Dradevo_Database.getInstance(it)?.deleteStop()!!.deleteById(ContentUris.parseId(uri)) } ?: return 0
        }else if(match != null && match == CHANGE_STOP_STATUS_ID){
            // The id in the URI is ignored: selectionArgs[0] is parsed as a Long and
            // selectionArgs[1] is passed as a string, so both must be present.
            count = this.context?.let { Dradevo_Database.getInstance(it)?.changeStopStatus()!!.deleteById(selectionArgs!![0].toLong(),selectionArgs!![1]) } ?: return 0
        }else {
            throw IllegalArgumentException("Unknown URI: " + uri);
        }


        /**
         * Gets a handle to a
         * content resolver object for the current Context, and notifies it
         * that the incoming URI changed. The object passes this along to the
         * resolver framework, and observers that have registered themselves for the
         * provider are notified of the change.
         */
        this.context!!.contentResolver.notifyChange(uri, null)

        // Reached only after notifyChange, and returns the row count reported by the DAO.
        return count
    }



}
