/*
 * Shows the notes for a stop or a shipment in a list, fetches them from the server through a view
 * model, and opens another screen to add a note. The stop model and the shipment flag come in as
 * intent extras, and every fetch uses them. The repository is built only inside the token refresh
 * callback, so the first load and pull-to-refresh both start only after that callback runs. Each
 * fetch result goes to onGetNotes, which clears the adapter and switches the empty message and the
 * progress indicators. When the add-note screen returns a note saved offline, the note is rebuilt
 * from the stored offline request and appended to the list without a server fetch.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dradevo.R
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.common.PermissionService
import com.dradevo.databinding.ActivityViewNotesBinding
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NoteRequest
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter.NotesRecyclerViewAdapter
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.Notes
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.google.gson.Gson

class ViewNotesActivity : AppCompatActivity() {
    private lateinit var binding: ActivityViewNotesBinding
    /**
     * Chooses between shipment notes and stop notes for fetching, for the empty message, and for
     * the extra passed to the add-note screen.
     */
    private var isFromShipment: Boolean = false

    private lateinit var repository: ViewNotesRepository
    /**
     * Stays null if the extra is absent, and the non-null assertions on its stopId then throw at
     * the first fetch.
     */
    private var stopModel: AddStop_ResponseModel? = null
    private var adapter: NotesRecyclerViewAdapter? = null
    private lateinit var viewModel: ViewNotesViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_notes)
        binding.handler = this
        if (intent.hasExtra("stopModel"))
            stopModel =
                intent.getSerializableExtra("stopModel") as AddStop_ResponseModel
        if (intent.hasExtra("fromShipment")) {
            isFromShipment = intent.getBooleanExtra("fromShipment", false)
        }
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_white)
        val decorView: View = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        val linearLayoutManager = LinearLayoutManager(this)
        // With both flags set, notes appear on screen in the reverse of the adapter's order.
        linearLayoutManager.reverseLayout = true
        linearLayoutManager.stackFromEnd = true
        val dividerItemDecoration =
            DividerItemDecoration(this, linearLayoutManager.orientation)
        binding.noteRecyclerview.layoutManager = linearLayoutManager
        binding.noteRecyclerview.addItemDecoration(dividerItemDecoration)

        adapter = NotesRecyclerViewAdapter(::onImageClick)
        binding.noteRecyclerview.adapter = adapter

        val dradevoDatabase = Dradevo_Database.getInstance(this)
        viewModel = ViewModelProviders.of(this).get(ViewNotesViewModel::class.java)
        // Stays lateinit and unassigned until onRefreshToken runs, so nothing may touch the
        // repository field before this callback fires.
        AppAuthHandler.refreshAccessTokenIfExpire(
            this,
            object : AppAuthTokenRefreshCallback {
                override fun onRefreshToken() {
                    val apiClient = API_Client.getRetrofit_Client(this@ViewNotesActivity)
                    val apiService = apiClient?.create(API_Service::class.java) as API_Service
                    // Throws if the database instance came back null.
                    repository = ViewNotesRepository(apiService, dradevoDatabase!!)
                    viewModel.repository = repository
                    binding.progressbar.visibility = View.VISIBLE
                    viewModel.getNotes(
                        stopModel?.stopId!!,
                        isFromShipment
                    ) { onGetNotes(it) }
                    // Registered only inside the callback, so a pull before the token refresh
                    // completes does nothing.
                    binding.noteSwipeLayout.setOnRefreshListener {
                        binding.progressbar.visibility = View.VISIBLE
                        viewModel.getNotes(
                            stopModel?.stopId!!,
                            isFromShipment
                        ) { onGetNotes(it) }
                    }
                }
            })

        binding.textViewEmptyNotes.text = if (isFromShipment)
            resources.getString(R.string.nonotesavailableforshipment)
        else resources.getString(R.string.nonotesavailable)

        // Only stop notes depend on the permission, and only an explicit false hides the save
        // action, so a null value leaves it visible.
        if (!isFromShipment) {
            if (PermissionService.addStopNotes.value == false)
                binding.textViewSave.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun onAddNoteButtonClick() {
        val intent = Intent(this, NotesActivity::class.java)
        intent.putExtra("stopModel", stopModel)
        intent.putExtra("isPod", false)
        intent.putExtra("fromShipment", isFromShipment)
        // The request code 114 must match the check in onActivityResult, or the returned result is
        // ignored.
        startActivityForResult(intent, 114)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 114) {
            // A missing result intent or a missing extra counts as online, which triggers a full
            // refetch.
            val noteIsOffline = data?.getBooleanExtra("isOffline", false) ?: false
            if (!noteIsOffline) {
                binding.progressbar.visibility = View.VISIBLE
                viewModel.getNotes(
                    stopModel?.stopId!!,
                    isFromShipment
                ) { onGetNotes(it) }
            } else {
                binding.textViewEmptyNotes.visibility = View.GONE
                // Only the first offline record stored for this stop is shown, even if several
                // exist.
                val podList =
                    viewModel.getAllOfflineStopShipmentById(stopModel?.stopId!!)?.firstOrNull()
                // Build the note locally from the stored offline proof-of-delivery request
                podList?.let {
                    // The cast is to a nullable type, so bad or empty JSON gives null and leaves
                    // note, type and signedBy null.
                    val noteRequest =
                        Gson().fromJson(
                            it.proofOfDeliveryRequest,
                            NoteRequest::class.java
                        ) as NoteRequest?

                    val note = Notes()
                    note.stopId = it.stopId
                    note.shipmentId = it.stopId
                    note.note = noteRequest?.note
                    note.type = noteRequest?.type
                    note.signedBy = noteRequest?.metaData?.signedBy
                    val photoList = ArrayList<PhotoUrl>()
                    // The paths are stored as one comma-separated string and empty pieces are
                    // skipped, so "a.jpg,,b.jpg" yields two photos. Each local path serves as both
                    // the full image and the thumbnail.
                    it.imagePaths?.split(",")?.forEach {
                        if (it.isNotEmpty()) {
                            val photosUrl = PhotoUrl()
                            photosUrl.photoUrl = it
                            photosUrl.thumbnailUrl = it

                            photoList.add(photosUrl)
                        }
                    }
                    note.photoUrls = photoList
                    // The note is appended without a reset, unlike onGetNotes, so notes already in
                    // the list stay.
                    adapter?.addNotes(
                        note
                    )
                }
            }
        }
    }

    fun onCancelButtonClick() {
        finish()
    }

    /**
     * Clears the adapter before applying results, so a refresh replaces the list instead of adding
     * to it. A null list and an empty list both show the empty message.
     */
    private fun onGetNotes(list: List<Notes>?) {
        adapter?.reset()
        when {
            list.isNullOrEmpty() -> {
                binding.textViewEmptyNotes.visibility = View.VISIBLE
            }
            else -> {
                adapter?.setNotes(list, viewModel.getUserProfileUrl())
                binding.textViewEmptyNotes.visibility = View.GONE
            }
        }
        // Runs in both branches, so the spinner and the swipe indicator stop whatever the result.
        binding.progressbar.visibility = View.INVISIBLE
        binding.noteSwipeLayout.isRefreshing = false
    }

    /**
     * A null URL does nothing. Otherwise the orientation lock is released before the full-size
     * image dialog opens.
     */
    private fun onImageClick(imageUrl: String?) {
        imageUrl?.let {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            FullImageDialog.display(supportFragmentManager, it)
        }
    }
}
