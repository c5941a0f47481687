/*
 * Shows the signature step of the notes flow. It holds a signature pad with a contact name, a
 * one-time-password entry checked against the stop's OTP, and a column of question fields built at
 * run time from the view model's QuestionConfig list. Each field writes its answer straight into
 * its own QuestionConfig through listeners, so the configs returned by the view model carry
 * whatever the user entered. Photo questions run a longer path: a grid tap records the current
 * config and adapter, a camera or gallery intent starts after permission checks, onActivityResult
 * hands each path to ResizeImageAsync, and its result is appended to that adapter and copied into
 * the config. setQuestionList adds views to the binding, so it must run after onCreateView.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.jvm.internal.Ref
import android.text.Editable
import android.text.TextWatcher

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

import com.github.gcacace.signaturepad.views.SignaturePad
import com.dradevo.R
import com.dradevo.customview.OTPListener
import com.dradevo.databinding.FragmentSignatureBinding
import com.dradevo.databinding.LayoutSelectImageBinding
import com.dradevo.default_dialogs.App_Dialogs
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.CalenderDialog
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesViewModel
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.ParentActivityActions
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter.GridViewCallback
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter.PhotosRecyclerViewAdapter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.imageuploadworker.UploadImageUtils
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.sync_adapter.tables.Option
import com.dradevo.sync_adapter.tables.QuestionConfig
import com.dradevo.utility.App_Utility
import com.dradevo.utility.toast

import java.io.File

/**
 * Must be hosted by NotesActivity, because onCreate casts requireActivity() to it and throws a
 * ClassCastException otherwise.
 */
class SignatureFragment : Fragment(), ParentActivityActions {
    lateinit var binding: FragmentSignatureBinding
    /**
     * Stays null when the host's view model was not initialized at onCreate. Every use goes
     * through ?., so the signature, OTP and question sections then silently do nothing.
     */
    private var viewModel: NotesViewModel? = null
    /**
     * type and standardStop are read from the arguments written by newInstance; they are not read
     * anywhere else in this class.
     */
    private var type: String? = null
    private var standardStop: String? = null

    /**
     * onActivityResult matches results by these codes: 1011 for gallery picks and 1012 for camera
     * captures. The permission codes 1013 to 1015 are only passed to requestPermissions here.
     */
    private val requestCodePickImage = 1011
    private val requestCodeCaptureImage = 1012
    private val storagePermissionRequestCode = 1013
    private val cameraPermissionRequestCode = 1014
    private val cameraStoragePermissionRequestCode = 1015
    private var currentCardViewHolder: CardView? = null
    private var currentImageViewHolder: AppCompatImageView? = null
    /**
     * Kept in a field so the camera, gallery and cancel actions can dismiss the bottom dialog
     * built by selectImageDialog().
     */
    private var selectImageDialog: Dialog? = null
    /**
     * Set by a photo grid tap and read later in ResizeImageAsync.onPostExecute. Picked images
     * therefore go to the question tapped last; when there are several photo questions, only that
     * one receives the result.
     */
    private var currentQuestionConfig: QuestionConfig? = null
    private var currentPhotosRecyclerViewAdapter: PhotosRecyclerViewAdapter? = null
    /**
     * Camera output file. openCameraIntent creates it, onActivityResult reads its path for a
     * capture, and ResizeImageAsync deletes it once a scaled bitmap exists.
     */
    private var file: File? = null
    /**
     * Flipped by onOtpShowHideClick, which also picks the eye icon and passes the flag to
     * otpView.setHideOTP.
     */
    var showHideOTP = false
    /**
     * Held as one instance so the OTP listener can detach it from the invalid icon and later
     * attach the same listener again.
     */
    val objectOTPClearListener = ViewClickListener(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getString("type")
            standardStop = it.getString("standardStop")
        }
        // viewModel is taken from the host only when it reports the view model as initialized;
        // otherwise viewModel keeps its null value.
        val notesActivity = requireActivity() as NotesActivity
        if (notesActivity.isViewModelInitialized()) viewModel = notesActivity.viewModel
    }

    fun onSignatureClear() {
        binding.signaturePad.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSignatureBinding.inflate(inflater, container, false)
        // Both are data-binding layout variables; viewModel may be null here if the host had not
        // initialized it.
        binding.handler = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onDoneButtonClick() {

    }

    override fun onSkipButtonClick() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A z of 1 draws the "sign here" label above the signature pad, which would otherwise
        // cover it.
        binding.textViewSignHere.z = 1F

        // The pad's bitmap is copied into the view model after each finished stroke and set to
        // null on clear. This copy outlives the view, which is what onViewStateRestored redraws
        // from.
        binding.signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onStartSigning() {
                //Event triggered when the pad is touched
            }

            override fun onSigned() {
                viewModel?.setSignatureBitmap(binding.signaturePad.signatureBitmap)
            }

            override fun onClear() {
                viewModel?.setSignatureBitmap(null)
            }
        })

        binding.editTextContactName.isFocusableInTouchMode = true
        viewModel?.apply {
            // When the Signature menu is required, the signature and contact labels switch to
            // their required-field strings.
            if (this.isMenuRequired("Signature")) {
                binding.textViewSignature.text = getString(R.string.signature_req)
                binding.textViewContactName.text = getString(R.string.contact_name_req)
            }
        }
        // A single flag controls all six signature and contact-name views together: they are
        // visible only while getShowSignaturePadContact() is true.
        viewModel?.apply {
            binding.textViewSignature.visibility =
                if (!getShowSignaturePadContact()) View.GONE else View.VISIBLE
            binding.textViewSignHere.visibility =
                if (!getShowSignaturePadContact()) View.GONE else View.VISIBLE
            binding.textViewClear.visibility =
                if (!getShowSignaturePadContact()) View.GONE else View.VISIBLE
            binding.linearSignaturePad.visibility =
                if (!getShowSignaturePadContact()) View.GONE else View.VISIBLE
            binding.textViewContactName.visibility =
                if (!getShowSignaturePadContact()) View.GONE else View.VISIBLE
            binding.editTextContactName.visibility =
                if (!getShowSignaturePadContact()) View.GONE else View.VISIBLE
        }
        viewModel?.apply {
            binding.llOtp.visibility = if (getShowOneTimePassword()) View.VISIBLE else View.GONE
        }
        // At first, tapping the invalid icon clears the OTP; the OTP listener below removes this
        // listener and restores it as the entry changes.
        binding.imgInvalidIcon.setOnClickListener(objectOTPClearListener)
        binding.otpShowHide.setOnClickListener(ViewClickListener(this, 0))
        binding.otpView.setOtpListener(object : OTPListener {
            override fun onInteractionListener() {
            }

            // Stores the entry in the view model, then compares otp with getValidStopOTP(). On a
            // match the view shows success and the icon keeps no click listener, so a correct code
            // cannot be cleared by tapping it. On a mismatch the view shows an error and the icon
            // becomes a clear button again. A null valid OTP never equals the String, so that case
            // always takes the error branch.
            override fun onOTPComplete(otp: String) {
                viewModel?.apply {
                    setEnterOTP(binding.otpView.getOtp())
                }
                binding.imgInvalidIcon.setOnClickListener(null)
                val validStopOTP = viewModel?.getValidStopOTP()
                if (validStopOTP == otp) {
                    binding.otpView.showSuccess()
                    binding.imgInvalidIcon.setImageResource(R.drawable.accept_icon)
                } else {
                    binding.otpView.showError()
                    binding.imgInvalidIcon.setImageResource(R.drawable.custom_radio_button)
                    binding.imgInvalidIcon.setOnClickListener(objectOTPClearListener)
                }
            }

            override fun onOTPTextChange(otp: String) {
                // Any entry shorter than 4 characters resets the marks. Example: after "1234"
                // fails, deleting one digit leaves "123" of length 3, so the error and success
                // marks are cleared and the clear icon returns. Entries of 4 or more keep the
                // state onOTPComplete set.
                if (otp.isNullOrEmpty() || otp.length < 4) {
                    binding.otpView.setShowError(false)
                    binding.otpView.setShowSuccess(false)
                    binding.imgInvalidIcon.setOnClickListener(null)
                    binding.imgInvalidIcon.setOnClickListener(objectOTPClearListener)
                    binding.imgInvalidIcon.setImageResource(R.drawable.custom_radio_button)
                }
            }
        })
    }

    /**
     * Adds views for each QuestionConfig to llQuestion, choosing by its type string; unknown types
     * add nothing. Existing children are never removed, so each call appends a full set. Required
     * questions get " *" after the label, so a label "Notes" shows as "Notes *".
     */
    fun setQuestionList() {
        viewModel?.getQuestionList()?.forEach { questionConfig ->
            when (questionConfig.type) {
                "Text" -> {
                    val fieldLayout = LayoutInflater.from(requireActivity())
                        .inflate(R.layout.custom_field_label, null)
                    val view = fieldLayout.findViewById<TextView>(R.id.text_view_label)
                    view.text =
                        if (questionConfig.isRequired) "${questionConfig.label} *" else questionConfig.label
                    val textView = EditText(requireActivity()).apply {
                        this.id = View.generateViewId()
                        // The tag is the question name as text, which gives every generated field
                        // the same lookup key as its config.
                        tag = questionConfig.name.toString()
                        setPadding(App_Utility.dpToPx(15), 0, App_Utility.dpToPx(15), 0)
                        gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                        typeface = App_Dialogs.roboto_medium
                        textSize = 12F
                        setHintTextColor(resources.getColor(R.color.light_gray1))
                        setTextColor(resources.getColor(R.color.text_color_gun_metal))
                        setBackgroundResource(R.drawable.bg_app_lightgray_radius_10dp)
                        setSingleLine(true)
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            App_Utility.dpToPx(50)
                        )
                        // A saved answer is shown as text; without one, the label doubles as the
                        // hint. setText runs before the watcher is attached, so prefilling does
                        // not write the answer back.
                        if (questionConfig.answer.isNullOrEmpty()) hint =
                            questionConfig.label else setText(questionConfig.answer)
                    }
                    // From here on, every edit writes the trimmed text into questionConfig.answer.
                    addTextChangeListener(textView, questionConfig)
                    binding.llQuestion?.addView(fieldLayout)
                    binding.llQuestion?.addView(textView)
                }

                "MultiLineText" -> {
                    val fieldLayout = LayoutInflater.from(requireActivity())
                        .inflate(R.layout.custom_field_label, null)
                    val view = fieldLayout.findViewById<TextView>(R.id.text_view_label)
                    view.text =
                        if (questionConfig.isRequired) "${questionConfig.label} *" else questionConfig.label
                    val textView = EditText(requireActivity()).apply {
                        this.id = View.generateViewId()
                        tag = questionConfig.name.toString()
                        setPadding(
                            App_Utility.dpToPx(15),
                            App_Utility.dpToPx(15),
                            App_Utility.dpToPx(15),
                            0
                        )
                        gravity = Gravity.TOP or Gravity.LEFT
                        typeface = App_Dialogs.roboto_medium
                        textSize = 12F
                        setHintTextColor(resources.getColor(R.color.light_gray1))
                        setTextColor(resources.getColor(R.color.text_color_gun_metal))
                        setBackgroundResource(R.drawable.bg_app_lightgray_radius_10dp)
                        maxLines = 5
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            App_Utility.dpToPx(70)
                        )
                        if (questionConfig.answer.isNullOrEmpty()) hint =
                            questionConfig.label else setText(questionConfig.answer)
                        // On touch, the parent is asked to stop intercepting, so drags scroll the
                        // text inside this five-line field instead of the outer container. A
                        // generic ACTION_SCROLL event hands control back to the parent and is
                        // consumed.
                        setOnTouchListener { view, event ->
                            view?.parent?.requestDisallowInterceptTouchEvent(
                                true
                            )
                            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                                view?.parent?.requestDisallowInterceptTouchEvent(
                                    false
                                )
                                return@setOnTouchListener true
                            }
                            return@setOnTouchListener false
                        }
                    }
                    addTextChangeListener(textView, questionConfig)
                    binding.llQuestion?.addView(view)
                    binding.llQuestion?.addView(textView)
                }

                "Dropdown" -> {
                    val dropdownLayout = LayoutInflater.from(requireActivity())
                        .inflate(R.layout.item_label_with_dropdown, null)
                    val view =
                        dropdownLayout.findViewById<TextView>(R.id.text_view_label)
                    view.text =
                        if (questionConfig.isRequired) "${questionConfig.label} *" else questionConfig.label
                    val spinner =
                        dropdownLayout.findViewById<AppCompatSpinner>(R.id.question_spinner)
                    val optionsList = questionConfig.options
                    // With null or empty options, only the label row is added and the spinner
                    // keeps no adapter.
                    if (!optionsList.isNullOrEmpty()) {
                        val defaultOption =
                            Option("--Please Choose an option--")
                        // The placeholder is inserted at index 0 of the config's own options list,
                        // so list positions match spinner positions and the change stays in the
                        // config. contains uses Option's equality to keep later calls from
                        // inserting it twice. The cast needs the options to be a mutable list at
                        // run time.
                        if (!optionsList.contains(defaultOption)) (optionsList as MutableList<Option>).add(0, defaultOption)
                        // Spinner entries are built from the options' values; options with a null
                        // value are left out.
                        val dropdownListOptions = ArrayList<String>().apply {
                            questionConfig.options?.forEach {
                                it.value?.let { it1 -> this.add(it1) }
                            }
                        }
                        val spinnerAdapter: ArrayAdapter<*> = ArrayAdapter<String>(
                            requireActivity(), R.layout.custom_dropdown_option,
                            dropdownListOptions
                        )
                        spinner.adapter = spinnerAdapter

                        // A stored answer selects the option whose value equals it. A blank answer
                        // such as "  " is reset to null.
                        if (!questionConfig.answer.isNullOrBlank()) {
                            questionConfig.options?.forEachIndexed { index, option ->
                                if (option.value.equals(questionConfig.answer)) {
                                    spinner.setSelection(index)
                                }
                            }
                        } else {
                            questionConfig.answer = null
                        }

                        spinner.onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    p0: AdapterView<*>?, p1: View?, position: Int, p3: Long
                                ) {
                                    // Position 0 is the placeholder and stores null; other
                                    // positions store that option's value. Example: options [Yes,
                                    // No] become [placeholder, Yes, No], so choosing position 2
                                    // stores No's value.
                                    questionConfig.answer =
                                        if (position > 0) optionsList[position].value else null
                                }

                                override fun onNothingSelected(p0: AdapterView<*>?) {
                                }
                            }
                    }
                    binding.llQuestion.addView(dropdownLayout)
                }

                "CheckBox" -> {
                    val checkBox = CheckBox(requireActivity())
                    checkBox.id = View.generateViewId()
                    checkBox.text =
                        if (questionConfig.isRequired) "${questionConfig.label} *" else questionConfig.label
                    checkBox.tag = questionConfig.name.toString()
                    checkBox.setPadding(
                        App_Utility.dpToPx(5), App_Utility.dpToPx(12), 0, App_Utility.dpToPx(12)
                    )
                    checkBox.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                    checkBox.typeface = App_Dialogs.roboto_medium
                    checkBox.textSize = 12F
                    checkBox.setTextColor(resources.getColor(R.color.text_color_gun_metal))
                    checkBox.isSingleLine = false
                    val param = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    param.topMargin = App_Utility.dpToPx(10)
                    checkBox.layoutParams = param
                    // Any non-empty stored answer counts as checked, which agrees with
                    // onCheckChanged storing either "true" or null.
                    checkBox.isChecked = !questionConfig.answer.isNullOrEmpty()

                    checkBox.setOnCheckedChangeListener(ToggleCheckListener(questionConfig, 0))
                    binding.llQuestion?.addView(checkBox)
                }

                "Date" -> {
                    val fieldLayout = LayoutInflater.from(requireActivity())
                        .inflate(R.layout.custom_field_label, null)
                    val view = fieldLayout.findViewById<TextView>(R.id.text_view_label)
                    view.text =
                        if (questionConfig.isRequired) "${questionConfig.label} *" else questionConfig.label
                    val customDateFieldAddStop = TextView(requireActivity())
                    customDateFieldAddStop.id = View.generateViewId()
                    customDateFieldAddStop.tag = questionConfig.name.toString()
                    customDateFieldAddStop.setPadding(
                        App_Utility.dpToPx(15), 0, App_Utility.dpToPx(15), 0
                    )
                    customDateFieldAddStop.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                    customDateFieldAddStop.typeface = App_Dialogs.roboto_medium
                    customDateFieldAddStop.textSize = 12F
                    customDateFieldAddStop.setHintTextColor(
                        resources.getColor(R.color.light_gray1)
                    )
                    customDateFieldAddStop.setTextColor(
                        resources.getColor(R.color.text_color_gun_metal)
                    )
                    customDateFieldAddStop.setBackgroundResource(R.drawable.bg_app_lightgray_radius_10dp)
                    customDateFieldAddStop.isSingleLine = true
                    val param = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, App_Utility.dpToPx(50)
                    )
                    customDateFieldAddStop.layoutParams = param
                    // The date view is wrapped in a Ref so the static onDateFieldClick can take it
                    // as an untyped object and cast it back to a TextView for CalenderDialog.
                    val dateFieldRef = Ref.ObjectRef<TextView>().apply { element = customDateFieldAddStop }
                    customDateFieldAddStop.setOnClickListener { onDateFieldClick(this, dateFieldRef, it) }
                    // The saved date is set before the watcher is attached, so it is not copied
                    // back into the answer.
                    if (!questionConfig.answer.isNullOrEmpty()) customDateFieldAddStop.text =
                        questionConfig.answer
                    // This resolves to the TextView overload, because the view is a plain TextView
                    // rather than an EditText.
                    addTextChangeListener(customDateFieldAddStop, questionConfig)
                    binding.llQuestion?.addView(view)
                    binding.llQuestion?.addView(customDateFieldAddStop)
                }

                "Photo" -> {
                    val fieldLayout = LayoutInflater.from(requireActivity())
                        .inflate(R.layout.item_label_with_recyerview, null)
                    val view = fieldLayout.findViewById<TextView>(R.id.text_view_label)
                    view.text =
                        if (questionConfig.isRequired) "${questionConfig.label} *" else questionConfig.label
                    val recyclerView = fieldLayout.findViewById<RecyclerView>(
                        R.id.recyclerView_photo
                    )
                    recyclerView.isNestedScrollingEnabled = false
                    // A span count of 1 lays the photos out in a single column.
                    val gridLayoutManager = GridLayoutManager(requireActivity(), 1)
                    recyclerView.layoutManager = gridLayoutManager
                    // Declared before it is assigned so the callback object can refer to the
                    // adapter it belongs to.
                    var photosRecyclerViewAdapter: PhotosRecyclerViewAdapter? = null
                    photosRecyclerViewAdapter =
                        PhotosRecyclerViewAdapter(questionConfig.images, object : GridViewCallback {
                            // A tap records which question and adapter should receive the images.
                            // It then opens the camera or gallery dialog when the
                            // galleryOptionForNotes user setting is true, or goes straight to the
                            // camera otherwise; a null settings model also leads to the camera.
                            override fun onItemClick(position: Int) {
                                currentQuestionConfig = questionConfig
                                currentPhotosRecyclerViewAdapter = photosRecyclerViewAdapter
                                if (GeneralView_Setting.userSettingModel?.galleryOptionForNotes == true) {
                                    selectImageDialog()
                                } else openCamera()
                            }
                        })
                    recyclerView.adapter = photosRecyclerViewAdapter
                    binding.llQuestion?.addView(fieldLayout)
                }

                else -> {}
            }
        }
    }

    /**
     * Both overloads work the same way: on each change, the trimmed text becomes the answer, so
     * clearing a field stores "" rather than null. Kotlin picks this overload for EditText
     * arguments because it is the more specific type.
     */
    private fun addTextChangeListener(view: EditText, config: QuestionConfig?) {
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                config?.answer = s.toString().trim()
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
    }

    private fun addTextChangeListener(view: TextView, config: QuestionConfig?) {
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                config?.answer = s.toString().trim()
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
    }

    private fun cancelDialog() {
        selectImageDialog?.dismiss()
    }

    /**
     * Turns a content URI into a file-system path by reading the first row of the projection's
     * first column, which is MediaStore's DATA column at the call site. Any failure, such as a
     * null URI, no row or no such column, is caught, shows a toast and returns "". The cursor is
     * closed in every case.
     */
    private fun getFilePath(uri: Uri?, filePath: Array<String>): String {
        var picturePath = ""
        try {
            val cursor: Cursor? = context?.contentResolver?.query(uri!!, filePath, null, null, null)
            try {
                cursor?.moveToFirst()
                val columnIndex: Int? = cursor?.getColumnIndex(filePath[0])
                picturePath = cursor!!.getString(columnIndex!!)
            } finally {
                cursor?.close()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            context?.let { toast(it, "Couldn't load the selected image") }
            picturePath = ""
        }
        return picturePath
    }

    /**
     * There are three permission paths. With saving to the gallery false, only CAMERA is needed.
     * Otherwise, API 33 and up also need only CAMERA, while older releases need CAMERA plus
     * WRITE_EXTERNAL_STORAGE. A null settings model fails "== false" and takes the gallery-saving
     * branch. When a permission is missing, it is requested and no capture starts in this call.
     */
    private fun openCamera() {
        activity?.apply {
            if (GeneralView_Setting.userSettingModel?.saveImageToGallery == false) {
                if (ContextCompat.checkSelfPermission(
                        this, Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this, arrayOf(Manifest.permission.CAMERA), cameraPermissionRequestCode
                    )
                } else {
                    openCameraIntent()
                }
            } else {
                if (Build.VERSION.SDK_INT >= 33) {
                    if (ContextCompat.checkSelfPermission(
                            this, Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.CAMERA),
                            cameraStoragePermissionRequestCode
                        )
                    } else {
                        openCameraIntent()
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(
                            this, Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                            requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            this, arrayOf(
                                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), cameraStoragePermissionRequestCode
                        )
                    } else {
                        openCameraIntent()
                    }
                }
            }
        }
        // The dialog is dismissed whether the camera opened or a permission request went out.
        selectImageDialog?.dismiss()
    }

    /**
     * API 33 and up check READ_MEDIA_IMAGES; older releases check READ_EXTERNAL_STORAGE. With
     * permission granted, it starts a chooser for an image pick that allows several selections;
     * without it, only the request is made.
     */
    private fun openGalleryToPickImage() {
        activity?.apply {
            var intent: Intent? = null
            if (Build.VERSION.SDK_INT >= 33) {
                if (ContextCompat.checkSelfPermission(
                        this, Manifest.permission.READ_MEDIA_IMAGES
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), storagePermissionRequestCode
                    )
                } else {
                    intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    intent.type = "image/*"
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    // The explicit this@SignatureFragment is needed because inside
                    // activity?.apply, a bare startActivityForResult would resolve to the
                    // activity, and the result would not reach this fragment's onActivityResult.
                    this@SignatureFragment.startActivityForResult(
                        Intent.createChooser(intent, "Select Picture"), requestCodePickImage
                    )
                }
            } else {
                if (ContextCompat.checkSelfPermission(
                        this, Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), storagePermissionRequestCode
                    )
                } else {
                    intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    intent.type = "image/*"
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    this@SignatureFragment.startActivityForResult(
                        Intent.createChooser(intent, "Select Picture"), requestCodePickImage
                    )
                }
            }
        }
        selectImageDialog?.dismiss()
    }

    /**
     * Each capture gets a new file in externalCacheDir named by the current time in milliseconds
     * plus ".jpg". It is shared through FileProvider, whose authority string must match a provider
     * declared for the app. The File is kept in the field so onActivityResult can find the image.
     */
    private fun openCameraIntent() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        file = null
        file = File(requireActivity().externalCacheDir, "${System.currentTimeMillis()}.jpg")
        val contentUri = FileProvider.getUriForFile(
            requireActivity(), "com.dradevo.provider", file!!
        )
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri)
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivityForResult(cameraIntent, requestCodeCaptureImage)
    }

    /**
     * Builds a bottom-anchored dialog with camera, gallery and cancel buttons; it is rebuilt and
     * replaces the field on every call.
     */
    private fun selectImageDialog() {
        val bindingSelectImageBottomSheet: LayoutSelectImageBinding =
            DataBindingUtil.inflate(LayoutInflater.from(requireActivity()), R.layout.layout_select_image, null, false)
        bindingSelectImageBottomSheet.apply {
            btnCameraImageSelect.setOnClickListener { view1: View? ->
                onCameraOptionClick(this@SignatureFragment, view1)
            }
            btnGalleryImageSelect.setOnClickListener { view1: View? ->
                openGalleryToPickImage()
            }
            btnCancelImageSelect.setOnClickListener { view1: View? ->
                onCancelImageClick(this@SignatureFragment, view1)
            }
        }
        selectImageDialog = Dialog(requireActivity(), R.style.DialogSlideAnim)
        selectImageDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        selectImageDialog?.setContentView(bindingSelectImageBottomSheet.root)
        val window = selectImageDialog?.window
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows. The window then spans the full width, wraps its height and sits at the bottom.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        var window_attrib = window?.attributes
        window_attrib?.gravity = Gravity.BOTTOM
        window?.attributes = window_attrib
        selectImageDialog?.show()
    }


    /**
     * For a gallery result, a single pick arrives in data.data and several arrive in clipData.
     * data.data is checked first, so when both are set only it is used. Each path gets its own
     * resize task. Results that are not RESULT_OK are ignored without a message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodePickImage && resultCode == Activity.RESULT_OK) {
            val filePath = arrayOf(MediaStore.Images.Media.DATA)
            val mClipData = data?.clipData
            if (data?.data != null) {
                //Get the Uri of the selected file
                val uri = data.data
                val picturePath: String = getFilePath(uri, filePath)
                ResizeImageAsync(picturePath, false).execute()
            } else if (mClipData != null) {
                val count = mClipData.itemCount
                for (i in 0 until count) {
                    val path: String = getFilePath(mClipData.getItemAt(i).uri, filePath)
                    ResizeImageAsync(path, false).execute()
                }
            } else {
                context?.let { toast(it, "You haven't picked Image") }
            }
        } else if (requestCode == requestCodeCaptureImage && resultCode == Activity.RESULT_OK) {
            // A capture's path comes from the file field set by openCameraIntent, not from the
            // returned intent; when the field is null, nothing happens.
            if (file != null) {
                val picturePath: String = file!!.absolutePath
                ResizeImageAsync(picturePath, true).execute()
            }
        }
    }

    /**
     * Scales one image off the main thread and appends the saved copy to the current photo
     * adapter. It is an inner class so it can use the fragment's file field, context and current
     * adapter and config.
     */
    inner class ResizeImageAsync(
        private val filePath: String,
        private var isFromCamera: Boolean = false
    ) : AsyncTask<Void?, Void?, String?>() {
        lateinit var fileType: String
        override fun onPreExecute() {
            super.onPreExecute()
            // Takes the text after the last dot. For example, "a/b.jpg" gives "jpeg", "x.png"
            // gives "png", and "x.gif" gives "". A path with no dot gives the whole path, which
            // maps to "".
            val extension = filePath.substring(filePath.lastIndexOf(".") + 1)
            fileType = when(extension) {
                "jpg" -> "jpeg"
                "jpeg" -> "jpeg"
                "png" -> "png"
                else -> ""
            }
        }

        /**
         * Returns the path of the cached scaled copy, or null when scaling gives null or anything
         * throws.
         */
        override fun doInBackground(vararg params: Void?): String? {
            try {
                val scaledBitmap = UploadImageUtils.scaleToActualAspectRatio(filePath)
                scaledBitmap?.let { scaledBmp ->
                    file?.apply {
                        if (exists()) delete()
                    }
                    // Only camera captures with saveImageToGallery set to true also write a copy
                    // to external storage; the cached copy is always the one returned.
                    if (isFromCamera && GeneralView_Setting.userSettingModel?.saveImageToGallery == true) {
                        UploadImageUtils.saveBitmapToExternalStorage(
                            context, scaledBmp, fileType
                        )
                    }
                    return UploadImageUtils.saveBitmapToCacheStorage(context, scaledBmp, fileType)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Runs on the main thread. A null result is dropped; otherwise the path is added and the
         * adapter's full list is copied into the config, so the config's images match the grid.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            if (result != null) {
                currentPhotosRecyclerViewAdapter?.let { adapter ->
                    adapter.addItems(listOf(result))
                    currentQuestionConfig?.images = adapter.getImageList()
                }
            }
        }
    }

    /**
     * Redraws the signature kept in the view model once the recreated view's state is restored.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewModel?.apply {
            if (getSignatureBitmap() != null) binding.signaturePad.setSignatureBitmap(getSignatureBitmap())
        }
    }

    /**
     * The handlers take the fragment as a parameter, so they can be called without an instance.
     */
    companion object {
        @JvmStatic
        fun onOtpClearClick(fragment: SignatureFragment, view: View?) {
            // Empties the OTP text, clears every box and resets the success or error marks.
            fragment.binding.otpView.setOTP("")
            fragment.binding.otpView.clearAll()
            fragment.binding.otpView.resetState()
        }

        @JvmStatic
        fun onOtpShowHideClick(fragment: SignatureFragment, view: View?) {
            // Each call flips the flag; the icon and the view's hide setting follow its new value.
            fragment.showHideOTP = !fragment.showHideOTP
            fragment.binding.otpShowHide.setImageResource(if (fragment.showHideOTP) R.drawable.otp_show else R.drawable.otp_hide)
            fragment.binding.otpView.setHideOTP(fragment.showHideOTP)
        }

        @JvmStatic
        fun onCheckChanged(questionConfig: QuestionConfig, buttonView: CompoundButton?, isChecked: Boolean) {
            // Checked stores "true" and unchecked stores null, so an unchecked question has no
            // answer rather than "false".
            questionConfig.answer = if (isChecked) "true" else null
        }

        @JvmStatic
        fun onDateFieldClick(fragment: SignatureFragment, dateField: Ref.ObjectRef<*>, view: View?) {
            CalenderDialog().calenderDialog(
                fragment.requireActivity(), dateField.element as TextView, 2
            )
        }

        @JvmStatic
        fun onCameraOptionClick(fragment: SignatureFragment, view: View?) = fragment.openCamera()

        @JvmStatic
        fun onCancelImageClick(fragment: SignatureFragment, view: View?) {
            //cancel dialog
            fragment.cancelDialog()
        }

        /**
         * Builds the fragment with the two argument keys that onCreate reads back; the key strings
         * must match in both places.
         */
        @JvmStatic
        fun newInstance(type: String, standardStop: String) =
            SignatureFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                    putString("standardStop", standardStop)
                }
            }
    }
}
