/*
 * Drives NotesActivity, the proof-of-delivery screen opened with a new status of Complete, and
 * checks what reaches the backend. configure stores the team's proof-of-delivery pages locally
 * before the trip is fetched, and open builds the activity from a stop model and waits for its
 * page adapter. The tests cover a signature page with notes posted with the status change, a typed
 * barcode marking a line, a one-time PIN demanded on a shipment's drop, and an offline signature
 * uploaded by SyncOfflineNotes. Every activity built is kept in screens and torn down after each
 * test.
 */
package com.dradevo.mapview_with_sidemenubar

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dradevo.R
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NoteRequest
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.imageuploadworker.UploadImageUtils
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes.FullImageDialog
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes.ViewNotesActivity
import com.dradevo.persistance_storage.UserInfo_Save_to_PersistanceStorage
import com.dradevo.standin.BackendStandIn
import com.dradevo.sync_adapter.sync_adapter_n_service.SyncOfflineNotes
import com.dradevo.sync_adapter.tables.OfflinePod
import com.dradevo.sync_adapter.tables.PODs
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.SignedInTest
import com.dradevo.webservice_api_handler.await
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.get_user_info.UserInfo_Model
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The proof of delivery (NotesActivity, as a stop's or a shipment's status goes to Complete): its pages' input. */
@RunWith(RobolectricTestRunner::class)
class ProofOfDeliveryTest : SignedInTest() {
    private val today = BackendStandIn.today()

    /** The team's proof-of-delivery pages, as the app stores them from the user's settings. */
    private fun configure(json: String) = app.db.proofOfDelivery().insert(Gson().fromJson(json, Array<PODs>::class.java).toList())

    /**
     * Every controller built by a test goes here so that closeScreens can take each one down after
     * the test.
     */
    private val screens = ArrayList<ActivityController<*>>()

    /**
     * The intent's extras give the stop model, the status it moves to, that this is a proof of
     * delivery, and whether it was opened from a shipment; shipment defaults to false.
     */
    private fun open(stop: AddStop_ResponseModel, shipment: Boolean = false): NotesActivity {
        val intent = Intent(app.context, NotesActivity::class.java).putExtra("stopModel", stop)
            .putExtra("newStatus", "Complete").putExtra("isPod", true).putExtra("fromShipment", shipment)
        val screen = Robolectric.buildActivity(NotesActivity::class.java, intent).setup().also { screens.add(it) }.get()
        // Returns only once the view pager has an adapter, so the callers' clicks on Save land on
        // built pages.
        await { screen.binding.viewPager.adapter != null }
        return screen
    }

    @After
    fun closeScreens() = screens.forEach { it.pause().stop().destroy() }

    @Test
    fun aTypedContactNameAndNoteArePostedWithTheProofOfDelivery() {
        val stopId = app.backend.addStop(today, "Alpha", "1 First St", 41.88, -87.63)
        // Two Optional pages, Signature then Notes, which is why Save is clicked twice below.
        configure("""[{"type": "Signature", "standardStops": "Optional"}, {"type": "Notes", "standardStops": "Optional"}]""")
        app.fetchTrip(today)
        val screen = open(app.storedStops(today).single())
        screen.findViewById<EditText>(R.id.edit_text_contact_name).setText("Ann Lee")
        screen.findViewById<EditText>(R.id.text_view_notes).setText("Left with reception")
        screen.binding.textViewSave.performClick()   // Next
        screen.binding.textViewSave.performClick()   // Done

        // The status change is awaited first; the note is read only after it, as a single posted
        // note.
        await { app.backend.stop(stopId)!!["status"].asString == "Complete" }
        val note = app.backend.notes().single()
        // The typed note and the contact name, which the backend holds under metadata.signedBy.
        assertEquals(listOf("Left with reception", "Ann Lee"), listOf(note["note"].asString, note["metadata"].asJsonObject["signedBy"].asString))

        // the stop's notes list shows it beside the driver's photo
        app.context.contentResolver.acquireContentProviderClient("com.dradevo.com.squareup.picasso")!!.close()   // Picasso's context, as the process start gives it
        // deepCopy leaves the backend's own user object as it is while the copy gains a photoUrl
        // under the backend's blobs path.
        val user = app.backend.user.deepCopy().apply { addProperty("photoUrl", app.backend.url() + "blobs/photo-dana.png") }
        UserInfo_Save_to_PersistanceStorage(app.context).saveUserInfo_ToDB(Gson().fromJson(user, UserInfo_Model::class.java), true)
        val notes = Robolectric.buildActivity(ViewNotesActivity::class.java, Intent(app.context, ViewNotesActivity::class.java)
            .putExtra("stopModel", app.storedStops(today).single())).setup().also { screens.add(it) }
        // One row: the note posted by this test.
        await { notes.get().findViewById<RecyclerView>(R.id.note_recyclerview).childCount == 1 }

        // a photo shown full size stays up as the phone turns
        FullImageDialog.display(notes.get().supportFragmentManager, app.backend.url() + "blobs/photo-dana.png")
        // Runs the dialog's pending fragment transaction now, so the fragment is attached before
        // the recreate and the fragment manager has it to restore.
        notes.get().supportFragmentManager.executePendingTransactions()
        // Recreates the activity as a configuration change does; the restored fragment is found
        // again by FullImageDialog.TAG.
        notes.recreate()
        // dialog is nullable, so isShowing is compared with true rather than asserted directly.
        assertEquals(true, (notes.get().supportFragmentManager.findFragmentByTag(FullImageDialog.TAG) as FullImageDialog).dialog?.isShowing)
    }

    @Test
    fun aBarcodeTypedInTheItemsManualScanMarksItsLineAndAnEmptyOneIsRefused() {
        val stopId = app.backend.addStop(today, "Alpha", "1 First St", 41.88, -87.63)
        app.backend.addLine(stopId, "4006381333931", "Parcel 1")
        app.fetchTrip(today)
        val screen = open(app.storedStops(today).single())
        screen.findViewById<View>(R.id.button_scan_manual).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Tapping Scan with the barcode field empty must give the refusal toast, and nothing is
        // marked.
        dialog.findViewById<View>(R.id.button_scan).performClick()
        assertEquals("Please enter a Barcode.", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.edit_barcode_number).setText("4006381333931")
        dialog.findViewById<View>(R.id.button_scan).performClick()
        // The toast names the line by the name it was added with, "Parcel 1".
        assertEquals("Parcel 1 has been marked as Delivered", ShadowToast.getTextOfLatestToast())

        screen.binding.textViewSave.performClick()   // Done: the marked line goes with the status change
        await { app.backend.stop(stopId)!!["status"].asString == "Complete" }
        // The stop's single line has to come back Delivered in the same request that set the
        // status.
        assertEquals("Delivered", app.backend.stop(stopId)!!["lines"].asJsonArray.single().asJsonObject["status"].asString)
    }

    @Test
    fun aDropStopsOneTimePinFollowsTheDropColumn() {
        // The drop stop carries a oneTimePin property, "1357", that the driver has to enter.
        val drop = app.backend.newStop("Field Museum", "1400 S Lake Shore Dr", 41.86, -87.61).apply { addProperty("oneTimePin", "1357") }
        val id = app.backend.addShipment(today, app.backend.newStop("Union Station", "225 S Canal St", 41.87, -87.64), drop)
        // Signature is Optional on drops; OneTimePin is Never at a pickup and Always at a drop, so
        // a Drop opened below has to ask for the PIN.
        configure("""[{"type": "Signature", "shipmentDropStops": "Optional"},
            {"type": "OneTimePin", "shipmentPickupStops": "Never", "shipmentDropStops": "Always"}]""")
        app.fetchTrip(today)
        // as the shipment's detail opens it: the shipment's id as the stop's, its status, the drop's type
        val screen = open(AddStop_ResponseModel().apply { stopId = id; shipmentId = id; type = "Drop"; status = "Pending" }, true)
        screen.binding.textViewSave.performClick()   // Done without the PIN

        // The PIN toast appears and no change-status POST is recorded, so the refusal comes before
        // any request is sent.
        assertEquals("Please enter the PIN", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<Any>(), app.backend.requests("POST", "change-status"))
    }

    @Test
    fun aSignatureSavedOfflineIsUploadedWhenTheSyncRuns() {
        val stopId = app.backend.addStop(today, "Alpha", "1 First St", 41.88, -87.63)
        // as NotesViewModel stores a proof of delivery made offline: the cached signature's absolute path
        val path = UploadImageUtils.saveBitmapToCacheStorage(app.context, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "png", "signature_1")
        app.db.offlinePodDao().insert(OfflinePod().apply {
            // imagePaths is a comma-ended list; here it holds one path followed by a comma.
            this.stopId = stopId; date = today; imagePaths = "$path,"
            // The request names the photo by file name, matching the cached file saved above.
            proofOfDeliveryRequest = Gson().toJson(NoteRequest(type = "Proof of Delivery", photoFileNames = listOf("signature_1.png")))
        })
        // the device's process start, which gives WorkManager its name and androidx.startup's provider
        app.context.applicationInfo.processName = app.context.packageName
        // Acquiring a client instantiates the provider, which runs its initializers; the client is
        // closed at once since only that start-up is wanted.
        app.context.contentResolver.acquireContentProviderClient("com.dradevo.androidx-startup")!!.close()

        SyncOfflineNotes(API_Client.getRetrofit_Client(app.context)!!.create(API_Service::class.java), app.db, app.context)   // as the sync adapter
        // Passes once any uploaded blob's name ends with the cached signature's file name.
        await { app.backend.blobNames().any { it.endsWith("signature_1.png") } }
    }
}
