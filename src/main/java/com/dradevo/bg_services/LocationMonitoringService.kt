/*
 * Runs as a started foreground service that receives fused location fixes through GoogleApiClient,
 * decides for each fix whether it should be reported, and sends LOCATION-UPDATE JSON packets
 * through the IoT hub singleton. onStartCommand posts the ongoing notification, picks the request
 * interval from the battery level and connects a new client. onConnected then requests updates,
 * and every fix flows through onLocationChanged, checkToSendLocationDataToServer,
 * sendLocationDataToServer and sendMessages into createLocationData. createLocationData records
 * the last sent time and location, which the earlier steps use for distance, speed, heartbeat and
 * accuracy throttling. State is shared with other screens through static fields of MapsFragment,
 * SideMenuBar_MapView, AppAuth_Login_Activity and BackgroundService, and showMapNotification
 * rewrites notification id 1 with next-stop or tracking-link content.
 */
package com.dradevo.bg_services

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.text.format.DateFormat
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.hypertrack.hyperlog.HyperLog
import com.auth0.android.jwt.JWT
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.ConnectionResult
import com.dradevo.common.PermissionService
import com.dradevo.common.StopStatus
import com.dradevo.iothubshareinstance.Singleton_IotHubShareInstance
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.RouteDetail_Activity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.persistance_storage.Get_UserSetting_From_PersistanceStorage
import com.dradevo.persistance_storage.UserInfo_Save_to_PersistanceStorage
import com.dradevo.pref_manager.PrefManager
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.LocationTrips
import com.dradevo.utility.Time_Utils
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.create_trackinglink.CreateLink_RequestResponse_Model
import com.dradevo.webservice_api_handler.network_models.get_allstops.Get_AllStops_Interactor_Impl
import com.dradevo.R
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.round
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Implements the connection callbacks and the location listener itself, so `this` is handed both
 * to the client builder and to requestLocationUpdates and removeLocationUpdates.
 */
class LocationMonitoringService : Service(),
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    com.google.android.gms.location.LocationListener {
    var sharedPreferences: SharedPreferences? = null
    /**
     * Replaced by setupLocationClient whenever the interval band changes; callers remove updates
     * and disconnect the old client before the reference is overwritten.
     */
    var mLocationClient: GoogleApiClient? = null
    var notificationManager: NotificationManager? = null
    /**
     * Coroutine currently building the notification; a newer call cancels it, and the image
     * callback compares against it so a superseded build never reposts.
     */
    var notificationJob: Job? = null
    /**
     * One request object reused across every client; its current interval is also how
     * updateLocIntervalIfBatteryGreaterThan30 tells which battery band is active.
     */
    var mLocationRequest = LocationRequest()
    /**
     * Time of the last packet actually handed to the IoT hub, set only in createLocationData;
     * stays 0 until the first send.
     */
    private var lastUpdatedTimeInMillis: Long = 0
    /**
     * Holds a deadline (last send time plus an interval) rather than a difference, and is compared
     * against the current time.
     */
    private var timeDiffSinceLastUpdateInMillis: Long = 0
    /**
     * 600000 ms, so a device that moved 25 m or less reports a heartbeat at most every 10 minutes.
     */
    private var locationHeartbeatInterval = 600000
    /**
     * 120000 ms, the minimum gap between non-heartbeat packets whose fix accuracy is 100 m or
     * worse.
     */
    private var inaccurateLocationInterval = 120000
    /**
     * Battery at or below 30% uses 40 s intervals; above 30% uses the 20 s values below.
     */
    private var intervalForLess30Per: Long = 40000
    private var fastestIntervalForLess30Per: Long = 40000
    private var intervalForGreater30Per: Long = 20000
    private var fastestIntervalForGreater30Per: Long = 20000
    /**
     * Counts fixes since the last battery check; reset to 0 when it reaches 5.
     */
    private var countToCheckForBatteryLevel = 0
    /**
     * Keeps the timezone-offset refresh in createLocationData to one call per service instance.
     */
    private var isUTCInit = false

    /**
     * Last location that was sent, not the last fix received; null until the first send, so every
     * fix before then is sent with heartbeats off.
     */
    private var lastUpdatedLocation: Location? = null

    /**
     * Set per fix by checkToSendLocationDataToServer; sent as "hb", suppresses "dir" in the packet
     * and lets the fix skip the accuracy throttle in sendMessages.
     */
    private var heartbeats = false
    private var locationAccuracy = 0.0f
    /**
     * Bearing in degrees from the last sent location to the new fix.
     */
    private var compassDirection = 0.0
    /**
     * Speed averaged since the last sent packet, rounded to whole metres per second.
     */
    private var speedInMeterPerSec = 0.0

    companion object {
        const val TAG = "mTagLocation"

        /**
         * Most recently started service; cleared in onDestroy only when it still points at the
         * service being destroyed.
         */
        private var instance: LocationMonitoringService? = null

        private fun createInstance(locationMonitoringService: LocationMonitoringService) {
            setInstance(locationMonitoringService)
        }

        /**
         * Returns null before any start command has run and after the registered service is
         * destroyed.
         */
        @Synchronized
        fun getInstance(): LocationMonitoringService? {
            return instance
        }

        fun setInstance(locationMonitoringServiceInitialised: LocationMonitoringService?) {
            instance = locationMonitoringServiceInitialised
        }


    }

    /**
     * Started-only service: returning null means clients cannot bind to it.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Called after connect() in setupLocationClient succeeds; updates are requested only from here
     * so they always go to a connected client.
     */
    override fun onConnected(bundle: Bundle?) {
        startLocationUpdates()
    }

    override fun onConnectionSuspended(i: Int) {}
    override fun onConnectionFailed(connectionResult: ConnectionResult) {}
    /**
     * Updates are removed while the client is still connected, then the client is disconnected;
     * the static reference is dropped only if no newer service has replaced it.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopLocationTracking()
        mLocationClient?.disconnect()
        if (getInstance() === this) setInstance(null)
    }

    @SuppressLint("MissingPermission")
    override fun onLocationChanged(location: Location) {
        // Counted before the battery check below so every fifth fix triggers it.
        countToCheckForBatteryLevel++
        locationAccuracy = location.accuracy
        // Published for other code, such as the navigation fallback and the trip-start location,
        // even when this fix is not sent.
        BackgroundService.mCurrentLocation = location;
        checkToSendLocationDataToServer(location)
        updateLocIntervalIfBatteryGreaterThan30()
    }


    /**
     * Every start re-posts the foreground notification and rebuilds the location client.
     * START_STICKY lets the system recreate the service with a null intent, which the code never
     * reads.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        sharedPreferences =
            getSharedPreferences(
                packageName + "sharedPref",
                Context.MODE_PRIVATE
            )

        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        createInstance(this);
        createNotification()


        // A strict comparison: 50% uses 20 s, exactly 30% uses 40 s. An unreadable level (-1.0) or
        // a failed read (0.0) also falls into the 40 s band.
        val battery = getBatteryLevel()
        val intervalInMi: Long;
        val fastestInterInMil: Long;


        when {
            battery > 30 -> {
                intervalInMi = intervalForGreater30Per
                fastestInterInMil = fastestIntervalForGreater30Per
            }

            else -> {
                intervalInMi = intervalForLess30Per
                fastestInterInMil = fastestIntervalForLess30Per

            }
        }

        // Removes the listener from any client left by an earlier start before disconnecting it,
        // so repeated start commands do not leave two listeners registered.
        mLocationClient?.let { if (it.isConnected) LocationServices.FusedLocationApi.removeLocationUpdates(it, this) }
        mLocationClient?.disconnect()
        setupLocationClient(intervalInMi, fastestInterInMil)
        return Service.START_STICKY
    }


    /**
     * Posts notification id 1 and makes the service foreground; showMapNotification posts to the
     * same id, so each of them replaces what the other showed.
     */
    private fun createNotification() {
        val builder: NotificationCompat.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "dradevo_always",
                "Always Send Location",
                NotificationManager.IMPORTANCE_LOW
            )
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(notificationChannel)

            NotificationCompat.Builder(
                this,
                "dradevo_always"
            )
        } else {
            @Suppress("DEPRECATION") NotificationCompat.Builder(this)
        }
        // Tapping the notification opens SideMenuBar_MapView with extras marking that it came from
        // the notification, not from login.
        builder.setColor(ContextCompat.getColor(this, R.color.color_cyan))
            .setSmallIcon(R.drawable.notification_icon)
            .setPriority(Notification.PRIORITY_LOW)
            .setSubText(AppAuth_Login_Activity.user_email)
            .setShowWhen(false)
            .setOngoing(true)
            .setContentText("You're currently sharing your location with Dradevo.").setContentIntent(
                PendingIntent.getActivity(
                    this,
                    0,
                    Intent(this, SideMenuBar_MapView::class.java).putExtra(
                        "IsFromLoginScreen",
                        false
                    ).putExtra("isFromNotification", true),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )

        startForeground(1, builder.build())
    }

    /**
     * Cancellation is cooperative, so the ensureActive calls before each notify are what keep a
     * cancelled build from overwriting a newer one.
     */
    fun showMapNotification() {
        if (notificationJob != null && notificationJob!!.isActive) {
            notificationJob?.cancel()
        }
        // GlobalScope.launch runs on Dispatchers.Default, keeping the database reads off the main
        // thread; the job is not tied to the service lifecycle.
        notificationJob = GlobalScope.launch {
            val latestStopFromDB = Get_AllStops_Interactor_Impl().getLatestStopFromDB(applicationContext)
            val hasActiveLink = PrefManager(applicationContext).hasActiveLink
            // Chooses one of three layouts: a stored stop gives next-stop content; no stop and no
            // active link restores the default notification; no stop with an active link shows the
            // tracking-link count.
            if (latestStopFromDB != null) {
                val builder: NotificationCompat.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                        NotificationChannel(
                            "dradevo_next_stop",
                            "Next Stop",
                            NotificationManager.IMPORTANCE_LOW
                        )
                    )
                    NotificationCompat.Builder(applicationContext, "dradevo_next_stop")
                } else {
                    @Suppress("DEPRECATION") NotificationCompat.Builder(applicationContext)
                }
                builder.setColor(ContextCompat.getColor(applicationContext, R.color.color_cyan))
                    .setSmallIcon(R.drawable.notification_icon)
                    .setPriority(Notification.PRIORITY_LOW)
                    .setSubText(AppAuth_Login_Activity.user_email)
                    .setShowWhen(false)
                    .setOngoing(true)

                // The appointment time is preferred; the ETA is formatted only when the stop has
                // no appointment time.
                val displayTime = latestStopFromDB.appointmentTime?.let {
                    Time_Utils.addStop_Time_ToDisplayFromServer(it)
                } ?: Time_Utils.addStop_Time_ToDisplayFromServer(latestStopFromDB.eta)

                var contentText =
                    if (!displayTime.isNullOrEmpty()) "Appointment Time: " + displayTime + "        " else ""
                val contactName = latestStopFromDB.contact?.name
                if (!contactName.isNullOrEmpty()) {
                    contentText = contentText + "Contact: " + contactName
                }

                // The last comma-separated part of the address is left out of the title, unless it
                // is the only part
                val addressParts = ArrayList(latestStopFromDB.address!!.split(",").map { it.trim() })
                if (addressParts.size > 1) addressParts.removeAt(addressParts.size - 1)
                // joinToString uses ", ", so "12 Main St, Springfield, Region" becomes the title
                // "Next: 12 Main St, Springfield".
                builder.setContentTitle("Next: " + addressParts.joinToString())
                    .setContentText(contentText)
                    .setContentIntent(
                        PendingIntent.getActivity(
                            applicationContext,
                            0,
                            Intent(applicationContext, RouteDetail_Activity::class.java)
                                .putExtra("isFromNotification", true),
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )

                // Status the stop moves to when the notification action is used
                val newStatus = when (latestStopFromDB.status) {
                    "Pending", "Delayed" -> "Enroute"
                    "Enroute" -> "Arrived"
                    else -> "Complete"
                }

                // An activity intent is used only when createPendingIntent built one for Enroute
                // or Complete. Otherwise a broadcast with only the CHANGE_STATUS_ACTION action
                // goes to NotificationReceiver; for example, an "Enroute" stop moves to "Arrived",
                // which always takes the broadcast path.
                var statusIntent = createPendingIntent(latestStopFromDB, newStatus)
                val isBroadcast: Boolean
                if (statusIntent != null && (newStatus == StopStatus.ENROUTE.status || newStatus == StopStatus.COMPLETE.status)) {
                    isBroadcast = false
                } else {
                    statusIntent = Intent(applicationContext, NotificationReceiver::class.java)
                    statusIntent.action = "CHANGE_STATUS_ACTION"
                    isBroadcast = true
                }

                // Any status other than Pending, Delayed or Enroute gets the Complete status
                // string itself as the button title.
                val actionTitle = when (latestStopFromDB.status) {
                    StopStatus.PENDING.status, StopStatus.DELAYED.status -> "I'm Enroute"
                    StopStatus.ENROUTE.status -> "I've Arrived"
                    else -> StopStatus.COMPLETE.status
                }

                // FLAG_ONE_SHOT lets the status action fire only once per posted notification.
                val statusPendingIntent = if (isBroadcast)
                    PendingIntent.getBroadcast(
                        applicationContext,
                        0,
                        statusIntent,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                    )
                else
                    PendingIntent.getActivity(
                        applicationContext,
                        0,
                        statusIntent,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                val statusAction = NotificationCompat.Action.Builder(0, actionTitle, statusPendingIntent)
                // The button is added only when the permission LiveData holds true; a null value
                // hides it.
                if (PermissionService.changeStopStatuses.value == true) {
                    builder.addAction(statusAction.build())
                }

                // The Navigate action is built only for stops that have a location.
                latestStopFromDB.location?.let { location ->
                    val userSettingDao = Dradevo_Database.getInstance(applicationContext)?.userSetting()
                    val columnId = userSettingDao?.getColumnIdOfUserSetting()
                    val userSettings = Get_UserSetting_From_PersistanceStorage(applicationContext)
                        .getUserSettingsInfoFromDB(columnId!!)

                    // Navigation app chosen in the user settings: 0 = Google Maps, 1 = Waze
                    val navigationIntent: Intent? = when (userSettings?.defaultNavigation) {
                        0 -> Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("google.navigation:q=" + location.latitude + "," + location.longitude)
                        ).apply { setPackage("com.google.android.apps.maps") }

                        // getPackageInfo throws when Waze is not installed, and the catch then
                        // opens its store page instead.
                        1 -> try {
                            packageManager.getPackageInfo("com.waze", 0)
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("waze://?ll=" + location.latitude + "," + location.longitude + "&navigate=yes")
                            ).apply { setPackage("com.waze") }
                        } catch (e: Exception) {
                            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"))
                        }

                        else -> null
                    } ?: BackgroundService.mCurrentLocation?.let {
                        // Reached when the setting is neither 0 nor 1 or no settings row was
                        // found; it opens browser directions from the last fix and needs a current
                        // fix to exist.
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "https://maps.google.com/maps?saddr=" + it.latitude + "," + it.longitude +
                                        "&daddr=" + location.latitude + "," + location.longitude
                            )
                        )
                    }

                    // Skips only the Navigate action; the rest of the notification is still built.
                    if (navigationIntent == null) return@let
                    val navigatePendingIntent = PendingIntent.getActivity(
                        applicationContext,
                        0,
                        navigationIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    builder.addAction(NotificationCompat.Action.Builder(0, "Navigate", navigatePendingIntent).build())
                }

                // The dial intent is always created, but the Call action is added only when the
                // stop has a phone number.
                val phone = latestStopFromDB.contact?.phone
                val callPendingIntent = PendingIntent.getActivity(
                    applicationContext,
                    0,
                    Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                val callAction = NotificationCompat.Action.Builder(0, "Call", callPendingIntent)
                if (!phone.isNullOrEmpty()) {
                    builder.addAction(callAction.build())
                }

                // Glide loads the static map asynchronously, so the plain notification is usually
                // posted first at the notify below and reposted with the picture once the bitmap
                // arrives.
                if (latestStopFromDB.location != null) {
                Glide.with(applicationContext).asBitmap()
                    .load(
                        "https://maps.googleapis.com/maps/api/staticmap?size=1024x512&zoom=15&markers=" +
                                latestStopFromDB.location!!.latitude!! + "," + latestStopFromDB.location!!.longitude!! +
                                "&key=" + getString(R.string.google_api_key)
                    )
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(resource))
                            // coroutineContext here belongs to the launching coroutine, so the
                            // picture is dropped when a later showMapNotification call has
                            // replaced notificationJob.
                            if (notificationJob !== coroutineContext[Job]) return
                            notificationManager?.notify(1, builder.build())
                        }
                    })
                }

                // Throws CancellationException when this build was superseded, ending the
                // coroutine without posting.
                ensureActive()
                notificationManager?.notify(1, builder.build())
            } else if (!hasActiveLink) {
                ensureActive()
                // Calls startForeground again with the default content, replacing an earlier
                // next-stop or tracking-link notification.
                createNotification()
            } else {
                val builder: NotificationCompat.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                        NotificationChannel(
                            "dradevo_tracking_link",
                            "Tracking Link",
                            NotificationManager.IMPORTANCE_LOW
                        )
                    )
                    NotificationCompat.Builder(applicationContext, "dradevo_tracking_link")
                } else {
                    @Suppress("DEPRECATION") NotificationCompat.Builder(applicationContext)
                }
                // The plural suffix appears only above 1: 1 gives "1 active tracking link", 3
                // gives "3 active tracking links".
                val trackingLinkCount = PrefManager(applicationContext).trackingLinkCount
                builder.setColor(ContextCompat.getColor(applicationContext, R.color.color_cyan))
                    .setSmallIcon(R.drawable.notification_icon)
                    .setPriority(Notification.PRIORITY_LOW)
                    .setSubText(AppAuth_Login_Activity.user_email)
                    .setShowWhen(false)
                    .setOngoing(true)
                    .setContentText(
                        "You currently have " + trackingLinkCount + " active tracking link" +
                                (if (trackingLinkCount > 1) "s" else "")
                    )
                    .setContentIntent(
                        PendingIntent.getActivity(
                            applicationContext,
                            0,
                            Intent(applicationContext, SideMenuBar_MapView::class.java)
                                .putExtra("IsFromLoginScreen", false)
                                .putExtra("isFromNotification", true),
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )
                ensureActive()
                notificationManager?.notify(1, builder.build())
            }
        }
    }

    /**
     * Returns an activity Intent or null. It is non-null only for Enroute when today's trip for
     * the stop's date exists, has not started and is "Pending", or for Complete when
     * proof-of-delivery menus are visible for the stop type.
     */
    private fun createPendingIntent(model: AddStop_ResponseModel, newStatus: String): Intent? {
        var intent: Intent? = null
        if (newStatus == StopStatus.ENROUTE.status) {
            val tripDate = model.tripDate
            if (tripDate != null) {
                val trips = Dradevo_Database.getInstance(applicationContext)?.locationTrip()
                    ?.selectBy_TripDate(tripDate)
                if (Time_Utils.isTodayDate(tripDate) && trips != null && !trips.isTripStarted
                    && trips.tripStatus != null && trips.tripStatus.equals("Pending")
                ) {
                    // Builds a trip-start model placed at the last known fix, or at 0.0, 0.0 when
                    // there is none, with the trip id as its stop id; the original stop travels
                    // separately as "stopModelData".
                    val tripStopModel = AddStop_ResponseModel()
                    tripStopModel.setLocation(
                        BackgroundService.mCurrentLocation?.latitude ?: 0.0,
                        BackgroundService.mCurrentLocation?.longitude ?: 0.0
                    )
                    tripStopModel.tripDate = tripDate
                    tripStopModel.stopId = trips.tripId
                    intent = Intent(applicationContext, NotesActivity::class.java)
                    // The activity is launched from a PendingIntent outside any activity, so it
                    // needs a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("stopModel", tripStopModel)
                    intent.putExtra("isPod", false)
                    intent.putExtra("fromTrip", true)
                    intent.putExtra("isTripStart", true)
                    intent.putExtra("refreshNotification", true)
                    // The trip-start path uses the "stopNewStatus" key, while the
                    // proof-of-delivery path below uses "newStatus".
                    intent.putExtra("stopNewStatus", newStatus)
                    intent.putExtra("stopModelData", model)
                }
            }
        } else if (newStatus == StopStatus.COMPLETE.status) {
            val podsDao = Dradevo_Database.getInstance(applicationContext)?.proofOfDelivery()
            // Pick Up and Drop stops count their own visible menus; any other type uses the
            // overall count.
            val podMenuCount = if (model.type == "Pick Up") {
                podsDao?.visiblePodMenuCountForPickupStop()
            } else if (model.type == "Drop") {
                podsDao?.visiblePodMenuCountForDropStop()
            } else {
                podsDao?.visiblePodMenuCount()
            }
            // A null count (no database) or zero leaves the intent null, so the caller falls back
            // to the broadcast.
            if (podMenuCount != null && podMenuCount > 0L) {
                intent = Intent(applicationContext, NotesActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("stopModel", model)
                intent.putExtra("newStatus", newStatus)
                intent.putExtra("isPod", true)
                intent.putExtra("refreshNotification", true)
            }
        }
        return intent
    }


    /**
     * Registering a null receiver returns the sticky ACTION_BATTERY_CHANGED intent without
     * registering anything. Level 45 on scale 100 gives 45.0; missing extras give -1.0; an
     * exception leaves 0.0.
     */
    private fun getBatteryLevel(): Double {
        var batteryLevel: Double = 0.0
        try {
            val batteryIntent = this.applicationContext.registerReceiver(
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )

            val level: Int = batteryIntent!!.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale: Int = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

            batteryLevel = if (level >= 0 && scale > 0) (level * 100.0) / scale else -1.0
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return batteryLevel
    }


    /**
     * Builds a fresh client on every call and sets the shared request before connect(), which
     * returns immediately; updates begin later in onConnected.
     */
    private fun setupLocationClient(interval: Long, fastInterval: Long) {
        mLocationClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()
        mLocationRequest.interval = interval
        mLocationRequest.fastestInterval = fastInterval
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        mLocationClient?.connect()
    }

    /**
     * Returns without requesting when neither fine nor coarse location is granted, leaving the
     * service running with no fixes arriving.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            &&
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.d(TAG, "== Error On onConnected() Permission not granted")
            return
        }

        mLocationClient?.let {
            LocationServices.FusedLocationApi.requestLocationUpdates(it, mLocationRequest, this)
        }
    }

    /**
     * Removes updates and drops foreground state together with its notification, but neither stops
     * the service nor disconnects the client.
     */
    private fun stopLocationTracking() {
        if (mLocationClient != null && mLocationClient!!.isConnected) LocationServices.FusedLocationApi.removeLocationUpdates(mLocationClient!!, this)
        stopForeground(true)
    }

    private fun updateLocIntervalIfBatteryGreaterThan30() {


        // Runs on every fifth fix. At 25% with a 20000 ms interval the client is rebuilt at 40000
        // ms; at 25% with 40000 ms already active it returns unchanged.
        if (countToCheckForBatteryLevel == 5) {
            countToCheckForBatteryLevel = 0
            if (getBatteryLevel() > 30) {
                if (mLocationRequest.interval != intervalForLess30Per) return
                mLocationClient?.let { LocationServices.FusedLocationApi.removeLocationUpdates(it, this) }
                mLocationClient?.disconnect()
                setupLocationClient(intervalForGreater30Per, fastestIntervalForGreater30Per)
            } else {
                if (mLocationRequest.interval != intervalForGreater30Per) return
                mLocationClient?.let { LocationServices.FusedLocationApi.removeLocationUpdates(it, this) }
                mLocationClient?.disconnect()
                setupLocationClient(intervalForLess30Per, fastestIntervalForLess30Per)
            }
        }
    }

    /**
     * Decides whether a fix is sent. Fixes within 25 m of the last sent location go out only as
     * heartbeats; larger moves are routed by the map-view flag. With no previously sent location,
     * the fix goes straight out with heartbeats off.
     */
    private fun checkToSendLocationDataToServer(location: Location?) {
        if (location != null && lastUpdatedLocation != null) {
            val distanceInMeter = lastUpdatedLocation!!.distanceTo(location)
            val currTimeInMs = System.currentTimeMillis()
            compassDirection = lastUpdatedLocation!!.bearingTo(location).toDouble()
            val timeDiff = currTimeInMs - lastUpdatedTimeInMillis
            try {
                // toSeconds truncates, so 150 m after 30500 ms gives 150 / 30 = 5.0. Under one
                // second the divisor is 0, and 0/0 gives NaN, which is stored as 0.0.
                val speedInMeterPerSec =
                    (distanceInMeter.toDouble() / TimeUnit.MILLISECONDS.toSeconds(timeDiff))
                this.speedInMeterPerSec = if (speedInMeterPerSec.isNaN()) 0.0 else round(speedInMeterPerSec)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            when {
                distanceInMeter <= 25 -> {
                    // Barely moved: send only as a heartbeat once the heartbeat interval has passed
                    timeDiffSinceLastUpdateInMillis =
                        lastUpdatedTimeInMillis + locationHeartbeatInterval
                    // With the last send at T and a 10 m move, a fix at T + 5 min returns here,
                    // and one at T + 10 min or later is sent as a heartbeat.
                    if (currTimeInMs < timeDiffSinceLastUpdateInMillis) {
                        return
                    }
                    heartbeats = true
                }
                else -> {
                    heartbeats = false
                    // Only moves over 25 m get here. Values 0 and 2 fall through to the send at
                    // the end; 1 sends, tells the map to refresh and returns to avoid a second
                    // send; any other value drops the fix.
                    when (MapsFragment.hasUserInMapView) {
                        0 -> {
                        }
                        1 -> {
                            sendLocationDataToServer(location)

                            var jsonObject = JSONObject()
                            try {
                                jsonObject.put("type", "USER-LOCATION")
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }

                            // Uses the same action and extra key as IoT hub messages, with a body
                            // holding only the USER-LOCATION type.
                            var intent = Intent()
                            intent.action = BackgroundService.RECEIVE_POLYLINE_ACTION
                            intent.putExtra(
                                "MSG_CONTENT_FROM_IOT_HUB",
                                jsonObject.toString()
                            )
                            sendBroadcast(intent)
                            return;
                        }
                        2 -> {
                        }
                        else -> return
                    }
                }
            }

        } else {
            // The first fix, or one with no previously sent location, is never a heartbeat.
            heartbeats = false
        }
        sendLocationDataToServer(location)
    }

    private fun sendLocationDataToServer(location: Location?) {
        // Both static caches are null when no screen has loaded them, so they are rebuilt from
        // Room first; afterwards the link list is non-null and this does not repeat.
        if (SideMenuBar_MapView.arrayOfActiveTrackingLinks == null && MapsFragment.actievStopsOfCurrentDate == null) {
            restoreDataFromRoomDB()
        }

        var hasActiveLinks = false
        // Only links without a stop count. Each one overwrites the flag, so the last such link
        // decides: an expired link after a non-expiring one gives false, and the reverse order
        // gives true. A missing expiry counts as active.
        SideMenuBar_MapView.arrayOfActiveTrackingLinks?.forEach {
            val expiryDate: Date? = if (it.expiryDate != null) {
                val format =
                    SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        Locale.getDefault()
                    )

                // Expiry strings are parsed as UTC with milliseconds and a literal Z.
                format.timeZone = TimeZone.getTimeZone("UTC")
                format.parse(it.expiryDate!!)
            } else {
                null
            }
            if (it.stopId == null) {
                hasActiveLinks = expiryDate?.after(Date()) ?: true
            }
        }

        val instance = Dradevo_Database.getInstance(applicationContext)

        // Counts active stops for today's date in the device's default timezone.
        val activeStoppCount =
            instance?.stops()?.getActiveStopCount(
                DateFormat.format(
                    "yyyy-MM-dd",
                    (Calendar.getInstance())
                ).toString()
            )

        val hasActiveStops = if (activeStoppCount != null) activeStoppCount > 0 else false

        var hasActiveTrip = false

        // The trip is checked only when there are no active stops; it counts when the static trip
        // has an id and a non-empty end address.
        if (!hasActiveStops) {
            try {
                hasActiveTrip =
                    if (MapsFragment.locationTrips?.tripId != null && MapsFragment.locationTrips?.endAddress.isNullOrEmpty()
                            .not()
                    ) true else false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val hasActiveStopsOrTrip = hasActiveStops || hasActiveTrip

        val user_gpsDataCollectionRule = AppAuth_Login_Activity.user_gpsDataCollectionRule

        // "Always" and "Business Hours" send regardless, "Default" needs active stops, a trip or
        // links, any other value stops tracking, and a null rule behaves like Default.
        user_gpsDataCollectionRule?.let {
            when {
                it.equals("Always", ignoreCase = true) || it.equals(
                    "Business Hours",
                    ignoreCase = true
                ) -> {
                    sendMessages(
                        location,
                        hasActiveStopsOrTrip,
                        hasActiveLinks
                    )
                }
                it.equals(
                    "Default",
                    ignoreCase = true
                ) -> {
                    if (hasActiveStopsOrTrip || hasActiveLinks) {
                        sendMessages(
                            location,
                            hasActiveStopsOrTrip,
                            hasActiveLinks
                        )
                    }
                }
                else -> {
                    // After this no further fixes arrive until a new start command rebuilds the
                    // client.
                    stopLocationTracking()
                }
            }
        } ?: run {
            if (hasActiveStopsOrTrip || hasActiveLinks) {
                sendMessages(
                    location,
                    hasActiveStopsOrTrip,
                    hasActiveLinks
                )
            }

        }
    }

    @SuppressLint("MissingPermission")
    private fun sendMessages(
        location: Location?,
        hasActiveStrops: Boolean,
        hasActiveLinks: Boolean
    ) {
        // A non-heartbeat fix with accuracy of 100 m or worse, or NaN, is sent only 2 minutes
        // after the last send; accuracy 150 m at 90 s is dropped. Heartbeats skip this check.
        if (!heartbeats && !(locationAccuracy < 100)) {
            timeDiffSinceLastUpdateInMillis = lastUpdatedTimeInMillis + inaccurateLocationInterval
            if (System.currentTimeMillis() < timeDiffSinceLastUpdateInMillis) return
        }

        createLocationData(location, hasActiveStrops, hasActiveLinks)
    }

    /**
     * Builds and sends the packet. The incoming link flag is reworked into the "active" value, and
     * last-sent bookkeeping is updated only after the send call returns.
     */
    private fun createLocationData(
        location: Location?,
        hasActiveStrops: Boolean,
        hasActiveLinks: Boolean
    ) {
        var hasActiveLinks = hasActiveLinks;
        var dataPacketJson = JSONObject()
        var dataJson = JSONObject()
        try {
            // 08:00 remains the start time when both the trip's and the settings' start times are
            // missing or fail to parse.
            var userTripStartingTime = SimpleDateFormat("HH:mm", Locale.getDefault()).parse("08:00")
            try {
                val tripStartTime =
                    MapsFragment.locationTrips?.startTime ?: GeneralView_Setting.userSettingModel?.startingTime

                userTripStartingTime =
                    SimpleDateFormat("HH:mm", Locale.getDefault()).parse(tripStartTime)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val currTime =
                SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())

            // Both times are parsed from "HH:mm" onto the same base day, so only hour and minute
            // are compared.
            val currentTime = SimpleDateFormat("HH:mm", Locale.getDefault()).parse(currTime)

            // condition updation
            var hasTripStatus: LocationTrips? = null
            // The trip status is read fresh from the database for the date of the cached trip.
            MapsFragment.locationTrips?.tripDate?.let {
                Dradevo_Database.getInstance(applicationContext)?.locationTrip()?.selectBy_TripDate(it)?.let {
                    hasTripStatus =
                        it
                }
            }
            val isTripClosed = hasTripStatus?.tripStatus == StopStatus.COMPLETE.status ||
                    hasTripStatus?.tripStatus == StopStatus.CANCELLED.status ||
                    hasTripStatus?.tripStatus == StopStatus.FAILED.status

            // For a trip that is not closed, "active" is false before the start time and when
            // there are neither links nor stops or trip. With a start of 08:30, 08:15 gives false,
            // while 08:30 itself passes the first check. A closed trip passes the incoming flag
            // through unchanged.
            if (!isTripClosed) {
                hasActiveLinks = when {
                    !currentTime.after(userTripStartingTime) && currentTime != userTripStartingTime -> false
                    !hasActiveLinks and !hasActiveStrops -> false
                    else -> true
                }
            }

            val utcoffset = AppAuth_Login_Activity.utcoffset
            // Recomputes the timezone offset once when the stored offset is 0.
            if (utcoffset != null && utcoffset == 0 && !isUTCInit) {
                Time_Utils.getTimeZoneOffset_InMins()
                isUTCInit = true
            }

            // Packet shape is {"type":"LOCATION-UPDATE","data":{...}}.
            dataPacketJson.put("type", "LOCATION-UPDATE")
            dataJson.put("userId", AppAuth_Login_Activity.user_ID)
            dataJson.put("ts", BackgroundService.getCurrentTime())
            dataJson.put("lat", location!!.latitude)
            dataJson.put("lng", location.longitude)
            dataJson.put("reaid", AppAuth_Login_Activity.user_routingEngineAffinityId)
            dataJson.put("speed", this.speedInMeterPerSec)
            dataJson.put("region", AppAuth_Login_Activity.regionCode)
            dataJson.put("utcoffset", AppAuth_Login_Activity.utcoffset)
            dataJson.put("active", hasActiveLinks)
            dataJson.put("hb", heartbeats)
            // Truncated to an int: 45.7 becomes 45, and unreadable levels send -1 or 0.
            dataJson.put("bat", getBatteryLevel().toInt())
            dataJson.put("acc", if (locationAccuracy.isNaN()) 0.0 else round(locationAccuracy.toDouble()))
            dataJson.put("deviceid", AppAuth_Login_Activity.deviceId)
            // Direction is left out of heartbeats because a move of 25 m or less gives no
            // meaningful bearing.
            if (!heartbeats) dataJson.put("dir", compassDirection)
            dataPacketJson.put("data", dataJson)

            Singleton_IotHubShareInstance.getIotHubInstance()!!.sendLocationDataTo_IotHub(
                this@LocationMonitoringService,
                dataPacketJson
            )

            // Reached only when nothing above threw; on a JSON or parse error, the next fix is
            // still measured against the previous send.
            lastUpdatedTimeInMillis = System.currentTimeMillis()
            lastUpdatedLocation = location
        } catch (e: JSONException) {
            e.printStackTrace()
            HyperLog.e("mTagLocation", "Error on JSON location data: ${dataPacketJson.toString()}")
        } catch (e: ParseException) {
            e.printStackTrace()
        }

    }

    /**
     * Rebuilds the static caches from Room: tracking links, today's stops and their count, user
     * info, today's trip, the user id and expiry from the stored token, and finally the timezone
     * offset.
     */
    private fun restoreDataFromRoomDB() {
        val instance = Dradevo_Database.getInstance(this)

        val arrayListOfLinks = instance!!.activeLinks().selectAll()

        // Assigned before the loop, so even an empty table leaves a non-null list and the restore
        // check in sendLocationDataToServer does not run again.
        SideMenuBar_MapView.arrayOfActiveTrackingLinks = ArrayList()

        for (linkData in arrayListOfLinks) {
            val model = CreateLink_RequestResponse_Model()
            model.linkId = linkData.linkId?.toInt()
            // A stored stop id of 0 means the link has no stop; it becomes null so
            // sendLocationDataToServer counts it as a general link.
            model.stopId =
                if (linkData.stopId != null && linkData.stopId!!.toInt() == 0) null
                else linkData.stopId?.toInt()
            model.setCode(linkData.code ?: "")
            model.setType(linkData.type ?: "")
            model.setIsActive(linkData.isActive ?: false)
            model.expiryDate = linkData.expiryDate
            model.setRecipient(
                linkData.recipientName ?: "",
                linkData.recipientPhone ?: "",
                linkData.recipientEmail ?: ""
            )
            model.sharingMechanism = linkData.sharingMechanism
            model.createdDate = linkData.createdDate
            model.lastAccessedDate = linkData.lastAccessedDate
            model.message = linkData.message
            model.lastModifiedDate = linkData.lastModifiedDate
            model.setUrl(linkData.url ?: "")

            SideMenuBar_MapView.arrayOfActiveTrackingLinks!!.add(model)
        }


        val todayDate =
            DateFormat.format("yyyy-MM-dd", (Calendar.getInstance(Locale.ENGLISH)))
                .toString()

        MapsFragment.actievStopsOfCurrentDate =
            Get_AllStops_Interactor_Impl().getAllRecordFromStopTable_ParticularDate(
                this,
                todayDate
            )

        MapsFragment.currentDayStopCount = MapsFragment.actievStopsOfCurrentDate?.size ?: 0


        // User info is loaded only when the user info table has rows.
        if (instance.userInfo().count() != 0L) {
            UserInfo_Save_to_PersistanceStorage(this).getUserInfoFromDB()
        }

        MapsFragment.locationTrips =
            instance.locationTrip().selectBy_TripDate(todayDate)

        // Reads only the subject and expiry claims from the stored authorization token, and only
        // when that token is non-empty.
        if (!PrefManager(this).get_API_Authorization().equals("")) {

            val decodedToken = JWT(PrefManager(this).get_API_Authorization()!!)
            AppAuth_Login_Activity.user_ID = decodedToken.subject
            AppAuth_Login_Activity.login_exrity_time = decodedToken.expiresAt
        }

        Time_Utils.getTimeZoneOffset_InMins()


    }
}
