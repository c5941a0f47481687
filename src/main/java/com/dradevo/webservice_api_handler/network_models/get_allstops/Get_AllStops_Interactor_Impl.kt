/*
 * Fetches a trip date's stops, shipments and trip details, mirrors them into the local database
 * and reports the stored stops to a listener; it also sends trip updates and stop orders and
 * caches active tracking links. A fetch sets the shared context and onfinishAddStopListner fields
 * and, on a 2xx or 404 reply, starts InsertAllStopsTo_LocalDB. That task clears and refills the
 * date's rows off the main thread, then calls the listener on it. A failed request falls back to
 * GetAllStopsFrom_DBAtOffline. The cursor readers turn stop rows back into AddStop_ResponseModel
 * objects, each mapping its own subset of columns.
 */
package com.dradevo.webservice_api_handler.network_models.get_allstops

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.os.AsyncTask
import android.text.format.DateFormat
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.dradevo.MyApplication
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.StopOrderRequest
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.Inventory
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.Items
import com.dradevo.mvvm.ui.dao.ShipmentDao
import com.dradevo.mvvm.ui.shipment.model.Shipment
import com.dradevo.mvvm.ui.shipment.model.ShipmentResponse
import com.dradevo.persistance_storage.GetAllStopsFrom_DBAtOffline
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.provider_n_contract_class.Dradevo_ContractProvider
import com.dradevo.sync_adapter.tables.ActiveLinks
import com.dradevo.sync_adapter.tables.ActiveLinks_Dao
import com.dradevo.sync_adapter.tables.LoadDetails
import com.dradevo.sync_adapter.tables.LocationTrips
import com.dradevo.sync_adapter.tables.Stops
import com.dradevo.sync_adapter.tables.Stops_Dao
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.add_stop.ActiveStop_Main_ResponseModel
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateLink_RequestResponse_Model
import com.dradevo.webservice_api_handler.network_models.update_user_setting.Start_End_Location_Trip_Date
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor.OnFinish_GetAllStopListner
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor.OnFinish_GetActiveTrackingLinkListner
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor.OnFinish_PutTripListener
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor.OnStopReOrder

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

import org.json.JSONObject

import retrofit2.Response

/**
 * One instance keeps state between calls. Each fetch overwrites context, and a running insert task
 * reads context at run time while holding the listener it copied when it was built, so overlapping
 * fetches share one context.
 */
class Get_AllStops_Interactor_Impl : Get_AllStops_Interactor {

    /**
     * Set by api_call_getAllStops, api_call_getFilterStop and api_call_getActiveTrackingLink.
     * doInBackground, insertAllShipmentToDb and insertActiveLinks dereference it with !!, so one
     * of those calls must run first on this instance.
     */
    var context: Context? = null
    /**
     * The insert task takes this field when it is created, and each response sets it to its own
     * caller's listener just before, so every fetch reports to the listener that started it.
     */
    var onfinishAddStopListner: OnFinish_GetAllStopListner? = null

    override fun api_call_getAllStops(
        context: Context,
        tripDate: String,
        disposable: CompositeDisposable,
        onfinishAddStopListner: OnFinish_GetAllStopListner
    ) {
        this.context = context
        this.onfinishAddStopListner = onfinishAddStopListner
        val current = Date()
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        formatter.format(current)

        // A new Retrofit service is built on every call; if the client is null, observer stays
        // null and the !! at disposable.add throws.
        val retrofit = API_Client.getRetrofit_Client(context)
        val service = retrofit?.create(API_Service::class.java)
        // The request runs on the io scheduler and the reply is handled on the main thread, which
        // is where the insert task is started.
        val observable = service?.getAllStops(tripDate)
        val observer = observable?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : DisposableSingleObserver<Response<ActiveStop_Main_ResponseModel>>() {
            override fun onSuccess(addStopResponse: Response<ActiveStop_Main_ResponseModel>) {
                // body() is null for any non-2xx reply, so the log prints null for those and only
                // the 2xx branch dereferences it.
                val data: ActiveStop_Main_ResponseModel? = addStopResponse.body()
                Log.d("tripstatus", "" + data)

                val code = addStopResponse.code()
                this@Get_AllStops_Interactor_Impl.onfinishAddStopListner = onfinishAddStopListner
                // A 2xx reply stores the body, and data!! throws if that reply has none. A 404 is
                // handled as a date with no stops: the date's rows are still cleared and the
                // listener later gets onStopNotFound. Other 4xx and 5xx replies go to onError with
                // the code, and 1xx or 3xx statuses reach no callback.
                if (code in 200..299) {
                    // This path passes a filter that matches neither "active" nor "complete", so
                    // the task's query step returns an empty list. The listener receives the model
                    // without stops, and the stops themselves are only written to the database.
                    insertAllStopsToLocalTable(tripDate, "", data!!, true)
                } else if (code == 404) {
                    insertAllStopsToLocalTable(tripDate, "", null, true)
                } else if (code in 400..599) {
                    // The same code is passed as the second argument; for example, a 500 reply
                    // yields "Error code: 500" together with 500.
                    onfinishAddStopListner.onError("Error code: ${addStopResponse.code()}", addStopResponse.code())
                }
            }

            // Reached only when no HTTP reply arrives, for example with no network or an
            // unparsable body. It uses this call's listener parameter directly rather than the
            // shared field.
            override fun onError(e: Throwable) {
                // offline case: load the stops from the local database
                GetAllStopsFrom_DBAtOffline(tripDate, "", context, onfinishAddStopListner).execute()
            }

        })
        disposable.add(observer!!)
    }

    /**
     * Each call starts a new task, and AsyncTask.execute runs tasks one at a time on its serial
     * executor, so the delete and insert steps of two fetches do not interleave. jsonObject
     * defaults to null, which skips the stop-order step.
     */
    fun insertAllStopsToLocalTable(tripDate: String, filter: String, stopData: ActiveStop_Main_ResponseModel?, isUpdatedToServer: Boolean, jsonObject: String? = null) {
        InsertAllStopsTo_LocalDB(tripDate,filter,stopData,isUpdatedToServer,jsonObject).execute()
    }

    /**
     * Replaces one date's local data on a background thread and returns the date's filtered stops
     * from doInBackground to onPostExecute, which runs on the main thread and builds the
     * listener's model. The constructor arguments are fixed per task, so one task handles exactly
     * one date, one filter and one optional stop order.
     */
    inner class InsertAllStopsTo_LocalDB(
        private var tripDate: String, private var filter: String, private var stopData: ActiveStop_Main_ResponseModel?,
        private var isUpdatedToServer: Boolean, private var jsonObject: String? = null
    ) : AsyncTask<Void,Void,ArrayList<AddStop_ResponseModel>?>() {
        private val listener = onfinishAddStopListner
        override fun doInBackground(vararg params: Void?): ArrayList<AddStop_ResponseModel>? {
            // Stays null when context is null; the shipment step's context!! then throws before
            // this method returns.
            var existingStop : List<Stops>? = null
            if (context != null) {
                //Step 1 : Check stop list before adding into database. because we save eta and save/update
                existingStop = Dradevo_Database.getInstance(context!!)?.stops()?.getAllStops(tripDate)
            }
            // Step 2 : deleting the all existing database record and insert the new record
            deleteAllExistingRecordFromStopTable_OfParticularDate(tripDate)
            // The pre-delete rows let the insert copy a stored originalEta onto a stop whose
            // response lacks one. With a null context, existingStop stays null and nothing is
            // carried over.
            insertAllNewRecordToDB_From_API_Response(tripDate, stopData?.arrrayOfAddStopResponseModel, isUpdatedToServer, existingStop)
            // Runs even when stopData is null, for example on a 404, so the date's shipments are
            // deleted and none are re-inserted. An exception thrown here is not caught inside
            // doInBackground.
            insertAllShipmentToDb(tripDate, stopData?.shipments)

            // Step 3 : update the stop order
            if (jsonObject != null) {
                // Runs after the inserts because it updates existing rows by stopId; before the
                // inserts, the rows for this date would not be there to update.
                updateStopOrderWithStopId(jsonObject!!)
            }

            // Step 4 : get the filtered stops and update location trip data from the response
            val arrayListAllData = getActiveOrCompleteStopForTripDate(context!!, filter, tripDate)
            val db_LocationTripCount: Long?
            try {
                // On the 404 path, stopData!! throws and the catch below absorbs it, so no
                // LocationTrips row is written and MapsFragment.locationTrips keeps its previous
                // value.
                val data = getLocationTripDataFromAllStopResponseModel(tripDate, stopData!!, isUpdatedToServer)
                val locationTripDao = Dradevo_Database.getInstance(context!!)?.locationTrip()
                db_LocationTripCount = locationTripDao?.countBy_TripDate(tripDate)
                // A count above 0 updates the date's existing row in place; otherwise the row is
                // inserted, so repeated fetches for one date update rather than add rows.
                if (db_LocationTripCount!! > 0) {
                    locationTripDao?.update_LocationTripDataByTripDate(
                        data.startAddress, data.startLatitude, data.startLongitude, data.endAddress, data.endLatitude,
                        data.endLongitude, data.startTime, data.endTime, data.isDefaultLocation, data.startLocationName,
                        data.endLocationName,data.synced, data.tripDate, data.tripStatus, data.polyline, data.tripId,
                        data.startFromCurrentLocation, data.estimatedEndTime, data.createdDate, data.lastModifiedDate,
                        data.actualStartTime)
                } else {
                    locationTripDao?.insert(data)
                }

                val recordExist = locationTripDao?.selectBy_TripDate(tripDate)
                // The stored row is read back and published through the static
                // MapsFragment.locationTrips field, which is assigned here from the background
                // thread.
                MapsFragment.locationTrips = recordExist
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return arrayListAllData
        }

        override fun onPostExecute(arrayListAllData: ArrayList<AddStop_ResponseModel>?) {
            super.onPostExecute(arrayListAllData)

            // The listener's model is built fresh. Polyline, start and end times, actualStartTime
            // and tripStatus come from the server data, while the stop list comes from the
            // database query, not from the response.
            val allStopResponseModel = ActiveStop_Main_ResponseModel()
            allStopResponseModel.polyline = stopData?.polyline
            allStopResponseModel.arrrayOfAddStopResponseModel = arrayListAllData
            allStopResponseModel.startTime = stopData?.startTime
            allStopResponseModel.actualStartTime = stopData?.actualStartTime
            allStopResponseModel.endTime = stopData?.endTime
            allStopResponseModel.tripStatus = stopData?.tripStatus

            // stopData is null only on the 404 path; the listener then gets onStopNotFound with
            // null trip fields and whatever the filtered query returned.
            if (stopData != null) {
                listener?.onSucess(tripDate, allStopResponseModel)
            } else {
                listener?.onStopNotFound(tripDate, allStopResponseModel)
            }
        }
    }

    /**
     * Expects data.stops entries that each hold an integer order and a long stopId. For example,
     * {"data":{"stops":[{"order":2,"stopId":15}]}} sets stop 15 to order 2. A missing key or bad
     * JSON throws into the catch, which ends the loop, so earlier entries stay updated and later
     * ones are skipped.
     */
    private fun updateStopOrderWithStopId(jsonObject: String) {
        try {
            val `object` = JSONObject(jsonObject)
            val jsonObjectData = `object`.getJSONObject("data")
            val array_Stops = jsonObjectData.getJSONArray("stops")


          var stopDao:Stops_Dao? = null

            // Without a context, stopDao stays null and every update in the loop is skipped
            // without notice.
            if (context != null) {
                val db = Dradevo_Database.getInstance(context!!)
                stopDao = db?.stops()
            }

            for (k in 0 until array_Stops.length()) {
                val order = array_Stops.getJSONObject(k).getInt("order")
                val stopId = array_Stops.getJSONObject(k).getLong("stopId")

                stopDao?.updateStopOrderById(order,stopId)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Replaces the date's shipments. Each response entry becomes one Shipment row, with contact
     * and drop fields flattened into columns and customFields and load stored as Gson JSON.
     * shipmentId!! throws on an entry without an id, which leaves the later entries uninserted.
     */
    private fun insertAllShipmentToDb(tripDate: String?, shipments: List<ShipmentResponse>?) {
        val db = Dradevo_Database.getInstance(context!!)
        val shipmentDao: ShipmentDao? = db?.shipment()

        // The delete comes first, so a shipment missing from the new response does not stay for
        // the date; a null shipments list leaves the date with no shipments.
        shipmentDao?.deleteShipmentByTripDate(tripDate)

        shipments?.forEachIndexed { index, shipmentResponse ->
            shipmentDao?.insert(Shipment(
                shipmentId = shipmentResponse.shipmentId!!,
                shipmentRef = shipmentResponse.shipmentRef,
                contactName = shipmentResponse.contact?.name,
                contactEmail = shipmentResponse.contact?.email,
                contactPhone = shipmentResponse.contact?.phone,
                tripDate = tripDate,
                notes = shipmentResponse.notes,
                status = shipmentResponse.status,
                pickupStopId = shipmentResponse.pickupStopId,
                dropStopId = shipmentResponse.dropStopId,

                dropStopRef = shipmentResponse.drop?.stopRef,
                dropStatus = shipmentResponse.drop?.status,
                dropContactName = shipmentResponse.drop?.contact?.name,
                dropContactEmail = shipmentResponse.drop?.contact?.email,
                dropContactPhone = shipmentResponse.drop?.contact?.phone,
                dropName = shipmentResponse.drop?.name,
                dropAddress = shipmentResponse.drop?.address,
                dropLatitude = shipmentResponse.drop?.location?.latitude,
                dropLongitude = shipmentResponse.drop?.location?.longitude,
                dropTripDate = shipmentResponse.drop?.tripDate,
                dropAppointmentTime = shipmentResponse.drop?.appointmentTime,
                dropDurationMinutes = shipmentResponse.drop?.durationMinutes,
                dropEta = shipmentResponse.drop?.eta,
                dropLastModifiedDate = shipmentResponse.drop?.lastModifiedDate,
                dropNotes = shipmentResponse.drop?.notes,
                dropTimeWindowStart = shipmentResponse.drop?.timeWindowStart,
                dropTimeWindowEnd = shipmentResponse.drop?.timeWindowEnd,
                dropType = shipmentResponse.drop?.type,
                customFields = Gson().toJson(shipmentResponse.customFields),
                load = Gson().toJson(shipmentResponse.load),
                skills = shipmentResponse.skills
            ))
            Log.d("", "")

        }
    }

    /**
     * Writes each stop through the content provider, then its load details and inventory lines.
     * The requested date goes into tripDate_particularDate, and the stop's own date goes into
     * tripDate, which is the column the delete step matches; isUpdatedToServer fills synced. A
     * null list writes nothing.
     */
    private fun insertAllNewRecordToDB_From_API_Response(tripDate: String?, arrayOfAddStopResponseModel: ArrayList<AddStop_ResponseModel>?,
                                                         isUpdatedToServer: Boolean, existingStops : List<Stops>?) {
        if (arrayOfAddStopResponseModel != null) {
            for (j in arrayOfAddStopResponseModel.indices) {
                val data = arrayOfAddStopResponseModel[j]
                try {
                    // originalEta is filled only when the response gives none: the pre-delete row
                    // with the same stopId supplies it if its value is non-blank. A stored value
                    // therefore survives a refresh whose reply omits the field, while a reply that
                    // has one always wins. Errors here are printed, and the stop is still
                    // inserted.
                    if(data.originalEta.isNullOrBlank() && existingStops != null && !existingStops.isNullOrEmpty() && context != null) {
                        val stopId = data.stopId?.toLong()
                        if(stopId != null) {
                            val stop = existingStops.filter {
                                it.stopId == stopId
                            }
                            if (!stop.isNullOrEmpty() && !stop[0].originalEta.isNullOrBlank()) {
                                data.originalEta = stop[0].originalEta
                            }
                        }
                    }
                }catch (e:Exception) { e.printStackTrace() }
                val stopCV = ContentValues()
                // These column names must match the provider's Stops table and the names the
                // cursor readers below look up with getColumnIndexOrThrow, which throws on a
                // missing column.
                stopCV.put("stopId", data.stopId)
                stopCV.put("username", data.contact?.name)
                stopCV.put("phone", data.contact?.phone)
                stopCV.put("email", data.contact?.email)
                stopCV.put("status", data.status)
                stopCV.put("eta", if (data.eta != null) data.eta else "")
                stopCV.put("name", data.name)
                stopCV.put("address", data.address)
                stopCV.put("latitude", data.location?.latitude)
                stopCV.put("longitude", data.location?.longitude)
                stopCV.put("tripDate", data.tripDate)
                stopCV.put("appointmentTime", data.appointmentTime)
                stopCV.put("timeWindowStart", data.timeWindowStart)
                stopCV.put("timeWindowEnd", data.timeWindowEnd)
                stopCV.put("durationMinutes", data.durationMinutes)
                stopCV.put("notes", data.notes)
                stopCV.put("lastModifiedDate", data.lastModifiedDate)

                // synced takes isUpdatedToServer, and every call of insertAllStopsToLocalTable in
                // this class passes true.
                stopCV.put("synced", isUpdatedToServer)
                stopCV.put("tripDate_particularDate", tripDate)

                // customFields and skills are stored as Gson JSON text; the cursor readers parse
                // them back with TypeToken.
                stopCV.put("customFields", Gson().toJson(data.customFields))
                stopCV.put("type", data.type)
                stopCV.put("shipmentId", data.shipmentId)
                stopCV.put("stopRef", data.stopRef)
                stopCV.put("arrivalDate", data.arrivalDate)
                stopCV.put("originalEta", data.originalEta)
                stopCV.put("oneTimePin", data.oneTimePin)
                stopCV.put("skills", Gson().toJson(data.skills))

                // The write goes through the ContentResolver to the provider behind
                // Stops.CONTENT_URI. The returned Uri is only logged, and a null context skips the
                // insert.
                val insertStopUri = context?.contentResolver?.insert(Dradevo_ContractProvider.Stops.CONTENT_URI, stopCV)
                // Load details are stored only for a stop with an id and a non-empty load; any
                // failure is swallowed, so the remaining steps for this stop still run.
                data.stopId?.let {stopId->
                    try {
                        if (context != null && !data.load.isNullOrEmpty()) {
                            val loadString = Gson().toJson(data.load)
                            val db = Dradevo_Database.getInstance(context!!)
                            val loadDetailsDao = db?.loadDetails()
                            loadDetailsDao?.insert(LoadDetails(stopId, loadString, tripDate))
                        }
                    } catch (e: Exception) {
                    }
                }

                // Each line is tagged with the stop's id and trip date before it is stored in the
                // inventory and items tables.
                if (data.lines != null) {
                    for (item in data.lines!!) {
                        item.lineStopId = data.stopId
                        item.tripDate = data.tripDate
                    }
                }
                // Old inventory for this stop is cleared even when the response has no lines, so a
                // stop whose lines were removed ends with none.
                if (context != null && data.stopId != null) {
                    val stopId = data.stopId!!.toInt()
                    val db = Dradevo_Database.getInstance(context!!)
                    val inventoryDao = db?.inventoryDao()
                    inventoryDao?.deleteAllItemWithStopId(stopId)
                }
                if (data.lines != null) {
                    // This step uses the application context from MyApplication rather than the
                    // shared field; if that context is null, no lines are stored.
                    val appContext = MyApplication.instance?.applicationContext
                    if (appContext != null) {
                        try {
                            val itemsList = ArrayList<Inventory?>()

                            for (item in data.lines!!) {
                                // Only lines with an itemId above 0 go into the inventory table;
                                // for example, itemIds 5, 0 and null store just 5.
                                if (item.itemId != null && item.itemId!! > 0)
                                    itemsList.add(item)
                            }
                            val db = Dradevo_Database.getInstance(appContext)
                            db?.inventoryDao()?.insert(itemsList)

                            // All lines, including those skipped above, are round-tripped through
                            // Gson JSON into Items objects and stored in the items table. A
                            // failure is printed, and the stop row stays inserted.
                            val items = Gson().toJson(data.lines)

                            val array: Array<Items> = Gson().fromJson(items, Array<Items>::class.java)

                            val listItems = array.toList()

                            val database = Dradevo_Database.getInstance(appContext)
                            database?.itemsDao()?.insert(listItems)

                        }catch (e:Exception){
                            val invocieLine = e.printStackTrace()
                            Log.d("invocieLine","$invocieLine")
                        }
                    }
                }

                Log.e("Dradevo Stop insert", "-------- $insertStopUri")
            }
        }
    }

    /**
     * Reads every stop row of every date through the provider, and the cursor must be non-null
     * because of the !!. Unlike the date query, it reads no oneTimePin, skills or stopOrder.
     */
    fun getAllRecordFromStopTable(context: Context): ArrayList<AddStop_ResponseModel?> {
        val cursorIndex = context.contentResolver?.query(Dradevo_ContractProvider.Stops.CONTENT_URI, null, null, null, null)
        val arrayListAllData = ArrayList<AddStop_ResponseModel?>()
        // moveToFirst is false on an empty table, which gives an empty list; the cursor is closed
        // in both cases.
        if (cursorIndex!!.moveToFirst()) {
            do {
                val stopResponseModel = AddStop_ResponseModel()
                stopResponseModel.id = cursorIndex.getLong(cursorIndex.getColumnIndexOrThrow("_id"))
                stopResponseModel.stopId = cursorIndex.getInt(cursorIndex.getColumnIndexOrThrow("stopId"))
                stopResponseModel.setContact(
                    cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("username")),
                    cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("phone")),
                    cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("email"))
                )
                stopResponseModel.setLocation(
                    cursorIndex.getDouble(cursorIndex.getColumnIndexOrThrow("latitude")),
                    cursorIndex.getDouble(cursorIndex.getColumnIndexOrThrow("longitude"))
                )
                stopResponseModel.eta = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("eta"))
                stopResponseModel.name = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("name"))
                stopResponseModel.address = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("address"))

                stopResponseModel.tripDate = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("tripDate"))
                stopResponseModel.appointmentTime = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("appointmentTime"))
                stopResponseModel.timeWindowStart = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("timeWindowStart"))
                stopResponseModel.timeWindowEnd = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("timeWindowEnd"))
                stopResponseModel.durationMinutes = cursorIndex.getInt(cursorIndex.getColumnIndexOrThrow("durationMinutes"))
                stopResponseModel.status = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("status"))
                stopResponseModel.notes = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("notes"))

                try {
                    val customFieldsString = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("customFields"))

                    // A null or unparsable customFields value throws into the empty catch, which
                    // leaves the model's custom fields unset while the rest of the row is still
                    // mapped.
                    val customFieldsHashMap: HashMap<String, String> = Gson().fromJson(customFieldsString, object : TypeToken<HashMap<String?, String?>?>() {}.type)
                    stopResponseModel.setCustomFields(customFieldsHashMap)
                }catch (e:Exception) { }

                stopResponseModel.type = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("type"))
                stopResponseModel.shipmentId = cursorIndex.getInt(cursorIndex.getColumnIndexOrThrow("shipmentId"))
                stopResponseModel.stopRef = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("stopRef"))
                stopResponseModel.arrivalDate = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("arrivalDate"))

                arrayListAllData.add(stopResponseModel)

            } while (cursorIndex.moveToNext())
        }
        cursorIndex.close()
        Log.e("Delete data Log: ", "-------- " + arrayListAllData.size)
        return arrayListAllData
    }

    fun getAllRecordFromStopTable_ParticularDate(context: Context, tripDate: String): ArrayList<AddStop_ResponseModel> {
        // Filters on the tripDate column with a bound argument and maps the same columns as
        // getAllRecordFromStopTable, plus oneTimePin.
        val cursorIndex = context.contentResolver?.query(Dradevo_ContractProvider.Stops.CONTENT_URI, null, "tripDate=?", arrayOf(tripDate), null)

        val arrayListAllData = ArrayList<AddStop_ResponseModel>()
        if (cursorIndex!!.moveToFirst()) {
            do {
                val stopResponseModel = AddStop_ResponseModel()
                stopResponseModel.id = cursorIndex.getLong(cursorIndex.getColumnIndexOrThrow("_id"))
                stopResponseModel.stopId = cursorIndex.getInt(cursorIndex.getColumnIndexOrThrow("stopId"))
                stopResponseModel.setContact(
                    cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("username")),
                    cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("phone")),
                    cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("email"))
                )
                stopResponseModel.setLocation(
                    cursorIndex.getDouble(cursorIndex.getColumnIndexOrThrow("latitude")),
                    cursorIndex.getDouble(cursorIndex.getColumnIndexOrThrow("longitude"))
                )
                stopResponseModel.eta = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("eta"))
                stopResponseModel.name = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("name"))
                stopResponseModel.address = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("address"))

                stopResponseModel.tripDate = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("tripDate"))
                stopResponseModel.appointmentTime = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("appointmentTime"))
                stopResponseModel.timeWindowStart = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("timeWindowStart"))
                stopResponseModel.timeWindowEnd = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("timeWindowEnd"))
                stopResponseModel.durationMinutes = cursorIndex.getInt(cursorIndex.getColumnIndexOrThrow("durationMinutes"))
                stopResponseModel.status = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("status"))
                stopResponseModel.notes = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("notes"))

                try {
                    val customFieldsString = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("customFields"))

                    val customFieldsHashMap: HashMap<String, String> = Gson().fromJson(customFieldsString, object : TypeToken<HashMap<String?, String?>?>() {}.type)
                    stopResponseModel.setCustomFields(customFieldsHashMap)
                }catch (e:Exception) { }

                stopResponseModel.type = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("type"))
                stopResponseModel.shipmentId = cursorIndex.getInt(cursorIndex.getColumnIndexOrThrow("shipmentId"))
                stopResponseModel.stopRef = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("stopRef"))
                stopResponseModel.arrivalDate = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("arrivalDate"))
                stopResponseModel.oneTimePin = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("oneTimePin"))

                arrayListAllData.add(stopResponseModel)

            } while (cursorIndex.moveToNext())
        }
        cursorIndex.close()
        Log.e("Delete data Log: ", "-------- " + arrayListAllData.size)
        return arrayListAllData
    }

    private fun deleteAllExistingRecordFromStopTable() {
        // Deletes every stop row regardless of date, and the returned count of deleted rows is
        // logged.
        val deleteStopUri = context?.contentResolver?.delete(Dradevo_ContractProvider.Stops.CONTENT_URI, null, null)
        Log.e("Dradevo Stop insert", "-------- $deleteStopUri")
    }

// delete particular date data from stop table
    private fun deleteAllExistingRecordFromStopTable_OfParticularDate(tripDate: String) {
        // Stop rows are matched on the tripDate column, then the date's load details and inventory
        // items are removed; shipments are cleared separately in insertAllShipmentToDb. With a
        // null context, nothing is deleted.
        val deleteStopUri = context?.contentResolver?.delete(Dradevo_ContractProvider.Stops.CONTENT_URI, "tripDate=?", arrayOf(tripDate))

        if (context != null) {
            val db = Dradevo_Database.getInstance(context!!)
            val loadDetailsDao = db?.loadDetails()
            loadDetailsDao?.deleteLoadWithTripDate(tripDate)

            val inventoryDao = db?.inventoryDao()
            inventoryDao?.deleteItemsWithTripDate(tripDate)
        }

        Log.e("Dradevo Stop deleted", "-------- $deleteStopUri")
    }

    override fun api_call_putTrip(
            context: Context,
            tripDate: String,
            startEndLocationTripDate: Start_End_Location_Trip_Date,
            disposable: CompositeDisposable,
            onFinishPutTripListener: OnFinish_PutTripListener
    ) {
        val retrofit = API_Client.getRetrofit_Client(context)
        val service = retrofit?.create(API_Service::class.java)
        val observable = service?.putStop(tripDate, startEndLocationTripDate)
        val putTripObserver = observable?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(object : DisposableSingleObserver<Response<Void>>() {
                    override fun onSuccess(putTripResponse: Response<Void>) {
                        // isSuccessful covers 2xx. Any other status goes to onErrorPutTrip with
                        // the HTTP message and code, while a thrown error uses code 0 and a
                        // message prefixed with "Throw error".
                        if (putTripResponse.isSuccessful) {
                            onFinishPutTripListener.onSucessPutTrip()
                        } else {
                            onFinishPutTripListener.onErrorPutTrip(putTripResponse.message(), putTripResponse.code())
                        }
                    }

                    override fun onError(e: Throwable) {
                        onFinishPutTripListener.onErrorPutTrip("Throw error ${e.message}", 0)
                    }
                })
        disposable.add(putTripObserver!!)
    }

    /**
     * Same flow as api_call_getAllStops, except the token is refreshed first and the filter and
     * stop-order JSON are passed through. The request is sent once the token check has finished.
     */
    fun api_call_getFilterStop(
            context: Context,
            tripDate: String,
            filter: String,
            disposable: CompositeDisposable,
            onfinishAddStopListner: OnFinish_GetAllStopListner,
            jsonObject: String? = null
    ) {

        this.context = context
        this.onfinishAddStopListner = onfinishAddStopListner
        // The callback receives this instance, so its reply path can reuse
        // insertAllStopsToLocalTable together with the context and listener set just above.
        AppAuthHandler.refreshAccessTokenIfExpire(context, GetFilterStopRefreshCallback(context, disposable, tripDate, this, filter, jsonObject, onfinishAddStopListner))
    }


    /**
     * Sends the new stop order for the date. SaveStopOrderObserver reports completion whatever
     * the outcome.
     */
    override fun saveStopOrder(
            context: Context, tripDate: String, stopOrderRequest: StopOrderRequest,
            compositeDisposable: CompositeDisposable, onStopReOrder: OnStopReOrder
    ) {
        val retrofit = API_Client.getRetrofit_Client(context)
        val service = retrofit?.create(API_Service::class.java)
        // The order request is sent on the io scheduler, and its result is delivered on the main
        // thread to SaveStopOrderObserver.
        val observable: Single<Response<Void>>? = service?.saveStopOrders(tripDate, stopOrderRequest)
        val saveStopOrderObserver = observable?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(SaveStopOrderObserver(onStopReOrder))
        compositeDisposable.add(saveStopOrderObserver!!)
    }

    override fun api_call_getActiveTrackingLink(
            context: Context,
            disposable: CompositeDisposable,
        onfinishGetActiveTrackingLink: OnFinish_GetActiveTrackingLinkListner
    ) {
        // Context is stored because insertActiveLinks, which runs on a 2xx reply, reads it with
        // !!.
        this.context = context
        val retrofit = API_Client.getRetrofit_Client(context)
        val service = retrofit?.create(API_Service::class.java)
        val observable = service?.getActiveTrackingLink()
        val observer = observable?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : DisposableSingleObserver<Response<ArrayList<CreateLink_RequestResponse_Model>>>() {
            // Unlike the stops fetch, a 404 here is handled like any other 4xx and goes to
            // onErrorGetAllTrackingLink with the HTTP message; a thrown error reports code 0.
            override fun onSuccess(getAllTrackingLinksResponse: Response<ArrayList<CreateLink_RequestResponse_Model>>) {
                val code = getAllTrackingLinksResponse.code()
                // On a 2xx reply, the local active-links table is refreshed before the listener is
                // called. body()!! throws if that reply has no body, and 1xx or 3xx statuses reach
                // no callback.
                if (code in 200..299) {
                    insertActiveLinks(getAllTrackingLinksResponse.body())
                    onfinishGetActiveTrackingLink.onSucessGetAllTrackingLink(getAllTrackingLinksResponse.body()!!)
                } else if (code in 400..599) {
                    onfinishGetActiveTrackingLink.onErrorGetAllTrackingLink(getAllTrackingLinksResponse.message(), getAllTrackingLinksResponse.code())
                }
            }
            override fun onError(e: Throwable) {
                onfinishGetActiveTrackingLink.onErrorGetAllTrackingLink("Throw error ${e.message}", 0)
            }
        })
        disposable.add(observer!!)
    }

    /**
     * Runs on the main thread, where the reply is observed. A null list keeps the stored rows;
     * otherwise all stored links are deleted and one ActiveLinks row is inserted per entry, with a
     * missing linkId or stopId stored as 0.
     */
    private fun insertActiveLinks(allTrackingLinks: ArrayList<CreateLink_RequestResponse_Model>?) {
        val db = Dradevo_Database.getInstance(context!!)
        val dao: ActiveLinks_Dao = db!!.activeLinks()
        if (allTrackingLinks != null) {
            dao.deleteAllActiveLinks()
            for (link in allTrackingLinks) {
                val activeLink = ActiveLinks()
                activeLink.linkId = link.linkId?.toLong() ?: 0
                activeLink.stopId = link.stopId?.toLong() ?: 0
                activeLink.code = link.getCode()
                activeLink.type = link.getType()
                activeLink.isActive = link.isActive
                activeLink.expiryDate = link.expiryDate
                activeLink.recipientName = link.recipient?.name
                activeLink.recipientPhone = link.recipient?.phone
                activeLink.recipientEmail = link.recipient?.email
                activeLink.sharingMechanism = link.sharingMechanism
                activeLink.createdDate = link.createdDate
                activeLink.lastAccessedDate = link.lastAccessedDate
                activeLink.message = link.message
                activeLink.lastModifiedDate = link.lastModifiedDate
                activeLink.url = link.getUrl()

                // Insert the ActiveLink object into the database
                dao.insert(activeLink)
            }
        }
    }

    fun getFirstActiveStop(context: Context): AddStop_ResponseModel? {

        // Today's date is formatted as yyyy-MM-dd from an English-locale calendar, so its digits
        // do not depend on the device locale.
        val date: CharSequence = DateFormat.format("yyyy-MM-dd", Calendar.getInstance(Locale.ENGLISH))
        val db = Dradevo_Database.getInstance(context)
        val stopDao = db?.stops()

        val cursorIndex = if (stopDao != null) {
            // Asks for today's stops whose status is Pending, Enroute or Arrived. If there is no
            // database or DAO, the cursor is null and the method returns null.
            stopDao.selectBy_ActiveStop(date.toString(), "Pending", "Enroute", "Arrived")
        }
        else  {
            null
        }

        var fistActiveStop : AddStop_ResponseModel? = null

        // Only the first row the DAO returns is mapped, even if several stops qualify; the cursor
        // is closed in every case, including when it is empty.
        if (cursorIndex != null && cursorIndex.moveToFirst()) {
            fistActiveStop = AddStop_ResponseModel()
            fistActiveStop.id = cursorIndex.getLong(cursorIndex.getColumnIndexOrThrow("_id"))
            fistActiveStop.stopId = cursorIndex.getInt(cursorIndex.getColumnIndexOrThrow("stopId"))
            fistActiveStop.setContact(
                cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("username")),
                cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("phone")),
                cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("email"))
            )
            fistActiveStop.setLocation(
                cursorIndex.getDouble(cursorIndex.getColumnIndexOrThrow("latitude")),
                cursorIndex.getDouble(cursorIndex.getColumnIndexOrThrow("longitude"))
            )
            fistActiveStop.eta = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("eta"))
            fistActiveStop.name = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("name"))
            fistActiveStop.address = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("address"))

            fistActiveStop.tripDate = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("tripDate"))
            fistActiveStop.appointmentTime = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("appointmentTime"))
            fistActiveStop.timeWindowStart = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("timeWindowStart"))
            fistActiveStop.timeWindowEnd = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("timeWindowEnd"))
            fistActiveStop.durationMinutes = cursorIndex.getInt(cursorIndex.getColumnIndexOrThrow("durationMinutes"))
            fistActiveStop.status = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("status"))
            fistActiveStop.notes = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("notes"))

            try {
                val customFieldsString = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("customFields"))

                val customFieldsHashMap: HashMap<String, String> = Gson().fromJson(customFieldsString, object : TypeToken<HashMap<String?, String?>?>() {}.type)
                fistActiveStop.setCustomFields(customFieldsHashMap)
            }catch (e:Exception) { }

            // Unlike getLatestStopFromDB, this reader leaves shipmentId and stopRef unset.
            fistActiveStop.type = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("type"))
            fistActiveStop.arrivalDate = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("arrivalDate"))
            fistActiveStop.oneTimePin = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("oneTimePin"))

            try {
                // skills is parsed from the JSON list written on insert; a null or bad value
                // leaves it unset.
                fistActiveStop.skills = Gson().fromJson(cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("skills")),object : TypeToken<ArrayList<String?>?>() {}.type)
            }catch (e:Exception) { }

        }
        cursorIndex?.close()

        return fistActiveStop
    }

    /**
     * Same mapping as getFirstActiveStop, applied to the first row of selectBy_TripDateByStatus
     * for today's date, but this reader also reads shipmentId and stopRef.
     */
    fun getLatestStopFromDB(context: Context): AddStop_ResponseModel? {
        val date: CharSequence = DateFormat.format("yyyy-MM-dd", Calendar.getInstance(Locale.ENGLISH))
        val db = Dradevo_Database.getInstance(context)
        val stopDao = db?.stops()

        val cursorIndex = if (stopDao != null) {
            stopDao.selectBy_TripDateByStatus(date.toString())
        } else {
            null
        }

        var fistActiveStop : AddStop_ResponseModel? = null
        if (cursorIndex != null && cursorIndex.moveToFirst()) {
            fistActiveStop = AddStop_ResponseModel()
            fistActiveStop.id = cursorIndex.getLong(cursorIndex.getColumnIndexOrThrow("_id"))
            fistActiveStop.stopId = cursorIndex.getInt(cursorIndex.getColumnIndexOrThrow("stopId"))
            fistActiveStop.setContact(
                cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("username")),
                cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("phone")),
                cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("email"))
            )
            fistActiveStop.setLocation(
                cursorIndex.getDouble(cursorIndex.getColumnIndexOrThrow("latitude")),
                cursorIndex.getDouble(cursorIndex.getColumnIndexOrThrow("longitude"))
            )
            fistActiveStop.eta = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("eta"))
            fistActiveStop.name = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("name"))
            fistActiveStop.address = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("address"))

            fistActiveStop.tripDate = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("tripDate"))
            fistActiveStop.appointmentTime = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("appointmentTime"))
            fistActiveStop.timeWindowStart = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("timeWindowStart"))
            fistActiveStop.timeWindowEnd = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("timeWindowEnd"))
            fistActiveStop.durationMinutes = cursorIndex.getInt(cursorIndex.getColumnIndexOrThrow("durationMinutes"))
            fistActiveStop.status = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("status"))
            fistActiveStop.notes = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("notes"))

            try {
                val customFieldsString = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("customFields"))

                val customFieldsHashMap: HashMap<String, String> = Gson().fromJson(customFieldsString, object : TypeToken<HashMap<String?, String?>?>() {}.type)
                fistActiveStop.setCustomFields(customFieldsHashMap)
            }catch (e:Exception) { }

            fistActiveStop.type = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("type"))
            fistActiveStop.shipmentId = cursorIndex.getInt(cursorIndex.getColumnIndexOrThrow("shipmentId"))
            fistActiveStop.stopRef = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("stopRef"))
            fistActiveStop.arrivalDate = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("arrivalDate"))
            fistActiveStop.oneTimePin = cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("oneTimePin"))

            try {
                fistActiveStop.skills = Gson().fromJson(cursorIndex.getString(cursorIndex.getColumnIndexOrThrow("skills")),object : TypeToken<ArrayList<String?>?>() {}.type)
            }catch (e:Exception) { }

        }
        cursorIndex?.close()

        return fistActiveStop
    }

    /**
     * Only "active" or "complete" selects a DAO query; any other filter gets a null cursor and an
     * empty list without touching the table. Each row is mapped with its stopOrder and with the
     * inventory lines stored for its stopId.
     */
    fun getActiveOrCompleteStopForTripDate(
        context: Context,
        filter:String,
        tripDate: String
    ): ArrayList<AddStop_ResponseModel> {
        val db = Dradevo_Database.getInstance(context)
        val stopDao = db?.stops()

        // equals is called with ignoreCase true, so "Active" and "ACTIVE" both pick
        // selectActiveStops.
        val cursor: Cursor? = if(filter.equals("active",true)){
             stopDao?.selectActiveStops(tripDate)
        }else if(filter.equals("complete",true)){
             stopDao?.selectCompleteStops(tripDate)
        }else{
            null
        }


        val arrayListAllData = ArrayList<AddStop_ResponseModel>()
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val stopResponseModel = AddStop_ResponseModel()
                stopResponseModel.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                stopResponseModel.stopId = cursor.getInt(cursor.getColumnIndexOrThrow("stopId"))
                // This is the only reader in this class that reads stopOrder, so it is the one
                // that reflects orders written by updateStopOrderWithStopId.
                stopResponseModel.stopOrder = cursor.getInt(cursor.getColumnIndexOrThrow("stopOrder"))
                stopResponseModel.setContact(
                    cursor.getString(cursor.getColumnIndexOrThrow("username")),
                    cursor.getString(cursor.getColumnIndexOrThrow("phone")),
                    cursor.getString(cursor.getColumnIndexOrThrow("email"))
                )
                stopResponseModel.setLocation(
                    cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))
                )
                stopResponseModel.eta = cursor.getString(cursor.getColumnIndexOrThrow("eta"))
                stopResponseModel.name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                stopResponseModel.address = cursor.getString(cursor.getColumnIndexOrThrow("address"))

                stopResponseModel.tripDate = cursor.getString(cursor.getColumnIndexOrThrow("tripDate"))
                stopResponseModel.appointmentTime = cursor.getString(cursor.getColumnIndexOrThrow("appointmentTime"))
                stopResponseModel.timeWindowStart = cursor.getString(cursor.getColumnIndexOrThrow("timeWindowStart"))
                stopResponseModel.timeWindowEnd = cursor.getString(cursor.getColumnIndexOrThrow("timeWindowEnd"))
                stopResponseModel.durationMinutes = cursor.getInt(cursor.getColumnIndexOrThrow("durationMinutes"))
                stopResponseModel.status = cursor.getString(cursor.getColumnIndexOrThrow("status"))
                stopResponseModel.notes = cursor.getString(cursor.getColumnIndexOrThrow("notes"))
                try {
                    val customFieldsString = cursor.getString(cursor.getColumnIndexOrThrow("customFields"))

                    val customFieldsHashMap: HashMap<String, String> = Gson().fromJson(customFieldsString, object : TypeToken<HashMap<String?, String?>?>() {}.type)
                    stopResponseModel.setCustomFields(customFieldsHashMap)
                }catch (e:Exception) { }

                stopResponseModel.type = cursor.getString(cursor.getColumnIndexOrThrow("type"))
                stopResponseModel.shipmentId = cursor.getInt(cursor.getColumnIndexOrThrow("shipmentId"))
                stopResponseModel.stopRef = cursor.getString(cursor.getColumnIndexOrThrow("stopRef"))
                stopResponseModel.arrivalDate = cursor.getString(cursor.getColumnIndexOrThrow("arrivalDate"))

                stopResponseModel.stopId?.let {
                    // Makes one extra inventory query per stop. The lines come from the inventory
                    // rows written with an itemId above 0 in
                    // insertAllNewRecordToDB_From_API_Response.
                    val items = Dradevo_Database.getInstance(context)?.inventoryDao()?.getStopItems(it)
                    stopResponseModel.lines = items
                }

                stopResponseModel.oneTimePin = cursor.getString(cursor.getColumnIndexOrThrow("oneTimePin"))
                try {
                    stopResponseModel.skills = Gson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("skills")),object : TypeToken<ArrayList<String?>?>() {}.type)
                }catch (e:Exception) { }
                arrayListAllData.add(stopResponseModel)
            } while (cursor.moveToNext())
        }
        // The cursor is closed here whether or not rows were read; a null cursor from an unmatched
        // filter skips the close.
        cursor?.close()
        return arrayListAllData
    }

    /**
     * Looks up a stop by its server stopId alone, with no date argument, and maps the first row or
     * returns null when none matches.
     */
    fun getStopByStopId(context: Context, stopId: Int): AddStop_ResponseModel? {
        val db = Dradevo_Database.getInstance(context)
        val stopDao = db?.stops()
        val cursor: Cursor? = stopDao?.selectByStopId(stopId.toLong())

        var stopResponseModel: AddStop_ResponseModel? = null

        if (cursor != null && cursor.moveToFirst()) {
            stopResponseModel = AddStop_ResponseModel()
            stopResponseModel.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
            stopResponseModel.stopId = cursor.getInt(cursor.getColumnIndexOrThrow("stopId"))
            stopResponseModel.setContact(
                cursor.getString(cursor.getColumnIndexOrThrow("username")),
                cursor.getString(cursor.getColumnIndexOrThrow("phone")),
                cursor.getString(cursor.getColumnIndexOrThrow("email"))
            )
            stopResponseModel.setLocation(
                cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")),
                cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))
            )
            stopResponseModel.eta = cursor.getString(cursor.getColumnIndexOrThrow("eta"))
            stopResponseModel.name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
            stopResponseModel.address = cursor.getString(cursor.getColumnIndexOrThrow("address"))

            stopResponseModel.tripDate = cursor.getString(cursor.getColumnIndexOrThrow("tripDate"))
            stopResponseModel.appointmentTime = cursor.getString(cursor.getColumnIndexOrThrow("appointmentTime"))
            stopResponseModel.timeWindowStart = cursor.getString(cursor.getColumnIndexOrThrow("timeWindowStart"))
            stopResponseModel.timeWindowEnd = cursor.getString(cursor.getColumnIndexOrThrow("timeWindowEnd"))
            stopResponseModel.durationMinutes = cursor.getInt(cursor.getColumnIndexOrThrow("durationMinutes"))
            stopResponseModel.status = cursor.getString(cursor.getColumnIndexOrThrow("status"))
            stopResponseModel.notes = cursor.getString(cursor.getColumnIndexOrThrow("notes"))
            try {
                val customFieldsString = cursor.getString(cursor.getColumnIndexOrThrow("customFields"))

                val customFieldsHashMap: HashMap<String, String> = Gson().fromJson(customFieldsString, object : TypeToken<HashMap<String?, String?>?>() {}.type)
                stopResponseModel.setCustomFields(customFieldsHashMap)
            }catch (e:Exception) { }

            stopResponseModel.type = cursor.getString(cursor.getColumnIndexOrThrow("type"))
            stopResponseModel.shipmentId = cursor.getInt(cursor.getColumnIndexOrThrow("shipmentId"))
            stopResponseModel.stopRef = cursor.getString(cursor.getColumnIndexOrThrow("stopRef"))
            stopResponseModel.arrivalDate = cursor.getString(cursor.getColumnIndexOrThrow("arrivalDate"))
            stopResponseModel.oneTimePin = cursor.getString(cursor.getColumnIndexOrThrow("oneTimePin"))
            try {
                stopResponseModel.skills = Gson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("skills")),object : TypeToken<ArrayList<String?>?>() {}.type)
            }catch (e:Exception) { }
        }
        cursor?.close()

        return stopResponseModel
    }

    /**
     * Same mapping as getStopByStopId, but the DAO query takes both shipmentId and stopId; the
     * result is null when no row matches.
     */
    fun selectStopByShipmentIdAndStopId(
        context: Context,
        shipmentId: Int,
        stopId: Int
    ): AddStop_ResponseModel? {
        val db = Dradevo_Database.getInstance(context)
        val stopDao = db?.stops()
        val cursor: Cursor? = stopDao?.selectStopByShipmentIdAndStopId(shipmentId,stopId)

        var stopResponseModel: AddStop_ResponseModel? = null

        if (cursor != null && cursor.moveToFirst()) {
            stopResponseModel = AddStop_ResponseModel()
            stopResponseModel.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
            stopResponseModel.stopId = cursor.getInt(cursor.getColumnIndexOrThrow("stopId"))
            stopResponseModel.setContact(
                cursor.getString(cursor.getColumnIndexOrThrow("username")),
                cursor.getString(cursor.getColumnIndexOrThrow("phone")),
                cursor.getString(cursor.getColumnIndexOrThrow("email"))
            )
            stopResponseModel.setLocation(
                cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")),
                cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"))
            )
            stopResponseModel.eta = cursor.getString(cursor.getColumnIndexOrThrow("eta"))
            stopResponseModel.name = cursor.getString(cursor.getColumnIndexOrThrow("name"))
            stopResponseModel.address = cursor.getString(cursor.getColumnIndexOrThrow("address"))

            stopResponseModel.tripDate = cursor.getString(cursor.getColumnIndexOrThrow("tripDate"))
            stopResponseModel.appointmentTime = cursor.getString(cursor.getColumnIndexOrThrow("appointmentTime"))
            stopResponseModel.timeWindowStart = cursor.getString(cursor.getColumnIndexOrThrow("timeWindowStart"))
            stopResponseModel.timeWindowEnd = cursor.getString(cursor.getColumnIndexOrThrow("timeWindowEnd"))
            stopResponseModel.durationMinutes = cursor.getInt(cursor.getColumnIndexOrThrow("durationMinutes"))
            stopResponseModel.status = cursor.getString(cursor.getColumnIndexOrThrow("status"))
            stopResponseModel.notes = cursor.getString(cursor.getColumnIndexOrThrow("notes"))
            try {
                val customFieldsString = cursor.getString(cursor.getColumnIndexOrThrow("customFields"))

                val customFieldsHashMap: HashMap<String, String> = Gson().fromJson(customFieldsString, object : TypeToken<HashMap<String?, String?>?>() {}.type)
                stopResponseModel.setCustomFields(customFieldsHashMap)
            }catch (e:Exception) { }

            stopResponseModel.type = cursor.getString(cursor.getColumnIndexOrThrow("type"))
            stopResponseModel.shipmentId = cursor.getInt(cursor.getColumnIndexOrThrow("shipmentId"))
            stopResponseModel.stopRef = cursor.getString(cursor.getColumnIndexOrThrow("stopRef"))
            stopResponseModel.arrivalDate = cursor.getString(cursor.getColumnIndexOrThrow("arrivalDate"))
            stopResponseModel.oneTimePin = cursor.getString(cursor.getColumnIndexOrThrow("oneTimePin"))
            try {
                stopResponseModel.skills = Gson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("skills")),object : TypeToken<ArrayList<String?>?>() {}.type)
            }catch (e:Exception) { }
        }
        cursor?.close()

        return stopResponseModel
    }

    /**
     * Copies trip-level fields from the server response into a LocationTrips row for tripDate;
     * endAddress is copied as is, while the end coordinates are filtered below.
     */
    private fun getLocationTripDataFromAllStopResponseModel(tripDate: String, model: ActiveStop_Main_ResponseModel, isUpdatedToServer: Boolean): LocationTrips {
        val locationTrips = LocationTrips()
        locationTrips.tripDate = tripDate
        locationTrips.startAddress = model.startAddress
        locationTrips.startLatitude = model.startLocation?.latitude
        locationTrips.startLongitude = model.startLocation?.longitude
        locationTrips.endAddress = model.endAddress
        locationTrips.startTime = model.startTime
        locationTrips.endTime = model.endTime
        locationTrips.polyline = model.polyline
        locationTrips.tripId = model.tripId
        locationTrips.tripStatus = model.tripStatus
        locationTrips.startFromCurrentLocation = model.startFromCurrentLocation
        locationTrips.estimatedEndTime = model.estimatedEndTime
        locationTrips.createdDate = model.createdDate
        locationTrips.lastModifiedDate = model.lastModifiedDate
        locationTrips.actualStartTime = model.actualStartTime

        // a zero end coordinate is treated as not set
        if (model.endLocation != null && model.endLocation!!.latitude != null && model.endLocation!!.latitude!!.toDouble() != 0.toDouble()) {
            locationTrips.endLatitude = model.endLocation?.latitude
        }
        // Each coordinate is checked on its own; for example, an end location of latitude 0.0 and
        // longitude 12.5 stores only the longitude.
        if (model.endLocation != null && model.endLocation!!.longitude != null && model.endLocation!!.longitude!!.toDouble() != 0.toDouble()) {
            locationTrips.endLongitude = model.endLocation?.longitude
        }
        // isDefaultLocation becomes true only when startAddress equals endAddress exactly, letter
        // case included; with a null endAddress, it keeps its LocationTrips default.
        if (model.endAddress != null) {
            locationTrips.isDefaultLocation = model.startAddress.equals(model.endAddress, ignoreCase = false)
        }
        locationTrips.synced = isUpdatedToServer
        return locationTrips
    }


    internal inner class FirstActiveStopMapType : TypeToken<HashMap<String, String>>()
    internal inner class FirstActiveStopListType : TypeToken<List<String>>()
    internal inner class LatestStopFromDBMapType : TypeToken<HashMap<String, String>>()
    internal inner class LatestStopFromDBListType : TypeToken<List<String>>()
    internal inner class StopByStopIdMapType : TypeToken<HashMap<String, String>>()
    internal inner class StopByStopIdListType : TypeToken<List<String>>()
    internal inner class SelectStopByShipmentIdAndStopIdMapType : TypeToken<HashMap<String, String>>()
    internal inner class SelectStopByShipmentIdAndStopIdListType : TypeToken<List<String>>()
    internal inner class ActiveOrCompleteStopForTripDateMapType : TypeToken<HashMap<String, String>>()
    internal inner class ActiveOrCompleteStopForTripDateListType : TypeToken<List<String>>()
    internal inner class AllRecordFromStopTableMapType : TypeToken<HashMap<String, String>>()
    internal inner class AllRecordFromStopTableParticularDateMapType : TypeToken<HashMap<String, String>>()

    class SaveStopOrderObserver : DisposableSingleObserver<Response<Void>> {

        /**
         * Nullable, so a null listener turns both callbacks into no-ops.
         */
        private var onStopReOrder: Get_AllStops_Interactor.OnStopReOrder? = null

        constructor(onStopReOrder: Get_AllStops_Interactor.OnStopReOrder?) {
            this.onStopReOrder = onStopReOrder
        }

        override fun onSuccess(t: Response<Void>) {
            if (onStopReOrder != null) {
                onStopReOrder!!.stopReorderCompleted()
            }
        }

        override fun onError(e: Throwable) {
            if (onStopReOrder != null) {
                onStopReOrder!!.stopReorderCompleted()
            }
        }
    }

    /**
     * Reports a put-trip result from the raw OkHttp status. A 2xx status calls onSucessPutTrip, a
     * 4xx or 5xx passes the raw message and code, and other statuses reach no callback; a thrown
     * error reports its message with code 0.
     */
    class PutTripObserver : DisposableSingleObserver<Response<Void>> {
        lateinit var onFinishPutTripListener: Get_AllStops_Interactor.OnFinish_PutTripListener

        constructor(onFinishPutTripListener: Get_AllStops_Interactor.OnFinish_PutTripListener) {
            this.onFinishPutTripListener = onFinishPutTripListener
        }

        override fun onError(e: Throwable) {
            val message = e.message
            onFinishPutTripListener.onErrorPutTrip(message!!, 0)
        }

        override fun onSuccess(t: Response<Void>) {
            val rawResponse = t.raw()
            val statusCode = rawResponse.code
            if (statusCode in 200..299) {
                onFinishPutTripListener.onSucessPutTrip()
            } else if (statusCode in 400..599) {
                onFinishPutTripListener.onErrorPutTrip(rawResponse.message, rawResponse.code)
            }
        }
    }

    // After a token refresh, reloads the trip's stops; on failure the stops are read from the local table.
    class GetFilterStopRefreshCallback : AppAuthTokenRefreshCallback {


        /**
         * Nullable, but onRefreshToken and the offline fallback dereference it with !!, so the
         * callback needs a non-null context to do anything.
         */
        private var context: Context? = null
        private lateinit var disposable: CompositeDisposable
        private lateinit var impl: Get_AllStops_Interactor_Impl
        private lateinit var tripDate: String
        private lateinit var listner: Get_AllStops_Interactor.OnFinish_GetAllStopListner
        private var filterText: String = ""
        private var jsonObject: String? = null


        /**
         * All state arrives through the constructor; the impl reference lets the reply reach the
         * interactor's insert task and its shared listener field.
         */
        constructor(context: Context?, disposable: CompositeDisposable, tripDate: String, impl: Get_AllStops_Interactor_Impl, filterText: String, jsonObject: String?, listner: Get_AllStops_Interactor.OnFinish_GetAllStopListner) {
            this.context = context
            this.disposable = disposable
            this.tripDate = tripDate
            this.impl = impl
            this.filterText = filterText
            this.jsonObject = jsonObject
            this.listner = listner
        }

        /**
         * Builds the service and sends the request only when the token callback fires. The reply
         * is handled like in api_call_getAllStops, except that filterText, and on 2xx the
         * stop-order JSON, go to the insert task, which reads impl's context rather than this
         * callback's own.
         */
        override fun onRefreshToken() {

            val apiService = API_Client.getRetrofit_Client(context!!)?.create(API_Service::class.java)

            val responseModel = apiService?.getAllStops(tripDate)
            disposable.add(responseModel?.subscribeOn(Schedulers.io())?.
                    observeOn(AndroidSchedulers.mainThread())?.subscribeWith<DisposableSingleObserver<Response<ActiveStop_Main_ResponseModel>>>(
                    object : DisposableSingleObserver<Response<ActiveStop_Main_ResponseModel>>() {


                        override fun onSuccess(addStopResponse: Response<ActiveStop_Main_ResponseModel>) {

                            val responseBody = addStopResponse.body()
                            Log.d("tripstatus", responseBody.toString())
                            val rawResponse = addStopResponse.raw()
                            val statusCode = rawResponse.code
                            impl.onfinishAddStopListner = listner
                            if (statusCode in 200..299) {

                                // Only this branch passes jsonObject, so a stop order is applied
                                // only when stops were received; responseBody!! throws on an empty
                                // 2xx reply.
                                impl.insertAllStopsToLocalTable(tripDate, filterText, responseBody!!, true, jsonObject)

                            } else if (statusCode == 404) {
                                // A 404 clears the date's rows and ends in onStopNotFound,
                                // carrying whatever stop list the filtered query still finds for
                                // the date.
                                impl.insertAllStopsToLocalTable(tripDate, filterText, null, true)

                            } else if (statusCode in 400..599) {


                                val message = "Error code: " + rawResponse.code
                                // Other 4xx and 5xx statuses go to the listener with their status code.
                                listner.onError(message, rawResponse.code)

                            }


                        }


                        override fun onError(e: Throwable) {

                            // The offline loader gets the same filterText as the online path, and
                            // it gets the listener passed to this callback rather than impl's
                            // shared field.
                            GetAllStopsFrom_DBAtOffline(tripDate, filterText, context!!, listner).execute()

                        }
                    })!!
            )
        }


    }
}
