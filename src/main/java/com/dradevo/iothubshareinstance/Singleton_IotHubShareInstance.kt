/*
 * Keeps one process-wide Azure IoT Hub device client that sends location updates up to the hub and
 * turns incoming JSON messages into broadcasts, database writes, activity launches and system
 * notifications. Callers get the instance from getIotHubInstance and must give it a Context
 * through initilizeIotHubDeviceClient or setContext before anything else, because the
 * notification, database and activity code reads that field, mostly through non-null assertions.
 * Each location update is handled on its own thread, which either sends it directly, batches it
 * with queued offline rows, or stores it when there is no network. A failed send closes the client
 * and reopens it on another thread. Incoming messages are dispatched on their "type" field in
 * MessageCallback.
 */
package com.dradevo.iothubshareinstance

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.text.Html
import android.text.format.DateFormat
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dradevo.MyApplication
import com.dradevo.R
import com.dradevo.bg_services.BackgroundService
import com.dradevo.bg_services.NotificationReceiver
import com.dradevo.common.StopStatus
import com.dradevo.eventbus.ShowHideUnassignStopShipmentBadge
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.AddStopDetail_Activity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.mvvm.model.NewUnassignedShipmentOffer
import com.dradevo.mvvm.model.NewUnassignedStopOffer
import com.dradevo.mvvm.ui.unassignedshipmentoffer.NewUnassignedShipmentOfferActivity
import com.dradevo.mvvm.ui.unassignedstopoffer.NewUnassignedStopOfferActivity
import com.dradevo.pref_manager.PrefManager
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.OfflineLocation
import com.dradevo.sync_adapter.tables.OfflineLocation_Dao
import com.dradevo.sync_adapter.tables.QuestionConfigDao
import com.dradevo.sync_adapter.tables.QuestionTypes
import com.dradevo.team.TeamInviteActivity
import com.dradevo.team.TeamMessageActivity
import com.dradevo.utility.Time_Utils
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.team_invite.TeamInvite_Model
import com.microsoft.azure.sdk.iot.device.DeviceClient
import com.microsoft.azure.sdk.iot.device.DeviceTwin.DeviceMethodCallback
import com.microsoft.azure.sdk.iot.device.DeviceTwin.DeviceMethodData
import com.microsoft.azure.sdk.iot.device.IotHubClientProtocol
import com.microsoft.azure.sdk.iot.device.IotHubConnectionStatusChangeCallback
import com.microsoft.azure.sdk.iot.device.IotHubConnectionStatusChangeReason
import com.microsoft.azure.sdk.iot.device.IotHubEventCallback
import com.microsoft.azure.sdk.iot.device.IotHubMessageResult
import com.microsoft.azure.sdk.iot.device.IotHubStatusCode
import com.microsoft.azure.sdk.iot.device.Message
import com.microsoft.azure.sdk.iot.device.transport.IotHubConnectionStatus
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.hypertrack.hyperlog.HyperLog
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.github.mustachejava.DefaultMustacheFactory

/**
 * The constructor is private, so the only way to get an instance is through the companion's
 * getIotHubInstance.
 */
class Singleton_IotHubShareInstance private constructor() {
    /* ----

                                                         *  private  field  *
    ---- */

    private var context: Context? = null
    /**
     * Holds the text of the most recent open, send or close failure; exceptionRunnable prints it
     * after trying to reconnect.
     */
    private var lastException: String? = null
    /**
     * Read by initClient each time a DeviceClient is built, so a change takes effect only on the
     * next reconnect.
     */
    internal var protocol = IotHubClientProtocol.MQTT
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the singleton, and the
     * platform throws if that thread has none. Runnables posted here, exceptionRunnable included,
     * run on that thread.
     */
    private val handler = Handler()
    /**
     * Passed as the callback context of each send so EventCallback can print which message the hub
     * answered. It is incremented only after sendEventAsync returns without throwing.
     */
    private var msgSentCount = 0
    /**
     * Status codes returned to the hub as the result of a direct-method call;
     * SampleDeviceMethodCallback picks among them.
     */
    private val METHOD_SUCCESS = 200
    private val METHOD_THROWS = 403
    private val METHOD_NOT_DEFINED = 404
    /**
     * Posted to handler after a failure elsewhere. It reopens the client synchronously on the
     * handler's thread, then prints the stored failure text.
     */
    private val exceptionRunnable = Runnable {
        try {
            initClient()
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        println(lastException)
    }
    /**
     * Only the latest location-send thread is kept here; stop and shutDownIotHubConnection
     * interrupt this one alone, and earlier threads keep running.
     */
    private var sendThread: Thread? = null
    private var sendMessage: Message? = null


    /**
     * Both the client and the singleton live here, so they are shared process-wide, and replacing
     * the instance does not replace the client.
     */
    companion object {
        /**
         * Replaced on every initClient call and closed by stop or shutDownIotHubConnection. All
         * sends and callbacks go through whichever client was assigned last.
         */
        private var client: DeviceClient? = null
        /**
         * Fixed notification ids for notify. Per-item notifications in this class use the stop or
         * shipment id instead, so a newer notification for the same item replaces the older one.
         */
        const val notificationIdForShipmentAssigned = 1
        const val notificationIdForTeamInvite = 2
        const val notificationIdForUnassignedStopOffer = 3
        const val notificationIdForUnassignedShipmentOffer = 4
        const val notificationIdForBulkUpdate = 5
        const val notificationIdForStopStatusChange = 6
        const val notificationIdForShipmentStatusChange = 7

        private var sInstanceIotHub: Singleton_IotHubShareInstance? = null
        /**
         * Drops only the singleton reference. The static client and any running threads are left
         * alone; stop is the method that closes the connection.
         */
        fun destroy_IotHubInstance() {
            sInstanceIotHub = null
        }

        /**
         * Creates the instance on first use while holding the class lock. Because the constructor
         * creates a Handler, the first call must come from a thread that has a Looper.
         */
        fun getIotHubInstance(): Singleton_IotHubShareInstance? {
            if (sInstanceIotHub == null) {
                synchronized(Singleton_IotHubShareInstance::class) {
                    sInstanceIotHub = Singleton_IotHubShareInstance()
                }
            }
            return sInstanceIotHub
        }
    }
    /* -----
                                                *  private method call  *
    ------ */


    private fun initClient() {
        try {
            // The connection string comes from a static on the login activity, so login has to
            // have filled it in before this runs.
            client = DeviceClient(AppAuth_Login_Activity.user_ioTHubConnectionString, protocol)

            // Registered before open so the logger also sees the status changes that opening
            // produces.
            val connectionStatusCallback = IotHubConnectionStatusChangeCallbackLogger()
            // The logger ignores its callback context, so an empty Any is passed.
            client!!.registerConnectionStatusChangeCallback(connectionStatusCallback, Any())

            client?.open()
            val messageCallback = MessageCallback()
            // The context handed in here is not used; MessageCallback reads the outer context
            // field instead.
            client?.setMessageCallback(messageCallback, context)


            val methodCallback = SampleDeviceMethodCallback()
            // Direct-method subscription is skipped when no context has been set, so such a client
            // receives messages but not method calls.
            if (context != null) client?.subscribeToDeviceMethod(
                methodCallback,
                context, DeviceMethodStatusCallBack(), null
            )
            // Reached only if every step above succeeded. Any exception from construction, open or
            // the subscriptions lands in the catch, and the caller never sees it.
            Log.e("Dradevo", "Iot hub connected successfully")
        } catch (e: Exception) {
            System.err.println("Exception while opening IoTHub connection: $e")
            Log.e("Dradevo", "Iot hub connection failed")
            println("Shutting down...")
        }
    }


    /**
     * Queues one message on the client and, when the payload was built from stored offline rows
     * (dao_count > 0), deletes those rows through delete100. Deletion follows the queueing of the
     * message, not the hub's answer in EventCallback. On any exception it saves the row only when
     * dao_count is 0, then closes the current client and opens a new one.
     */
    private fun sendLocationDataToIot_Hub(
        data: String,
        data_dao: OfflineLocation_Dao?,
        dao_count: Long,
        offlineLocation: OfflineLocation
    ) {
        Log.d("LOCATION-UPDATE", data)
        try {
            val sendMessage = Message(data)
            // Each message gets a fresh random id.
            sendMessage.messageId = UUID.randomUUID().toString()

            val callback = EventCallback()
            // The client is asserted non-null. If initClient never assigned it, this throws into
            // the catch below, which stores the row and reconnects.
            client!!.sendEventAsync(sendMessage, callback, msgSentCount)
            msgSentCount++

            if (dao_count > 0) {
                if (data_dao != null) {
                    data_dao.delete100()
                    Log.e("mTagLocation", "Deleted Offline location data")
                }
            }

            HyperLog.d(
                "mTagLocation",
                "$$$$$$$$$$$$$   Location data Sent"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // The row is saved only on the direct path (count 0). On the batch path the caller has
            // already inserted it, and inserting again would store it twice.
            if (data_dao != null && dao_count == 0L) {
                data_dao.insert(offlineLocation)
            }
            System.err.println("Exception while sending event: $e")
            Log.e("mTagLocation:", "Error while sent")
            HyperLog.d(
                "mTagLocation",
                "========= Error while sent"
            )
            // The close and the reopen run on two separate threads that do not wait for each
            // other. shutDownIotHubConnection takes the old client before callInitClient replaces
            // it.
            shutDownIotHubConnection()
            callInitClient()
        }
    }

    /**
     * Opening the client does network I/O, so it runs on a new thread. initClient handles its own
     * exceptions, which leaves this catch for anything thrown outside them.
     */
    private fun callInitClient() {
        Thread(Runnable {
            try {
                initClient()
            } catch (e: Exception) {
                lastException = "Exception while opening IoTHub connection: $e"
                handler.post(exceptionRunnable)
            }
        }).start()
    }

    /**
     * Returns true when the active network of any type reports both available and connected,
     * whatever the variable name suggests. If there is no active network, the result is false.
     */
    private fun hasConnection(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifiNetwork = cm.activeNetworkInfo
        if (wifiNetwork != null && wifiNetwork.isAvailable && wifiNetwork.isConnected) {
            return true
        }
        return false
    }

    /**
     * Reads the stored badge count, adds one and writes it back, then posts an EventBus event so
     * subscribers can redraw the badge. It needs a non-null context.
     */
    private fun increaseBadgeCountForUnAssignedStopShipment() {
        var badgeCount = PrefManager(context!!).unassignedStopShipmentBadgeCount
        badgeCount = badgeCount + 1
        PrefManager(context!!).setUnassignedStopShipmentBadgeCount(badgeCount)
        EventBus.getDefault().post(ShowHideUnassignStopShipmentBadge())
    }

    /* ---- 

                                                       *   sample device method   *
 ---- */

    inner class SampleDeviceMethodCallback : DeviceMethodCallback {

        /**
         * Maps the method name to a status code: setSendMessagesInterval gives 200, any other name
         * goes to method_default and gives 404, and an exception during handling gives 403. The
         * payload text names the method that was called.
         */
        override fun call(methodName: String, methodData: Any, context: Any): DeviceMethodData {
            try {
                val result = when (methodName) {
                    "setSendMessagesInterval" -> DeviceMethodData(
                        method_setSendMessagesInterval(
                            methodData
                        ), "executed $methodName"
                    )

                    else -> DeviceMethodData(method_default(methodData), "executed $methodName")
                }
                return result
            } catch (e: Exception) {
                return DeviceMethodData(METHOD_THROWS, "Method Throws $methodName")
            }
        }
    }

    /**
     * The callback context is the msgSentCount value passed when the message was sent. A non-Int
     * context is printed as 0.
     */
    class EventCallback : IotHubEventCallback {
        override fun execute(status: IotHubStatusCode, context: Any) {
            val iotHubStatusCode: Int = if (context is Int) {
                context
            } else {
                0
            }
            println(
                "IoT Hub responded to message "
                        + iotHubStatusCode
                        + " with status "
                        + status.name
            )
        }
    }

    // Handles messages received from IoT Hub
    inner class MessageCallback : com.microsoft.azure.sdk.iot.device.MessageCallback {
        /**
         * Decodes the body with the SDK's default charset and parses it as JSON. If parsing fails,
         * nothing else happens. Otherwise one Intent is prepared, each type case may set its
         * action and extras or act directly, and the intent is then broadcast. The result is
         * COMPLETE in every branch, so the hub never redelivers a message that failed here.
         */
        override fun execute(msg: Message, contextMessageCallback: Any): IotHubMessageResult {
            val messageBody: ByteArray = msg.bytes
            Log.e("mTagLocation", "Message with content: " + String(messageBody, Message.DEFAULT_IOTHUB_MESSAGE_CHARSET))
            var roReq: JSONObject? = null;
            try {
                roReq = JSONObject(String(msg.bytes, Message.DEFAULT_IOTHUB_MESSAGE_CHARSET))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (roReq != null) {
                try {
                    val intent: Intent = Intent()
                    // If "type" is missing, getString throws and the outer catch at the end skips
                    // the whole message, including the broadcast. An unknown type falls to the
                    // empty else, which still broadcasts an intent with no action.
                    when (roReq.getString("type")) {
                        "BULK-UPDATE" -> {
                            // BULK-UPDATE forwards the whole JSON to BackgroundService receivers
                            // and can also post a notification.
                            intent.setAction(BackgroundService.RECEIVE_POLYLINE_ACTION)
                            intent.putExtra("MSG_CONTENT_FROM_IOT_HUB", roReq.toString())

                            val dataObject = roReq.getJSONObject("data")
                            val message = dataObject.getString("message")

                            //Notification
                            val newIntent = Intent(context, NotificationReceiver::class.java)
                            val newIntent1 = Intent(context, SideMenuBar_MapView::class.java)
                            // org.json's getString returns the text "null" for a JSON null, so
                            // that literal is checked along with blank text.
                            if (message != null && !message.isBlank() && message != "null") {
                                // Mode 0 sets no delete intent, so newIntent is never used.
                                // Tapping the notification opens the map screen.
                                showNormalNotification(
                                    newIntent, newIntent1,
                                    0, notificationIdForBulkUpdate,
                                    getContext()!!.getString(R.string.stops_assigned_notification_title),
                                    message,
                                    getContext()!!.getString(R.string.stops_assigned_notification_channelId),
                                    getContext()!!.getString(R.string.stops_assigned_notification_channelName)
                                )
                            }
                        }

                        "ROUTE-RESULT" -> {
                            intent.setAction(BackgroundService.RECEIVE_POLYLINE_ACTION)
                            val dataObject = roReq.getJSONObject("data")
                            // The polyline is stored on MapsFragment's static field before the
                            // broadcast goes out, so receivers can read it.
                            MapsFragment.polylineStr = dataObject.getString("polyline")
                            intent.putExtra("MSG_CONTENT_FROM_IOT_HUB", roReq.toString())

                        }

                        "UPDATE-SETTINGS" -> {
                            // UPDATE-SETTINGS, PROFILE-UPDATE, ERROR and SETTINGS-UPDATE all use
                            // the error-message action and the same extra key.
                            intent.setAction(BackgroundService.RECEIVE_ERROR_MESSAGES)
                            intent.putExtra("ERROR_MSG_CONTENT_FROM_IOT_HUB", roReq.toString())
                        }

                        "PROFILE-UPDATE" -> {
                            intent.setAction(BackgroundService.RECEIVE_ERROR_MESSAGES)
                            intent.putExtra("ERROR_MSG_CONTENT_FROM_IOT_HUB", roReq.toString())
                        }

                        "ERROR" -> {
                            intent.setAction(BackgroundService.RECEIVE_ERROR_MESSAGES)
                            intent.putExtra("ERROR_MSG_CONTENT_FROM_IOT_HUB", roReq.toString())
                        }

                        "ASSIGN-STOP" -> {
                            // Assignment notices depend on the user's stopNotificationOption. With
                            // 0, every assignment is announced. With 2, only assignments whose
                            // tripDate matches today's date are. Any other value, or settings that
                            // are not loaded, shows nothing. This case sets no action on the
                            // intent.
                            val pref = GeneralView_Setting.userSettingModel;
                            if (pref != null) {
                                when (pref.stopNotificationOption) {
                                    0 -> showNewStopAssignNotification(
                                        roReq.getJSONObject("data")
                                    )

                                    // This is an exact string match against today's date in
                                    // yyyy-MM-dd, so a tripDate that carries a time part or
                                    // another format never matches.
                                    2 -> if (roReq.getJSONObject("data").getString("tripDate") == DateFormat.format(
                                            "yyyy-MM-dd",
                                            Calendar.getInstance(Locale.ENGLISH)
                                        ).toString()
                                    ) {
                                        showNewStopAssignNotification(
                                            roReq.getJSONObject("data")
                                        )
                                    }
                                }
                            }
                        }

                        "ASSIGN-SHIPMENT" ->
                            showNewShipmentAssignNotification(
                                roReq.getJSONObject("data")
                            )

                        "STOP-DETAIL" -> {
                            // STOP-DETAIL, SHIPMENT-DELETED, STOP-DELETED, SHIPMENT-DETAIL and
                            // ROUTE-URL only forward the raw JSON under the polyline action.
                            intent.setAction(BackgroundService.RECEIVE_POLYLINE_ACTION)
                            intent.putExtra("MSG_CONTENT_FROM_IOT_HUB", roReq.toString())
                        }

                        "SHIPMENT-DELETED" -> {
                            intent.setAction(BackgroundService.RECEIVE_POLYLINE_ACTION)
                            intent.putExtra("MSG_CONTENT_FROM_IOT_HUB", roReq.toString())
                        }

                        "STOP-DELETED" -> {
                            intent.setAction(BackgroundService.RECEIVE_POLYLINE_ACTION)
                            intent.putExtra("MSG_CONTENT_FROM_IOT_HUB", roReq.toString())
                        }

                        "SHIPMENT-DETAIL" -> {
                            intent.setAction(BackgroundService.RECEIVE_POLYLINE_ACTION)
                            intent.putExtra("MSG_CONTENT_FROM_IOT_HUB", roReq.toString())
                        }

                        "ROUTE-URL" -> {
                            intent.setAction(BackgroundService.RECEIVE_POLYLINE_ACTION)
                            intent.putExtra("MSG_CONTENT_FROM_IOT_HUB", roReq.toString())
                        }

                        "TEAM-MEMBER-INVITE" -> {
                            // Gson maps the invite's data object onto TeamInvite_Model. The text
                            // comes from a Mustache template in resources, filled with inviterName
                            // and companyName, on API O and newer. Older APIs get a fixed English
                            // sentence.
                            val newTeamInviteModel =
                                Gson().fromJson(roReq.get("data").toString(), TeamInvite_Model::class.java) as TeamInvite_Model
                            val map = HashMap<String, String?>()
                            map["inviterName"] = newTeamInviteModel.inviterName
                            map["companyName"] = newTeamInviteModel.companyName
                            val message = StringWriter()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                DefaultMustacheFactory().compile(
                                    StringReader(
                                        context!!.getString(R.string.team_member_invitation_message)
                                    ), "team_member_invitation_message"
                                )
                                    .execute(message, map)
                                    .flush()
                            } else {
                                message.write(
                                    "You've been invited by " + newTeamInviteModel.inviterName + " to join the " + newTeamInviteModel.companyName + " team"
                                )
                            }
                            // The notification is posted in every case. The dialog activity is
                            // added only while the app is in the foreground.
                            showNotification(message.toString(), newTeamInviteModel.inviteCode)

                            if (!MyApplication.isInBackground) {
                                // Any open invite dialog is finished first, so the one left on
                                // screen shows the newest invite.
                                TeamInviteActivity.instance?.finish()
                                val dialogIntent: Intent = Intent(context, TeamInviteActivity::class.java)
                                dialogIntent.putExtra("MESSAGE", message.toString())
                                dialogIntent.putExtra("INVITE_CODE", newTeamInviteModel.inviteCode)
                                // The activity is started from a non-Activity context, which
                                // requires FLAG_ACTIVITY_NEW_TASK.
                                dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context!!.startActivity(dialogIntent)
                            }
                        }
                        "LOGOUT-USER" -> {
                            // The previous message screen is closed first. getString on "data"
                            // returns a plain string, or the JSON text if data is an object.
                            TeamMessageActivity.instance?.finish()
                            val dialogIntent: Intent = Intent(context, TeamMessageActivity::class.java)
                            dialogIntent.putExtra("TEAM_MEMBER_MESSAGE", roReq.getString("data"))
                            dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context!!.startActivity(dialogIntent)
                        }
                        "PERMISSIONS-SETTINGS-UPDATE" -> {
                            // Permission and question updates are written on a GlobalScope
                            // coroutine, so this callback returns without waiting for the
                            // database.
                            val dataObject = roReq.getJSONObject("data")
                            updatePermission(dataObject)
                        }

                        "QUESTIONS-UPDATE" -> {
                            val dataObject = roReq.getJSONObject("data")
                            updateQuestionToLocalDB(dataObject)
                        }

                        "SETTINGS-UPDATE" -> {
                            intent.setAction(BackgroundService.RECEIVE_ERROR_MESSAGES)
                            intent.putExtra("ERROR_MSG_CONTENT_FROM_IOT_HUB", roReq.toString())
                        }

                        "STOP-OFFER" -> {
                            // Bumps the unassigned badge, then prepares two intents: intent2
                            // targets NotificationReceiver and is used for the dismiss action, and
                            // intent3 opens the map screen with the raw JSON.
                            val stopOffer: NewUnassignedStopOffer =
                                Gson().fromJson(roReq.get("data").toString(), NewUnassignedStopOffer::class.java) as NewUnassignedStopOffer
                            increaseBadgeCountForUnAssignedStopShipment()

                            val intent2 = Intent(context, NotificationReceiver::class.java)
                            intent2.putExtra("stop", stopOffer)
                            val intent3 = Intent(context, SideMenuBar_MapView::class.java)
                            intent3.putExtra("isFromNotificationStopOffer", true)
                            intent3.putExtra("stop", roReq.get("data").toString())

                            // A stopNotificationType of 0 always gives a notification. Settings
                            // that are not loaded compare as not 0 and take the dialog path.
                            if ((GeneralView_Setting.userSettingModel
                                    ?: null)?.stopNotificationType == 0
                            ) {
                                showStopOfferFallback(intent2, intent3, stopOffer)
                            } else {
                                // A notification is used instead of a dialog while the app is
                                // backgrounded or the notes or add-stop screen is open.
                                if (MyApplication.isInBackground || NotesActivity.isNoteActivityOpen || AddStopDetail_Activity.isAddStopOpen) {
                                    showStopOfferFallback(intent2, intent3, stopOffer)
                                } else {
                                    try {
                                        // The data is parsed again into a local that shadows the
                                        // outer one. If parsing or the launch throws, the
                                        // notification is shown instead.
                                        val stopOffer = Gson().fromJson(roReq.get("data").toString(), NewUnassignedStopOffer::class.java) as NewUnassignedStopOffer
                                        val dialogIntent: Intent = Intent(context, NewUnassignedStopOfferActivity::class.java)
                                        dialogIntent.putExtra("stop", stopOffer)
                                        dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        context?.startActivity(dialogIntent)
                                    } catch (e: Exception) {
                                        showStopOfferFallback(intent2, intent3, stopOffer)
                                    }
                                }
                            }
                        }

                        "SHIPMENT-OFFER" -> {
                            // SHIPMENT-OFFER follows the same rules as STOP-OFFER, using the
                            // shipment model, shipment extras and the shipment offer activity.
                            val shipmentOffer = Gson().fromJson(roReq.get("data").toString(), NewUnassignedShipmentOffer::class.java) as NewUnassignedShipmentOffer
                            increaseBadgeCountForUnAssignedStopShipment()

                            //Notification
                            val intent2 = Intent(context, NotificationReceiver::class.java)
                            intent2.putExtra("shipment", shipmentOffer)
                            val intent3 = Intent(context, SideMenuBar_MapView::class.java)
                            intent3.putExtra("isFromNotificationShipmentOffer", true)
                            intent3.putExtra("shipment", roReq.get("data").toString())

                            if ((GeneralView_Setting.userSettingModel
                                    ?: null)?.stopNotificationType == 0
                            ) {
                                showShipmentOfferFallback(intent2, intent3, shipmentOffer)
                            } else {
                                if (MyApplication.isInBackground || NotesActivity.isNoteActivityOpen || AddStopDetail_Activity.isAddStopOpen) {
                                    showShipmentOfferFallback(intent2, intent3, shipmentOffer)
                                } else {
                                    try {
                                        val shipmentOffer = Gson().fromJson(roReq.get("data").toString(), NewUnassignedShipmentOffer::class.java) as NewUnassignedShipmentOffer
                                        val dialogIntent: Intent = Intent(context, NewUnassignedShipmentOfferActivity::class.java)
                                        dialogIntent.putExtra("shipment", shipmentOffer)
                                        dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        context?.startActivity(dialogIntent)
                                    } catch (e: Exception) {
                                        showShipmentOfferFallback(intent2, intent3, shipmentOffer)
                                    }
                                }
                            }
                        }

                        "TRIP-STATUS-CHANGE" -> {
                            intent.setAction(BackgroundService.RECEIVE_POLYLINE_ACTION)
                            intent.putExtra("MSG_CONTENT_FROM_IOT_HUB", roReq.toString())
                            // The raw JSON is broadcast and the trip status is handled locally as
                            // well.
                            handleTripStatusChange(roReq);
                        }

                        "STOP-STATUS-CHANGE" -> {
                            intent.setAction(BackgroundService.RECEIVE_POLYLINE_ACTION)
                            intent.putExtra("MSG_CONTENT_FROM_IOT_HUB", roReq.toString())
                            val dataObject = roReq.getJSONObject("data")
                            // handleStopStatusChange may use this same broadcast intent as the
                            // notification's tap target.
                            handleStopStatusChange(dataObject, intent)
                        }

                        "SHIPMENT-STATUS-CHANGE" -> {
                            intent.setAction(BackgroundService.RECEIVE_POLYLINE_ACTION)
                            intent.putExtra("MSG_CONTENT_FROM_IOT_HUB", roReq.toString())
                            val dataObject = roReq.getJSONObject("data")
                            // getInt, getLong and getString throw when a key is missing, and the
                            // outer catch then skips the broadcast. The pickup status is the one
                            // passed on as the shipment status.
                            val shipmentId = dataObject.getInt("shipmentId")
                            val stopId1 = dataObject.getLong("pickupStopId")
                            val stopId2 = dataObject.getLong("dropStopId")
                            val status = dataObject.getString("pickupStatus")
                            handleShipmentStatus(intent, shipmentId, stopId1, stopId2, status)
                        }

                        else -> {
                        }
                    }

                    try {
                        // Wrapped on its own so a broadcast failure is only logged. With no
                        // context, the safe call skips sending.
                        context?.sendBroadcast(intent);
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Reached after any parse or handling error as well.
            return IotHubMessageResult.COMPLETE
        }

        /**
         * Mode 1 adds a dismiss intent with action UNASSIGNED_STOP_DECLINE. The notification id is
         * the stop id converted with toInt, or 3 when stopId is null, and a missing message gets a
         * default English text.
         */
        private fun showStopOfferFallback(
            intent2: Intent,
            intent3: Intent,
            stopOffer: NewUnassignedStopOffer
        ) {
            showNormalNotification(
                intent2,
                intent3,
                1,
                stopOffer.stopId?.toInt() ?: 3,
                getContext()!!.getString(R.string.stop_unassign_notification_title),
                stopOffer.notificationMessage ?: "A new stop offered near you",
                getContext()!!.getString(R.string.stop_unassign_notification_channelId),
                getContext()!!.getString(R.string.stop_unassign_notification_channelName)
            )
        }

        /**
         * Mode 2 makes the dismiss action UNASSIGNED_SHIPMENT_DECLINE. The shipment id is the
         * notification id, so a later offer for the same shipment replaces this one.
         */
        private fun showShipmentOfferFallback(
            intent2: Intent,
            intent3: Intent,
            shipmentOffer: NewUnassignedShipmentOffer
        ) {
            showNormalNotification(
                intent2,
                intent3,
                2,
                shipmentOffer.shipmentId,
                getContext()!!.getString(R.string.shipment_unassign_notification_title),
                shipmentOffer.notificationMessage ?: "A new shipment offered near you",
                getContext()!!.getString(R.string.shipment_unassign_notification_channelId),
                getContext()!!.getString(R.string.shipment_unassign_notification_channelName)
            )
        }

        /**
         * Looks up the pickup and drop stops and notifies only when the status equals ONHOLD, or
         * equals CANCELLED and both cursors exist, ignoring case. Each stop's name falls back to
         * its address, and a missing row leaves an empty name. Example: pickup name A and drop
         * name B give "The shipment A ► B has changed status to" followed by the status.
         * Exceptions are only printed.
         */
        private fun handleShipmentStatus(intent: Intent, shipmentId: Int, stopId1: Long, stopId2: Long, status: String) {
            try {
                val cursor_1 = Dradevo_Database.getInstance(getContext()!!)!!.stops()
                    .selectByStopId(stopId1)
                val cursor_2 = Dradevo_Database.getInstance(getContext()!!)!!.stops()
                    .selectByStopId(stopId2)

                // Both cursors are closed after the names are read, and the other branch closes
                // them too.
                if ((status.equals(StopStatus.ONHOLD.status, ignoreCase = true)) || (status.equals(StopStatus.CANCELLED.status, ignoreCase = true) && cursor_1 != null && cursor_2 != null)) {
                    var pickupStopName: String = ""
                    var dropStopName: String = ""
                    if (cursor_1.moveToFirst()) {
                        pickupStopName = cursor_1.getString(cursor_1.getColumnIndexOrThrow("name"))
                            ?: cursor_1.getString(cursor_1.getColumnIndexOrThrow("address"))
                    }

                    if (cursor_2.moveToFirst()) {
                        dropStopName = cursor_2.getString(cursor_2.getColumnIndexOrThrow("name"))
                            ?: cursor_2.getString(cursor_2.getColumnIndexOrThrow("address"))
                    }
                    cursor_1.close();
                    cursor_2.close();

                    val newIntent = Intent(context, NotificationReceiver::class.java)
                    val newIntent1 = Intent(context, SideMenuBar_MapView::class.java)

                    val msgContent = "$pickupStopName ► $dropStopName";
                    val notificationMessage = "The shipment $msgContent has changed status to $status"
                    showNormalNotification(
                        newIntent, newIntent1,
                        0, shipmentId,
                        getContext()!!.getString(R.string.shipment_status_changed_notification_title),
                        notificationMessage,
                        getContext()!!.getString(R.string.shipment_status_changed_notification_channelId),
                        getContext()!!.getString(R.string.shipment_status_changed_notification_channelName)
                    )
                } else {
                    // Safe-call closes cover the cursors that the condition above allows to be
                    // null.
                    cursor_1?.close()
                    cursor_2?.close()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * On "Started", if the local database holds trip-start question configs, this opens
         * NotesActivity in trip-start mode. Any other status is written to the locationTrip table
         * for that tripDate. Exceptions are only printed.
         */
        private fun handleTripStatusChange(roReq: JSONObject) {
            try {
                val dataObject = roReq.getJSONObject("data")
                if (dataObject.getString("status") == "Started") {
                    // The local context shadows the field within this branch, and every call below
                    // handles a null value.
                    val context = getContext();
                    val questionConfigDao: QuestionConfigDao? = if (context != null) Dradevo_Database.getInstance(context)?.questionConfigDao() else null;
                    val count = questionConfigDao?.hasQuestionConfigData(QuestionTypes.TRIP_START_QUESTIONS.type);
                    if (count != null && count.toInt() > 0) {
                        val addStopResponseModel = AddStop_ResponseModel();
                        // When BackgroundService has no current location, 0.0 is used for both
                        // coordinates.
                        addStopResponseModel.setLocation(BackgroundService.mCurrentLocation?.latitude ?: 0.0, BackgroundService.mCurrentLocation?.longitude ?: 0.0);
                        addStopResponseModel.tripDate = dataObject.getString("tripDate");
                        // The trip id travels in the model's stopId field.
                        addStopResponseModel.stopId = dataObject.getInt("tripId");

                        val trip_Intent = Intent(context, NotesActivity::class.java);
                        trip_Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        trip_Intent.putExtra("stopModel", addStopResponseModel);
                        trip_Intent.putExtra("isPod", false);
                        trip_Intent.putExtra("fromTrip", true);
                        trip_Intent.putExtra("isTripStart", true);
                        trip_Intent.putExtra("refreshNotification", true);
                        context?.startActivity(trip_Intent);
                    }
                } else {
                    // Outside the Started branch, the outer context field is used, and the update
                    // is skipped when it is null.
                    context?.let {
                        val  dataObject = roReq.getJSONObject("data");
                        Dradevo_Database.getInstance(it)?.run {
                            locationTrip()?.run {
                                updateStatus_ByTripDate(dataObject.getString("status"), dataObject.getString("tripDate"))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Notifies only for ONHOLD, or CANCELLED with a cursor, and only when the stop row exists,
         * showing the name or else the address. Nothing here is caught, so a missing key or
         * database error ends up in execute's outer catch, and that skips the broadcast. The stop
         * id converted with toInt becomes the notification id.
         */
        private fun handleStopStatusChange(dataObject: JSONObject, intent: Intent) {
            val status = dataObject.getString("status")
            val stopId = dataObject.getLong("stopId")
            val cursor = Dradevo_Database.getInstance(getContext()!!)!!.stops()
                .selectByStopId(stopId)

            if ((status.equals(StopStatus.ONHOLD.status, ignoreCase = true)) || (status.equals(StopStatus.CANCELLED.status, ignoreCase = true) && cursor != null)) {
                if (cursor.moveToFirst()) {
                    var stopName: String? = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    if (stopName == null) {
                        stopName = cursor.getString(cursor.getColumnIndexOrThrow("address"));
                    }
                    val newIntent = Intent(context, NotificationReceiver::class.java)

                    val notificationMessage = "The stop in $stopName has changed status to $status."
                    // The broadcast intent passed in is used as the notification's tap intent.
                    showNormalNotification(
                        newIntent, intent,
                        0, stopId.toInt(),
                        getContext()!!.getString(R.string.stop_status_changed_notification_title),
                        notificationMessage,
                        getContext()!!.getString(R.string.stop_status_changed_notification_channelId),
                        getContext()!!.getString(R.string.stop_status_changed_notification_channelName)
                    )


                }
                // The cursor is closed whether or not a row was found.
                cursor.close()
            } else {
                cursor?.close()
            }
        }
    }


    // Logs IoT Hub connection status changes
    class IotHubConnectionStatusChangeCallbackLogger : IotHubConnectionStatusChangeCallback {
        /**
         * Prints the status, the reason and the throwable's message, or "null", then the stack
         * trace when there is one.
         */
        override fun execute(status: IotHubConnectionStatus, statusChangeReason: IotHubConnectionStatusChangeReason, throwable: Throwable?, callbackContext: Any) {
            println()
            println("CONNECTION STATUS UPDATE: $status")
            println("CONNECTION STATUS REASON: $statusChangeReason")
            println(
                "CONNECTION STATUS THROWABLE: "
                        + (throwable?.message ?: "null")
            )
            println()
            throwable?.printStackTrace()
        }
    }

    /**
     * Reports only the outcome of the direct-method subscription made in initClient.
     */
    inner class DeviceMethodStatusCallBack : IotHubEventCallback {
        override fun execute(status: IotHubStatusCode, context: Any) {
            println("IoT Hub responded to device method operation with status " + status.name)
        }
    }

    //region Interface method
    fun getContext(): Context? {
        return context;
    }
    /**
     * Setting null makes later notification, badge and database paths fail on their non-null
     * assertions, while broadcasts are skipped.
     */
    fun setContext(context: Context?) {
        this.context = context
    }

    /**
     * Gives callers the same runnable used internally to reconnect and print the last failure.
     */
    fun getExceptionRunnable(): Runnable {
        return exceptionRunnable
    }

    /**
     * Stores the context and returns at once. The connection opens on a background thread, so
     * sends made right afterwards may find no client yet.
     */
    fun initilizeIotHubDeviceClient(context: Context) {
        this.context = context
        // ----------- initialize the device client --------------- //
        callInitClient()
    }

    @Throws(JSONException::class)
    fun sendLocationDataTo_IotHub(context: Context, locationUpdate: JSONObject) {
        val dradevoDataBase = Dradevo_Database.getInstance(context)!!
        val locationDao = dradevoDataBase.offlineLocation()

        val dataObject = locationUpdate["data"] as JSONObject
        val trip_Location = OfflineLocation()
        trip_Location.userId = (dataObject["userId"] as String);
        trip_Location.ts = (dataObject["ts"] as String);
        trip_Location.lat = (dataObject["lat"] as Double);
        trip_Location.lng = (dataObject["lng"] as Double);
        trip_Location.reaid = (dataObject["reaid"] as String);
        trip_Location.speed = (dataObject["speed"] as Double);
        trip_Location.region = (dataObject["region"] as String);
        trip_Location.utcoffset = (dataObject["utcoffset"] as Int);
        trip_Location.active = (dataObject["active"] as Boolean);
        trip_Location.hb = (dataObject["hb"] as Boolean);
        trip_Location.bat = (dataObject["bat"] as Int);
        trip_Location.acc = (dataObject["acc"] as Double);
        trip_Location.deviceId = (dataObject["deviceid"] as String);
        trip_Location.dir = if ((dataObject.has("dir"))) (dataObject["dir"] as Double) else 0.0;

        // With a network and an empty queue, the update is sent as-is with count 0. With queued
        // rows, the current row is stored, the batch from select100 is wrapped as a
        // LOCATION-UPDATE array and sent with the new count. With no network, the row is only
        // stored.
        sendThread = Thread(Runnable {
            try {
                if (hasConnection(context)) {
                    // count is read a second time for the argument. While the queue stays empty
                    // that is 0, which lets a failed send save the row.
                    if (locationDao.count() == 0L) {
                        sendLocationDataToIot_Hub(
                            locationUpdate.toString(),
                            locationDao,
                            locationDao.count(), trip_Location
                        )
                    } else {
                        locationDao.insert(trip_Location)
                        val list = locationDao.select100();

                        // The stored rows are serialized by Gson from the entity's fields, not
                        // from the incoming JSON keys.
                        val response: String = GsonBuilder().create().toJson(list)
                        var resJSObj = JSONObject();
                        resJSObj.put("type", "LOCATION-UPDATE");
                        resJSObj.put("data", JSONArray(response));

                        val data = resJSObj.toString();
                        sendLocationDataToIot_Hub(data, locationDao, locationDao.count(), trip_Location)
                    }
                } else {
                    locationDao.insert(trip_Location)
                }
            } catch (e: Exception) {
                // Reached by failures in count, select or serialization, since the send method
                // catches its own. The row is stored and a reconnect is posted to the handler
                // thread.
                locationDao.insert(trip_Location)
                HyperLog.d(
                    "mTagLocation",
                    "Offline Location saved"
                )
                lastException = "Exception while opening IoTHub connection: $e"
                handler.post(exceptionRunnable)
                e.printStackTrace()
            }
        })
        // Every call starts a new thread and overwrites sendThread.
        sendThread!!.start()
    }

    /**
     * Logs, then on a separate thread interrupts the latest send thread and closes the client. The
     * static client reference is left in place.
     */
    fun stop() {
        Log.i("Dradevo", "Closed iot  hub")
        Thread(Runnable {
            try {
                sendThread?.interrupt()
                client?.closeNow()
                println("Shutting down...")
            } catch (e: Exception) {
                lastException = "Exception while closing IoTHub connection: $e"
                handler.post(exceptionRunnable)
            }
        }).start()
    }
    //endregion


    // method Handler Requests
    private fun method_default(data: Any): Int {
        println("invoking default method for this device")
        return METHOD_NOT_DEFINED
    }

    /**
     * Accepts any payload without reading it and always reports success.
     */
    private fun method_setSendMessagesInterval(intervalObj: Any): Int {
        return METHOD_SUCCESS
    }

    /**
     * Posts a notification under id referenceId. Tapping it starts the activity intent. Mode 0
     * adds nothing on dismiss, mode 1 broadcasts UNASSIGNED_STOP_DECLINE through normalIntent, and
     * any other mode broadcasts UNASSIGNED_SHIPMENT_DECLINE. Needs a non-null context.
     */
    private fun showNormalNotification(
        normalIntent: Intent,
        intent: Intent,
        mode: Int,
        referenceId: Int,
        title: String,
        notificationMessage: String,
        notificationChannelId: String,
        notificationChannelName: String
    ) {
        val builder: NotificationCompat.Builder;
        // Posting on API O and newer needs a channel, and creating a channel that already exists
        // with the same id makes no second copy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(
                    notificationChannelId,
                    notificationChannelName,
                    NotificationManager.IMPORTANCE_HIGH
                ),
            )
            builder = NotificationCompat.Builder(context!!, notificationChannelId)
        } else {
            builder = NotificationCompat.Builder(context!!)
        }

        builder
            .setColor(ContextCompat.getColor(context!!, R.color.color_cyan))
            .setSmallIcon(R.drawable.notification_icon)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentTitle(title)
            .setContentText(Html.fromHtml(notificationMessage))
            .setAutoCancel(true)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(title)
                    .bigText(Html.fromHtml(notificationMessage))
            )
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setContentIntent(
                PendingIntent.getActivity(
                    context!!,
                    referenceId,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )

            // The action chosen from the mode. Example: mode 2 gives UNASSIGNED_SHIPMENT_DECLINE.
            val s = if(mode == 0) {
               "";
            } else if(mode == 1) {
                normalIntent.setAction("UNASSIGNED_STOP_DECLINE");

                "UNASSIGNED_STOP_DECLINE"
            } else {
                "UNASSIGNED_SHIPMENT_DECLINE"
            }
            // Dismiss event
            if(mode != 0) {
                normalIntent.setAction(s);
                // Request code 0 is shared, and PendingIntents compare equal on action and
                // component, not extras. With FLAG_UPDATE_CURRENT, each new offer notification
                // therefore refreshes the extras of the one decline intent for its action.
                builder.setDeleteIntent(
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        normalIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            }

        // Posting under an id that is already shown replaces that notification.
        NotificationManagerCompat.from(context!!).notify(referenceId, builder.build())
    }

    /**
     * Builds the team-invite notification with a fixed channel and id, so a newer invite replaces
     * an older one. Tapping opens the map screen with the message and code. Dismissing or pressing
     * Decline broadcasts TEAM_INVITE_DECLINE to NotificationReceiver, and Accept broadcasts
     * TEAM_INVITE_ACCEPT, each carrying the invite code.
     */
    private fun showNotification(notificationMessage: String, inviteCode: String?) {
        val builder: NotificationCompat.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(
                    "dradevo_team_invite",
                    "Team Invite",
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
            builder = NotificationCompat.Builder(context!!, "dradevo_team_invite")
        } else {
            builder = NotificationCompat.Builder(context!!)
        }

        // One intent object is reused for all three broadcasts; setAction runs just before each
        // getBroadcast call, which sets the action that PendingIntent gets.
        val intent = Intent(context, NotificationReceiver::class.java)
        intent.putExtra("INVITE_CODE", inviteCode)

        builder
            .setColor(ContextCompat.getColor(context!!, R.color.color_cyan))
            .setSmallIcon(R.drawable.notification_icon)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSubText(AppAuth_Login_Activity.user_email)
            .setContentTitle(context!!.getString(R.string.team_member_invitation_title))
            .setContentText(Html.fromHtml(notificationMessage))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(context!!.getString(R.string.team_member_invitation_title))
                    .bigText(Html.fromHtml(notificationMessage))
            )
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setContentIntent(
                PendingIntent.getActivity(
                    context!!,
                    0,
                    Intent(context, SideMenuBar_MapView::class.java).apply {
                        putExtra("isFromNotificationTeamInvite", true)
                        putExtra("MESSAGE", notificationMessage)
                        putExtra("INVITE_CODE", inviteCode)
                    },
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            .setDeleteIntent(
                PendingIntent.getBroadcast(
                    context,
                    0,
                    intent.setAction("TEAM_INVITE_DECLINE"),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            .addAction(
                NotificationCompat.Action.Builder(
                    0,
                    "Accept",
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        intent.setAction("TEAM_INVITE_ACCEPT"),
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
                    )
                ).build()
            )
            .addAction(
                NotificationCompat.Action.Builder(
                    0,
                    "Decline",
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        intent.setAction("TEAM_INVITE_DECLINE"),
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
                    )
                ).build()
            )

        NotificationManagerCompat.from(context!!)
            .notify(notificationIdForTeamInvite, builder.build())
    }

    /**
     * Runs the save on GlobalScope with this context. The coroutine is not tied to any lifecycle,
     * and it is skipped when no context is set.
     */
    private fun updatePermission(dataObject: JSONObject) {
        context?.run {
            GlobalScope.launch {
                savePermissionsToLocalDb(this@run, dataObject)
            }
        }


    }

    private fun updateQuestionToLocalDB(dataObject: JSONObject) {
        context?.run {
            GlobalScope.launch {
                saveQuestionsToLocalDb(this@run, dataObject)
            }
        }

    }

    /**
     * The client is captured before the thread starts, so a reconnect that assigns a new client
     * meanwhile is not the one closed. Close failures are dropped without a trace.
     */
    private fun shutDownIotHubConnection() {
        // Shut down and clean
        val oldClient = client
        Thread(Runnable {
            try {
                sendThread?.interrupt()
                oldClient?.closeNow()
                println("Shutting down...")
            } catch (e: Exception) {
            }
        }).start()
    }

    /**
     * Builds "A new stop NAME has been assigned to you for DAY." from tripDate in yyyy-MM-dd,
     * shown as weekday, day number and month name in the default locale. A line break and "Due:"
     * with the time follow when appointmentTime is present. The stop id is the notification id.
     * Missing keys or an unparseable date throw to the caller.
     */
    private fun showNewStopAssignNotification(dataObject: JSONObject) {
        val stopId = dataObject.getInt("stopId")
        val tripDate = SimpleDateFormat(
            "EEEE, d MMMM",
            Locale.getDefault()
        ).format(SimpleDateFormat("yyyy-MM-dd").parse(dataObject.getString("tripDate")))
        // A JSON null name comes back as the text "null", and then the address is shown instead.
        val stopName: String = dataObject.getString(if (dataObject.getString("name") == null || dataObject.getString("name") == "null") "address" else "name")
        var stopAssignedTime = ""
        val appointmentTime: String? = dataObject.getString("appointmentTime");
        // Skips the due line when the value is the text "null" in any case, or empty.
        if (appointmentTime != null && !appointmentTime.equals("null", true) && appointmentTime != "") {
            // Time_Utils must return a value here, because null would fail the assertion.
            stopAssignedTime = Time_Utils.stopAssignedTime(appointmentTime)!!.uppercase(Locale.getDefault())
            stopAssignedTime = "<br>Due: $stopAssignedTime";
        }

        val notificationMessage: String =
            "A new stop $stopName has been assigned to you for $tripDate.$stopAssignedTime"


        //Notification
        val intent = Intent(context, NotificationReceiver::class.java)
        val intent1 = Intent(context, SideMenuBar_MapView::class.java)
        showNormalNotification(
            intent, intent1,
            0, stopId,
            getContext()!!.getString(R.string.stop_assign_notification_title),
            notificationMessage,
            getContext()!!.getString(R.string.stop_assign_notification_channelId),
            getContext()!!.getString(R.string.stop_assign_notification_channelName)
        )
    }

    /**
     * Uses the same date conversion as stop assignment, with no stop name. The shipment id is the
     * notification id, and there is no dismiss action (mode 0).
     */
    private fun showNewShipmentAssignNotification(dataObject: JSONObject) {
        val shipmentID = dataObject.getInt("shipmentId")
        val tripDate = SimpleDateFormat(
            "EEEE, d MMMM",
            Locale.getDefault()
        ).format(SimpleDateFormat("yyyy-MM-dd").parse(dataObject.getString("tripDate")))
        // "A new shipment has been assigned to you for X"

        val notificationMessage: String =
            "A new shipment has been assigned to you for $tripDate."

        //Notification
        val intent = Intent(context, NotificationReceiver::class.java)
        val intent1 = Intent(context, SideMenuBar_MapView::class.java)
        showNormalNotification(
            intent, intent1,
            0, shipmentID,
            getContext()!!.getString(R.string.shipment_assign_notification_title),
            notificationMessage,
            getContext()!!.getString(R.string.shipment_assign_notification_channelId),
            getContext()!!.getString(R.string.shipment_assign_notification_channelName)
        )
    }
}
