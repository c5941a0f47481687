package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu

import com.squareup.picasso.Picasso

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.dradevo.R
import com.dradevo.databinding.FragmentPhotosBinding
import com.dradevo.databinding.LayoutSelectImageBinding
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesViewModel
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.ParentActivityActions
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter.GridViewCallback
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter.PhotosRecyclerViewAdapter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.imageuploadworker.UploadImageUtils
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.utility.toast

import java.io.File

class PhotosFragment : Fragment(), ParentActivityActions {

    /**
     * Set in onAttach and used to build the selection dialog.
     */
    private lateinit var _context: Context
    lateinit var adapter: PhotosRecyclerViewAdapter
    lateinit var binding: FragmentPhotosBinding

    private var viewModel: NotesViewModel? = null
    private var type: String? = null
    private var standardStop: String? = null

    private val requestCodePickImage = 1001
    private val requestCodeCaptureImage = 1002
    private val storagePermissionRequestCode = 1003
    private val cameraPermissionRequestCode = 1004
    private val cameraStoragePermissionRequestCode = 1005
    private var file: File? = null


    private var selectImageDialog: Dialog? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this._context = context
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getString("type")
            standardStop = it.getString("standardStop")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentPhotosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as NotesActivity
        // If the activity has no view model yet, viewModel stays null. Picked images then still
        // show in the grid but are not stored.
        if (activity.isViewModelInitialized()) {
            viewModel = activity.viewModel
        }

        // This single entry is the tile whose click opens the picker. Every position takes the
        // same path.
        val images1 = arrayListOf("Add Photos")
        adapter = PhotosRecyclerViewAdapter(
            images1, object : GridViewCallback {
                override fun onItemClick(position: Int) {
                    // If settings are null or the gallery option is off, the camera opens
                    // directly.
                    if(GeneralView_Setting.userSettingModel?.galleryOptionForNotes == true) {
                        selectImageDialog()
                    } else {
                        openCamera()
                    }
                }
            })

        // A span count of 1 gives a single column.
        binding.photosRecyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
        binding.photosRecyclerView.adapter = adapter

        viewModel?.isMenuRequired("Photos")
    }

    /**
     * The adapter is rebuilt in onViewCreated with only the "Add Photos" entry. This puts back the
     * images stored in the view model.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val currentViewModel = viewModel
        val currentImageList = currentViewModel?.getImageList()
        if (currentViewModel != null && currentImageList != null) {
            adapter.setImageList(currentImageList)
        }
    }


    private fun selectImageDialog() {
        val binding: LayoutSelectImageBinding = DataBindingUtil.inflate(
            LayoutInflater.from(_context),
            R.layout.layout_select_image, null, false
        )

        binding.btnCameraImageSelect.setOnClickListener { onPhotoButtonClick(this, it) }
        binding.btnGalleryImageSelect.setOnClickListener { onButtonClick(this, it) }
        binding.btnCancelImageSelect.setOnClickListener { onViewClicked(this, it) }
        // A new dialog is built on each call. The field keeps only the latest, which cancel,
        // camera and gallery dismiss.
        selectImageDialog = Dialog(_context, R.style.DialogSlideAnim)
        selectImageDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        selectImageDialog!!.setContentView(binding.root)
        val window = selectImageDialog!!.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        // Reassigning the attributes applies the bottom gravity. Together with full width and
        // wrapped height, the dialog sits along the bottom edge.
        window?.attributes = params

        selectImageDialog?.show()
    }


    private fun cancelDialog() = selectImageDialog?.dismiss()


    /**
     * As an inner class, this task uses the fragment's context, adapter, viewModel and file field.
     */
    inner class ResizeImageAsyncTask(
        private val filePath: String,
        private var isFromCamera: Boolean = false
    ) :
        AsyncTask<Void, Void, String?>() {

        private lateinit var fileType: String

        override fun onPreExecute() {
            super.onPreExecute()
            // Takes the text after the last dot. With no dot, lastIndexOf gives -1 and the whole
            // path is used. Matching is case-sensitive, so "IMG.JPG" yields an empty type.
            val extension = filePath.substring(filePath.lastIndexOf(".") + 1)
            fileType = when (extension) {
                "jpg" -> "jpeg"
                "png" -> "png"
                "jpeg" -> "jpeg"
                else -> ""
            }
        }

        override fun doInBackground(vararg params: Void?): String? {
            try {
                val bitmap: Bitmap? =
                    UploadImageUtils.scaleToActualAspectRatio(filePath)
                if (bitmap != null) {

                    // This runs only after the bitmap has been decoded, because the decode reads
                    // this same file. The field holds the latest camera capture, so a gallery pick
                    // also deletes any capture left from earlier.
                    file?.apply {
                        if (exists()) {
                            delete()
                        }
                    }

                    if(isFromCamera) {
                        if(GeneralView_Setting.userSettingModel?.saveImageToGallery == true) {
                            UploadImageUtils.saveBitmapToExternalStorage(context, bitmap, fileType)
                        }
                    }

                    return UploadImageUtils.saveBitmapToCacheStorage(
                        context, bitmap, fileType
                    )
                }
            } catch (e: Exception) {
                // On any failure, null is returned and onPostExecute adds nothing.
                e.printStackTrace()
            }
            return null
        }

        // This runs on the main thread, so the adapter can be updated here. The full list goes to
        // the view model so that onViewStateRestored can refill the grid after the view is
        // recreated.
        override fun onPostExecute(path: String?) {
            super.onPostExecute(path)
            if (path != null) {
                adapter.addItems(listOf(path))
                viewModel?.setImageList(adapter.getImageList())
            }
        }
    }

    fun openCamera() {
        activity?.let { activity ->
            if(GeneralView_Setting.userSettingModel?.saveImageToGallery == false) {
                if (ActivityCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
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
                // From Android 13, WRITE_EXTERNAL_STORAGE is not granted, so only the camera is
                // requested here, under the combined request code.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ActivityCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.CAMERA),
                            cameraStoragePermissionRequestCode
                        )
                    } else {
                        openCameraIntent()
                    }
                } else {
                    if (ActivityCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            ),
                            cameraStoragePermissionRequestCode
                        )
                    } else {
                        openCameraIntent()
                    }
                }
            }
        }

        // This dismisses the dialog whether the camera opened or a permission was requested.
        selectImageDialog?.dismiss()

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {

            // Each grant re-enters the open method, which checks permissions again. A denial here
            // is ignored without a message.
            cameraPermissionRequestCode -> {
                if (grantResults.isNotEmpty()) {
                    when(grantResults[0]) {
                        PackageManager.PERMISSION_GRANTED -> openCamera()
                    }
                }
            }

            storagePermissionRequestCode -> {
                if (grantResults.isNotEmpty()) {
                    when(grantResults[0]) {
                        PackageManager.PERMISSION_GRANTED -> openGalleryToPickImage()
                    }
                }
            }

            cameraStoragePermissionRequestCode -> {
                // Every requested permission must be granted before the camera reopens. If any is
                // denied, the storage message is shown.
                if(grantResults.isNotEmpty()) {
                    when(grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                        true -> openCamera()
                        else -> {
                            Toast.makeText(requireContext(), getString(R.string.storage_permission_message), Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }
    }

    private fun openCameraIntent() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        file = null
        // The path is kept in the field because, with EXTRA_OUTPUT set, the capture result carries
        // no data. onActivityResult finds the photo through this field, for example
        // "<externalCacheDir>/1234.jpg".
        file = File(requireActivity().externalCacheDir, System.currentTimeMillis().toString() + ".jpg")
        // The authority must match a provider declared in the manifest, and its path config must
        // cover externalCacheDir. Otherwise getUriForFile throws.
        val uri = FileProvider.getUriForFile(requireActivity(), "com.dradevo.provider", file!!)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivityForResult(intent, requestCodeCaptureImage)
    }

    private fun openGalleryToPickImage() {
        activity?.let {
            // Android 13 and above read images through READ_MEDIA_IMAGES, and older versions
            // through READ_EXTERNAL_STORAGE. Both use storagePermissionRequestCode, so a grant
            // comes back to this method.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ActivityCompat.checkSelfPermission(
                        it,
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        it,
                        arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                        storagePermissionRequestCode
                    )
                } else {
                    val intent =
                        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    intent.type = "image/*"
                    // With several images chosen, the result arrives in clipData instead of data.
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    startActivityForResult(
                        Intent.createChooser(intent, "Select Picture"),
                        requestCodePickImage
                    )
                }
            } else {
                //Check permission status for Android 12 or lower
                if (ActivityCompat.checkSelfPermission(
                        it,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        it,
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        storagePermissionRequestCode
                    )
                } else {
                    val intent =
                        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    intent.type = "image/*"
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    startActivityForResult(
                        Intent.createChooser(intent, "Select Picture"),
                        requestCodePickImage
                    )
                }
            }
        }

        selectImageDialog?.dismiss()

    }

    private fun checkWriteStoragePermissionGranted(): Boolean {
        return ActivityCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodePickImage) {
            if (resultCode == Activity.RESULT_OK) {
                // The DATA column gives a filesystem path, which ResizeImageAsyncTask needs in
                // place of a content URI.
                val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                val uri = data?.data
                val clipData =
                    data?.clipData //To get access to multiple files we have to use clipData
                // A single pick arrives in data and several arrive in clipData. When data carries
                // a URI, clipData is not read.
                if (uri != null) {
                    val filePath = getFilePath(uri, filePathColumn)
                    // Gallery picks pass false, so they are not copied to external storage again.
                    ResizeImageAsyncTask(filePath, false).execute()
                } else if (clipData != null) {

                    //If user has picked multiple images
                    for (i in 0 until clipData.itemCount) {
                        val item = clipData.getItemAt(i)
                        val filePath = getFilePath(item.uri, filePathColumn)
                        ResizeImageAsyncTask(filePath, false).execute()
                    }
                } else {
                    context?.toast("You haven't picked Image")
                }
            }
        } else if (requestCode == requestCodeCaptureImage) {
            if (resultCode == Activity.RESULT_OK) {
                file?.apply {
                    ResizeImageAsyncTask(absolutePath, true).execute()
                }
            }
        }
    }

    /**
     * Returns an empty string if the URI is null, the query returns nothing, or the column is
     * missing. All of these throw inside the try and are caught.
     */
    private fun getFilePath(uri: Uri?, columns: Array<String>): String {
        try {
            val cursor: Cursor? =
                context?.contentResolver?.query(uri!!, columns, null, null, null)
            try {
                // The moveToFirst result is ignored. An empty cursor makes getString throw, which is
                // caught below.
                cursor?.moveToFirst()
                val columnIndex: Int? = cursor?.getColumnIndex(columns[0])
                val filePath: String? = cursor?.getString(columnIndex!!)
                return filePath!!
            } finally {
                cursor?.close()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            context?.toast("Couldn't load the selected image")
        }
        return ""
    }

    override fun onSkipButtonClick() {
        context?.toast("Photos fragment skip button")
    }

    override fun onDoneButtonClick() {
        context?.toast("Photos fragment done button")
    }

    override fun onResume() {
        super.onResume()

        // This warning repeats on every resume while gallery saving is on, the device is below
        // Android 13, and write access is missing.
        if(GeneralView_Setting.userSettingModel?.saveImageToGallery == true &&
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
            checkWriteStoragePermissionGranted().not()) {
            Toast.makeText(requireContext(), getString(R.string.storage_permission_message), Toast.LENGTH_LONG).show()
        }
    }

    companion object {

        @JvmStatic
        fun onPhotoButtonClick(fragment: PhotosFragment, view: View?) = fragment.openCamera()

        @JvmStatic
        fun onButtonClick(fragment: PhotosFragment, view: View?) = fragment.openGalleryToPickImage()

        @JvmStatic
        fun onViewClicked(fragment: PhotosFragment, view: View?) {
            fragment.cancelDialog()
        }

        /**
         * These keys must match the ones read in onCreate.
         */
        @JvmStatic
        fun newInstance(type: String, standardStop: String) =
            PhotosFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                    putString("standardStop", standardStop)
                }
            }

        @JvmStatic
        @BindingAdapter("setImageResource")
        fun setImageResource(imageView: AppCompatImageView, path: String?) {
            // A null path leaves the image view unchanged.
            path?.let {
                val imageFile = File(path)
                val requestCreator = Picasso.get().load(imageFile)
                requestCreator.noPlaceholder()
                // Target size 600x500, gravity center
                requestCreator.resize(600, 500)
                requestCreator.centerCrop(Gravity.CENTER)
                requestCreator.into(imageView, null)
            }
        }
    }
}
