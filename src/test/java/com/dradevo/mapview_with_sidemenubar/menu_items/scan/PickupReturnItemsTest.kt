/*
 * Opens PickupReturnItemsActivity for a pickup on a fetched trip with one line, then plays out the
 * camera permission the activity asks for as if the user allowed it. With the preview running, the
 * code scanner is shown a frame carrying the line's barcode. The test passes once the backend
 * reports that line as Onboard.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.scan

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import com.dradevo.codeScanners
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.showBarcode
import com.dradevo.utility.Time_Utils
import com.dradevo.webservice_api_handler.SignedInTest
import com.dradevo.webservice_api_handler.await
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PickupReturnItemsTest : SignedInTest() {
    @Test
    fun aCameraAllowedOnTheFirstOpenScansAndMarksTheLineOnboard() {
        // The trip date is taken in the trip format and also stored through setTripDate before the
        // stop is added for it.
        val today = Time_Utils.getTodayDateAsTripDateFormat().also { MapsFragment.setTripDate(app.context) }   // as MainActivity does
        val stopId = app.backend.addStop(today, "Alpha", "1 First St", 41.88, -87.63)
        app.backend.addLine(stopId, "4006381333931", "Parcel 1")
        app.fetchTrip(today)
        val intent = Intent(app.context, PickupReturnItemsActivity::class.java).putExtra("type", PickupReturnItemsActivity.PICKUP_TYPE)
        val screen = Robolectric.buildActivity(PickupReturnItemsActivity::class.java, intent).setup().get()

        // the system's dialog asked for the camera, and the user allows it
        val request = shadowOf(screen).lastRequestedPermission
        // The permission is granted to the application first, so a later permission check by the
        // activity also finds the camera allowed.
        shadowOf(app.context as android.app.Application).grantPermissions(Manifest.permission.CAMERA)
        // Replays the recorded request's code and permissions with a granted result, as the
        // system's dialog would return it.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Moves the main looper's clock on by one second, running the delayed work queued until
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // the preview starts

        // single() requires the screen to hold exactly one code scanner.
        showBarcode(codeScanners(screen).single(), "4006381333931")   // the camera's frame showing the line's barcode
        await { app.backend.stop(stopId)!!["lines"].asJsonArray.single().asJsonObject["status"].asString == "Onboard" }
    }
}
