/*
 * Holds the proof-of-delivery form state for one stop (notes, signature, contact name, photo
 * paths, barcodes, question answers and OTP input), checks it against a POD menu, and submits it.
 * Each submit method builds a NoteRequest, stores it locally through saveOfflineNotes first, then
 * either sends it through the repository after a token refresh or reports straight back to the
 * caller when offline. uploadSignatureAndPhotos later chains WorkManager jobs that upload the
 * stored images. The isRequestInProgress flag blocks a second submit until a caller clears it with
 * setRequestInProgress. The repository must be set first; without it, repository-backed calls
 * return null or do nothing.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.dradevo.R
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.common.ShipmentStatus
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.imageuploadworker.CleanupWorker
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.imageuploadworker.UploadImageUtils
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.imageuploadworker.UploadImageWorker
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.RequestInventoryItemStatusChange
import com.dradevo.sync_adapter.tables.OfflinePod
import com.dradevo.sync_adapter.tables.PODs
import com.dradevo.sync_adapter.tables.QuestionConfig
import com.dradevo.utility.Time_Utils
import com.dradevo.webservice_api_handler.network_models.add_stop.AddStop_ResponseModel
import com.dradevo.webservice_api_handler.network_models.change_status.RequestBody_Change_Status

class NotesViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Nullable until setRepository is called; every use goes through ?., so calls made before then
     * have no effect.
     */
    private var repository: NotesRepository? = null
    private var barcodes: MutableLiveData<ArrayList<Barcode>>? = MutableLiveData<ArrayList<Barcode>>(arrayListOf())
    /**
     * Set to true by addStopNotes and addSignatureNote and never cleared inside this class; only
     * setRequestInProgress resets it.
     */
    private var isRequestInProgress: Boolean = false
    private var scannedInventoryItems: MutableLiveData<ArrayList<RequestInventoryItemStatusChange>>? =
        MutableLiveData<ArrayList<RequestInventoryItemStatusChange>>(arrayListOf())
    private var currentStopId: Int? = null
    private var currentStopOldStatus: String? = null
    private var changeStatusError: String? = null

    private var notes: String? = null
    private var signatureBitmap: Bitmap? = null
    private var contactName: String? = null
    /**
     * Entries are local image paths, with the "Add Photos" placeholder kept as the final entry;
     * code that reads the list skips that last slot.
     */
    private var imageList: ArrayList<String>? = null
    private var imageNames: ArrayList<String>? = null
    private var isOTPRequired: Boolean = false
    /**
     * Stays null until isPodsDataValid runs with a non-empty validStopOTP; sent as validPinEntered
     * on proof-of-delivery notes.
     */
    private var isOTPVerified: Boolean? = null
    private var validStopOTP: String? = null
    private var enterOTP: String? = null
    private var isViewLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    private var showOneTimePassword: Boolean = false
    private var isPod: Boolean = false
    private var questionList: List<QuestionConfig>? = null
    private var isTripStart: Boolean = false
    private var isTrip: Boolean = false
    private var podMenu = arrayListOf<ConfigurationModel>()
    /**
     * Index of the menu entry isPodsDataValid examined last: after a failure it points at the
     * failing entry, after success at the final entry, and an empty menu leaves it unchanged.
     */
    private var invalidScreenIndex = -1
    /**
     * Receives the string resource of the first validation failure; the UI observes it.
     */
    private var errorMessageResourceId = MutableLiveData<Int>()
    private var stopType: String? = null
    private val changeStatusErrorLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    private var showSignaturePadContact = true
    fun getPodConfigurations(): List<PODs>? {
        // Returns null when no repository is set.
        return repository?.getPodConfigurations()
    }

    /**
     * Walks the menu in order and stops at the first failing entry, so the error and
     * invalidScreenIndex always describe one screen. Only entries whose standardStops is "Always"
     * enforce signature, notes, photos or barcodes. Example: a menu of [Notes(Always),
     * Signature(Always)] with empty notes fails at index 0 with NotesUploadEmptyValidation, and
     * the signature is not checked.
     */
    fun isPodsDataValid(podMenu: List<ConfigurationModel>, isQuestionTrip: Boolean = false): Boolean {
        podMenu.forEachIndexed { index, configurationModel ->
            invalidScreenIndex = index
            when (configurationModel.type) {
                "Signature" -> {
                    if (configurationModel.standardStops == "Always") {
                        if (signatureBitmap == null) {
                            errorMessageResourceId.value = R.string.SignatureViewControllerEmptyMessage
                            return false
                        } else if (contactName.isNullOrEmpty()) {
                            errorMessageResourceId.value = R.string.SignatureViewControllerContactNameValidation
                            return false
                        }
                    }
                    // The OTP check runs whenever a stop OTP exists, whatever standardStops says.
                    // isOTPVerified is recorded even when OTP is optional. Example: validStopOTP
                    // "1234" with no entry and isOTPRequired false sets isOTPVerified to false and
                    // still passes.
                    if (!validStopOTP.isNullOrEmpty()) {
                        isOTPVerified = enterOTP == validStopOTP
                        if (isOTPRequired && (enterOTP.isNullOrEmpty() || enterOTP != validStopOTP)) {
                            errorMessageResourceId.value = R.string.SignatureViewControllerOTPValidation
                            return false
                        }
                    }
                }
                "Notes" -> {
                    if (configurationModel.standardStops == "Always") {
                        if (notes.isNullOrEmpty()) {
                            errorMessageResourceId.value = R.string.NotesUploadEmptyValidation
                            return false
                        }
                    }
                }

                "Photos" -> {
                    if (configurationModel.standardStops == "Always") {
                        if (imageList.isNullOrEmpty()) {
                            errorMessageResourceId.value = R.string.PhotoUploadEmptyValidation
                            return false
                        }
                    }
                }
                "Barcodes" -> {
                    if (configurationModel.standardStops == "Always") {
                        if (barcodes?.value.isNullOrEmpty()) {
                            errorMessageResourceId.value = R.string.BarcodeUploadEmptyValidation
                            return false
                        }
                    }
                }

                "Questions" -> {
                        // Questions are checked regardless of standardStops. A required Photo
                        // question fails only when its image list holds exactly one entry, the
                        // placeholder slot. CheckBox questions never fail, and any other type
                        // fails when its answer is null or empty.
                        questionList?.forEach {
                            if (it.isRequired) {
                                if (it.type.equals("Photo", false)) {
                                    if (it.images.size == 1) {
                                        errorMessageResourceId.value =
                                            if (isQuestionTrip) R.string.tripQuestionFieldRequired else R.string.questionFieldRequired
                                        return false
                                    }
                                } else if (!it.type.equals("CheckBox", false) && (it.answer.isNullOrEmpty())) {
                                    errorMessageResourceId.value =
                                        if (isQuestionTrip) {
                                            if (isTripStart) R.string.tripStartQuestionFieldRequired else R.string.tripQuestionFieldRequired
                                        } else R.string.questionFieldRequired
                                    return false
                                }
                            }
                    }
                }
            }
        }
        return true
    }

    /**
     * Returns true when at least one photo or non-checkbox question has been answered.
     */
    fun isValidateQuestionList(): Boolean {
        // Example: a Photo question with images [p1, placeholder] (size 2) counts as answered, but
        // [placeholder] alone does not.
        var isValid = false
        questionList?.forEach {
            val isAnswered = if (it.type.equals("Photo", false)) {
                it.images.size > 1
            } else if (it.type.equals("CheckBox", false)) {
                // CheckBox questions never count, even when ticked.
                false
            } else !it.answer.isNullOrEmpty()

            if (isAnswered) {
                isValid = true
            }
        }
        return isValid
    }

    fun isAllOptionalMenuDataBlank(): Boolean {
        // True only when the stored podMenu has no isAlways entry and nothing has been captured. A
        // photo list of size 1 counts as empty because its only entry is the placeholder.
        return (podMenu.filter { it.isAlways }.isEmpty() && signatureBitmap == null && contactName.isNullOrEmpty()
                && (imageList.isNullOrEmpty() || (imageList?.size ?: 0) == 1) && notes.isNullOrEmpty() && (barcodes?.value?.isNullOrEmpty() ?: true))

    }

    fun getErrorMessageResourceId(): MutableLiveData<Int> {
        return errorMessageResourceId
    }

    fun setErrorMessageResourceId(errorMessageResourceId: MutableLiveData<Int>) {
        // Replaces the LiveData object itself, so observers still attached to the previous object
        // receive no later errors.
        this.errorMessageResourceId = errorMessageResourceId
    }

    fun isMenuRequired(menuTitle: String): Boolean {
        // first throws NoSuchElementException when podMenu has no entry of that type, so call it
        // only for types present in the menu.
        return podMenu.first { it.type == menuTitle }.isAlways
    }

    fun setNotes(notes: String?) {
        this.notes = notes
    }

    fun setSignatureBitmap(signatureBitmap: Bitmap?) {
        this.signatureBitmap = signatureBitmap
    }

    fun setContactName(contactName: String?) {
        this.contactName = contactName
    }

    fun setImageList(imageList: ArrayList<String>?) {
        this.imageList = imageList
    }

    /**
     * Evaluates to null without a repository.
     */
    suspend fun updateTripStartedStatus(tripId: String?, status: Boolean) =
        repository?.updateTripStartedStatus(tripId, status)

    fun hasPODQuestionConfigSet(groupName: String): Boolean {
        // Reports false when no repository is set.
        return repository?.hasPODQuestionConfigSet(groupName) ?: false
    }

    /**
     * Queues an upload worker for every offline POD of the stop, between a starting and a final cleanup worker.
     */
    fun uploadSignatureAndPhotos(stopId: Int?) {
        // The chain runs a CleanupWorker flagged as not last, then one upload worker per stored
        // POD in repository order, then a CleanupWorker flagged as last. WorkManager starts each
        // step only after the previous one succeeds.
        val workManager = WorkManager.getInstance()
        var chain = workManager.beginWith(
            OneTimeWorkRequest.Builder(CleanupWorker::class.java).apply {
                setInputData(Data.Builder().putAll(HashMap<String, Any?>().apply {
                    put("KEY_LAST_WORKER", false)
                }).build())
            }.build()
        )

        val offlineProofOfDelivery = repository?.getOfflinePodByStopId(stopId)
        offlineProofOfDelivery?.forEach {
            // Records without an upload url get no worker and are skipped.
            if (!it.url.isNullOrEmpty()) {
                val uploadOfflineSignatureWorker: OneTimeWorkRequest =
                    OneTimeWorkRequest.Builder(UploadImageWorker::class.java).apply {
                        setInputData(Data.Builder().putAll(HashMap<String, Any?>().apply {
                            put("KEY_IMAGE_PATH", it.imagePaths)
                            put("KEY_CONNECTION_STRING", it.url)
                            // KEY_STOP_ID is omitted rather than stored as null when stopId is
                            // null.
                            if (stopId != null) {
                                put("KEY_STOP_ID", stopId)
                            }
                            put("KEY_NOTE_ID", it.id)
                            put("KEY_IS_SHIPMENT", it.isShipment)
                            put("KEY_IS_TRIP", it.isTrip)
                            if (it.serverNoteId != null) {
                                // Added only when the record already has a server note id.
                                put("SERVER_NOTE_ID", it.serverNoteId?.toInt())
                            }
                        }).build())
                    }.build()
                chain = chain.then(uploadOfflineSignatureWorker)
            }
        }
        val lastWorkerRequest: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(CleanupWorker::class.java).apply {
                setInputData(Data.Builder().putAll(HashMap<String, Any?>().apply {
                    put("KEY_LAST_WORKER", true)
                }).build())
            }.build()

        // Nothing is scheduled until this enqueue; the chain built above is only a description
        // before then.
        chain.then(lastWorkerRequest).enqueue()
    }

    private fun onGetSignatureUri(
        noteResponse: NoteResponse?,
        error: Boolean,
        message: String?,
        isForceCall: Boolean
    ) {

    }

    private fun saveOfflineNotes(
        stopId: Int,
        requestNote: NoteRequest,
        tripDate: String?,
        isShipment: Boolean,
        imageName: String? = ""
    ): Int? {
        // Builds the comma-separated imagePaths string: the signature is first written to cache as
        // a png and its path goes first, followed by each photo path except the "Add Photos"
        // placeholder.
        val noteRequestJson = Gson().toJson(requestNote)
        val images = StringBuilder()
        signatureBitmap?.let {
            images.append(UploadImageUtils.saveBitmapToCacheStorage(bitmap = it, imageType = "png", fileName = imageName))
            images.append(",")
        }
        imageList?.forEachIndexed { index, s ->
            if (s != "Add Photos") {
                images.append(s)
            }
            // imageList.size never equals an index inside the loop, so a comma follows every real
            // path. Example: signature s.png and list [a.jpg, Add Photos] give "s.png,a.jpg,".
            if (imageList?.size != index && s != "Add Photos") {
                images.append(",")
            }
        }
        val offlineProofOfDelivery = OfflinePod()
        offlineProofOfDelivery.date = Time_Utils.getTodayDateAsTripDateFormat()
        offlineProofOfDelivery.imagePaths = images.toString()
        offlineProofOfDelivery.proofOfDeliveryRequest = noteRequestJson
        offlineProofOfDelivery.stopId = stopId
        offlineProofOfDelivery.isShipment = isShipment
        offlineProofOfDelivery.isTrip = isTrip
        // Returns the local row id as an Int, or null without a repository; submit methods pass it
        // on so the repository can link the server reply to this row.
        return repository?.saveOfflineNotes(offlineProofOfDelivery)?.toInt()
    }

    fun addStopNotes(
        isAttemptFailed: Boolean,
        failedReason: String?,
        stopId: Int,
        isShipment: Boolean,
        isMobileOnlineStatus: Boolean,
        mFA_AddStop: AddStop_ResponseModel?,
        updateActionListener: (NoteResponse? ,Boolean , String?, Boolean) -> Unit
    ) {
        // A call made while a request is in progress does nothing, and the listener is not
        // invoked.
        if (!isRequestInProgress) {
            isRequestInProgress = true
            // The type is "Attempt Failed" for a failed attempt, otherwise "Shipment Note" or
            // "Stop Note".
            val requestNote = NoteRequest(
                type = if (isAttemptFailed) "Attempt Failed"
                else
                    (if (isShipment) "Shipment Note" else "Stop Note")
            )
            // Metadata, including question answers, is attached only to a failed attempt that has
            // a reason.
            if (isAttemptFailed && failedReason != null) {
                val metaData = MetaData()
                metaData.reason = failedReason

                try {
                    if (!questionList.isNullOrEmpty()) {
                        val tempList = hashMapOf<String, String>()
                        questionList?.forEach {
                            if (it.type.equals("Photo", false)) {
                                if (it.images.size > 1) {
                                    // Skips the last image (the placeholder) and inserts each real
                                    // one at index 0, which keeps "Add Photos" last. Example:
                                    // images [p1, p2, ph] insert p1 and then p2, giving [p2, p1,
                                    // ..., Add Photos].
                                    for (i in 0..it.images.size.minus(2)) {
                                        val url = it.images[i]
                                        val imageName = url.substring(url.lastIndexOf("/") + 1)
                                        if (imageName.isEmpty()) continue
                                        if (imageList == null) {
                                            // Creates the list with the placeholder first, so the
                                            // placeholder-last rule holds for later readers of
                                            // imageList.
                                            imageList = ArrayList(listOf("Add Photos"))
                                        }
                                        imageList?.add(0, it.images[i])
                                    }
                                }
                            } else {
                                // CheckBox answers are always sent, with a blank one sent as
                                // "false"; other types are sent only when answered.
                                if (it.type.equals("CheckBox", true)) {
                                    if (it.answer.isNullOrBlank())
                                        tempList[it.serverName!!] = "false"
                                    else tempList[it.serverName!!] = it.answer!!
                                } else {
                                    if (!it.answer.isNullOrEmpty()) tempList[it.serverName!!] = it.answer!!
                                }
                            }
                        }
                        metaData.questions = tempList
                    }

                } catch (e: Exception) {

                }
                requestNote.metaData = metaData
            }
            // A missing note is sent as an empty string, never as null.
            requestNote.note = notes.takeIf { !notes.isNullOrEmpty() } ?: ""

            // Rebuilt on each submit; each name is the text after the last "/" of a path, and
            // empty names are dropped.
            imageNames = arrayListOf()
            // The last entry of the image list is the "Add Photos" placeholder.
            imageList?.forEachIndexed { index, s ->
                if (imageList?.size?.minus(1) != index) {
                    val imageName = s.substring(s.lastIndexOf("/") + 1)
                    if (!imageName.isNullOrEmpty()) {
                        imageNames?.add(imageName)
                    }
                }
            }
            if (!imageNames.isNullOrEmpty()) requestNote.photoFileNames = imageNames
            // The note is stored locally before any network attempt, so it exists on the device
            // whether or not sending succeeds.
            val noteResponseId =
                saveOfflineNotes(stopId, requestNote, mFA_AddStop?.tripDate, isShipment)
            if (isMobileOnlineStatus) {
                // Loading is shown only on the online path; clearing it is left to whoever
                // observes the repository result.
                isViewLoading.value = true
                AppAuthHandler.refreshAccessTokenIfExpire(getApplication(), object : AppAuthTokenRefreshCallback {
                    override fun onRefreshToken() {
                        repository?.addSignatureNote(
                            stopId,
                            isShipment,
                            isTrip,
                            requestNote,
                            noteResponseId,
                            updateActionListener
                        )
                    }
                })
            } else {
                // Offline, the listener gets no response and the note type; the stored row waits
                // for later upload.
                updateActionListener(null,false,requestNote.type,false)
            }
        }
    }
    /**
     * For uploading POD
     */
    fun addSignatureNote(
        stopId: Int,
        isShipment: Boolean,
        isTripStartStatus: Boolean = false,
        oldStopStatus: String?,
        isMobileOnlineStatus: Boolean,
        mFA_AddStop: AddStop_ResponseModel?,
        updateActionListener: (NoteResponse?, Boolean, String?, Boolean) -> Unit
    ) {
        if (!isRequestInProgress) {
            isRequestInProgress = true
            // The timestamp gives each signature a distinct base name. The same name is added to
            // photoFileNames with ".png" and passed to saveOfflineNotes for the cached file.
            val imageName = "signature_${System.currentTimeMillis()}"
            // "Trip Started" needs both isTripStartStatus and isTripStart, "Trip Complete" needs
            // only isTripStartStatus, and anything else is "Proof of Delivery".
            val requestNote = NoteRequest(
                type = if (isTripStartStatus && isTripStart) "Trip Started"
                else if (isTripStartStatus) "Trip Complete" else "Proof of Delivery"
            )
            requestNote.note = notes.takeIf { !notes.isNullOrEmpty() } ?: ""
            // For shipments, the previous status chooses the pickup or the drop stop id; any other
            // status leaves requestNote.stopId unset.
            if (isShipment) {
                if (ShipmentStatus.PICKEDUP.status.equals(oldStopStatus, ignoreCase = true)) {
                    requestNote.stopId = repository?.getPickupStopIdByShipment(stopId)
                } else if (ShipmentStatus.COMPLETE.status.equals(oldStopStatus, ignoreCase = true)) {
                    requestNote.stopId = repository?.getDropStopIdByShipment(stopId)
                }
            }
            imageNames = arrayListOf()
            // The signature name goes in before any photo names, so it is always first in
            // photoFileNames.
            if (signatureBitmap != null) imageNames?.add("$imageName.png")
            val metaData = MetaData().apply {
                // signedBy is set only for a non-empty contact name.
                contactName.let {
                    if(!it.isNullOrEmpty()){
                        signedBy = contactName
                    }

                }

            }
            // Barcodes are attached only when the list is non-empty.
            barcodes?.value?.let {
                if (!it.isNullOrEmpty()) metaData.barcodes = barcodes?.value

            }
            // Trip start and complete notes carry no PIN flag; other notes send isOTPVerified,
            // which may still be null.
            if (!isTripStartStatus) {
                metaData.validPinEntered = isOTPVerified
            }

            try {
                // Converts question answers the same way as addStopNotes: photo paths are
                // prepended to imageList ahead of the placeholder, and other answers go into
                // metaData.questions by serverName.
                if (!questionList.isNullOrEmpty()) {
                    val tempList = hashMapOf<String, String>()
                    questionList?.forEach {
                        if (it.type.equals("Photo", false)) {
                            if (it.images.size > 1) {
                                for (i in 0..it.images.size.minus(2)) {
                                    val url = it.images[i]
                                    val imageName = url.substring(url.lastIndexOf("/") + 1)
                                    if (imageName.isEmpty()) continue
                                    if (imageList == null) {
                                        imageList = ArrayList(listOf("Add Photos"))
                                    }
                                    imageList?.add(0, it.images[i])
                                }
                            }
                        } else {
                            if (it.type.equals("CheckBox", true)) {
                                if (it.answer.isNullOrBlank())
                                    tempList[it.serverName!!] = "false"
                                else tempList[it.serverName!!] = it.answer!!
                            } else {
                                if (!it.answer.isNullOrEmpty()) tempList[it.serverName!!] = it.answer!!
                            }
                        }
                    }
                    metaData.questions = tempList
                }
            } catch (e: Exception) {

            }
            // The last entry of the image list is the "Add Photos" placeholder.
            imageList?.forEachIndexed { index, s ->
                if (imageList?.size?.minus(1) != index) {
                    val imageName = s.substring(s.lastIndexOf("/") + 1)
                    if (!imageName.isNullOrEmpty()) {
                        imageNames?.add(imageName)
                    }
                }
            }
            if (!imageNames.isNullOrEmpty()) requestNote.photoFileNames = imageNames
            requestNote.metaData = metaData
            // Stored locally first, with the signature cached under imageName, before the online
            // or offline branch runs.
            val noteResponseId =
                saveOfflineNotes(stopId, requestNote, mFA_AddStop?.tripDate, isShipment, imageName)
            if (isMobileOnlineStatus) {
                isViewLoading.value = true
                AppAuthHandler.refreshAccessTokenIfExpire(getApplication(), object : AppAuthTokenRefreshCallback {
                    override fun onRefreshToken() {
                        repository?.addSignatureNote(
                            stopId,
                            isShipment,
                            isTrip,
                            requestNote,
                            noteResponseId,
                            updateActionListener
                        )
                    }
                })
            } else {
                updateActionListener(null, false, requestNote.type, false)
            }
        }
    }

    fun getNotes(): String? {
        return notes
    }

    fun getSignatureBitmap(): Bitmap? {
        return signatureBitmap
    }

    fun getContactName(): String? {
        return contactName
    }

    fun getImageList(): ArrayList<String>? {
        return imageList
    }

    fun changeStopStatus(
        stopId: Int, tripId: Int?, isShipment: Boolean,
        requestBody: RequestBody_Change_Status, isMobileOnlineStatus: Boolean,
        changeStatusDismissCallback: (message: String?, deviateReason: String?, startStatusCall: Boolean, isOfflineStatus: Boolean) -> Unit
    ) {
        // Loading is raised on both paths.
        isViewLoading.value = true
        if (isMobileOnlineStatus) {
            AppAuthHandler.refreshAccessTokenIfExpire(getApplication(), object : AppAuthTokenRefreshCallback {
                override fun onRefreshToken() {
                    repository?.changeStopStatus(stopId, isShipment, requestBody, changeStatusDismissCallback)
                }
            })

        } else {
            // Offline, the stop table is updated first and the pending change recorded second;
            // requestBody.newStatus must be non-null here.
            repository?.changeStatusInStopTableInOffline(stopId, tripId, isShipment, requestBody.newStatus!!)
            repository?.changeStatusOffline(stopId, requestBody, isShipment, changeStatusDismissCallback)
        }
    }

    fun isTripStart(): Boolean {
        return isTripStart
    }

    fun setTripStart(b: Boolean) {
        // Changes both the note type chosen by addSignatureNote and the question error message
        // chosen by isPodsDataValid.
        this.isTripStart = b
    }

    fun isTrip(): Boolean {
        return isTrip
    }

    fun setTrip(b: Boolean) {
        this.isTrip = b
    }

    fun isOTPRequired(): Boolean {
        return isOTPRequired
    }

    fun getValidStopOTP(): String? {
        return validStopOTP
    }

    fun setValidStopOTP(validStopOTP: String?) {
        this.validStopOTP = validStopOTP
    }



    fun setOTPRequired(b: Boolean) {
        // When true, a missing or wrong OTP makes isPodsDataValid fail; when false, the comparison
        // is only recorded.
        this.isOTPRequired = b
    }

    fun isOTPVerified(): Boolean? {
        return isOTPVerified
    }

    fun setOTPVerified(b: Boolean?) {
        // Overwritten by isPodsDataValid whenever validStopOTP is non-empty.
        this.isOTPVerified = b
    }

    fun getEnterOTP(): String? {
        return enterOTP
    }

    fun setEnterOTP(enterOTP: String?) {
        this.enterOTP = enterOTP
    }
    fun isViewLoading(): MutableLiveData<Boolean> {
        return isViewLoading
    }

    fun setViewLoading(viewLoading: MutableLiveData<Boolean>) {
        // Replacing the LiveData detaches existing observers from later loading updates.
        isViewLoading = viewLoading
    }

    fun getShowOneTimePassword(): Boolean {
        return showOneTimePassword
    }

    fun setShowOneTimePassword(showOneTimePassword: Boolean) {
        this.showOneTimePassword = showOneTimePassword
    }

    fun isPod(): Boolean {
        return isPod
    }

    fun setPod(isPod: Boolean) {
        this.isPod = isPod
    }

    fun getQuestionList(): List<QuestionConfig>? {
        return questionList
    }

    fun setQuestionList(questionList: List<QuestionConfig>?) {
        // The same QuestionConfig objects are read by validation and converted into metadata on
        // submit.
        this.questionList = questionList
    }

    fun getChangeStatusErrorLiveData(): MutableLiveData<Boolean> {
        return changeStatusErrorLiveData
    }

    fun getChangeStatusError(): String? {
        return changeStatusError
    }

    fun setChangeStatusError(changeStatusError: String?) {
        this.changeStatusError = changeStatusError
    }

    fun getPodMenu(): ArrayList<ConfigurationModel> {
        return podMenu
    }

    fun getInvalidScreenIndex(): Int {
        return invalidScreenIndex
    }

    fun getStopType(): String? {
        return stopType
    }

    fun setStopType(stopType: String?) {
        this.stopType = stopType
    }

    fun getBarcodes(): MutableLiveData<ArrayList<Barcode>>? {
        return barcodes
    }

    fun setBarcodes(barcodes: MutableLiveData<ArrayList<Barcode>>?) {
        // Replacing the LiveData detaches existing observers; validation and submit read whichever
        // object is current.
        this.barcodes = barcodes
    }

    fun getRepository(): NotesRepository? {
        return repository
    }

    fun setRepository(repository: NotesRepository?) {
        this.repository = repository
    }

    fun getCurrentStopId(): Int? {
        return currentStopId
    }

    fun setCurrentStopId(currentStopId: Int?) {
        this.currentStopId = currentStopId
    }

    fun getCurrentStopOldStatus(): String? {
        return currentStopOldStatus
    }

    fun setCurrentStopOldStatus(currentStopOldStatus: String?) {
        this.currentStopOldStatus = currentStopOldStatus
    }

    fun setPodMenu(podMenu: ArrayList<ConfigurationModel>) {
        // Used by isAllOptionalMenuDataBlank and isMenuRequired; isPodsDataValid takes its menu as
        // a parameter instead.
        this.podMenu = podMenu
    }

    fun setInvalidScreenIndex(invalidScreenIndex: Int) {
        this.invalidScreenIndex = invalidScreenIndex
    }

    fun addScannedInventoryItem(itemStatusChange: RequestInventoryItemStatusChange): Boolean {
        // Duplicates are found with equals through contains and are not added, so the method
        // returns false. When the LiveData or its list is null, it returns true but adds nothing.
        // Adding changes the list in place without setting the value, so observers are not
        // notified.
        val isNew = scannedInventoryItems?.value?.contains(itemStatusChange)?.not() ?: true
        if (isNew) {
            scannedInventoryItems?.value?.add(itemStatusChange)
        }
        return isNew
    }

    fun setRequestInProgress(requestInProgress: Boolean) {
        // The only way to clear the flag that blocks both submit methods; call it once a
        // submission finishes.
        isRequestInProgress = requestInProgress
    }

    fun getScannedInventoryItems(): MutableLiveData<ArrayList<RequestInventoryItemStatusChange>>? {
        return scannedInventoryItems
    }

    fun setScannedInventoryItems(scannedInventoryItems: MutableLiveData<ArrayList<RequestInventoryItemStatusChange>>?) {
        this.scannedInventoryItems = scannedInventoryItems
    }

    fun isRequestInProgress(): Boolean {
        return isRequestInProgress
    }

    fun getShowSignaturePadContact(): Boolean {
        return showSignaturePadContact
    }

    fun setShowSignaturePadContact(showSignaturePadContact: Boolean) {
        this.showSignaturePadContact = showSignaturePadContact
    }
}
