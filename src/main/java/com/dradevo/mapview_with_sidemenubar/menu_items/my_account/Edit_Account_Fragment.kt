/*
 * Shows the signed-in user's stored account record in an editable form and sends changes to the
 * server, optionally with a new profile photo and logo. The record reaches the form through a
 * LiveData observer on the local database; when it lacks a photo or logo url, the fragment asks
 * the server once for a fresh copy. Saving validates the form, copies it into userInfo_Model,
 * starts any image uploads to urls fetched when the image was picked, and then sends the edit
 * request. Every upload and edit raises apiRequestCount and each result lowers it; each success
 * writes the model back through Edit_UserInfo_To_DB, and only a write that finds the count at zero
 * ends the progress bar and reports success.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.my_account

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.aigestudio.wheelpicker.WheelPicker
import com.dradevo.MyApplication
import com.dradevo.R
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.common.PermissionService
import com.dradevo.default_dialogs.App_Dialogs
import com.dradevo.ClickRouter
import com.dradevo.login_screen.AppAuth_Login_Activity
import com.dradevo.mapview_with_sidemenubar.ActionClickListener
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice.InvoiceDialogViewClickListener
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.ClickDispatchListener
import com.dradevo.persistance_storage.UserInfo_Save_to_PersistanceStorage
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.utility.App_Utility
import com.dradevo.utility.Internet_ConnectivityReceiver
import com.dradevo.utility.PickImage
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.network_models.get_user_info.Get_UserInfo_Interactor
import com.dradevo.webservice_api_handler.network_models.get_user_info.Get_UserInfo_Interactor_Impl
import com.dradevo.webservice_api_handler.network_models.get_user_info.UserInfo_Model
import com.rainbowprogressbar.RainbowProgressBar

import de.hdodenhof.circleimageview.CircleImageView

import com.squareup.picasso.Picasso
import io.reactivex.disposables.CompositeDisposable
import androidx.core.content.ContextCompat

import java.io.File

/**
 * Receives its own results: edit, user-info and upload-url callbacks come from
 * Get_UserInfo_Interactor_Impl, upload results come from UploadImageAsyncTask, picked images come
 * from PickImage, and industry wheel changes come from WheelPicker.
 */
class Edit_Account_Fragment : Fragment(), View.OnClickListener, Get_UserInfo_Interactor.OnFinish_EditUserInfoListner, PickImage.GetImageCallback, WheelPicker.OnItemSelectedListener, Get_UserInfo_Interactor.OnFinish_GetConnectionStringListner, UploadImageAsyncTask.OnFinish_ImageUpload, Get_UserInfo_Interactor.OnFinish_GetUserInfoListner{

    /**
     * Looked up in initializeView and passed to PickImage in onCreateView, so it must be bound
     * before the PickImage is created.
     */
    var rainbow_progressbarEditAccount: RainbowProgressBar? = null
    /**
     * Holds only the edit request's subscriptions. It is replaced on every edit call and disposed
     * after an edit error.
     */
    var disposable : CompositeDisposable?= null
    /**
     * Created just before each user-info fetch and disposed if that fetch fails.
     */
    var getUserInfoDisposable : CompositeDisposable?= null
    /**
     * Each upload-url request has its own container, so a failure disposes only that request.
     */
    var profileConnectionDisposable : CompositeDisposable?= null
    var logoConnectionDisposable : CompositeDisposable?= null
    /**
     * Number of edit and upload requests still awaiting a result. Example: saving with a new photo
     * and a new logo raises it to 1, then 2 for the uploads, then 3 once the token refresh lets
     * the edit go out. Each success or error lowers it by one, and only a database write whose
     * onPostExecute then reads 0 shows the success toast.
     */
    private var apiRequestCount = 0;

    // Views
    private var edtFirstNameField_AccountSetup: EditText?= null
    /**
     * Each form field is null until initializeView binds it. Every later access uses ?. or !!, so
     * calls made before that point either do nothing or throw.
     */
    private var edtLastNameField_AccountSetup: EditText?= null
    private var edtWebSiteUrlField_AccountSetup: EditText?= null
    private var edtCompanyField_AccountSetup: EditText?= null
    private var edtIndustryField_AccountSetup: EditText?= null
    private var edtPhoneField_AccountSetup: EditText?= null
    private var edtEmailField_AccountSetup: EditText?= null
    private var swtAlwaysCollectLocation_AccountSetup: Switch?= null
    var backBtn_MyAccount: ImageView?= null
    var save_AccountSetup: TextView?= null
    private var layout_uploadphoto_AccountSetup: ConstraintLayout?= null
    private var layout_uploadlogo_AccountSetup: ConstraintLayout?= null
    /**
     * The profile and logo images are filled either from stored urls in setPhotoLogoImage or from
     * a freshly picked file in onSucess_GetImage.
     */
    private var image_profile: CircleImageView?= null
    private var image_logo: CircleImageView?= null
    private var text_profile: TextView?= null
    private var text_logo: TextView?= null
    private var changePassword_Btn_EditAccount:Button?= null
    private var edtIndustryButton_AccountSetup: AppCompatImageView?= null

    private var text_hint_profile : TextView ?= null
    private var text_hint_logo : TextView ?= null
    private var text_upload_photo_title:TextView?=null
    /**
     * The picked profile image waiting to be uploaded on save. Both a success and an error of its
     * upload clear it and delete the file.
     */
    private var profileImageFile: File?= null
    private var logoImageFile: File?= null
    /**
     * Captured in onCreateView. changeView reads colours through it, which is why setValueToView
     * only restores the vehicle when it is non-null.
     */
    private var mActivity: Activity ?= null
    private var pickImage: PickImage?= null
    /**
     * The record currently shown. updateInfo writes the form into it in place, and the edit
     * request and the database writes all send this same object.
     */
    private var userInfo_Model: UserInfo_Model?= null
    /**
     * Set as soon as a user-info fetch is attempted, whether or not it can go out. This limits the
     * fetch to one attempt per fragment instance, so later emissions just show whatever urls
     * exist.
     */
    private var isLogoPhotoUrlUpdated = false
    /**
     * Written from the PickImage callback. It is not read anywhere in this class.
     */
    var isFromCamera = false
    /**
     * Tells onSucess_GetImage where a picked file goes: true sends it to the profile image, false
     * sends it to the logo.
     */
    private var isProfileSelected = false
    /**
     * Kept as a field so Edit_UserInfo_To_DB can detach this same observer from the LiveData.
     */
    private lateinit var observer: Observer<UserInfo_Model>
    private var userInfoLiveData: LiveData<UserInfo_Model>? = null

    // Vehicle Switch
    var layout_vehicleBike_AccountSetup: ConstraintLayout?= null
    var layout_vehicleCar_AccountSetup: ConstraintLayout?= null
    var layout_vehicleWalk_AccountSetup: ConstraintLayout?= null
    var image_bike_vehicle: ImageView?= null
    var image_car_vehicle: ImageView?= null
    var image_walk_vehicle: ImageView?= null
    var text_bike_vehicle: TextView?= null
    var text_car_vehicle: TextView?= null
    var text_walk_vehicle: TextView?= null
    /**
     * Null until changeView runs. If the stored vehicle type matches none of the three values, it
     * stays null, and updateInfo writes null back as the vehicle type.
     */
    private var selectedVehicle:String?= null

    /**
     * These strings are compared with the stored vehicle type and are also the values saved, so
     * they must match what the server uses.
     */
    private var carValue = "Car"
    private var bikeValue = "Bike"
    private var walkValue = "Walk"
    /**
     * Filled by the upload-url callbacks. An empty string means no url is available, and
     * updateInfo then skips that image's upload.
     */
    var profileImageUploadUrl = ""
    var logoImageUploadUrl = ""

    // Industry
    var newIndustry: String? = null
    var dialogToChangeIndustry: Dialog? = null

    /**
     * Sets a white status bar with dark icons while this screen is shown.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.color_white)
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        mActivity = activity
        val view = inflater.inflate(R.layout.my_account_setup, container, false)
        // Must run before the PickImage line below, because that line unwraps the progress bar
        // with !!.
        initializeView(view)
        // The PickImage instance is published on My_Account_Activity as well as kept here. The
        // camera and gallery actions in the companion use this fragment's copy.
        My_Account_Activity.pickImage = PickImage(requireActivity(), this, rainbow_progressbarEditAccount!!)
        pickImage = My_Account_Activity.pickImage

        return view
    }

    /**
     * Binds every view and wires clicks. It then applies access rules in two layers: the team role
     * first, then the update-profile permission, which can disable everything again.
     */
    private fun initializeView(view: View) {



        backBtn_MyAccount = view.findViewById(R.id.backBtn_AccountSetup)
        backBtn_MyAccount!!.setOnClickListener(this)
        rainbow_progressbarEditAccount = view.findViewById(R.id.rainbow_progressbarEditAccount)
        rainbow_progressbarEditAccount?.visibility = View.GONE
        changePassword_Btn_EditAccount = view.findViewById<Button>(R.id.changePassword_Btn_EditAccount)
        changePassword_Btn_EditAccount?.setOnClickListener(this)

// VEHICLE SWITCH
        layout_vehicleBike_AccountSetup = view.findViewById(R.id.layout_vehicleBike_AccountSetup)
        layout_vehicleBike_AccountSetup!!.setOnClickListener(this)
        layout_vehicleCar_AccountSetup = view.findViewById(R.id.layout_vehicleCar_AccountSetup)
        layout_vehicleCar_AccountSetup!!.setOnClickListener(this)
        layout_vehicleWalk_AccountSetup = view.findViewById(R.id.layout_vehicleWalk_AccountSetup)
        layout_vehicleWalk_AccountSetup!!.setOnClickListener(this)
        image_bike_vehicle = view.findViewById(R.id.image_bike_vehicle)
        image_car_vehicle = view.findViewById(R.id.image_car_vehicle)
        image_walk_vehicle = view.findViewById(R.id.image_walk_vehicle)
        text_bike_vehicle = view.findViewById(R.id.text_bike_vehicle)
        text_car_vehicle = view.findViewById(R.id.text_car_vehicle)
        text_walk_vehicle = view.findViewById(R.id.text_walk_vehicle)

        save_AccountSetup = view.findViewById(R.id.save_AccountSetup)
        save_AccountSetup?.setOnClickListener(this)

        edtFirstNameField_AccountSetup = view.findViewById(R.id.edtFirstNameField_AccountSetup)
        edtLastNameField_AccountSetup = view.findViewById(R.id.edtLastNameField_AccountSetup)
        edtCompanyField_AccountSetup = view.findViewById(R.id.edtCompanyField_AccountSetup)
        edtPhoneField_AccountSetup = view.findViewById(R.id.edtPhoneField_AccountSetup)
        edtEmailField_AccountSetup = view.findViewById(R.id.edtEmailField_AccountSetup)
        edtWebSiteUrlField_AccountSetup = view.findViewById(R.id.edtWebSiteUrlField_AccountSetup)
        edtIndustryField_AccountSetup = view.findViewById(R.id.edtIndustryField_AccountSetup)

        swtAlwaysCollectLocation_AccountSetup = view.findViewById(R.id.swtAlwaysCollectLocation_AccountSetup)
        layout_uploadphoto_AccountSetup = view.findViewById(R.id.layout_uploadphoto_AccountSetup)
        // The permission is a LiveData whose value may be null. Only an explicit true attaches the
        // click listener, so a null or false value leaves photo upload inert.
        if(PermissionService.changeUserPhoto.value == true) {
            layout_uploadphoto_AccountSetup?.setOnClickListener(this)
        }
        layout_uploadlogo_AccountSetup = view.findViewById(R.id.layout_uploadlogo_AccountSetup)
        if (PermissionService.changeLogo.value == true)
            layout_uploadlogo_AccountSetup?.setOnClickListener(this)
        image_profile = view.findViewById<View>(R.id.image_Profile) as CircleImageView
        image_logo = view.findViewById<View>(R.id.image_logo) as CircleImageView
        text_profile = view.findViewById(R.id.text_profile)
        text_logo = view.findViewById(R.id.text_logo)
        edtIndustryButton_AccountSetup = view.findViewById(R.id.edtIndustryButton_AccountSetup)
        edtIndustryButton_AccountSetup?.setOnClickListener(this)


        text_hint_logo = view.findViewById(R.id.text_hint_logo)
        text_hint_profile = view.findViewById(R.id.text_hint_profile)

        text_upload_photo_title = view.findViewById(R.id.text_upload_photo_title)

        var user_teamrole =  AppAuth_Login_Activity.user_team_role
        // Any non-empty role other than Team Owner (ignoring case) locks company, website and
        // industry. A null or empty role is treated like an owner and unlocks them.
        if(!(user_teamrole.isNullOrEmpty()) && !(user_teamrole.equals("Team Owner", ignoreCase = true)))
        {
            edtCompanyField_AccountSetup?.setEnabled(false)
            edtWebSiteUrlField_AccountSetup?.setEnabled(false)
            edtIndustryButton_AccountSetup?.setEnabled(false)
        }
        else
        {
            edtCompanyField_AccountSetup?.setEnabled(true)
            edtWebSiteUrlField_AccountSetup?.setEnabled(true)
            edtIndustryButton_AccountSetup?.setEnabled(true)
        }

        // Without update permission the save button disappears and every field, vehicle choice and
        // the industry button are disabled, whatever the role allowed above. The text-size
        // watchers are attached only when editing is allowed.
        if (PermissionService.updateUserProfile.value == true)
        {
            save_AccountSetup?.visibility = View.VISIBLE
            performOnTextChange()
        }
        else
        {
            save_AccountSetup?.visibility = View.GONE
            edtFirstNameField_AccountSetup?.setEnabled(false)
            edtLastNameField_AccountSetup?.setEnabled(false)
            edtIndustryField_AccountSetup?.setEnabled(false)
            edtPhoneField_AccountSetup?.setEnabled(false)
            edtEmailField_AccountSetup?.setEnabled(false)
            edtWebSiteUrlField_AccountSetup?.setEnabled(false)
            edtCompanyField_AccountSetup?.setEnabled(false)
            layout_vehicleBike_AccountSetup?.setEnabled(false)
            layout_vehicleCar_AccountSetup?.setEnabled(false)
            layout_vehicleWalk_AccountSetup?.setEnabled(false)
            edtIndustryButton_AccountSetup?.setEnabled(false)
        }
    }

    /**
     * Copies each non-null value of the record into its view. A null value leaves the view as it
     * is, so it never clears a field the user has typed into.
     */
    private fun setValueToView() {
        userInfo_Model?.getFirstName()?.let {
            edtFirstNameField_AccountSetup?.setText(it)
        }
        userInfo_Model?.getLastName()?.let {
            edtLastNameField_AccountSetup?.setText(it)
        }
        userInfo_Model?.getEmail()?.let {
            edtEmailField_AccountSetup?.setText(it)
        }
        userInfo_Model?.getWebSiteUrl()?.let {
            edtWebSiteUrlField_AccountSetup?.setText(it)
        }
        userInfo_Model?.getPhone()?.let {
            edtPhoneField_AccountSetup?.setText(it)
        }
        userInfo_Model?.getCompany()?.let {
            edtCompanyField_AccountSetup?.setText(it)
        }
        userInfo_Model?.getIndustry()?.let {
            edtIndustryField_AccountSetup?.setText(it)
        }
        userInfo_Model?.getAlwaysCollectLocationData()?.let {
            swtAlwaysCollectLocation_AccountSetup?.isChecked = it
        }
        //Vehicle type
        mActivity?.let{
            val vehicle = userInfo_Model?.getVehicleType()
            // Maps the stored value to changeView's codes: Bike 1, Car 2, Walk 3. Any other value,
            // including null, leaves the vehicle row untouched.
            when (vehicle) {
                bikeValue -> { changeView(1) }
                carValue -> {  changeView(2) }
                walkValue -> { changeView(3) }
                else -> { }
            }
        }

    }


    /**
     * When offline, isInternetConnected shows its toast and no request is made. Otherwise the
     * progress bar shows, and the counter is raised only inside the token-refresh callback, just
     * before the call goes out.
     */
    private fun call_to_editUserInfo_API() {
        if (isInternetConnected()) {
            showProgressDialog()
            AppAuthHandler.refreshAccessTokenIfExpire(requireContext(), object : AppAuthTokenRefreshCallback {
                override fun onRefreshToken() {
                    initDisposable()
                    apiRequestCount += 1
                    val service = Get_UserInfo_Interactor_Impl()
                    // Requires userInfo_Model to be loaded. Before the LiveData has emitted, this
                    // !! throws.
                    service.api_call_EditUserInfo(activity!!, disposable!!, userInfo_Model!!, this@Edit_Account_Fragment)
                }
            })
        }
    }

    /**
     * The server accepted the edit, so the same model is stored as synced. isPhotoLogoUpload false
     * lets the write end the progress bar if nothing else is pending.
     */
    override fun onSucess_EditUserInfo() {
            apiRequestCount -= 1
            Edit_UserInfo_To_DB(userInfo_Model!!, isSynced = true, isPhotoLogoUpload = false).execute()

    }

    /**
     * An error ends the progress bar straight away, even if an image upload is still pending, and
     * disposes the edit subscriptions.
     */
    override fun onError_EditUserInfo(errorMsg: String, code: Int) {
        apiRequestCount -= 1
        var activity = activity
        activity?.let { toast(it, errorMsg) }
        rainbow_progressbarEditAccount?.visibility = View.GONE
        disposeDisposable();

    }

    /**
     * Called from the observer when the stored record lacks a photo or logo url. The flag is set
     * before the connectivity check, so an offline attempt also counts as the one attempt.
     */
    private fun call_to_getUserInfo_API() {
        isLogoPhotoUrlUpdated = true
        if (Internet_ConnectivityReceiver.isConnected) {
            AppAuthHandler.refreshAccessTokenIfExpire(requireContext(), object : AppAuthTokenRefreshCallback {
                override fun onRefreshToken() {
                    context?.let {
                        getUserInfoDisposable = CompositeDisposable()
                        val service = Get_UserInfo_Interactor_Impl()
                        service.api_call_getUserInfo(it, getUserInfoDisposable!!, this@Edit_Account_Fragment)
                    }
                }
            })
        }
    }

    /**
     * Stores the server's record as synced. isPhotoLogoUpload true keeps the observer attached, so
     * the LiveData emits the updated record and the form and images reload from it. No toast is
     * shown.
     */
    override fun onSucess_GetUserInfo(userInfo_Details: UserInfo_Model) {
        Edit_UserInfo_To_DB(userInfo_Details, isSynced = true, isPhotoLogoUpload = true).execute()
    }

    /**
     * A failed fetch only frees its subscriptions. Because the flag is already set, it is not
     * retried.
     */
    override fun onError_GetUserInfo(errorMsg: String, code: Int) {
        getUserInfoDisposable?.dispose()
        getUserInfoDisposable = null

    }

    /**
     * The uploaded temp file is deleted and the model's photo url is cleared before the model is
     * written back as synced. That write may end the progress bar if this was the last pending
     * request.
     */
    override fun onSuccess_ProfileUpload(code: Int, file: File) {
        Log.d("images_upload_success", code.toString())
        profileImageFile = null
        apiRequestCount -= 1
        file?.delete()
        userInfo_Model?.setPhotoUrl(null)
        Edit_UserInfo_To_DB(userInfo_Model!!, isSynced = true, isPhotoLogoUpload = false).execute()
    }

    /**
     * The progress bar is hidden at once and no database write follows. The edit request may still
     * be running.
     */
    override fun onError_ProfileUpload(code: Int, file: File) {
        hideProgressDialog()
        Log.d("images_upload_failed", code.toString())
      context?.let { toast(it, "Error on uploading profile photo") }
        profileImageFile = null
        apiRequestCount -= 1
        file?.delete()
    }

    /**
     * Same sequence as the profile upload, but for the logo file and the logo url.
     */
    override fun onSuccess_LogoUpload(code: Int, file: File) {
        Log.d("images_upload_success", code.toString())
        logoImageFile = null
        apiRequestCount -= 1
        file?.delete()
        userInfo_Model?.setLogoUrl(null)
        Edit_UserInfo_To_DB(userInfo_Model!!, isSynced = true, isPhotoLogoUpload = false).execute()
    }

    override fun onError_LogoUpload(code: Int, file: File) {
        hideProgressDialog()
        Log.d("images_upload_failed", code.toString())
        context?.let { toast(it, "Error on uploading logo photo") }
        logoImageFile = null
        apiRequestCount -= 1
        file?.delete()
    }

    /**
     * Loads each stored url with Picasso, resized to the image view and centre-cropped, and shows
     * the matching hint. A null url leaves that image unchanged.
     */
    private fun setPhotoLogoImage() {
        userInfo_Model?.getPhotoUrl()?.let {
             val webpdrawable = Picasso.get().load(it)
                webpdrawable.noPlaceholder()
                webpdrawable.fit().centerCrop()
                webpdrawable.noFade()
                webpdrawable.into(image_profile, null)
            text_hint_profile?.visibility = View.VISIBLE
        }

        userInfo_Model?.getLogoUrl()?.let {
                val webpdrawable = Picasso.get().load(it)
                webpdrawable.noPlaceholder()
                webpdrawable.fit().centerCrop()
                webpdrawable.noFade()
                webpdrawable.into(image_logo, null)
                text_hint_logo?.visibility = View.VISIBLE
        }
    }

    /**
     * Sets up the observer that drives the form. Any exception here, including a failed database
     * lookup, is printed and the form stays empty.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {

            val userInfoDao = Dradevo_Database.getInstance(requireActivity())?.userInfo()
            // The stored user id selects which row to observe. If no id is found, no LiveData is
            // created and nothing is ever displayed.
            val userId = userInfoDao?.getUserInfoId()
            observer = Observer { userInfo ->
                userInfo_Model = userInfo
                setValueToView()
                // Ask the server again once if the stored record has no photo or logo url
                if (userInfo_Model?.getPhotoUrl() != null && userInfo_Model?.getLogoUrl() != null) {
                    setPhotoLogoImage()
                } else {
                    if (!isLogoPhotoUrlUpdated)
                        call_to_getUserInfo_API()
                    else
                        setPhotoLogoImage()
                }
            }
            userInfoLiveData = userId?.let { userInfoDao?.selectUserInfoByID(it.toLong()) }
            // The observation is tied to this fragment's view lifecycle.
            userInfoLiveData?.observe(viewLifecycleOwner, observer)


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Validates the form first: an empty first name or an email rejected by
     * App_Utility.isEmailValid shows a toast and sends nothing. After that, each empty text field
     * is stored as null rather than "".
     */
    private fun updateInfo() {
        // Modify user info profile
        val firstName = edtFirstNameField_AccountSetup?.text.toString()
        val lastName = edtLastNameField_AccountSetup?.text.toString()
        val phone = edtPhoneField_AccountSetup?.text.toString()
        val email = edtEmailField_AccountSetup?.text.toString()
        val website = edtWebSiteUrlField_AccountSetup?.text.toString()
        val company = edtCompanyField_AccountSetup?.text.toString()
        val industry = edtIndustryField_AccountSetup?.text.toString()
        // Read from the switch as a nullable Boolean. If the switch was never bound, null is
        // stored.
        val alwaysCollectLocation = swtAlwaysCollectLocation_AccountSetup?.isChecked

        if (firstName.isEmpty()) {
            activity?.let {
                toast(it, getString(R.string.first_name_validation))
            }
            return
        }

        if (!App_Utility.isEmailValid(email)) {
            activity?.let {
                toast(it, getString(R.string.login_email_or_pass_error_msg))
            }
            return
        }

        userInfo_Model?.setFirstName(if(firstName.isNotEmpty()) firstName else null)
        userInfo_Model?.setLastName(if(lastName.isNotEmpty())lastName else null)
        userInfo_Model?.setPhone(if(phone.isNotEmpty()) phone else null)
        userInfo_Model?.setEmail(if(email.isNotEmpty()) email else null)
        userInfo_Model?.setWebsiteUrl(if (website.isNotEmpty()) website else null)
        userInfo_Model?.setCompany(if(company.isNotEmpty()) company else null)
        userInfo_Model?.setIndustry(if(industry.isNotEmpty()) industry else null)
        userInfo_Model?.setAlwaysCollectLocationData(alwaysCollectLocation)
        userInfo_Model?.setVehicleType(selectedVehicle)

        // The uploads start before the edit request, and each one raises apiRequestCount at
        // once. That way the edit result cannot end the progress while an upload is still
        // pending. An image is sent only if the user picked a file and its upload url has
        // arrived; an empty url means none is available.
        if(profileImageFile != null && profileImageUploadUrl != "")
            uploadProfileImage(profileImageFile!!, profileImageUploadUrl, 1)
        if(logoImageFile != null && logoImageUploadUrl != "")
            uploadProfileImage(logoImageFile!!, logoImageUploadUrl, 2)

        call_to_editUserInfo_API()
    }

    /**
     * Saves the upload url for the picked photo. updateInfo uses it at save time, so an image
     * picked before this arrives is not uploaded.
     */
    override fun onSuccess_GetProfileConnctionString(connectionString: String) {

        profileImageUploadUrl = connectionString
    }

    override fun onSuccess_GetLogoConnctionString(connectionString: String) {
        logoImageUploadUrl = connectionString
    }

    /**
     * An error clears the url, so updateInfo will not upload the picked profile image.
     */
    override fun onError_GetProfileConnctionString(errorMsg: String, code: Int) {
        profileConnectionDisposable?.dispose()
        profileConnectionDisposable = null
        profileImageUploadUrl = ""

    }

    override fun onError_GetGetLogoConnctionString(errorMsg: String, code: Int) {
        logoConnectionDisposable?.dispose()
        logoConnectionDisposable = null
        logoImageUploadUrl = ""

    }

    /**
     * Clicks reach here only from views given this listener in initializeView. Views that were
     * disabled there do not respond.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.edtIndustryButton_AccountSetup ->
            {
                dialogToChangeIndustry()

            }

            R.id.backBtn_AccountSetup -> activity?.onBackPressed()
            R.id.layout_vehicleBike_AccountSetup -> { changeView(1) }
            R.id.layout_vehicleCar_AccountSetup -> {  changeView(2) }
            R.id.layout_vehicleWalk_AccountSetup -> { changeView(3) }
            R.id.save_AccountSetup -> {
                // Validation and the image uploads both run in updateInfo.
                updateInfo()
            }
            // Requests the upload url and opens the picker together. The url arrives
            // asynchronously and is only needed at save time.
            R.id.layout_uploadphoto_AccountSetup -> {
                if (isInternetConnected()) {
                    call_GetProfileConnctionStringApi()
                    isProfileSelected = true
                    getImageDialog()
                }
            }
            // A null role allows logo upload. A non-null role allows it only when it is empty or
            // Team Owner (ignoring case); any other role silently ignores the click.
            R.id.layout_uploadlogo_AccountSetup -> {
                val user_teamRole =  AppAuth_Login_Activity.user_team_role
                if(user_teamRole != null)
                {
                    if(user_teamRole.isNullOrEmpty() || (user_teamRole.equals("Team Owner", ignoreCase = true)))
                    {
                        getConnectionStringToUploadLogo()
                    }
                }
                else
                {
                    getConnectionStringToUploadLogo()
                }
            }
            else -> {

            }
        }
    }

    /**
     * Same as the photo path, but marks the next picked image as the logo.
     */
    private fun getConnectionStringToUploadLogo(){
        if (isInternetConnected()) {
            call_GetLogoConnctionStringApi()
            isProfileSelected = false
            getImageDialog()
        }

    }

    // Industry
    private fun dialogToChangeIndustry() {
        // Drops any previous dialog first, so only one industry dialog exists and the Done handler
        // always refers to the current one.
        dialogToChangeIndustry?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            dialogToChangeIndustry = null
        }
        // Builds a dialog with no title, a transparent background, full width and aligned to the
        // bottom of the screen.
        dialogToChangeIndustry = Dialog(requireContext(), R.style.DialogSlideAnim)
        dialogToChangeIndustry!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogToChangeIndustry!!.setContentView(R.layout.dialog_wheel)
        val window = dialogToChangeIndustry!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wmlp = window.attributes
        wmlp.gravity = Gravity.BOTTOM
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.attributes = wmlp
        val industryArray = resources.getStringArray(R.array.industry)
        val industryList = industryArray.toList()
        val wheelPicker = dialogToChangeIndustry!!.findViewById<WheelPicker>(R.id.wheel)
        wheelPicker.setOnItemSelectedListener(this)
        wheelPicker.data = industryList
        wheelPicker.typeface = App_Dialogs.roboto_medium
        // Preselects the current industry. Text that is not in the array maps to index 0. Example:
        // if the field holds a value missing from R.array.industry, indexOf gives -1 and the first
        // entry is used.
        var selectedIndex = industryList.indexOf(edtIndustryField_AccountSetup?.text.toString())
        selectedIndex = if (selectedIndex == -1) 0 else selectedIndex
        // Seeded so that Done with no scrolling keeps the preselected entry.
        newIndustry = industryList[selectedIndex]
        val btnCancel = dialogToChangeIndustry!!.findViewById<Button>(R.id.btn_Cancel)
        btnCancel.setOnClickListener {
            dialogToChangeIndustry?.dismiss()
        }
        val btnDone = dialogToChangeIndustry!!.findViewById<Button>(R.id.btn_Done)
        // Done is routed through ClickRouter with code 8. Cancel only dismisses the dialog, so
        // newIndustry never reaches the field.
        btnDone.setOnClickListener(ClickRouter(this, 8))
        dialogToChangeIndustry!!.show()
        // Uptime 1 ms is already in the past, so the post runs on the next loop turn, after the
        // dialog has been shown and the wheel has its data.
        Handler().postAtTime({ wheelPicker.setSelectedItemPosition(selectedIndex, false) }, 1)
    }

    companion object {
        var logoUrl = ""
        @JvmStatic
        var photoUrl = ""

        @JvmStatic
        fun openCameraFromImageDialog(fragment: Edit_Account_Fragment, photoDialog: Dialog, view: View?): Unit = with(fragment) {
            pickImage?.getImageFromCamera()
            photoDialog.dismiss()
        }

        @JvmStatic
        fun openGalleryFromImageDialog(fragment: Edit_Account_Fragment, photoDialog: Dialog, view: View?): Unit = with(fragment) {
            pickImage?.getImageFromGallery()
            photoDialog.dismiss()
        }

        @JvmStatic
        fun cancelImageDialog(photoDialog: Dialog, view: View?) {
            photoDialog.dismiss()
        }

        @JvmStatic
        fun confirmIndustryFromDialog(fragment: Edit_Account_Fragment, view: View?): Unit = with(fragment) {
            dialogToChangeIndustry?.dismiss()
            edtIndustryField_AccountSetup?.setText(newIndustry)
        }
    }

    /**
     * Codes 1, 2 and 3 select bike, car and walk. The chosen tile gets the selected background, a
     * white icon and white text; the other two get a white background and primary-coloured text.
     * Any other code does nothing. It requires the views to be bound and mActivity to be set.
     */
    private fun changeView(type: Int) {
        when (type) {
            1 -> {
                this.selectedVehicle = bikeValue
                layout_vehicleBike_AccountSetup!!.setBackgroundResource(R.drawable.vehicle_selected_bg)
                layout_vehicleCar_AccountSetup!!.setBackgroundResource(R.color.color_white)
                layout_vehicleWalk_AccountSetup!!.setBackgroundResource(R.color.color_white)
                image_bike_vehicle!!.setImageResource(R.mipmap.bike_icon_white)
                image_car_vehicle!!.setImageResource(R.mipmap.car_icon)
                image_walk_vehicle!!.setImageResource(R.mipmap.walk_icon)
                text_bike_vehicle!!.setTextColor(mActivity?.resources!!.getColor(R.color.color_white))
                text_car_vehicle!!.setTextColor(mActivity?.resources!!.getColor(R.color.colorPrimary))
                text_walk_vehicle!!.setTextColor(mActivity?.resources!!.getColor(R.color.colorPrimary))
            }
            2 -> {
                this.selectedVehicle = carValue
                layout_vehicleBike_AccountSetup!!.setBackgroundResource(R.color.color_white)
                layout_vehicleCar_AccountSetup!!.setBackgroundResource(R.drawable.vehicle_selected_bg)
                layout_vehicleWalk_AccountSetup!!.setBackgroundResource(R.color.color_white)
                image_bike_vehicle!!.setImageResource(R.mipmap.bike_icon)
                image_car_vehicle!!.setImageResource(R.mipmap.car_icon_white)
                image_walk_vehicle!!.setImageResource(R.mipmap.walk_icon)
                text_bike_vehicle!!.setTextColor(mActivity?.resources!!.getColor(R.color.colorPrimary))
                text_car_vehicle!!.setTextColor(mActivity?.resources!!.getColor(R.color.color_white))
                text_walk_vehicle!!.setTextColor(mActivity?.resources!!.getColor(R.color.colorPrimary))
            }
            3 -> {
                this.selectedVehicle = walkValue
                layout_vehicleBike_AccountSetup!!.setBackgroundResource(R.color.color_white)
                layout_vehicleCar_AccountSetup!!.setBackgroundResource(R.color.color_white)
                layout_vehicleWalk_AccountSetup!!.setBackgroundResource(R.drawable.vehicle_selected_bg)
                image_bike_vehicle!!.setImageResource(R.mipmap.bike_icon)
                image_car_vehicle!!.setImageResource(R.mipmap.car_icon)
                image_walk_vehicle!!.setImageResource(R.mipmap.walk_icon_selected)
                text_bike_vehicle!!.setTextColor(mActivity?.resources!!.getColor(R.color.colorPrimary))
                text_car_vehicle!!.setTextColor(mActivity?.resources!!.getColor(R.color.colorPrimary))
                text_walk_vehicle!!.setTextColor(mActivity?.resources!!.getColor(R.color.color_white))
            }
        }
    }


    private fun showProgressDialog() {
        rainbow_progressbarEditAccount?.visibility = (View.VISIBLE)
    }

    /**
     * Uses INVISIBLE, while the edit-error path uses GONE.
     */
    private fun hideProgressDialog() {
        rainbow_progressbarEditAccount?.visibility = View.INVISIBLE
    }

    /**
     * Gives each edit request a fresh container, replacing the reference to the previous one.
     */
    private fun initDisposable() {
        disposable = CompositeDisposable()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Returns the connectivity flag and, when offline, also shows a toast, so callers need not
     * report the failure themselves.
     */
    fun isInternetConnected(): Boolean {
        if (Internet_ConnectivityReceiver.isConnected) {
            return true
        }
        context?.let {
            toast(it, "Please check your internet connection")
        }
        return false
    }

    /**
     * The container is created before the connectivity check, so it exists even when no request is
     * made.
     */
    fun call_GetProfileConnctionStringApi(){
        profileConnectionDisposable = CompositeDisposable()
        if (isInternetConnected()) {
            AppAuthHandler.refreshAccessTokenIfExpire(requireContext(), object : AppAuthTokenRefreshCallback {
                override fun onRefreshToken() {
                    val service = Get_UserInfo_Interactor_Impl()
                    service.api_call_GetProfileConnectionString(context!!, profileConnectionDisposable!!, this@Edit_Account_Fragment)
                }
            })

        }
    }

    fun call_GetLogoConnctionStringApi(){
        logoConnectionDisposable = CompositeDisposable()
        if (isInternetConnected()) {
            AppAuthHandler.refreshAccessTokenIfExpire(requireContext(), object : AppAuthTokenRefreshCallback {
                override fun onRefreshToken() {
                    val service = Get_UserInfo_Interactor_Impl()
                    service.api_call_GetLogoConnectionString(context!!, logoConnectionDisposable!!, this@Edit_Account_Fragment)
                }
            })
        }
    }

    /**
     * Tracks the wheel's current item, which the confirm action later copies into the field.
     */
    override fun onItemSelected(picker: WheelPicker?, data: Any?, position: Int) {
        newIndustry = data.toString()
    }

    /**
     * Type 1 is used for the profile image and 2 for the logo. The counter rises before the task
     * starts, so a fast result cannot bring it below the pending edit. When offline, the file
     * stays set and nothing is counted.
     */
    fun uploadProfileImage(imagePath:File,uploadUrl:String, type:Int) {

        if (isInternetConnected()) {
            showProgressDialog()
            apiRequestCount += 1
            UploadImageAsyncTask(
                this@Edit_Account_Fragment,
                imagePath,
                uploadUrl,
                type
            ).execute()
        }
    }


    /**
     * Routes the picked file by isProfileSelected, shows it right away and keeps it until save.
     * The title text is changed for both profile and logo picks.
     */
    override fun onSucess_GetImage(profileImageFile: File, isFromCamera: Boolean) {
        Log.d("TAG", "bitmap image created")
        this.isFromCamera = isFromCamera
        if(profileImageFile!= null) {
            text_upload_photo_title?.setText("My Photo")
            if(isProfileSelected) {
                this.profileImageFile = profileImageFile
                val webpdrawable = Picasso.get().load(profileImageFile)
                webpdrawable.noPlaceholder()
                webpdrawable.noFade()
                webpdrawable.into(image_profile, null)
                text_hint_profile?.visibility = View.VISIBLE
            }
            else {
                logoImageFile = profileImageFile
                val webpdrawable = Picasso.get().load(profileImageFile)
                webpdrawable.noPlaceholder()
                webpdrawable.noFade()
                webpdrawable.into(image_logo, null)
                text_hint_logo?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds a bottom-aligned, full-width picker dialog. Each button handler is given the dialog
     * so it can dismiss it.
     */
    private fun getImageDialog() {


        val photoDialog = Dialog(requireContext(), R.style.DialogSlideAnim)
        photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        photoDialog.setContentView(R.layout.select_image_layout)
        val window = photoDialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wmlp = window.attributes
        wmlp.gravity = Gravity.BOTTOM
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.attributes = wmlp
        val btnCamera = photoDialog.findViewById<Button>(R.id.btn_camera_ImageSelect)
        val btnGallery = photoDialog.findViewById<Button>(R.id.btn_gallery_ImageSelect)
        val btnCancel = photoDialog.findViewById<Button>(R.id.btn_cancel_ImageSelect)
        btnCamera.setOnClickListener(ActionClickListener(5, this, photoDialog))
        btnGallery.setOnClickListener(ClickDispatchListener(7, this, photoDialog))
        btnCancel.setOnClickListener(InvoiceDialogViewClickListener(photoDialog, 6))
        photoDialog.show()
    }

    // syncdatabaseAdapter db convertAsyncTask
    inner class Edit_UserInfo_To_DB(
        private var userInfo_Details: UserInfo_Model, private var isSynced: Boolean,
        private var isPhotoLogoUpload: Boolean
    ) :
        AsyncTask<Void?, Void?, Long?>() {

        /**
         * Updates the stored record only when the table already has at least one row, and returns
         * that row count. Any exception is printed and leaves the count at 0.
         */
        public override fun doInBackground(vararg params: Void?): Long {
            var count  = 0L
            try {
                count = (((MyApplication.instance!!.applicationContext)?.let {
                    Dradevo_Database.getInstance(
                        it
                    )
                }?.userInfo()!!.count()))!!
                if (count > 0) {
                    MyApplication.instance!!.applicationContext?.let {
                        UserInfo_Save_to_PersistanceStorage(
                            it
                        ).updateUserInfoToDB(userInfo_Details, isSynced)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return count
        }

        /**
         * Runs on the main thread after the write. Only an edit-side write that finds no request
         * pending hides the progress bar, shows the success toast and hides the keyboard.
         */
        public override fun onPostExecute(aLong: Long?) {
            super.onPostExecute(aLong)
            if (!isPhotoLogoUpload && apiRequestCount == 0) {
                hideProgressDialog()
                var activity = activity
                activity?.let {
                    toast(it, "Profile successfully updated!")
                    val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(it.window?.decorView?.rootView?.windowToken, 0)
                }
            }
        }

        /**
         * For edit-side writes, the observer is detached before the write, so storing the record
         * does not re-run setValueToView over the form.
         */
        public override fun onPreExecute() {
            super.onPreExecute()
            if (!isPhotoLogoUpload) {
                observer.let { userInfoLiveData?.removeObserver(it) }
            }
        }


    }


    /**
     * Each of the six text fields uses 12dp text while empty and 16dp once it has content. Text
     * set from code, such as in setValueToView, triggers the resize as well.
     */
    fun performOnTextChange() {
        edtFirstNameField_AccountSetup?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    edtFirstNameField_AccountSetup?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
                } else {
                    edtFirstNameField_AccountSetup?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }


        })
        edtLastNameField_AccountSetup?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    edtLastNameField_AccountSetup?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
                } else {
                    edtLastNameField_AccountSetup?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }


        })
        edtCompanyField_AccountSetup?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    edtCompanyField_AccountSetup?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
                } else {
                    edtCompanyField_AccountSetup?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }


        })
        edtPhoneField_AccountSetup?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    edtPhoneField_AccountSetup?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
                } else {
                    edtPhoneField_AccountSetup?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }


        })
        edtEmailField_AccountSetup?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    edtEmailField_AccountSetup?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
                } else {
                    edtEmailField_AccountSetup?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }


        })
        edtWebSiteUrlField_AccountSetup?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    edtWebSiteUrlField_AccountSetup?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
                } else {
                    edtWebSiteUrlField_AccountSetup?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }


        })
        edtIndustryField_AccountSetup?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    edtIndustryField_AccountSetup?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
                } else {
                    edtIndustryField_AccountSetup?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }


        })
    }

    /**
     * Disposes and clears only the edit container. The other containers are handled in their own
     * error callbacks.
     */
    private fun disposeDisposable() {
        if (disposable != null) {
            disposable!!.dispose()
            disposable = null
        }
    }

}
