/*
 * Pushes status changes that were recorded while offline to the server, then hands off to offline
 * notes syncing. onPerformSync loads the queued stop-status rows and shipment-status rows from the
 * app database into two list fields. It then starts one request chain for each list. Each chain
 * sends the row at an index and, after a 2xx reply, deletes that row and calls itself with the
 * next index, so rows go up one at a time and in list order. The list fields must stay unchanged
 * while a chain's callbacks are still pending. A PrefManager flag is set before the work starts,
 * and a run that finds the flag already set does nothing.
 */
package com.dradevo.sync_adapter.sync_adapter_n_service

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dradevo.MyApplication
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.app_utility_services.LogErrorsToAppCenter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.RequestInventoryItemStatusChange
import com.dradevo.pref_manager.PrefManager
import com.dradevo.sync_adapter.account_n_authenticator.AccountGeneral
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.provider_n_contract_class.Dradevo_ContractProvider
import com.dradevo.sync_adapter.tables.ChangeStopStatus
import com.dradevo.sync_adapter.tables.ChangeStopStatus_Dao
import com.dradevo.sync_adapter.tables.OfflineShipmentStatus
import com.dradevo.sync_adapter.tables.OfflineShipmentStatusDao
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.change_status.RequestBody_Change_Status

import io.reactivex.Single

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.CompositeDisposable

import io.reactivex.observers.DisposableSingleObserver

import io.reactivex.schedulers.Schedulers

import retrofit2.Response

/**
 * A sync adapter run by the Android sync framework for the account from AccountGeneral and the
 * Dradevo_ContractProvider authority.
 */
class SyncAdapter : AbstractThreadedSyncAdapter {
	
	/**
	 * Set only by the three-argument constructor, so it stays null when the two-argument one is
	 * used.
	 */
	private var resolver: ContentResolver? = null
	private val TAG: String = "SYNC_ADAPTER"
	/**
	 * A snapshot of pending rows that the recursive calls index into; reassigned at each sync.
	 */
	private var listOfOfflineStopStatusChanges: List<ChangeStopStatus>? = null
	private var listOfOfflineShipmentStatusChanges: List<OfflineShipmentStatus>? = null
	
	/**
	 * Parallel syncs are turned off for this constructor.
	 */
	constructor(context: Context, autoInitialize: Boolean) : super(context, autoInitialize, false)
	
	constructor(context: Context, autoInitialize: Boolean, allowParallelSyncs: Boolean) : super(context, autoInitialize, allowParallelSyncs) {
		resolver = context.contentResolver
	}
	
	/**
	 * Runs on the framework's background thread. The stop part and the shipment part have separate
	 * outer try blocks, so an exception in one only adds to numIoExceptions and the other part
	 * still runs.
	 */
	override fun onPerformSync(account: Account, extras: Bundle, authority: String, provider: ContentProviderClient,
							   syncResult: SyncResult) {
		Log.w(TAG, "Start synchronization...")
		
		val prefManager: PrefManager?
		if (MyApplication.instance != null)
			prefManager = PrefManager(MyApplication.instance!!)
		else
			prefManager = null

		// With no application instance prefManager is null, and that case counts as "not already
		// syncing".
		if (prefManager == null || !prefManager.syncProcessing) {
			prefManager?.setSyncProcessing(true)
			try {
				var MyApplication_instance = MyApplication.instance

				if (MyApplication_instance != null) {
					val database = Dradevo_Database.getInstance(MyApplication_instance)
					val changeStopStatusOfflineDao = database!!.changeStopStatus()

					// Rows are only selected when count() reports at least one.
					if (changeStopStatusOfflineDao.count() != 0L) {

						try {
							val database = Dradevo_Database.getInstance(MyApplication_instance)
							val changeStopStatusOfflineDao = database!!.changeStopStatus()
							listOfOfflineStopStatusChanges =
								changeStopStatusOfflineDao.selectAll()

							if (listOfOfflineStopStatusChanges != null && !listOfOfflineStopStatusChanges!!.isEmpty()) {
								// Returns as soon as the first request is queued, because network
								// replies come back asynchronously. This means the shipment chain
								// below starts without waiting, and both chains can be in flight
								// together.
								syncOfflineStopStatus(0)
							}
						} catch (e: Exception) {
							e.printStackTrace()
						}

					}
				}
			} catch (e: Exception) {
				++syncResult.stats.numIoExceptions
			}

			try {
				var MyApplication_instance = MyApplication.instance

				if (MyApplication_instance != null) {
					val database = Dradevo_Database.getInstance(MyApplication_instance)
					val shipment_status_changesDao = database!!.offlineShipmentStatusDao()

					if (shipment_status_changesDao.count() != 0L) {
						try {
							val database = Dradevo_Database.getInstance(MyApplication_instance)
							val shipment_status_changesDao = database!!.offlineShipmentStatusDao()

							listOfOfflineShipmentStatusChanges =
								shipment_status_changesDao.selectAll()
							if (listOfOfflineShipmentStatusChanges != null && !listOfOfflineShipmentStatusChanges!!.isEmpty()) {
								syncOfflineShipmentStatus(0)
							}
						} catch (e: Exception) {
							e.printStackTrace()
						}

					}
				}
			} catch (e: Exception) {
				++syncResult.stats.numIoExceptions
			}

			// Runs every time the guard passes, whatever happened to the status chains.
			syncOfflinePods()
		}
		
	}
	
	/**
	 * Sends row apiCount and stops once the index reaches the list size. With three rows the calls
	 * go 0, 1, 2 and then 3, which does nothing.
	 */
	internal fun syncOfflineStopStatus(apiCount: Int): Unit {

		if (apiCount < listOfOfflineStopStatusChanges!!.size) {
			val stopID: Long = listOfOfflineStopStatusChanges!!.get(apiCount).stopId
			// newStatus, oldStatus and actionDate must be non-null. A null throws, and the throw
			// is caught in onPerformSync or in the response callback.
			val changed_to: String = listOfOfflineStopStatusChanges!!.get(apiCount).newStatus!!

			val requestBodyChangeStopStatus = RequestBody_Change_Status()
			requestBodyChangeStopStatus.setNewStatus(changed_to)
			requestBodyChangeStopStatus.setOldStatus(listOfOfflineStopStatusChanges!!.get(
				apiCount
			).oldStatus!!)
			// A missing latitude or longitude is sent as 0.0.
			requestBodyChangeStopStatus.setLocation(
				listOfOfflineStopStatusChanges!!.get(apiCount).latitude ?: 0.0,
				listOfOfflineStopStatusChanges!!.get(apiCount).longitude ?: 0.0)
			requestBodyChangeStopStatus.setActionDate(listOfOfflineStopStatusChanges!!.get(
				apiCount
			).actionDate!!)
			// lines holds a JSON array of RequestInventoryItemStatusChange. If parsing fails the
			// exception is swallowed and the request goes without lines.
			if (listOfOfflineStopStatusChanges!!.get(apiCount).lines != null) {
				try {
					val lines = Gson().fromJson(listOfOfflineStopStatusChanges!!.get(
						apiCount
					).lines, object : TypeToken<ArrayList<RequestInventoryItemStatusChange>>() {}.type) as ArrayList<RequestInventoryItemStatusChange>
					requestBodyChangeStopStatus.setLines(lines)
				} catch (e: Exception) {
				}

			}

			// The DAO is captured here so the reply callback can delete the row it sent.
			val database: Dradevo_Database? = Dradevo_Database.getInstance(MyApplication.instance!!)
			val changeStopStatusOfflineDao: ChangeStopStatus_Dao = database?.changeStopStatus()!!

			// The request is only built and sent inside the callback, after the token check or
			// refresh.
			AppAuthHandler.refreshAccessTokenIfExpire(context, object : AppAuthTokenRefreshCallback {
				override fun onRefreshToken() {
					var observer: DisposableSingleObserver<Response<Void>>? = null
					val apiService = API_Client.getRetrofit_Client(context)?.create(API_Service::class.java) as API_Service?
					val call: Single<Response<Void>>? = apiService?.changeStatusOffline(stopID.toInt(), requestBodyChangeStopStatus)
					if (call != null) {
						// subscribe on the io scheduler, observe on the main thread
						val scheduledCall: Single<Response<Void>> = call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
						observer = object : DisposableSingleObserver<Response<Void>>() {
							override fun onSuccess(changeStopStatusResponse: Response<Void>) {

								val response = changeStopStatusResponse.raw()

								// The row is deleted by the pair of stop id and new status, so
								// other queued changes for the same stop stay.
								if (response.code in 200..299) {

									val trackingLogstatus = true
									LogErrorsToAppCenter().addSuccessAndRetryStopStatus(stopID, trackingLogstatus.toString(), "Success of sync")

									changeStopStatusOfflineDao.deleteById(stopID, changed_to)
									try {
										// This runs on the main thread, because replies are
										// observed there, so each next request also starts from
										// the main thread.
										syncOfflineStopStatus(apiCount + 1)
									} catch (e: Exception) {
										e.printStackTrace()
									}
								} else if (response.code in 400..500) {

									// The row is dropped so it is not retried, but the chain does
									// not move on. Later rows wait for the next sync. Codes
									// outside 200..500 keep the row and also end the chain.
									changeStopStatusOfflineDao.deleteById(stopID, changed_to)

									LogErrorsToAppCenter().addLogToAppCenterOnAPIFail(
										"api/v1/stops/{id}/change-status",
										response.code,
										response.message,
										"OnStopStatusSync", stopID.toInt(), null,
										"StopStatusChangeApiFailure"
									)
								}


							}

							// A transport error leaves the row in the table and ends the chain.
							// The row is read again on the next sync.
							override fun onError(e: Throwable) {

							}
						}
						scheduledCall.subscribe(observer)
					}
					CompositeDisposable().add(observer!!)
				}

			})

		}
	}
	
	/**
	 * Works like syncOfflineStopStatus for shipment rows, except that it sends no inventory lines,
	 * uses an Int id and logs nothing on success.
	 */
	internal fun syncOfflineShipmentStatus(apiCount: Int): Unit {

		if (apiCount < listOfOfflineShipmentStatusChanges!!.size) {
			val shipmentID: Int = listOfOfflineShipmentStatusChanges!!.get(apiCount).shipmentId
			val changed_to: String = listOfOfflineShipmentStatusChanges!!.get(apiCount).newStatus!!

			val requestBodyChangeStopStatus = RequestBody_Change_Status()
			requestBodyChangeStopStatus.setNewStatus(changed_to)
			requestBodyChangeStopStatus.setOldStatus(listOfOfflineShipmentStatusChanges!!.get(
				apiCount
			).oldStatus!!)
			requestBodyChangeStopStatus.setLocation(
				listOfOfflineShipmentStatusChanges!!.get(apiCount).latitude ?: 0.0,
				listOfOfflineShipmentStatusChanges!!.get(apiCount).longitude ?: 0.0)
			requestBodyChangeStopStatus.setActionDate(listOfOfflineShipmentStatusChanges!!.get(
				apiCount
			).actionDate!!)

			val database: Dradevo_Database? = Dradevo_Database.getInstance(MyApplication.instance!!)
			val changeShipmentStatusOfflineDao: OfflineShipmentStatusDao = database?.offlineShipmentStatusDao()!!

			AppAuthHandler.refreshAccessTokenIfExpire(context, object : AppAuthTokenRefreshCallback {
				override fun onRefreshToken() {
					var observer: DisposableSingleObserver<Response<Void>>? = null
					val apiService = API_Client.getRetrofit_Client(context)?.create(API_Service::class.java) as API_Service?
					val call: Single<Response<Void>>? = apiService?.changeShipmentStatus(shipmentID, requestBodyChangeStopStatus)
					if (call != null) {
						// subscribe on the io scheduler, observe on the main thread
						val scheduledCall: Single<Response<Void>> = call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
						observer = object : DisposableSingleObserver<Response<Void>>() {
							override fun onSuccess(changeShipmentStatusResponse: Response<Void>) {

								val response = changeShipmentStatusResponse.raw()

								if (response.code in 200..299) {
									// The row is matched by the pair of shipment id and new status
									// before the next index is sent.
									changeShipmentStatusOfflineDao.deleteById(shipmentID, changed_to)
									try {
										syncOfflineShipmentStatus(apiCount + 1)
									} catch (e: Exception) {
										e.printStackTrace()
									}
								} else if (response.code in 400..500) {

									// A 4xx or 500 reply removes the row and records the failure,
									// but the next row is not sent.
									changeShipmentStatusOfflineDao.deleteById(shipmentID, changed_to)

									LogErrorsToAppCenter().addLogToAppCenterOnAPIFail(
										"/api/v1/shipments/{id}/change-status",
										response.code,
										response.message,
										"OnShipmentStatusSync", null, shipmentID,
										"ShipmentStatusChangeApiFailure"
									)
								}


							}

							// The row stays queued and the chain ends.
							override fun onError(e: Throwable) {

							}
						}
						scheduledCall.subscribe(observer)
					}
					CompositeDisposable().add(observer!!)
				}

			})

		}
	}
	
	/**
	 * Does nothing when there is no application instance. Otherwise it passes the API service and
	 * database to SyncOfflineNotes.
	 */
	private fun syncOfflinePods(): Unit {

		val application = MyApplication.instance
		if (application != null) {
			val apiService = API_Client.getRetrofit_Client(application)?.create(API_Service::class.java) as API_Service?
			val database = Dradevo_Database.getInstance(application)
			SyncOfflineNotes(apiService!!, database!!, application)
		}
	}
	
	companion object {
		
		/**
		 * Asks the framework to sync now. The manual flag makes it ignore sync settings and
		 * backoff, and the expedited flag moves the request to the front of the queue.
		 */
		@JvmStatic
		fun performSync() {
			val b = Bundle()
			b.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
			b.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
			ContentResolver.requestSync(
				AccountGeneral.getAccount(),
				Dradevo_ContractProvider.CONTENT_AUTHORITY, b)
		}
	}
	
}
