/*
 * Builds a form of questions for the notes screen and writes each answer back into its
 * QuestionConfig object as the user edits it. The fragment takes the activity's NotesViewModel,
 * and if the view model has no questions yet, it loads the question group for a POD or a trip
 * start or end from the database. setQuestionList then turns each question into views inside
 * llQuestion. Photo questions remember which question and adapter were tapped. The camera or
 * gallery result is then resized on a background task and appended to that adapter. The
 * fragment-level fields file, currentQuestionConfig and currentPhotosRecyclerViewAdapter carry
 * that state from the tap to onActivityResult and on to onPostExecute.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.jvm.internal.Ref

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dradevo.R
import com.dradevo.databinding.LayoutSelectImageBinding
import com.dradevo.databinding.QuestionFragmentBinding
import com.dradevo.default_dialogs.App_Dialogs
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.CalenderDialog
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesViewModel
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter.GridViewCallback
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter.PhotosRecyclerViewAdapter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.imageuploadworker.UploadImageUtils
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.Option
import com.dradevo.sync_adapter.tables.QuestionConfig
import com.dradevo.sync_adapter.tables.QuestionTypes
import com.dradevo.utility.App_Utility
import com.dradevo.utility.toast

import java.io.File

class QuestionsFragment : Fragment() {

    lateinit var binding: QuestionFragmentBinding

    /**
     * Stays null when the activity's view model is not yet initialized; every use goes through ?.
     * so the form then shows no questions.
     */
    private var viewModel: NotesViewModel? = null

    /**
     * Camera output file. openCameraIntent sets it before launching the capture, and
     * onActivityResult reads it back, so only the latest capture is tracked.
     */
    private var file: File? = null

    /**
     * Kept so openCamera, openGalleryToPickImage and cancelDialog can dismiss the bottom sheet
     * that selectImageDialog created.
     */
    private var selectImageDialog: Dialog? = null

    /**
     * Target for resized images. It is set on each photo-grid tap, so a result always lands in the
     * grid of the photo question tapped last.
     */
    private var currentPhotosRecyclerViewAdapter: PhotosRecyclerViewAdapter? = null

    /**
     * Question whose images list is replaced with the adapter's list after each resized image
     * arrives.
     */
    private var currentQuestionConfig: QuestionConfig? = null
    private var currentCardViewHolder: CardView? = null
    private var currentImageViewHolder: AppCompatImageView? = null

    /**
     * The two activity request codes differ, so onActivityResult can tell a gallery pick from a
     * camera capture. The three permission codes go to ActivityCompat.requestPermissions on the
     * host activity.
     */
    private val requestCodePickImage = 1011
    private val requestCodeCaptureImage = 1012
    private val storagePermissionRequestCode = 1013
    private val cameraPermissionRequestCode = 1014
    private val cameraStoragePermissionRequestCode = 1015


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Casting to NotesActivity means this fragment can only be hosted by that activity; any
        // other host throws ClassCastException here.
        val notesActivity = requireActivity() as NotesActivity
        if(notesActivity.isViewModelInitialized()){
            viewModel = notesActivity.viewModel
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = QuestionFragmentBinding.inflate(inflater,container,false)
        // Questions are loaded only when the list is null or empty. A rebuilt view therefore
        // reuses the same QuestionConfig objects, and their saved answers prefill the new widgets.
        if (viewModel?.getQuestionList().isNullOrEmpty()) {
            viewModel?.let { vm ->
                if (vm.isPod()) {
                    vm.setQuestionList(Dradevo_Database.getInstance(requireActivity())?.questionConfigDao()
                        ?.getAllQuestionsWithGroupName(QuestionTypes.POD_QUESTIONS.type))
                } else if (vm.isTrip()) {
                    if (vm.isTripStart()) {
                        vm.setQuestionList(Dradevo_Database.getInstance(requireActivity())
                            ?.questionConfigDao()
                            ?.getAllQuestionsWithGroupName(QuestionTypes.TRIP_START_QUESTIONS.type))
                    } else {
                        vm.setQuestionList(Dradevo_Database.getInstance(requireActivity())
                            ?.questionConfigDao()
                            ?.getAllQuestionsWithGroupName(QuestionTypes.TRIP_END_QUESTIONS.type))
                    }
                }
            }
        }
        // Runs after loading so the views are built from the list just stored in the view model.
        setQuestionList()
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setQuestionList(){
        viewModel?.getQuestionList()?.let {
            for (question in it){
                when(question.type) {
                    "Text" -> {
                        val customFieldTemp = LayoutInflater.from(requireActivity())
                            .inflate(R.layout.custom_field_label,null)
                        val customFieldLabelTextView : TextView = customFieldTemp.findViewById(R.id.text_view_label)
                        customFieldLabelTextView.text = if (question.isRequired){ "${question.label} *" } else question.label
                        val customTextField = EditText(requireActivity())
                        customTextField.id = View.generateViewId()
                        customTextField.tag = "${question.name}"
                        customTextField.setPadding(App_Utility.dpToPx(15),0,App_Utility.dpToPx(15),0)
                        customTextField.gravity = (Gravity.CENTER_VERTICAL or Gravity.LEFT)
                        customTextField.typeface = App_Dialogs.roboto_medium
                        customTextField.textSize = 12F
                        customTextField.setHintTextColor(resources.getColor(R.color.light_gray1))
                        customTextField.setTextColor(resources.getColor(R.color.text_color_gun_metal))
                        customTextField.setBackgroundResource(R.drawable.bg_app_lightgray_radius_10dp)
                        customTextField.isSingleLine = true
                        customTextField.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            App_Utility.dpToPx(50))
                        // The label is used as a hint only while there is no answer, so a saved
                        // answer is never hidden behind placeholder text.
                        if (question.answer.isNullOrEmpty()) {
                            customTextField.hint = question.label
                        } else {
                            customTextField.setText(question.answer)
                        }
                        // Registered after setText, so prefilling does not rewrite the answer with
                        // its trimmed form until the user types.
                        addTextChangeListener(customTextField,question)
                        binding.llQuestion?.addView(customFieldTemp)
                        binding.llQuestion?.addView(customTextField)
                    }
                    "MultiLineText" -> {
                        val customFieldTemp = LayoutInflater.from(requireActivity())
                            .inflate(R.layout.custom_field_label,null)
                        val customFieldLabelTextView : TextView = customFieldTemp.findViewById(R.id.text_view_label)
                        customFieldLabelTextView.text = if (question.isRequired){ "${question.label} *" } else question.label
                        val customMultiLineEditText = EditText(requireActivity())
                        customMultiLineEditText.id = View.generateViewId()
                        customMultiLineEditText.tag = "${question.name}"
                        customMultiLineEditText.setPadding(App_Utility.dpToPx(15),App_Utility.dpToPx(15),App_Utility.dpToPx(15),0)
                        customMultiLineEditText.gravity = (Gravity.TOP or Gravity.LEFT)
                        customMultiLineEditText.typeface = App_Dialogs.roboto_medium
                        customMultiLineEditText.textSize = 12F
                        customMultiLineEditText.setHintTextColor(resources.getColor(R.color.light_gray1))
                        customMultiLineEditText.setTextColor(resources.getColor(R.color.text_color_gun_metal))
                        customMultiLineEditText.setBackgroundResource(R.drawable.bg_app_lightgray_radius_10dp)
                        // With a fixed height of 70dp and up to five lines, longer text scrolls
                        // inside the field, which is why the touch listener below is needed.
                        customMultiLineEditText.maxLines = 5
                        customMultiLineEditText.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            App_Utility.dpToPx(70))
                        if (question.answer.isNullOrEmpty()) {
                            customMultiLineEditText.hint = question.label
                        } else {
                            customMultiLineEditText.setText(question.answer)
                        }
                        // Stops the outer scroll container from stealing touches, so the field can
                        // scroll its own five lines of text. The parent gets them back on
                        // ACTION_UP or ACTION_CANCEL. Returning false leaves normal editing to
                        // the EditText.
                        customMultiLineEditText.setOnTouchListener { v, event ->
                            v?.parent?.requestDisallowInterceptTouchEvent(true)
                            val action = event.action and MotionEvent.ACTION_MASK
                            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                                v?.parent?.requestDisallowInterceptTouchEvent(false)
                            }
                            false
                        }
                        // This is the EditText overload, picked because EditText is the more
                        // specific type.
                        addTextChangeListener(customMultiLineEditText,question)
                        binding.llQuestion?.addView(customFieldTemp)
                        binding.llQuestion?.addView(customMultiLineEditText)
                    }
                    "Dropdown" -> {
                        val customFieldTemp = LayoutInflater.from(requireActivity())
                            .inflate(R.layout.item_label_with_dropdown, null)

                        val tvFieldLabel: TextView =
                            customFieldTemp.findViewById(R.id.text_view_label)
                        tvFieldLabel.text =
                            if (question.isRequired) "${question.label} *" else question.label

                        val spinner: AppCompatSpinner =
                            customFieldTemp.findViewById(R.id.question_spinner)
                        // The spinner fires onItemSelected once with position 0 when its adapter
                        // is attached. This flag swallows that first call so a saved answer is not
                        // cleared before the delayed setSelection restores it.
                        var spinnerInitialize = false

                        val options = question.options
                        // With null or empty options no adapter is set, and the dropdown shows
                        // only its label.
                        if (!options.isNullOrEmpty()) {
                            // The placeholder is inserted into the question's own options list,
                            // not into a copy. It is added only when the list does not already
                            // contain an equal Option, and it keeps spinner position 0 meaning "no
                            // answer".
                            val option = Option("--Please Choose an option--")
                            (options as MutableList<Option>).let {
                                if (!it.contains(option)) {
                                    it.add(0, option)
                                }
                            }
                            val optionList = mutableListOf<String>()
                            // Only non-null values are shown. Spinner positions then line up with
                            // options indices while every option has a value, which onItemSelected
                            // relies on.
                            question.options?.forEach {
                                if (it.value != null) {
                                    optionList.add(it.value!!)
                                }
                            }

                            val adapter = ArrayAdapter(
                                requireActivity(),
                                R.layout.custom_dropdown_option,
                                optionList
                            )
                            spinner.adapter = adapter

                            spinner.onItemSelectedListener = object :
                                AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    p0: AdapterView<*>?,
                                    p1: View?,
                                    position: Int,
                                    p3: Long
                                ) {
                                    if (spinnerInitialize) {
                                        // Worked case: options "A", "B" become placeholder, "A",
                                        // "B". Picking "B" is position 2 and stores "B", while
                                        // picking the placeholder stores null.
                                        if (position > 0) {
                                            question.answer = options[position].value
                                        } else {
                                            question.answer = null
                                        }
                                    } else {
                                        spinnerInitialize = true
                                    }
                                }

                                override fun onNothingSelected(p0: AdapterView<*>?) {
                                }
                            }

                            // A blank saved answer is normalised to null, so a blank answer is
                            // stored the same way as no answer.
                            if(question.answer.isNullOrBlank()){
                                question.answer = null
                            } else {
                                // The 500 ms delay lets the spinner finish its first layout and
                                // initial selection callback before the saved value is selected.
                                // That later selection fires onItemSelected again and stores the
                                // same value.
                                spinner.postDelayed({
                                    // Selects the saved answer once the adapter is in place
                                    spinner.setSelection(adapter.getPosition(question.answer))
                                },500)
                            }
                        }
                        binding.llQuestion.addView(customFieldTemp)
                    }
                    "CheckBox" -> {
                        val checkBox = CheckBox(requireActivity())
                        checkBox.id = View.generateViewId()
                        checkBox.text = if (question.isRequired){ "${question.label} *" } else question.label
                        checkBox.tag = "${question.name}"
                        checkBox.setPadding(App_Utility.dpToPx(5),App_Utility.dpToPx(12),0,App_Utility.dpToPx(12))
                        checkBox.gravity = (Gravity.CENTER_VERTICAL or Gravity.LEFT)
                        checkBox.typeface = App_Dialogs.roboto_medium
                        checkBox.textSize = 12F
                        checkBox.setTextColor(resources.getColor(R.color.text_color_gun_metal))
                        checkBox.isSingleLine = false
                        val layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                        layoutParams.topMargin = App_Utility.dpToPx(10)
                        checkBox.layoutParams = layoutParams
                        // Any non-empty answer counts as checked. This matches onCheckBoxChecked,
                        // which stores "true" when checked and null when unchecked.
                        checkBox.isChecked = !question.answer.isNullOrEmpty()
                        // The listener receives the question and 0, so toggling writes to this
                        // question's answer.
                        checkBox.setOnCheckedChangeListener(CompoundCheckListener(question, 0))
                        binding.llQuestion?.addView(checkBox)
                    }
                    "Photo" -> {
                        val customFieldTemp = LayoutInflater.from(requireActivity())
                            .inflate(R.layout.item_label_with_recyerview, null)
                        val tvFieldLabel: TextView =
                            customFieldTemp.findViewById(R.id.text_view_label)
                        tvFieldLabel.text =
                            if (question.isRequired) "${question.label} *" else question.label
                        val recyclerViewPhoto: RecyclerView =  customFieldTemp.findViewById(R.id.recyclerView_photo)
                        recyclerViewPhoto.isNestedScrollingEnabled = false
                        recyclerViewPhoto.layoutManager = GridLayoutManager(requireActivity(), 1)
                        // lateinit lets the click callback refer to the adapter it is passed into,
                        // which is needed to record it as the current target.
                        lateinit var adapter: PhotosRecyclerViewAdapter
                        adapter = PhotosRecyclerViewAdapter(question.images, object : GridViewCallback{
                            // Records this question and grid before any picker opens, because the
                            // image result comes back asynchronously and has no other link to the
                            // question it belongs to.
                            override fun onItemClick(position: Int) {
                                currentQuestionConfig = question
                                currentPhotosRecyclerViewAdapter = adapter
                                // A true user setting offers camera or gallery through the bottom
                                // sheet. A false or missing setting goes straight to the camera.
                                if (GeneralView_Setting.userSettingModel?.galleryOptionForNotes == true) {
                                    selectImageDialog()
                                } else {
                                    openCamera()
                                }
                            }
                        })
                        recyclerViewPhoto.adapter = adapter
                        binding.llQuestion?.addView(customFieldTemp)
                    }
                    "Date" -> {
                        val customFieldTemp = LayoutInflater.from(requireActivity())
                            .inflate(R.layout.custom_field_label,null)
                        val customFieldLabelTextView : TextView = customFieldTemp.findViewById(R.id.text_view_label)
                        customFieldLabelTextView.text = if (question.isRequired){ "${question.label} *" } else question.label
                        // A plain TextView, so the keyboard never opens. Its text is set by the
                        // calendar dialog, and the date watcher below copies it into the answer.
                        val customDateFieldAddStop = TextView(requireActivity()) // Custom Date Field
                        customDateFieldAddStop.id = View.generateViewId()
                        customDateFieldAddStop.tag = "${question.name}"
                        customDateFieldAddStop.setPadding(App_Utility.dpToPx(15),0,App_Utility.dpToPx(15),0)
                        customDateFieldAddStop.gravity = (Gravity.CENTER_VERTICAL or Gravity.LEFT)
                        customDateFieldAddStop.typeface = App_Dialogs.roboto_medium
                        customDateFieldAddStop.textSize = 12F
                        customDateFieldAddStop.setHintTextColor(resources.getColor(R.color.light_gray1))
                        customDateFieldAddStop.setTextColor(resources.getColor(R.color.text_color_gun_metal))
                        customDateFieldAddStop.setBackgroundResource(R.drawable.bg_app_lightgray_radius_10dp)
                        customDateFieldAddStop.isSingleLine = true
                        customDateFieldAddStop.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            App_Utility.dpToPx(50))
                        // Display Date Picker Dialog for Selecting Date
                        val dateFieldRef = Ref.ObjectRef<TextView>().apply { element = customDateFieldAddStop }
                        // The TextView is wrapped in a Ref.ObjectRef and handed to the companion
                        // helper, which unwraps it for CalenderDialog.
                        customDateFieldAddStop.setOnClickListener { onCustomDateFieldClick(this, dateFieldRef, it) }
                        if (!question.answer.isNullOrEmpty()){
                            customDateFieldAddStop.text = question.answer
                        }
                        // The TextView overload of addTextChangeListener is used here, so a date
                        // filled in by the dialog reaches question.answer the same way typed text
                        // does.
                        addTextChangeListener(customDateFieldAddStop,question)
                        binding.llQuestion?.addView(customFieldTemp)
                        binding.llQuestion?.addView(customDateFieldAddStop)
                    }
                    else -> {}
                }
            }
        }
    }

    // Stores the trimmed text of the field as the question's answer
    private fun addTextChangeListener(customField: EditText, question: QuestionConfig){
        // Runs on every change, not just when editing ends, so the answer is always current.
        // Worked case: "  12 kg " is stored as "12 kg". Clearing the field stores "", not null.
        customField.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                question?.answer = s.toString().trim()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }
    // Stores the trimmed text of the date field as the question's answer
    private fun addTextChangeListener(customField: TextView, question: QuestionConfig){
        // Same behaviour as the EditText version, for fields whose text is set in code. For
        // example, a date set by the calendar dialog is trimmed and stored as the answer.
        customField.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                question?.answer = s.toString().trim()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * Resolves a content Uri to a file path by querying the single projected column and reading it
     * from the first row. Any failure, including a null Uri, a null cursor or a missing column, is
     * caught, and the caller gets "" after a toast.
     */
    private fun getFilePath(lastItem: Uri?, selectedFilePath: Array<String>): String {
        var selectedImagePath = ""
        try {
            val cursor: Cursor? = context?.contentResolver?.query(
                lastItem!!,
                selectedFilePath, null, null, null
            )
            // use closes the cursor even when reading throws, before the catch below runs.
            cursor.use {
                cursor?.moveToFirst()
                val columnIndex = cursor?.getColumnIndex(selectedFilePath[0])
                selectedImagePath = cursor!!.getString(columnIndex!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            context?.toast("Couldn't load the selected image")
        }

        return selectedImagePath
    }

    @SuppressLint("MissingPermission")
    private fun openCamera() {
        activity?.let { activity ->
            if (GeneralView_Setting.userSettingModel?.saveImageToGallery == false) {
                if(ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.CAMERA),
                        cameraPermissionRequestCode
                    )
                } else {
                    openCameraIntent()
                }
            } else {
                // Both camera and write-storage permission are needed when images may also be
                // saved to the gallery. If either is missing, both are requested together under
                // one request code.
                if(ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED || (ContextCompat.checkSelfPermission(
                        requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED)
                ) {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        cameraStoragePermissionRequestCode
                    )
                } else {
                    openCameraIntent()
                }
            }
        }
        // Runs on every path, including the permission request, so the bottom sheet never stays
        // open behind the camera or the permission prompt.
        selectImageDialog?.dismiss()
    }

    // Initiate Camera Intent
    private fun openCameraIntent(){
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        file = null
        // The name comes from the current time in milliseconds, for example 1700000000000.jpg, so
        // separate captures do not overwrite each other in the external cache directory.
        file = File(requireActivity().externalCacheDir, System.currentTimeMillis().toString()+".jpg")
        // The camera app writes into this file through a FileProvider content Uri under the given
        // authority. That authority must match the provider declared for the app.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(requireActivity(), "com.dradevo.provider", file!!))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The fragment's own startActivityForResult is used, so the result is delivered to this
        // fragment's onActivityResult with requestCodeCaptureImage.
        startActivityForResult(intent, requestCodeCaptureImage)
    }

    // Launch Image Selection Option in layout_select_image.xml
    private fun selectImageDialog(){
        // Each call inflates a new dialog and replaces the stored reference. Dismiss calls then
        // act on the latest sheet.
        val dialogViewObj : LayoutSelectImageBinding = DataBindingUtil.inflate(LayoutInflater.from(requireActivity()),
            R.layout.layout_select_image, null, false)
        dialogViewObj.btnCameraImageSelect.setOnClickListener { onCameraOptionClick(this, it) }
        dialogViewObj.btnGalleryImageSelect.setOnClickListener { onGalleryOptionClick(this, it) }
        dialogViewObj.btnCancelImageSelect.setOnClickListener { cancelDialog() }
        // With a transparent background, full width, wrap-content height and bottom gravity, the
        // dialog appears as a bottom sheet using the slide animation style.
        selectImageDialog = Dialog(requireActivity(), R.style.DialogSlideAnim)
        selectImageDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        selectImageDialog!!.setContentView(dialogViewObj.root)
        val window: Window? = selectImageDialog!!.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
        selectImageDialog?.show()
    }

    // Close Dialog
    private fun cancelDialog(){
        selectImageDialog?.dismiss()
    }

    // Open Gallery to pick an Image
    private fun openGalleryToPickImage() {
        // Nothing happens if the fragment is detached. The sheet is still dismissed below.
        activity?.let { activity ->
            if(ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    storagePermissionRequestCode
                )
            } else {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.type = "image/*"
                // Asks for multiple selection. onActivityResult handles both the single-Uri and
                // the ClipData forms of the reply.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCodePickImage)
            }
        }
        selectImageDialog?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results fall through with no change.
        if (requestCode == requestCodePickImage && resultCode == Activity.RESULT_OK) {
            val selectedFilePath = arrayOf(MediaStore.Images.Media.DATA)
            when {
                // A single pick arrives in data.data, and a multi-pick in clipData. Each image
                // starts its own resize task, so three picked images run three tasks that append
                // in completion order.
                data?.data != null -> {
                    val imagePath = getFilePath(data.data, selectedFilePath)
                    ResizeImageAsync(imagePath, false).execute()
                }
                data?.clipData != null -> {
                    val clipData = data.clipData
                    if (clipData != null) {
                        for (i in 0 until clipData.itemCount) {
                            val data1 : ClipData.Item = clipData.getItemAt(i)
                            val imagePath = getFilePath(data1.uri, selectedFilePath)
                            ResizeImageAsync(imagePath, false).execute()
                        }
                    }
                }
                else -> {
                    context?.toast("You haven't picked Image")
                }
            }
        } else if(requestCode == requestCodeCaptureImage && resultCode == Activity.RESULT_OK){
            // The capture path comes from the file field, since the camera reply carries no Uri
            // when EXTRA_OUTPUT was set.
            file?.let {
                ResizeImageAsync(it.absolutePath, true).execute()
            }
        }
    }

    /**
     * Scales one image off the main thread, saves it to cache storage and appends the saved path
     * to the current photo grid. onPreExecute derives the file type, doInBackground produces the
     * saved path or null, and onPostExecute updates the adapter and the question.
     */
    inner class ResizeImageAsync(
        private val filePath: String, private var isFromCamera: Boolean = false
    ) : AsyncTask<Void, Void, String>(){
        lateinit var fileType: String
        override fun doInBackground(vararg params: Void?): String? {
            try {
                val resizedBitmap = UploadImageUtils.scaleToActualAspectRatio(filePath)
                resizedBitmap?.let {
                    // Deletes whatever file the fragment field points to, if it exists. After a
                    // capture this is the raw camera file, which is no longer needed once it is
                    // scaled, whichever kind of task is running.
                    if (file != null && (file as File).exists()){
                        (file as File).delete()
                    }
                    if(isFromCamera){
                        // The gallery copy is made only for camera images and only when the
                        // setting is true. The cached copy is always made and its path is
                        // returned.
                        if (GeneralView_Setting.userSettingModel?.saveImageToGallery == true) {
                            UploadImageUtils.saveBitmapToExternalStorage(context, it, fileType)
                        }
                    }
                    return UploadImageUtils.saveBitmapToCacheStorage(context, it, fileType)
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            // A null result, from a failed scale or save, adds nothing. Otherwise the question's
            // images are set to the adapter's full list, so the question and its grid show the
            // same paths.
            if (result != null){
                currentPhotosRecyclerViewAdapter?.let { adapter ->
                    adapter.addItems(listOf(result))
                    currentQuestionConfig?.images = adapter.getImageList()
                }
            }
        }

        override fun onPreExecute() {
            super.onPreExecute()
            // Takes the text after the last dot. "/x/1700.jpg" gives "jpg" and maps to "jpeg". A
            // path with no dot gives lastIndexOf -1 and so the whole path, which maps to "". The
            // match is case-sensitive, so "PNG" also maps to "".
            fileType = when (filePath.substring(
                filePath.lastIndexOf(".") + 1
            )) {
                "jpg" -> "jpeg"
                "jpeg" -> "jpeg"
                "png" -> "png"
                else -> ""
            }
        }
    }

    companion object {
        @JvmStatic
        fun onCheckBoxChecked(question: QuestionConfig, buttonView: CompoundButton?, isChecked: Boolean) {
            question.answer = if (isChecked){ "true" } else null
        }

        @JvmStatic
        fun onCameraOptionClick(fragment: QuestionsFragment, view: View?) = fragment.openCamera()

        @JvmStatic
        fun onCustomDateFieldClick(fragment: QuestionsFragment, dateField: Ref.ObjectRef<*>, view: View?) {
            CalenderDialog().calenderDialog(fragment.requireActivity(), dateField.element as TextView, 2)
        }

        @JvmStatic
        fun onGalleryOptionClick(fragment: QuestionsFragment, view: View?) = fragment.openGalleryToPickImage()
    }
}
