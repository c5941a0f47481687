/*
 * Fetches unassigned shipments and stops from the web API and accepts them, then mirrors accepted
 * items into the local database. Each call wraps an RxJava Single from `apiService`: the request
 * runs on the IO scheduler and the result comes back on the Android main thread. The subscription
 * is added to a `CompositeDisposable`, which by default is a fresh one nobody else holds. Results
 * reach the caller only through the completion lambda. On an accept that returns HTTP 200, rows
 * are written through `appDatabase` before the completion fires, so the local tables are already
 * updated when the caller is told.
 */
package com.dradevo.mvvm.ui.upforgrabs

import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mvvm.ui.shipment.model.Drop
import com.dradevo.mvvm.ui.shipment.model.Shipment
import com.dradevo.mvvm.ui.upforgrabs.model.UnassignedShipmentResponse
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.Stops
import com.dradevo.utility.Time_Utils
import com.dradevo.webservice_api_handler.API_Service

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import org.json.JSONArray

import retrofit2.Response

/**
 * Both dependencies come from the constructor; `apiService` is a `var` but nothing in this class
 * reassigns it.
 */
class UpForGrabsRepository(
    private var apiService: API_Service,
    private val appDatabase: Dradevo_Database
) {
    /**
     * Completion receives either the body and a null message, or null and a message. The body
     * itself can be null on a 200 because Retrofit's `body()` is nullable.
     */
    fun getUnassignedShipment(
        filter: String?,
        page: Int,
        completion: (ArrayList<UnassignedShipmentResponse>?, String?) -> Unit,
        disposable: CompositeDisposable = CompositeDisposable()
    ) {
        // `teamRegionId` is read from the login activity's static state at call time, so a region
        // change applies to the next request without rebuilding the repository.
        val webservice = apiService.getUnassignedShipment(filter, AppAuth_Login_Activity.teamRegionId, page)
        // Pass a `CompositeDisposable` owned by the screen if the request must be cancellable.
        // With the default, no caller can dispose it, and the completion may run after the screen
        // is gone.
        disposable.add(webservice.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object :
                DisposableSingleObserver<Response<ArrayList<UnassignedShipmentResponse>>>() {
                override fun onSuccess(response: Response<ArrayList<UnassignedShipmentResponse>>) {
                    val responseCode = response.code()
                    // Only exactly 200 counts as success. For example, a 204 lands in the else
                    // branch, where Retrofit's `errorBody()` is null, parsing fails, and the
                    // message becomes "Error 204".
                    if (responseCode == 200) {
                        completion.invoke(response.body(), null)
                    } else {
                        // Server errors arrive as a JSON array whose first item carries the message
                        val message = try {
                            // `string()` consumes the error body, so it can be read only once. A
                            // body of `[{"message":"Already taken"}]` yields "Already taken". A
                            // non-JSON body, an empty array or a missing key falls to the catch,
                            // for example "Error 500".
                            JSONArray(response.errorBody()?.string()).getJSONObject(0).getString("message")
                        } catch (e: Exception) {
                            "Error ${response.code()}"
                        }
                        completion.invoke(null, message)
                    }
                }

                override fun onError(e: Throwable) {
                    // Transport or parse failures land here. `e.message` can be null, so the
                    // caller may get null for both arguments and must treat that as failure.
                    completion.invoke(null, e.message)
                }
            }
            ))
    }

    /**
     * Same request-and-callback shape as `getUnassignedShipment`, but `includeAll` replaces paging
     * and the list holds `Drop` items.
     */
    fun getUnassignedStop(
        filter: String?,
        includeAll: Boolean,
        completion: (ArrayList<Drop>?, String?) -> Unit,
        disposable: CompositeDisposable = CompositeDisposable()
    ) {
        val webservice = apiService.getUnassignedStop(filter, AppAuth_Login_Activity.teamRegionId, includeAll)
        disposable.add(webservice.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object :
                DisposableSingleObserver<Response<ArrayList<Drop>>>() {
                override fun onSuccess(response: Response<ArrayList<Drop>>) {
                    val responseCode = response.code()
                    if (responseCode == 200) {
                        completion.invoke(response.body(), null)
                    } else {
                        val message = try {
                            // Uses the same error-body parsing and fallback as the shipment list.
                            JSONArray(response.errorBody()?.string()).getJSONObject(0).getString("message")
                        } catch (e: Exception) {
                            "Error ${response.code()}"
                        }
                        completion.invoke(null, message)
                    }
                }

                override fun onError(e: Throwable) {
                    completion.invoke(null, e.message)
                }
            }
            ))
    }




    /**
     * Accepts only the pickup stop of the given item. The first flag reports success. The second
     * flag is always true here and always false in `acceptUnassignedShipment`, so one shared
     * callback can tell which accept answered. The original `shipment` is handed back in every
     * outcome.
     */
    fun acceptUnassignedStop(
        shipment: UnassignedShipmentResponse,
        completion: (UnassignedShipmentResponse, Boolean, Boolean, String?) -> Unit,
        disposable: CompositeDisposable = CompositeDisposable()
    ) {
        // The `!!` throws synchronously to the caller, before any request is made, if `pickupStop`
        // or its `stopId` is null. In that case the completion is never invoked.
        var webservice = apiService.acceptUnassignedStop(shipment.pickupStop?.stopId!!)
        disposable.add(webservice.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object :
                DisposableSingleObserver<Response<Void>>() {
                override fun onSuccess(response: Response<Void>) {
                    val responseCode = response.code()
                    if (responseCode == 200) {
                        // The insert runs on the main thread because of `observeOn`. It comes
                        // before the completion, so the stop row exists when the caller reacts. If
                        // the insert throws, the completion is skipped.
                        insertStopToStopTable(shipment)
                        completion.invoke(shipment, true, true, null)
                    } else {
                        val message = try {
                            JSONArray(response.errorBody()?.string()).getJSONObject(0).getString("message")
                        } catch (e: Exception) {
                            "Error ${response.code()}"
                        }
                        // On a non-200 the item is still returned, with `false` and the parsed
                        // message, so the caller can restore it in its list.
                        completion.invoke(shipment, false, true, message)
                    }
                }

                // On transport failure this path passes e.message, which may be null, so callers
                // must cope with a null text even when the second flag is false.
                override fun onError(e: Throwable) {
                    completion.invoke(shipment, false, true, e.message)
                }
            }
            ))
    }


    /**
     * Accepts the whole shipment by `shipmentId`. The `!!` throws synchronously if that id is
     * null, and then no request is sent.
     */
    fun acceptUnassignedShipment(
        shipment: UnassignedShipmentResponse,
        completion: (UnassignedShipmentResponse, Boolean, Boolean, String?) -> Unit,
        disposable: CompositeDisposable = CompositeDisposable()
    ) {
        val webservice = apiService.acceptUnassignedShipment(shipment.shipmentId!!)
        disposable.add(webservice.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object :
                DisposableSingleObserver<Response<Void>>() {
                override fun onSuccess(response: Response<Void>) {
                    val responseCode = response.code()
                    if (responseCode == 200) {
                        // The shipment row is written first, then both stop rows. If any insert
                        // throws, later inserts and the completion do not run, which can leave a
                        // shipment without its stops locally.
                        insertAcceptedShipmentToShipmentTable(shipment)
                        insertPickupAndDropStopToStopTable(shipment)
                        completion.invoke(shipment, true,false, null)
                    } else {
                        val message = try {
                            JSONArray(response.errorBody()?.string()).getJSONObject(0).getString("message")
                        } catch (e: Exception) {
                            "Error ${response.code()}"
                        }
                        completion.invoke(shipment, false, false, message)
                    }
                }

                override fun onError(e: Throwable) {
                    completion.invoke(shipment, false, false, e.message)
                }
            }
            ))
    }

    /**
     * Flattens the response into one `Shipment` row: shipment, contact, drop stop and pickup stop
     * each become prefixed columns. A missing nested object just leaves its columns null.
     * `tripDate` is set to today's date, while `dropTripDate` and `pickupTripDate` keep the server
     * values.
     */
    private fun insertAcceptedShipmentToShipmentTable(response: UnassignedShipmentResponse?) {
        if (response != null) {
            val shipmentApi = Shipment(
                shipmentId = response.shipmentId!!,
                shipmentRef = response.shipmentRef,
                contactName =response.contact?.name,
                contactEmail = response.contact?.email,
                contactPhone = response.contact?.phone,
                tripDate = Time_Utils.getTodayDateAsTripDateFormat(),
                notes = response.notes,
                status = response.status,
                dropStopId = response.dropStopId,
                pickupStopId = response.pickupStopId,
                dropStopRef = response.dropStop?.stopRef,
                dropStatus = response.dropStop?.status,
                dropContactName = response.dropStop?.contact?.name,
                dropContactEmail = response.dropStop?.contact?.email,
                dropContactPhone = response.dropStop?.contact?.phone,
                dropName = response.dropStop?.name,
                dropAddress = response.dropStop?.address,
                dropLatitude = response.dropStop?.location?.latitude,
                dropLongitude = response.dropStop?.location?.longitude,
                dropTripDate = response.dropStop?.tripDate,
                dropAppointmentTime = response.dropStop?.appointmentTime,
                dropDurationMinutes = response.dropStop?.durationMinutes,
                dropEta = response.dropStop?.eta,
                dropLastModifiedDate = response.dropStop?.lastModifiedDate,
                dropNotes = response.dropStop?.notes,
                dropTimeWindowStart = response.dropStop?.timeWindowStart,
                dropTimeWindowEnd = response.dropStop?.timeWindowEnd,
                dropType = response.dropStop?.type,
                pickupStopRef = response.pickupStop?.stopRef,
                pickupStatus = response.pickupStop?.status,
                pickupContactName = response.pickupStop?.contact?.name,
                pickupContactEmail = response.pickupStop?.contact?.email,
                pickupContactPhone = response.pickupStop?.contact?.phone,
                pickupName = response.pickupStop?.name,
                pickupAddress = response.pickupStop?.address,
                pickupLatitude = response.pickupStop?.location?.latitude,
                pickupLongitude = response.pickupStop?.location?.longitude,
                pickupTripDate = response.pickupStop?.tripDate,
                pickupAppointmentTime = response.pickupStop?.appointmentTime,
                pickupDurationMinutes = response.pickupStop?.durationMinutes,
                pickupEta = response.pickupStop?.eta,
                pickupLastModifiedDate = response.pickupStop?.lastModifiedDate,
                pickupNotes = response.pickupStop?.notes,
                pickupTimeWindowStart = response.pickupStop?.timeWindowStart,
                pickupTimeWindowEnd = response.pickupStop?.timeWindowEnd,
                pickupType = response.pickupStop?.type
                )

            // `?.` yields null when the DAO is null, and the trailing `!!` then throws a
            // NullPointerException instead of silently skipping the save.
            appDatabase.shipment()?.insert(shipmentApi)!!
        }
    }



    /**
     * Builds two `Stops` rows, pickup then drop. It takes their ids from the top-level
     * `pickupStopId` and `dropStopId`, not from the nested stop objects. A null id throws through
     * `!!` before anything is inserted.
     */
    private fun insertPickupAndDropStopToStopTable(response: UnassignedShipmentResponse?) {
        val myDao = appDatabase.stops()
        if (response != null) {
            val pickupStop = Stops()
            pickupStop.stopId = response.pickupStopId?.toLong()!!
            pickupStop.user_name = response.pickupStop?.contact?.name
            pickupStop.user_phoneno = response.pickupStop?.contact?.phone
            pickupStop.user_email = response.pickupStop?.contact?.email
            pickupStop.status = response.pickupStop?.status
            pickupStop.name = response.pickupStop?.name
            pickupStop.address = response.pickupStop?.address
            pickupStop.latitude = response.pickupStop?.location?.latitude
            pickupStop.longitude = response.pickupStop?.location?.longitude
            // The local trip date is today's date, not the stop's server `tripDate`, so this row's
            // date can differ from the server's.
            pickupStop.tripDate = Time_Utils.getTodayDateAsTripDateFormat()
            pickupStop.appointmentTime = response.pickupStop?.appointmentTime
            pickupStop.timeWindowStart = response.pickupStop?.timeWindowStart
            pickupStop.timeWindowEnd = response.pickupStop?.timeWindowEnd
            pickupStop.durationMinutes = response.pickupStop?.durationMinutes
            pickupStop.notes = response.pickupStop?.notes
            pickupStop.eta = response.pickupStop?.eta
            pickupStop.lastModifiedDate = response.pickupStop?.lastModifiedDate
            pickupStop.type = response.pickupStop?.type
            pickupStop.shipmentId = response.pickupStop?.shipmentId
            pickupStop.stopRef = response.pickupStop?.stopRef

            val dropStop = Stops()
            dropStop.stopId = response.dropStopId?.toLong()!!
            dropStop.user_name = response.dropStop?.contact?.name
            dropStop.user_phoneno = response.dropStop?.contact?.phone
            dropStop.user_email = response.dropStop?.contact?.email
            dropStop.status = response.dropStop?.status
            dropStop.name = response.dropStop?.name
            dropStop.address = response.dropStop?.address
            dropStop.latitude = response.dropStop?.location?.latitude
            dropStop.longitude = response.dropStop?.location?.longitude
            dropStop.tripDate = Time_Utils.getTodayDateAsTripDateFormat()
            dropStop.appointmentTime = response.dropStop?.appointmentTime
            dropStop.timeWindowStart = response.dropStop?.timeWindowStart
            dropStop.timeWindowEnd = response.dropStop?.timeWindowEnd
            dropStop.durationMinutes = response.dropStop?.durationMinutes
            dropStop.notes = response.dropStop?.notes
            dropStop.eta = response.dropStop?.eta
            dropStop.lastModifiedDate = response.dropStop?.lastModifiedDate
            dropStop.type = response.dropStop?.type
            dropStop.shipmentId = response.dropStop?.shipmentId
            dropStop.stopRef = response.dropStop?.stopRef

            // Pickup is inserted before drop. If the first insert throws, the drop row is never
            // written. What happens on a duplicate `stopId` is decided by the DAO's insert.
            myDao.insert(pickupStop)
            myDao.insert(dropStop)
        }
    }

    /**
     * Saves only the pickup stop, keyed by the nested `pickupStop.stopId`. That is the same id
     * `acceptUnassignedStop` sent to the server, so the local row matches the accepted stop.
     */
    private fun insertStopToStopTable(response: UnassignedShipmentResponse?) {
        val myDao = appDatabase.stops()
        if (response != null) {
            val pickupStop = Stops()
            pickupStop.stopId = response.pickupStop?.stopId?.toLong()!!
            pickupStop.user_name = response.pickupStop?.contact?.name
            pickupStop.user_phoneno = response.pickupStop?.contact?.phone
            pickupStop.user_email = response.pickupStop?.contact?.email
            pickupStop.status = response.pickupStop?.status
            pickupStop.name = response.pickupStop?.name
            pickupStop.address = response.pickupStop?.address
            pickupStop.latitude = response.pickupStop?.location?.latitude
            pickupStop.longitude = response.pickupStop?.location?.longitude
            pickupStop.tripDate = Time_Utils.getTodayDateAsTripDateFormat()
            pickupStop.appointmentTime = response.pickupStop?.appointmentTime
            pickupStop.timeWindowStart = response.pickupStop?.timeWindowStart
            pickupStop.timeWindowEnd = response.pickupStop?.timeWindowEnd
            pickupStop.durationMinutes = response.pickupStop?.durationMinutes
            pickupStop.notes = response.pickupStop?.notes
            pickupStop.eta = response.pickupStop?.eta
            pickupStop.lastModifiedDate = response.pickupStop?.lastModifiedDate
            pickupStop.type = response.pickupStop?.type
            pickupStop.shipmentId = response.pickupStop?.shipmentId
            pickupStop.stopRef = response.pickupStop?.stopRef

            // Only this single insert runs; the drop stop is not stored on this path.
            myDao.insert(pickupStop)
        }
    }



}
