/*
 * Builds a failed-attempt form: onCreate reads the stop or shipment model and the callback from
 * the intent, points the view model at the database's failed-stop questions and adds one input
 * view per question. The companion's static handlers act on the activity passed to them: the
 * reason wheel sets selectedReason, and the photo tap starts the camera into file.
 * onActivityResult turns that capture into a scaled cache copy at photoPath. Each question view
 * writes straight into its QuestionConfig.answer, which Submit checks before handing comment,
 * photo and reason to addStopNotes. onNoteAdded then uploads any photos, reports to the listener
 * and closes with RESULT_OK.
 */
package com.dradevo.viewcontrollers.stops

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider

import com.aigestudio.wheelpicker.WheelPicker
import com.dradevo.ClickRouter
import com.dradevo.R
import com.dradevo.common.FailedReason as FailedReasonType
import com.dradevo.common.custom_listener.FailedReasonListener
import com.dradevo.mapview_with_sidemenubar.MultiClickListener
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice.InvoiceDialogViewClickListener
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.ViewClickDispatcher
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.ActionClickListener
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NoteResponse
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesRepository
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesViewModel
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.imageuploadworker.UploadImageUtils
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.QuestionConfig
import com.dradevo.sync_adapter.tables.QuestionTypes
import com.dradevo.utility.Internet_ConnectivityReceiver
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel

import java.io.File

import kotlin.jvm.internal.Ref

/**
 * Asks why a stop or shipment failed: a reason from [FailedReasonType] on a wheel, a comment, a
 * photo and the failed-delivery questions. Submit posts them as an "Attempt Failed" note, then calls
 * the caller's [FailedReasonListener] with the comment and photo file name and returns RESULT_OK.
 */
class FailedReason : AppCompatActivity() {

    private lateinit var viewModel: NotesViewModel
    /**
     * Null when the extra is missing or is not an AddStop_ResponseModel; Submit then does nothing.
     */
    private var stopModel: AddStop_ResponseModel? = null
    /**
     * If absent, onNoteAdded still finishes the screen but notifies no one.
     */
    private var listener: FailedReasonListener? = null
    /**
     * Shown on open and preselected on the wheel; only onReasonConfirmClick replaces it.
     */
    private var selectedReason = FailedReasonType.NOTATHOME
    /**
     * Kept so onReasonConfirmClick, which receives only the wheel and list, can dismiss the
     * dialog.
     */
    private var reasonDialog: Dialog? = null
    private var reasonText: TextView? = null
    private var commentText: EditText? = null
    private var photoView: ImageView? = null
    /**
     * The camera's full-size output; set just before the capture intent starts and deleted once a
     * scaled copy is saved.
     */
    private var file: File? = null
    /**
     * Path of the scaled JPEG in cache storage; null until a capture succeeds, in which case
     * Submit sends no image and the listener gets an empty file name.
     */
    private var photoPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_failed_reason)
        stopModel = intent.getSerializableExtra("stopModel") as? AddStop_ResponseModel
        listener = intent.getSerializableExtra("listener") as? FailedReasonListener

        viewModel = ViewModelProvider(this).get(NotesViewModel::class.java)
        val database = Dradevo_Database.getInstance(this)
        database?.let {
            // The repository is set only when the database instance exists.
            viewModel.setRepository(NotesRepository(API_Client.getRetrofit_Client(this).create(API_Service::class.java), it))
        }
        // Only questions of the failed-stop group appear on this form.
        viewModel.setQuestionList(database?.questionConfigDao()
            ?.getAllQuestionsWithGroupName(QuestionTypes.STOP_FAILED_QUESTIONS.type))

        reasonText = findViewById(R.id.tv_reason)
        reasonText?.text = selectedReason.string
        reasonText?.setOnClickListener(ViewClickDispatcher(this, 13))
        commentText = findViewById(R.id.et_comment)
        photoView = findViewById(R.id.iv_photo)
        photoView?.setOnClickListener(ClickRouter(this, 9))
        findViewById<View>(R.id.btn_submit).setOnClickListener(InvoiceDialogViewClickListener(this, 10))
        // Runs after setQuestionList, because the views are built from that list.
        addQuestionViews(findViewById(R.id.ll_questions))
    }

    // Photo questions are left out here; the comment photo stands for them.
    private fun addQuestionViews(container: LinearLayout) {
        // Each view writes its answer into the QuestionConfig object itself, so onSubmitClick
        // reads answers from the same list without querying the views.
        viewModel.getQuestionList()?.forEach { question ->
            val label = if (question.isRequired) "${question.label} *" else question.label
            // Any type other than Photo, CheckBox or Dropdown falls to the else branch and gets a
            // free-text field.
            when (question.type) {
                "Photo" -> {}
                "CheckBox" -> container.addView(CheckBox(this).apply {
                    text = label
                    // Any stored non-empty answer shows as checked, not only "true".
                    isChecked = !question.answer.isNullOrEmpty()
                    setOnCheckedChangeListener(CheckedChangeHandler(question, 0))
                })
                "Dropdown" -> {
                    // Options without a value are dropped, so spinner positions map only onto
                    // non-null values.
                    val values = question.options?.mapNotNull { it.value }.orEmpty()
                    container.addView(TextView(this).apply { text = label })
                    container.addView(Spinner(this).apply {
                        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item,
                            listOf("--Please Choose an option--") + values)
                        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                // The placeholder sits at position 0, so positions are shifted by
                                // one: with values [A, B], position 2 answers B, and position 0
                                // clears the answer to null.
                                question.answer = if (position > 0) values[position - 1] else null
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {}
                        }
                    })
                }
                else -> container.addView(EditText(this).apply {
                    hint = label
                    setText(question.answer)
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                            // Trimmed, so whitespace-only input becomes "" and still fails the
                            // required check in onSubmitClick.
                            question.answer = s.toString().trim()
                        }
                        override fun afterTextChanged(s: Editable) {}
                    })
                })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val captured = file
        // All three must hold; a cancelled capture, another request code or a null file leaves
        // photoPath as it was.
        if (requestCode == CAPTURE_IMAGE && resultCode == Activity.RESULT_OK && captured != null) {
            // If scaling yields null, nothing is saved and the raw capture file is kept.
            UploadImageUtils.scaleToActualAspectRatio(captured.absolutePath)?.let {
                photoPath = UploadImageUtils.saveBitmapToCacheStorage(this, it, "jpeg")
                photoView?.setImageBitmap(it)
                // The raw file is deleted only after the scaled copy exists.
                captured.delete()
            }
        }
    }

    // Closes the screen whether or not the note reached the server; an unsent note stays queued.
    private fun onNoteAdded(response: NoteResponse?, isSuccess: Boolean, errorMessage: String?, isOnline: Boolean) {
        // Photos are uploaded only when the response lists upload URLs; a null response skips this
        // step.
        if (!response?.photoUploadUrls.isNullOrEmpty()) {
            viewModel.uploadSignatureAndPhotos(response?.stopId)
        }
        // The listener gets the notes text and only the photo's file name, e.g. a/b/c.jpeg gives
        // c.jpeg, or "" when there is no photo.
        listener?.companion?.didFinishListener?.invoke(viewModel.getNotes().orEmpty(),
            photoPath?.substringAfterLast("/").orEmpty())
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        /**
         * Request code checked in onActivityResult; results for any other code are ignored there.
         */
        private const val CAPTURE_IMAGE = 1012
        /**
         * After the permission is granted, the camera opens only on a later tap, when
         * checkSelfPermission passes.
         */
        private const val CAMERA_PERMISSION = 1014

        /** Opens the reason wheel. */
        @JvmStatic
        fun onReasonViewClick(activity: FailedReason, view: View?) {
            with(activity) {
                // Wheel entries follow the enum's declaration order; onReasonConfirmClick maps a
                // wheel position back through this same list.
                val reasons = ArrayList(FailedReasonType.values().map { it.string })
                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_wheel)
                val wheel = dialog.findViewById<WheelPicker>(R.id.wheel)
                wheel.data = reasons
                // The dialog is boxed in a Ref.ObjectRef to match the cancel overload of
                // onReasonViewClick, which dismisses whatever Dialog the ref holds.
                val dialogRef = Ref.ObjectRef<Dialog>()
                dialogRef.element = dialog
                dialog.findViewById<View>(R.id.btn_Cancel).setOnClickListener(MultiClickListener(7, this, dialogRef))
                dialog.findViewById<View>(R.id.btn_Done).setOnClickListener(ActionClickListener(2, this, reasons, wheel))
                // Each opening replaces the stored dialog, so onReasonConfirmClick dismisses the
                // one most recently shown.
                reasonDialog = dialog
                dialog.show()
                // Set once the wheel is laid out, or the real wheel ignores the position.
                wheel.post { wheel.setSelectedItemPosition(reasons.indexOf(selectedReason.string), false) }
            }
        }

        /** Cancel on the reason wheel. */
        @JvmStatic
        fun onReasonViewClick(activity: FailedReason, dialogRef: Ref.ObjectRef<*>, view: View?) {
            (dialogRef.element as? Dialog)?.dismiss()
        }

        /** Done on the reason wheel: takes the reason the wheel shows. */
        @JvmStatic
        fun onReasonConfirmClick(activity: FailedReason, reasons: ArrayList<*>, wheel: WheelPicker, view: View?) = with(activity) {
            // Reads the wheel's current position, e.g. position 2 gives reasons[2], and converts
            // that string back to the enum with initWith.
            selectedReason = FailedReasonType.initWith(reasons[wheel.currentItemPosition].toString())
            reasonText?.text = selectedReason.string
            reasonDialog?.dismiss()
        }

        /** The photo view: takes a picture with the camera. */
        @JvmStatic
        fun onViewClicked(activity: FailedReason, view: View?) = with(activity) {
            // Without the camera permission, this tap only asks for it and no capture starts.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION)
            } else {
                // A timestamped name gives each capture its own file in the external cache; it
                // must be set before the intent starts because onActivityResult reads it.
                file = File(externalCacheDir, System.currentTimeMillis().toString() + ".jpg")
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // getUriForFile throws unless a FileProvider with this authority is configured to
                // cover externalCacheDir.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.dradevo.provider", file!!))
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivityForResult(intent, CAPTURE_IMAGE)
            }
        }

        /** Sends the reason, comment, photo and answers as an "Attempt Failed" note. */
        @JvmStatic
        fun onSubmitClick(activity: FailedReason, view: View?) = with(activity) {
            // Without a model, Submit does nothing.
            val model = stopModel ?: return@with
            // Only the first missing required answer is reported; Photo questions are exempt
            // because the form adds no view for them.
            viewModel.getQuestionList()?.firstOrNull { it.isRequired && it.type != "Photo" && it.answer.isNullOrEmpty() }?.let {
                toast("${it.label} is required")
                return@with
            }
            // A null isShipment() counts as a stop.
            val isShipment = model.isShipment() == true
            // Uses the shipment id for shipments and the stop id otherwise; a null id ends the
            // submit with no message.
            val id = (if (isShipment) model.shipmentId else model.stopId) ?: return@with
            viewModel.setNotes(commentText?.text?.toString()?.trim())
            photoPath?.let { viewModel.setImageList(arrayListOf(it, "Add Photos")) }
            // The reason's display string goes with the note, and onNoteAdded is the callback, so
            // the screen closes only once addStopNotes answers.
            viewModel.addStopNotes(true, selectedReason.string, id, isShipment,
                Internet_ConnectivityReceiver.isConnected, model, activity::onNoteAdded)
        }

        @JvmStatic
        fun onQuestionCheckedChanged(question: QuestionConfig, buttonView: CompoundButton?, isChecked: Boolean) {
            // Unchecking stores null, not "false", so a required checkbox stays unanswered until
            // it is ticked.
            question.answer = if (isChecked) "true" else null
        }
    }
}
