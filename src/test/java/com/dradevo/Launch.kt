package com.dradevo

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.net.Uri
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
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
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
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
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * "Start the app" inside Robolectric, after the recipe's Launch. Not part of the normal test run (surefire excludes it).
 * Starts the backend and identity stand-ins on 127.0.0.1, points PrefManager's root URL and identity server URL at
 * them, seeds today's trip (stops, item lines, a shipment), offers, a team and the user's settings, then starts the
 * launcher activity and follows each activity the app starts. The host plays the device's parts: the browser for the
 * AppAuth sign-in (it opens the authorize URL itself and hands the redirect to the app's RedirectUriReceiverActivity),
 * Play services' location fix and map renderer, the user allowing permissions, and the IoT Hub's cloud-to-device
 * messages.
 *
 *   mvn -q test -Dtest=Launch
 *   mvn -q test -Dtest=Launch -Dlaunch.tap=btn_skip_onBoardPage,permission_detail_get_started,appauth_Login_Reg_Btn,btnNotThanksPermissionDialog,listBtnTab_Layout
 *   inputs: -Dlaunch.tap=a,b (in order, on the screen in front when nothing else happens; views are looked for in all
 *           windows of the activity in front, its dialogs, sheets and popups too, topmost first, and a tap goes to the
 *           view or its clickable parent): id, id@n (the n-th view with that id, 0-based: row n of a list), text=Label
 *           (the view showing that text), back, swipe=id:n (that view's items n up, as touch events), marker@n (the
 *           map's n-th marker, to its marker-click listener), pick=id:n (item n of a Spinner's dropdown), drag=id@n:m
 *           (row n of a list long-pressed and dragged by m rows), id*n (n quick taps), widget / widget=id (the home
 *           screen's StopWidgetProvider: its texts / a tap on that view of it);
 *           -Dlaunch.type=id=text;id2=text2 (each typed into that view on the first screen that has it),
 *           -Dlaunch.iot=file (IoT Hub messages, one JSON a line, given once the main screen is up)
 *   options: -Dlaunch.activity=com.dradevo.MainActivity, -Dlaunch.role=Team Owner (the user's team role),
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
        val depot = "225 S Canal St, Chicago, IL 60606, USA"
        fun at(lat: Double, lng: Double) = JsonObject().apply { addProperty("latitude", lat); addProperty("longitude", lng) }
        backend.settings.apply {   // the user's start and end of the day, as Start_Location_Responce_Model reads them
            add("startLocation", at(41.8787, -87.6403)); addProperty("startAddress", depot)
            add("endLocation", at(41.8787, -87.6403)); addProperty("endAddress", depot)
        }
        val today = Time_Utils.getTodayDateAsTripDateFormat()
        val willis = backend.addStop(today, "Willis Tower", "233 S Wacker Dr, Chicago, IL 60606, USA", 41.8789, -87.6359)
        backend.addStop(today, "Art Institute of Chicago", "111 S Michigan Ave, Chicago, IL 60603, USA", 41.8796, -87.6237)
        backend.addStop(today, "Navy Pier", "600 E Grand Ave, Chicago, IL 60611, USA", 41.8917, -87.6086)
        backend.addLine(willis, "4006381333931", "Parcel 1 of 2"); backend.addLine(willis, "4006381333948", "Parcel 2 of 2")
        backend.addShipment(today, backend.newStop("Union Station", depot, 41.8787, -87.6403),
            backend.newStop("Field Museum", "1400 S Lake Shore Dr, Chicago, IL 60605, USA", 41.8663, -87.6170))
        backend.offerStop(today, backend.newStop("Wrigley Field", "1060 W Addison St, Chicago, IL 60613, USA", 41.9484, -87.6553))
        backend.offerShipment(today, backend.newStop("100 N State St", "100 N State St, Chicago, IL 60602, USA", 41.8834, -87.6278),
            backend.newStop("2000 N Clark St", "2000 N Clark St, Chicago, IL 60614, USA", 41.9192, -87.6354))
        backend.addTeamMember("Sam", "Rivera", "sam@fleetapp.example", 41.8821, -87.6403)
        backend.addAssetGroup("Pallets", "TRK-1001", 41.8745, -87.6577)
        backend.addService("Assembly", "45.00")
        println("LAUNCH backend ${backend.url()} (trip $today: 3 stops, 2 item lines, 1 shipment; offered: 1 stop, 1 shipment; " +
            "1 team member, 1 asset group, 1 service; role ${backend.user.get("role").asString}), identity ${identity.url()}")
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
     *  the services the app starts; one that listens for fixes (a fused location API LocationListener) gets one too. */
    private fun giveLocation(activity: Activity): Boolean {
        val callbacks = activity.javaClass.declaredFields.filter { LocationCallback::class.java.isAssignableFrom(it.type) }
            .mapNotNull { it.isAccessible = true; it.get(activity) as LocationCallback? }.filter { located.add(it) }
        val fix = Location("fused").apply { latitude = 41.8827; longitude = -87.6233; accuracy = 5f; time = System.currentTimeMillis() }
        callbacks.forEach {
            println("LAUNCH location ${fix.latitude},${fix.longitude} to ${activity.javaClass.simpleName}")
            it.onLocationResult(LocationResult.create(listOf(fix)))
        }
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
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val shown = notifications.allNotifications.toSet()
        val json = hubMessages.removeAt(0)
        println("LAUNCH iot message: $json")
        Thread { println("LAUNCH   result: " + hub.MessageCallback().execute(Message(json), hub.getContext()!!)) }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        (notifications.allNotifications - shown).forEach {
            println("LAUNCH   notification: \"${it.extras.getCharSequence(Notification.EXTRA_TITLE)}\" ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}")
        }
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
        stack.add(Entry(intent, requestCode, Robolectric.buildActivity(cls, intent).setup()))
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

    /** One input on the screen in front: back, marker@n, swipe=id:n, or a tap on a view named as [find] takes it (the
     *  tap goes to the view or, as a touch would, to its nearest clickable parent: a row, a menu entry). */
    private fun input(activity: Activity, what: String) {
        println("LAUNCH input $what on ${activity.javaClass.simpleName}")
        when {
            what == "back" -> windows(activity).last().let { top ->   // the Back key, to the topmost window
                listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { top.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
            }
            what.startsWith("marker@") -> marker(activity, what.substring(7).toInt())
            what.startsWith("swipe=") -> swipe(view(activity, what.substring(6).substringBefore(':')), what.substringAfterLast(':').toInt())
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

    private fun type(activity: Activity, what: String, text: String): Boolean {
        val v = find(activity, what) as? TextView ?: return false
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
