package com.dradevo

import android.accounts.AccountManager
import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.ISyncAdapter
import android.content.ISyncContext
import android.content.SyncResult
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.TagTechnology
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EditText
import com.budiyev.android.codescanner.CodeScanner
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradevo.iothubshareinstance.Singleton_IotHubShareInstance
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.pref_manager.PrefManager
import com.dradevo.standin.BackendStandIn
import com.dradevo.standin.IdentityStandIn
import com.dradevo.utility.Time_Utils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.Result
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.microsoft.azure.sdk.iot.device.Message
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Date
import kotlin.math.abs
import kotlin.math.sign
import javax.net.ssl.HttpsURLConnection
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowBinder
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * "Start the app" inside Robolectric, after the recipe's Launch. Not part of the normal test run (surefire excludes it).
 * Starts the backend and identity stand-ins on 127.0.0.1, points PrefManager's root URL and identity server URL at
 * them, seeds today's trip (stops, item lines, a shipment, one-time PINs on a stop and on the shipment's drop), offers,
 * a team and the user's settings, then starts the launcher activity and follows each activity the app starts. The host
 * plays the device's parts: the browser for the AppAuth sign-in (it opens the authorize URL itself and hands the
 * redirect to the app's RedirectUriReceiverActivity), Play services' location fix and map renderer, the user allowing
 * permissions, the IoT Hub's cloud-to-device messages, Pushy's pushes, the notification shade, alarms, system
 * broadcasts and NFC tags.
 *
 *   mvn -q test -Dtest=Launch
 *   mvn -q test -Dtest=Launch -Dlaunch.tap=btn_skip_onBoardPage,permission_detail_get_started,appauth_Login_Reg_Btn,btnNotThanksPermissionDialog,listBtnTab_Layout
 *   inputs: -Dlaunch.tap=a,b (in order, on the screen in front when nothing else happens; views are looked for in all
 *           windows of the activity in front, its dialogs, sheets and popups too, topmost first, and a tap goes to the
 *           view or its clickable parent): id, id@n (the n-th view with that id, 0-based: row n of a list), text=Label
 *           (the view showing that text), back, swipe=id:n (that view's items n up, as touch events; on a view that
 *           is no text view, a finger stroke across it in n moves: a signature; negative n: right to left), marker@n (the map's n-th marker, to its
 *           marker-click listener), scan=CODE (the camera shows that barcode to the screen's code scanners),
 *           notification@n (the user opens the app's n-th posted notification: its content intent), alarm (the clock
 *           reaches the next alarm the app set: its PendingIntent), broadcast=ACTION (a system broadcast to the app's
 *           receivers), tag=HEX (an NFC tag with that id held to the reader the app opened; NFC is on when an input
 *           names a tag), network=off / network=on (the device's connection goes down or comes back), pick=id:n (item n
 *           of a Spinner's dropdown), drag=id@n:m (row n of a list long-pressed and dragged by m rows), id*n (n quick
 *           taps), widget / widget=id (the home screen's StopWidgetProvider: its texts / a tap on that view of it);
 *           -Dlaunch.type=id=text;id2=text2 (each typed into that view, or the view with that tag, on the first screen
 *           that has it; into a view that is no text view, into its first text field: an OTP view),
 *           -Dlaunch.iot=file (IoT Hub messages, one JSON a line, given once the main screen is up),
 *           -Dlaunch.push=file (Pushy pushes, one JSON object of data fields a line, to the app's push receiver once
 *           the main screen is up)
 *   options: -Dlaunch.activity=com.dradevo.MainActivity, -Dlaunch.role=Team Owner (the user's team role),
 *            -Dlaunch.gps=Business Hours (the user's GPS data collection rule),
 *            -Dlaunch.wait=6000 (ms to wait for the next activity),
 *            -Dlaunch.hops=20, -Dlaunch.qualifiers=w411dp-h891dp-xxhdpi, -Dlaunch.out=target/launch
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [Launch.WidgetService::class])
class Launch {
    private class Entry(val intent: Intent, val requestCode: Int, val controller: ActivityController<Activity>) {
        val activity: Activity get() = controller.get()
    }

    private val stack = ArrayList<Entry>()
    private val located = HashSet<LocationCallback>()
    private var lastTexts = emptyList<String>()
    private var toasts = 0
    private val identity = IdentityStandIn().apply { https = true }
    private val backend = BackendStandIn(identity)
    private val app = RuntimeEnvironment.getApplication()
    private var pngs = !System.getProperty("os.arch").let { it == "aarch64" || it.startsWith("arm") }

    private fun prop(name: String): String? =
        System.getProperty(name)?.trim()?.takeIf { it.isNotEmpty() && !it.startsWith("\${") }

    @Test
    fun launch() {
        prop("launch.qualifiers")?.let { RuntimeEnvironment.setQualifiers(it) }
        val waitMs = prop("launch.wait")?.toLong() ?: 6000L
        val maxHops = prop("launch.hops")?.toInt() ?: 20
        val outDir = File(prop("launch.out") ?: "target/launch").apply { mkdirs() }
        outDir.listFiles { f -> f.name.endsWith(".png") }?.forEach { it.delete() }
        val taps = prop("launch.tap")?.split(',')?.map { it.trim() }?.toMutableList() ?: mutableListOf()
        val typing = prop("launch.type")?.split(';')?.map { it.trim().split('=', limit = 2) }?.filter { it.size == 2 }?.toMutableList() ?: mutableListOf()
        startProcess()
        if (taps.any { it.startsWith("tag=") }) nfcOn()
        startStandIns()
        installBrowser()

        val intent: Intent = prop("launch.activity")?.let { Intent().setClassName(app, it) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no activity with MAIN/LAUNCHER in the manifest of ${app.packageName}; pass -Dlaunch.activity=")
        println("LAUNCH start intent: $intent")

        var step = 0
        push(intent, -1)
        report(step, outDir)
        while (step < maxHops) {
            toast()
            val front = stack.last()
            val next = waitForNextStartedActivity(front.activity, waitMs)
            if (next != null) follow(next.intent, next.requestCode)
            else if (front.activity.isFinishing && stack.size > 1) returnResult()
            else if (giveLocation(front.activity)) continue
            else if (giveHubMessage(front.activity)) continue
            else if (givePush(front.activity)) continue
            else if (screenTexts(front.activity) == lastTexts) {   // settled: the next input
                if (taps.isEmpty()) break
                if (typing.removeAll { type(front.activity, it[0], it[1]) }) continue   // typed: the screen answers first
                input(front.activity, taps.removeAt(0))
                continue
            }   // else the screen changed while waiting (data arrived): report it again
            step++
            report(step, outDir)
        }
        toast()
        println("LAUNCH in front: ${stack.last().activity.javaClass.name}")
        println("LAUNCH backend calls: " + backend.requests().joinToString { "${it.method} ${it.path}" })
        backend.shutdown(); identity.shutdown()
    }

    /** The device's start of the app's process, which Robolectric leaves out: the process has its name (WorkManager
     *  runs work only in the app's default process), the battery's sticky broadcast is there (80 %) and the manifest's
     *  content providers are created (Picasso's, androidx.startup's). */
    private fun startProcess() {
        app.applicationInfo.processName = app.packageName
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            app.contentResolver.acquireContentProviderClient(it.authority)?.close()
        }
    }

    /** The host's settings: stand-ins on 127.0.0.1, the app's own URL settings pointed at them, today's trip. */
    private fun startStandIns() {
        identity.start(); backend.start()
        HttpsURLConnection.setDefaultSSLSocketFactory(identity.sslContext.socketFactory)
        PrefManager(app).setRootUrl(backend.url())
        PrefManager(app).setIdentityServerUrl(identity.url())
        prop("launch.role")?.let { backend.user.addProperty("role", it) }
        prop("launch.gps")?.let { backend.user.addProperty("gpsDataCollectionRule", it) }
        backend.settings.getAsJsonArray("proofOfDeliveryConfiguration").map { it.asJsonObject }.first { it["type"].asString == "OneTimePin" }
            .apply { addProperty("standardStops", "Always"); addProperty("shipmentDropStops", "Always") }   // the team requires the PINs
        val depot = "225 S Canal St, Chicago, IL 60606, USA"
        fun at(lat: Double, lng: Double) = JsonObject().apply { addProperty("latitude", lat); addProperty("longitude", lng) }
        backend.settings.apply {   // the user's start and end of the day, as Start_Location_Responce_Model reads them
            add("startLocation", at(41.8787, -87.6403)); addProperty("startAddress", depot)
            add("endLocation", at(41.8787, -87.6403)); addProperty("endAddress", depot)
        }
        val today = Time_Utils.getTodayDateAsTripDateFormat()
        val willis = backend.addStop(today, "Willis Tower", "233 S Wacker Dr, Chicago, IL 60606, USA", 41.8789, -87.6359)
        backend.addStop(today, "Art Institute of Chicago", "111 S Michigan Ave, Chicago, IL 60603, USA", 41.8796, -87.6237)
        backend.addStop(today, backend.newStop("Navy Pier", "600 E Grand Ave, Chicago, IL 60611, USA", 41.8917, -87.6086).apply { addProperty("oneTimePin", "2468") })
        backend.addLine(willis, "4006381333931", "Parcel 1 of 2"); backend.addLine(willis, "4006381333948", "Parcel 2 of 2")
        backend.addShipment(today, backend.newStop("Union Station", depot, 41.8787, -87.6403),
            backend.newStop("Field Museum", "1400 S Lake Shore Dr, Chicago, IL 60605, USA", 41.8663, -87.6170).apply { addProperty("oneTimePin", "1357") })
        backend.offerStop(today, backend.newStop("Wrigley Field", "1060 W Addison St, Chicago, IL 60613, USA", 41.9484, -87.6553))
        backend.offerShipment(today, backend.newStop("100 N State St", "100 N State St, Chicago, IL 60602, USA", 41.8834, -87.6278),
            backend.newStop("2000 N Clark St", "2000 N Clark St, Chicago, IL 60614, USA", 41.9192, -87.6354))
        backend.addTeamMember("Sam", "Rivera", "sam@fleetapp.example", 41.8821, -87.6403)
        backend.addAssetGroup("Pallets", "TRK-1001", 41.8745, -87.6577)
        backend.addAssetGroup("Cages", "04A1B2C3", 41.8745, -87.6577)   // tracked by an NFC tag's id
        backend.addService("Assembly", "45.00")
        println("LAUNCH backend ${backend.url()} (trip $today: 3 stops, 2 item lines, 1 shipment, one-time PINs 2468 (Navy Pier) and 1357 (drop); offered: 1 stop, 1 shipment; " +
            "1 team member, 2 asset groups, 1 service; role ${backend.user.get("role").asString}), identity ${identity.url()}")
    }

    /** The device has a browser (AppAuth's BrowserSelector looks for one before the sign-in), without Custom Tabs. */
    private fun installBrowser() {
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val pm = shadowOf(app.packageManager)
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        pm.installPackage(PackageInfo().apply {
            packageName = browser.packageName
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
        })
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http"); addDataScheme("https")
        })
    }

    /** Google Play services' part (the machine has none): a location fix for each LocationCallback the activity
     *  in front holds, as the fused location provider would call it after requestLocationUpdates. The system starts
     *  the services the app starts; one that listens for fixes (a fused location API LocationListener) gets one too.
     *  Services the app stops are printed. */
    private fun giveLocation(activity: Activity): Boolean {
        val callbacks = activity.javaClass.declaredFields.filter { LocationCallback::class.java.isAssignableFrom(it.type) }
            .mapNotNull { it.isAccessible = true; it.get(activity) as LocationCallback? }.filter { located.add(it) }
        val fix = Location("fused").apply { latitude = 41.8827; longitude = -87.6233; accuracy = 5f; time = System.currentTimeMillis() }
        callbacks.forEach {
            println("LAUNCH location ${fix.latitude},${fix.longitude} to ${activity.javaClass.simpleName}")
            it.onLocationResult(LocationResult.create(listOf(fix)))
        }
        generateSequence { shadowOf(app).nextStoppedService }.forEach { println("LAUNCH service stopped: ${it.component?.className}") }
        @Suppress("UNCHECKED_CAST")
        val listeners = generateSequence { shadowOf(app).nextStartedService }.map {
            Robolectric.buildService(Class.forName(it.component!!.className) as Class<Service>, it).create().startCommand(0, 1).get()
        }.filterIsInstance<LocationListener>().toList()
        listeners.forEach {
            println("LAUNCH location ${fix.latitude},${fix.longitude} to ${it.javaClass.simpleName}")
            it.onLocationChanged(fix)
        }
        return callbacks.isNotEmpty() || listeners.isNotEmpty()
    }

    /** The IoT Hub's cloud-to-device messages (-Dlaunch.iot=file, one JSON message a line) not given yet. */
    private val hubMessages by lazy { prop("launch.iot")?.let { File(it).readLines().filter(String::isNotBlank) }.orEmpty().toMutableList() }

    /** The IoT Hub's part (it cannot be had here): once the main screen is up, the device client hands the next
     *  message to the callback that the app gives DeviceClient.setMessageCallback, on the client's own thread.
     *  Prints the notifications that the app posts for it. */
    private fun giveHubMessage(activity: Activity): Boolean {
        if (activity !is SideMenuBar_MapView || hubMessages.isEmpty()) return false
        val hub = Singleton_IotHubShareInstance.getIotHubInstance()!!
        val json = hubMessages.removeAt(0)
        println("LAUNCH iot message: $json")
        printNewNotifications {
            Thread { println("LAUNCH   result: " + hub.MessageCallback().execute(Message(json), hub.getContext()!!)) }.apply { start(); join() }
        }
        return true
    }

    /** Runs [deliver], then prints the notifications the app posted meanwhile. */
    private fun printNewNotifications(deliver: () -> Unit) {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val shown = notifications.allNotifications.toSet()
        deliver()
        shadowOf(Looper.getMainLooper()).idle()
        (notifications.allNotifications - shown).forEach {
            println("LAUNCH   notification: ${describe(it)}")
        }
    }

    private fun describe(n: Notification) = "\"${n.extras.getCharSequence(Notification.EXTRA_TITLE)}\" ${n.extras.getCharSequence(Notification.EXTRA_TEXT)}"

    /** Pushy's pushes (-Dlaunch.push=file, one JSON object of data fields a line) not delivered yet. */
    private val pushes by lazy { prop("launch.push")?.let { File(it).readLines().filter(String::isNotBlank) }.orEmpty().toMutableList() }

    /** Pushy's part (its push service cannot be had here): once the main screen is up, the next push's data goes to
     *  the app as Pushy's SDK hands it on: a "pushy.me" broadcast to the app's package, each data field an extra
     *  (a string, boolean or number as such) and the whole data as "__json". Prints the notifications posted for it. */
    private fun givePush(activity: Activity): Boolean {
        if (activity !is SideMenuBar_MapView || pushes.isEmpty()) return false
        val json = pushes.removeAt(0)
        println("LAUNCH push: $json")
        val push = Intent("pushy.me").setPackage(app.packageName).putExtra("__json", json)
        JsonParser.parseString(json).asJsonObject.entrySet().forEach { (key, v) ->
            val p = v.takeIf { it.isJsonPrimitive }?.asJsonPrimitive ?: return@forEach
            if (p.isBoolean) push.putExtra(key, p.asBoolean) else if (p.isNumber) push.putExtra(key, p.asNumber.toString().let { it.toIntOrNull() ?: it.toLongOrNull() ?: it.toDouble() }) else push.putExtra(key, p.asString)
        }
        printNewNotifications { app.sendBroadcast(push) }
        return true
    }

    /** Where the app starts [next]: the browser's part, a new activity on top, or an activity already there. */
    private fun follow(next: Intent, requestCode: Int) {
        val front = stack.last()
        println("LAUNCH ${front.activity.javaClass.name} started: $next (finishing=${front.activity.isFinishing})")
        if (next.action == "android.content.pm.action.REQUEST_PERMISSIONS") return allow(front.activity)
        if (next.action == MediaStore.ACTION_IMAGE_CAPTURE) return takePhoto(front.activity, next)
        if (next.component == null) {
            if (next.action == Intent.ACTION_VIEW && next.dataString?.startsWith(identity.authorizationEndpoint()) == true) {
                front.controller.pause().stop()
                browse(next.data!!)
            } else println("LAUNCH   (outside the app; not followed)")
            return
        }
        if (next.component == front.activity.componentName && !front.activity.isFinishing &&
            app.packageManager.getActivityInfo(next.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
            front.controller.pause().newIntent(next).resume()   // a singleTop activity on top takes the intent itself
            return
        }
        if (front.activity.isFinishing) pop() else front.controller.pause().stop()
        val existing = stack.indexOfFirst { it.intent.component == next.component }
        if (existing >= 0 && next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            while (stack.size > existing + 1) pop()
            stack.last().controller.newIntent(next).resume()
        } else push(next, requestCode)
    }

    /** The camera: a plain photo, written to the app's EXTRA_OUTPUT, and RESULT_OK as the camera app returns it. */
    private fun takePhoto(activity: Activity, capture: Intent) {
        @Suppress("DEPRECATION") val out = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT) ?: error("no EXTRA_OUTPUT in $capture")
        app.contentResolver.openOutputStream(out)!!.use {
            Bitmap.createBitmap(2000, 3000, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        println("LAUNCH   camera: photo written to $out")
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null)
    }

    /** The device's user allows what the app asks for. */
    private fun allow(activity: Activity) {
        val asked = shadowOf(activity).lastRequestedPermission
        println("LAUNCH   allowed: ${asked.requestedPermissions.joinToString()}")
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    /** The browser: GET the authorize URL, follow its redirect to the app's redirect URI as the device would. */
    private fun browse(uri: Uri) {
        val conn = URL(uri.toString()).openConnection() as HttpURLConnection
        conn.instanceFollowRedirects = false
        val location = conn.getHeaderField("Location")
        println("LAUNCH browser: GET ${uri.path} -> ${conn.responseCode} $location")
        conn.disconnect()
        location ?: return
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(location)).addCategory(Intent.CATEGORY_BROWSABLE)
        val receiver = app.packageManager.queryIntentActivities(redirect, 0).firstOrNull()?.activityInfo
            ?: error("no activity takes $location")
        push(redirect.setClassName(receiver.packageName, receiver.name), -1)
    }

    /** The front activity finished without starting another: its result goes to the one below. */
    private fun returnResult() {
        val done = stack.last()
        val code = shadowOf(done.activity).resultCode
        val data = shadowOf(done.activity).resultIntent
        pop()
        println("LAUNCH ${done.activity.javaClass.name} finished (result $code)")
        if (done.requestCode >= 0) shadowOf(stack.last().activity).receiveResult(done.intent, code, data)
        stack.last().controller.resume()
    }

    @Suppress("UNCHECKED_CAST")
    private fun push(intent: Intent, requestCode: Int) {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent)
        shadowOf(controller.get()).setIsTaskRoot(stack.isEmpty())   // the task's root only when no activity is below it
        stack.add(Entry(intent, requestCode, controller.setup()))
    }

    /** A finishing activity is destroyed a moment later on the device (the system's round trip): work it started
     *  (an AsyncTask's onPostExecute) lands first. */
    private fun pop() {
        val e = stack.removeAt(stack.size - 1)
        if (e.activity.isFinishing) repeat(6) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        e.controller.pause().stop().destroy()
    }

    /** The windows of [activity], bottom to top: its own, then its dialogs', bottom sheets' and popups' (their views'
     *  context is the activity), as the window manager holds them. */
    private fun windows(activity: Activity): List<View> = listOf(activity.window.decorView) +
        Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.filter { it !== activity.window.decorView && owner(it.context) === activity }

    private fun owner(c: Context?): Context? = if (c is ContextWrapper && c !is Activity) owner(c.baseContext) else c

    private fun tree(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { tree(g.getChildAt(it)) } } ?: emptyList())

    /** The view [what] names in the windows of [activity], topmost window first: `id`, `id@n` (the n-th with that id,
     *  0-based: row n of a list) or `text=Label` (the view showing that text, else the first whose text holds it); a
     *  shown view only, unless [hidden]. */
    private fun find(activity: Activity, what: String, hidden: Boolean = false): View? {
        val views = windows(activity).reversed().flatMap { tree(it) }
        val texts = views.filterIsInstance<TextView>().filter { hidden || it.isShown }.map { it to it.text.toString().trim() }
        if (what.startsWith("text=")) return (texts.firstOrNull { it.second == what.substring(5) } ?: texts.firstOrNull { what.substring(5) in it.second })?.first
        val id = activity.resources.getIdentifier(what.substringBefore('@'), "id", activity.packageName)
        return views.filter { id != 0 && it.id == id }.getOrNull(what.substringAfter('@', "0").toInt())?.takeIf { hidden || it.isShown }
    }

    /** One input on the screen in front: back, marker@n, swipe=id:n, scan=CODE, pick=id:n, drag=id@n:m, id*n, widget,
     *  the device's notification@n, alarm, broadcast=ACTION, tag=HEX and network=off/on, or a tap on a view named as
     *  [find] takes it (the tap goes to the view or, as a touch would, to its nearest clickable parent: a row, a menu
     *  entry). */
    private fun input(activity: Activity, what: String) {
        println("LAUNCH input $what on ${activity.javaClass.simpleName}")
        when {
            what == "back" -> windows(activity).last().let { top ->   // the Back key, to the topmost window
                listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { top.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
            }
            what.startsWith("marker@") -> marker(activity, what.substring(7).toInt())
            what.startsWith("notification@") -> openNotification(what.substring(13).toInt())
            what == "alarm" -> alarm()
            what.startsWith("broadcast=") -> app.sendBroadcast(Intent(what.substring(10)))
            what.startsWith("tag=") -> nfcTag(what.substring(4))
            what.startsWith("network=") -> network(what == "network=on")
            what.startsWith("swipe=") -> view(activity, what.substring(6).substringBefore(':')).let { v ->
                if (v is TextView) swipe(v, what.substringAfterLast(':').toInt()) else stroke(v, what.substringAfterLast(':').toInt())
            }
            what.startsWith("scan=") -> scan(activity, what.substring(5))
            what.startsWith("pick=") -> pick(activity, view(activity, what.substring(5).substringBeforeLast(':')), what.substringAfterLast(':').toInt())
            what.startsWith("drag=") -> drag(view(activity, what.substring(5).substringBeforeLast(':')), what.substringAfterLast(':').toInt())
            what.matches(Regex(".+\\*\\d+")) -> repeat(what.substringAfterLast('*').toInt()) {   // quick taps, 100 ms apart
                input(activity, what.substringBeforeLast('*')); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            what == "widget" || what.startsWith("widget=") -> widget(what.substringAfter('=', ""))
            else -> view(activity, what).let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } ?: v }.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user opens the n-th notification the app has posted (0-based, in the shade's order, printed first): its
     *  content intent is sent, and an auto-cancel notification goes from the shade. */
    private fun openNotification(n: Int) {
        val nm = app.getSystemService(NotificationManager::class.java)
        nm.activeNotifications.forEachIndexed { i, it -> println("LAUNCH   notification@$i: ${describe(it.notification)}") }
        val posted = nm.activeNotifications.getOrNull(n) ?: error("no notification $n")
        posted.notification.contentIntent.send()
        if (posted.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) nm.cancel(posted.tag, posted.id)
    }

    /** The clock reaches the next alarm the app set: the device's clock moves on to it (Robolectric's; the JVM's wall
     *  clock cannot move) and the alarm's PendingIntent is sent. */
    private fun alarm() {
        val next = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm ?: error("no alarm set")
        val rtc = next.type == AlarmManager.RTC || next.type == AlarmManager.RTC_WAKEUP
        val wait = next.triggerAtTime - if (rtc) System.currentTimeMillis() else SystemClock.elapsedRealtime()
        println("LAUNCH   alarm at ${if (rtc) Date(next.triggerAtTime) else "+${wait}ms"}: ${shadowOf(next.operation).savedIntent}")
        if (wait > 0) ShadowSystemClock.advanceBy(Duration.ofMillis(wait))
        next.operation!!.send()
    }

    /** The device has NFC and it is on. */
    private fun nfcOn() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
    }

    /** A tag with the id [hex] held to the reader the app opened (reader mode): the system hands it to the app's reader
     *  callback on a thread of its own. */
    private fun nfcTag(hex: String) {
        val nfc = shadowOf(NfcAdapter.getDefaultAdapter(app))
        check(nfc.isInReaderMode) { "the app has no NFC reader open" }
        val tag = Tag.createMockTag(hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray(), intArrayOf(TagTechnology.NFC_A), arrayOf(Bundle()), 0L)
        Thread { nfc.dispatchTagDiscovered(tag) }.apply { start(); join() }
    }

    private fun view(activity: Activity, what: String): View = find(activity, what)
        ?: error("no shown view $what on ${activity.javaClass.simpleName}" + (find(activity, what, true)?.let { " (one is there, hidden)" } ?: ""))

    /** A finger moving [v]'s items [n] up (a WheelPicker's item is one of its lines), as the touch events the device sends. */
    private fun swipe(v: View, n: Int) {
        val x = v.width / 2f; val y = v.height / 2f; val dy = n * (v as TextView).lineHeight.toFloat()
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to y - dy / 2, MotionEvent.ACTION_UP to y - dy).forEachIndexed { i, (action, at) ->
            MotionEvent.obtain(t, t + 50L * i, action, x, at, 0).apply { v.dispatchTouchEvent(this); recycle() }
        }
    }

    private val routes: ProxySelector? = ProxySelector.getDefault()

    /** The device's connection going down or coming back: the connectivity state (active network, its info and
     *  capabilities; while it is down no connection gets out), the default network callbacks, and CONNECTIVITY_ACTION
     *  to the receivers registered at run time (from Android 7 the system gives it to no manifest receiver; Robolectric
     *  registers those too, before the application starts, so they are left out). A sync the app then requests runs as the system's sync manager runs
     *  it: the app's sync service is bound and its adapter started; the run waits for it to finish. */
    private fun network(on: Boolean) {
        ProxySelector.setDefault(if (on) routes else object : ProxySelector() {   // every connection fails, as with no network
            override fun select(uri: URI?) = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress(InetAddress.getLoopbackAddress(), 1)))
            override fun connectFailed(uri: URI?, sa: SocketAddress?, e: IOException?) {}
        })
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val down = cm.activeNetwork
        shadowOf(cm).setActiveNetworkInfo(if (on) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
        shadowOf(cm).setDefaultNetworkActive(on)
        val network = cm.activeNetwork ?: down
        val caps = ShadowNetworkCapabilities.newInstance().takeIf { on }?.apply {
            shadowOf(this).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        println("LAUNCH network ${if (on) "on" else "off"}")
        if (network != null) {
            shadowOf(cm).setNetworkCapabilities(network, caps)
            shadowOf(cm).networkCallbacks.forEach { if (on) { it.onAvailable(network); it.onCapabilitiesChanged(network, caps!!) } else it.onLost(network) }
        }
        @Suppress("DEPRECATION") val intent = Intent(ConnectivityManager.CONNECTIVITY_ACTION)
            .putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, ConnectivityManager.TYPE_WIFI).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !on)
        val registered = shadowOf(app).registeredReceivers.filter { it.intentFilter.hasAction(intent.action) }
        val fromManifest = app.packageManager.queryBroadcastReceivers(Intent(intent.action).setPackage(app.packageName), 0)
            .mapNotNull { r -> registered.firstOrNull { it.broadcastReceiver.javaClass.name == r.activityInfo.name } }
        (registered - fromManifest.toSet()).forEach { it.broadcastReceiver.onReceive(it.context, intent) }
        shadowOf(Looper.getMainLooper()).idle()
        val adapter = app.packageManager.queryIntentServices(Intent("android.content.SyncAdapter").setPackage(app.packageName), 0).firstOrNull() ?: return
        val authorities = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().map { it.authority }
        for (account in AccountManager.get(app).accounts) for (authority in authorities) {
            val status = ShadowContentResolver.getStatus(account, authority)?.takeIf { it.syncRequests > 0 } ?: continue
            status.syncRequests = 0
            val bind = Intent("android.content.SyncAdapter").setClassName(app, adapter.serviceInfo.name)
            @Suppress("UNCHECKED_CAST") val service = Robolectric.buildService(Class.forName(adapter.serviceInfo.name) as Class<Service>, bind).create().get()
            var finished = false
            println("LAUNCH   sync: $authority for ${account.name}")
            ShadowBinder.setCallingUid(Process.SYSTEM_UID)   // the sync manager's call
            ISyncAdapter.Stub.asInterface(service.onBind(bind)).startSync(object : ISyncContext.Stub() {
                override fun sendHeartbeat() {}
                override fun onFinished(result: SyncResult?) { finished = true }
            }, authority, account, status.syncExtras)
            ShadowBinder.reset()
            val end = System.currentTimeMillis() + 15_000
            while (!finished && System.currentTimeMillis() < end) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        }
    }

    /** A finger stroke across [v] (no text view: a signature pad, a swipe row), left to right in [n] moves up and down
     *  (negative n: right to left), as touch events. */
    private fun stroke(v: View, n: Int) {
        val t = SystemClock.uptimeMillis()
        val m = Math.abs(n)
        (0..m + 1).forEach { i ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; m + 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val x = v.width * (if (n < 0) 0.9f - 0.8f * i / (m + 1) else 0.1f + 0.8f * i / (m + 1)); val y = v.height * (if (i % 2 == 0) 0.6f else 0.4f)
            MotionEvent.obtain(t, t + 20L * i, action, x, y, 0).apply { v.dispatchTouchEvent(this); recycle() }
        }
    }

    /** The camera's part: a frame showing barcode [code] (EAN-13 for 13 digits, else Code 128), as 8-bit luminance, goes
     *  to each code scanner that the screen in front holds (fields of the activity and of its fragments on screen), on
     *  the decoder's own thread, as the scanner's preview would hand it over. */
    private fun scan(activity: Activity, code: String) {
        fun onScreen(fm: FragmentManager): List<Fragment> = fm.fragments.filter { it.view?.getGlobalVisibleRect(Rect()) == true }.flatMap { listOf(it) + onScreen(it.childFragmentManager) }
        val holders = listOf<Any>(activity) + ((activity as? FragmentActivity)?.let { onScreen(it.supportFragmentManager) } ?: emptyList())
        val scanners = holders.flatMap(::codeScanners)
        if (scanners.isEmpty()) println("LAUNCH   camera: no code scanner on ${activity.javaClass.simpleName}")
        scanners.forEach { s -> Thread { println("LAUNCH   camera: $code decoded: " + showBarcode(s, code)?.text) }.apply { start(); join() } }
    }

    /** A finger on a Spinner ([v] or the first one inside it): its dropdown opens and item [n] of it is touched. */
    private fun pick(activity: Activity, v: View, n: Int) {
        val spinner = tree(v).filterIsInstance<Spinner>().firstOrNull() ?: error("no Spinner in $v")
        spinner.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val list = tree(windows(activity).last()).filterIsInstance<ListView>().firstOrNull() ?: error("no dropdown of $spinner")
        list.performItemClick(list.getChildAt(n - list.firstVisiblePosition), n, list.adapter.getItemId(n))
    }

    /** A finger on row [v] of a list: pressed past the long-press timeout, moved past the next row [m] times (down, or
     *  up when negative; the list lays out between moves) and lifted, as the touch events the device sends the list. */
    private fun drag(v: View, m: Int) {
        val row = generateSequence(v) { it.parent as? View }.firstOrNull { it.parent is RecyclerView } ?: error("$v is in no list")
        val list = row.parent as RecyclerView
        val main = shadowOf(Looper.getMainLooper())
        val x = row.left + row.width / 2f; val y0 = row.top + row.height / 2f; val top0 = row.top
        var y = y0
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).apply { list.dispatchTouchEvent(this); recycle() }
        touch(MotionEvent.ACTION_DOWN)
        main.idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        touch(MotionEvent.ACTION_MOVE)   // the list's touch helper takes the gesture over from the row
        repeat(abs(m)) {
            val next = list.findViewHolderForAdapterPosition(list.getChildAdapterPosition(row) + m.sign)?.itemView
                ?: error("row ${list.getChildAdapterPosition(row) + m.sign} of the list is not on the screen (a taller one: -Dlaunch.qualifiers=)")
            y = y0 - top0 + if (m > 0) next.bottom - row.height + 2 else next.top - 2
            touch(MotionEvent.ACTION_MOVE)
            main.idleFor(Duration.ofMillis(100))
        }
        touch(MotionEvent.ACTION_UP)
        main.idleFor(Duration.ofMillis(500))   // the row settles into its place
    }

    private var widgetId = 0

    /** The home screen's part: it holds the app's widget (the manifest's APPWIDGET_UPDATE receiver; bound once, then
     *  the system's update broadcast) and prints its texts; [id] not empty: a tap on that view of the widget, which
     *  sends the view's PendingIntent as the launcher does. */
    private fun widget(id: String) {
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        if (widgetId == 0) {
            val update = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName)
            val provider = app.packageManager.queryBroadcastReceivers(update, 0).first().activityInfo.let { ComponentName(it.packageName, it.name) }
            widgetId = 1
            manager.bindAppWidgetId(widgetId, provider)
            app.sendBroadcast(update.setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
            shadowOf(Looper.getMainLooper()).idle()
        }
        val view = manager.getViewFor(widgetId) ?: error("the widget has drawn nothing")
        if (id.isNotEmpty()) view.findViewById<View>(app.resources.getIdentifier(id, "id", app.packageName))?.performClick() ?: error("no view $id in the widget")
        else visibleTexts(view).forEach { println("LAUNCH   widget $it") }
    }

    /** The system's app widget service: an update for a provider goes to each of its widgets (Robolectric's manager
     *  drops it). */
    @Implements(AppWidgetManager::class)
    class WidgetService : ShadowAppWidgetManager() {
        @Implementation
        protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) = getAppWidgetIds(provider).forEach { updateAppWidget(it, views) }
    }

    /** The map renderer's part: a touch on the n-th marker goes to the map's marker-click listener; when that does not
     *  take it, the marker shows its info window. */
    private fun marker(activity: Activity, n: Int) {
        val (map, marker) = maps((activity as FragmentActivity).supportFragmentManager).flatMap { m -> m.markers.map { m to it } }
            .getOrNull(n) ?: error("no map marker $n on ${activity.javaClass.simpleName}")
        if (map.onMarkerClickListener?.onMarkerClick(marker) != true) marker.showInfoWindow()
    }

    /** Typing into the view [what] names, else the shown view with that tag; into a view that is no text view, into the
     *  first text field inside it (an OTP view's). */
    private fun type(activity: Activity, what: String, text: String): Boolean {
        val found = find(activity, what) ?: windows(activity).reversed().flatMap { tree(it) }.firstOrNull { it.tag == what && it.isShown }
        val v = found as? TextView ?: found?.let { tree(it).firstOrNull { f -> f is EditText } } as? TextView ?: return false
        println("LAUNCH type \"$text\" into $what on ${activity.javaClass.simpleName}")
        v.text = text
        return true
    }

    /** A toast that has shown since the last look. */
    private fun toast() {
        if (ShadowToast.shownToastCount() == toasts) return
        toasts = ShadowToast.shownToastCount()
        println("LAUNCH toast: \"${ShadowToast.getTextOfLatestToast()}\"")
    }

    /** Splash timers run on real threads (java.util.Timer) or on the main Handler (postDelayed): wait real
     *  time and advance the paused main looper's clock by the same amount, until a new activity is started.
     *  Each step is also a frame of the display: every view's computeScroll, as drawing it would call it, so that
     *  drawers and scrollers settle (Robolectric draws no frames). */
    private fun waitForNextStartedActivity(activity: Activity, waitMs: Long): IntentForResult? {
        val main = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + waitMs
        while (true) {
            main.idle()
            shadowOf(activity).nextStartedActivityForResult?.let { return it }
            if (activity.isFinishing || System.currentTimeMillis() >= deadline) return null
            Thread.sleep(50)
            main.idleFor(Duration.ofMillis(50))
            windows(activity).flatMap { tree(it) }.forEach { it.computeScroll() }
        }
    }

    private fun report(step: Int, outDir: File) {
        shadowOf(Looper.getMainLooper()).idle()
        val activity = stack.last().activity
        println("LAUNCH [$step] activity: ${activity.javaClass.name}  title=\"${activity.title}\"")
        lastTexts = screenTexts(activity)
        lastTexts.forEach { println("LAUNCH [$step]   $it") }
        if (activity is FragmentActivity) maps(activity.supportFragmentManager).flatMap { it.markers }
            .forEach { println("LAUNCH [$step]   map marker: \"${it.title}\" at ${it.position.latitude},${it.position.longitude}") }
        if (!pngs) return
        val png = File(outDir, "%02d-%s.png".format(step, activity.javaClass.simpleName))
        try {
            val bmp = screenshot(activity)
            FileOutputStream(png).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("LAUNCH [$step]   screenshot: ${png.absolutePath}")
        } catch (e: Throwable) {   // no native graphics on this machine (Arm): texts only
            pngs = false
            println("LAUNCH screenshots skipped: $e")
        }
    }

    /** The texts of the activity's window, then of each window above it (dialogs, sheets, popups). */
    private fun screenTexts(activity: Activity): List<String> = windows(activity).flatMapIndexed { i, w ->
        (if (i == 0) emptyList() else listOf("window $i: ${w.javaClass.simpleName}")) + visibleTexts(w)
    }

    private fun visibleTexts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() }
            ?.let { "text: ${v.javaClass.simpleName}${idName(v)}: \"${it.replace("\n", " / ")}\"" },
            v.error?.let { "error: ${v.javaClass.simpleName}${idName(v)}: \"$it\"" })
        v is ViewGroup -> (0 until v.childCount).flatMap { visibleTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The maps of the map stand-in (it draws a plain view); report prints their markers. */
    private fun maps(fm: FragmentManager): List<GoogleMap> = fm.fragments.flatMap { f ->
        var map: GoogleMap? = null
        if (f is SupportMapFragment) f.getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        listOfNotNull(map) + maps(f.childFragmentManager)
    }

    private fun idName(v: View) =
        if (v.id <= 0) "" else try { "#" + v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" }

    /** PixelCopy of the window (renders elevation shadows); falls back to View.draw. */
    private fun screenshot(activity: Activity): Bitmap {
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        var result = -1
        try {
            PixelCopy.request(activity.window, bmp, { result = it }, Handler(Looper.getMainLooper()))
            shadowOf(Looper.getMainLooper()).idle()
        } catch (e: Exception) { println("LAUNCH PixelCopy failed: $e") }
        if (result != PixelCopy.SUCCESS) root.draw(Canvas(bmp))
        return bmp
    }
}

/** The code scanners that [holder] (a screen or a fragment) keeps in its fields, set up or not yet (null). */
fun codeScanners(holder: Any): List<CodeScanner> =
    holder.javaClass.declaredFields.filter { it.type == CodeScanner::class.java }.mapNotNull { it.isAccessible = true; it.get(holder) as CodeScanner? }

/** The camera's frame showing barcode [code] (EAN-13 for 13 digits, else Code 128), as 8-bit luminance, handed to
 *  [scanner] through decodeFrame as its preview would; the decoded result, or null. */
fun showBarcode(scanner: CodeScanner, code: String): Result? {
    val bits = MultiFormatWriter().encode(code, if (code.length == 13 && code.all(Char::isDigit)) BarcodeFormat.EAN_13 else BarcodeFormat.CODE_128, 600, 150)
    return scanner.decodeFrame(ByteArray(bits.width * bits.height) { if (bits[it % bits.width, it / bits.width]) 0 else -1 }, bits.width, bits.height)
}
