/*
 * Shows one unassigned shipment passed in the launching Intent under the "shipment" extra, and
 * lets the user call or email its contacts, hide the offer or accept it. onCreate reads the extra,
 * binds it to the data-binding layout, builds a repository from the database singleton and a
 * Retrofit service, hands it to the ViewModel, and then fills dates, custom fields, pickup items,
 * load details and skills in that order. Custom fields and load details are driven by
 * configuration stored locally, with values looked up in the shipment's own maps. Hide and a
 * successful accept both return a shipment to the caller with RESULT_OK and finish the screen.
 */
package com.dradevo.mvvm.ui.upforgrabs.unassigned_shipment_detail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.dradevo.R
import com.dradevo.databinding.ActivityUnassignedShipmentDetailBinding
import com.dradevo.default_dialogs.App_Dialogs
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter.ItemsAdapter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.Inventory
import com.dradevo.mvvm.ui.upforgrabs.model.UnassignedShipmentResponse
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.CustomFieldForShipment
import com.dradevo.utility.App_Utility
import com.dradevo.utility.Internet_ConnectivityReceiver
import com.dradevo.utility.Time_Utils
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.update_user_setting.SaveCustomFieldsForStopNShipment
import java.util.HashMap
import java.util.Locale

/**
 * Acts as its own click listener, so a single onClick dispatches every button of the screen by
 * view id.
 */
class UnassignedShipmentDetailActiviy : AppCompatActivity(), View.OnClickListener {
    private lateinit var binding: ActivityUnassignedShipmentDetailBinding
    /**
     * Stays null when the Intent has no "shipment" extra; the display code then uses safe calls
     * and the custom field section is hidden.
     */
    private var shipment: UnassignedShipmentResponse? = null
    /**
     * Set in onCreate only after the repository exists, because the accept call goes through the
     * repository.
     */
    private lateinit var viewModel: UnassignedShipmentDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A white status bar needs the light-status-bar flag so the system icons are drawn dark
        // and stay readable.
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_white)
        val decorView: View = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // The extra is read before the content view is inflated so the binding can receive it
        // right away.
        if (intent.hasExtra("shipment")) {
            shipment =
                intent.getSerializableExtra("shipment") as UnassignedShipmentResponse
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_unassigned_shipment_detail)

        // Both binding variables are set before any listener is wired; passing a null shipment
        // leaves bound fields empty.
        binding.setHandler(this)
        binding.setShipment(shipment)

        val database =
            Dradevo_Database.getInstance(this@UnassignedShipmentDetailActiviy)
        val apiService = API_Client.getRetrofit_Client(this)!!
            .create(API_Service::class.java)

        // The ViewModel instance survives configuration changes, but setRepository runs on every
        // onCreate, so each recreation replaces its repository with a new one.
        val repository = UnassignedShipmentDetailRepository(apiService, database!!)
        viewModel = ViewModelProviders.of(this).get(UnassignedShipmentDetailViewModel::class.java)
        viewModel.setRepository(repository)

        // Each id wired here has a matching branch in onClick; a view added to the layout without
        // a branch there does nothing when clicked.
        binding.apply {
            imagePhonePickup.setOnClickListener(this@UnassignedShipmentDetailActiviy)
            backBtnUnassignShipmentDetaisl.setOnClickListener(this@UnassignedShipmentDetailActiviy)
            imagePhoneDrop.setOnClickListener(this@UnassignedShipmentDetailActiviy)
            textViewEmail.setOnClickListener(this@UnassignedShipmentDetailActiviy)
            imagePhone.setOnClickListener(this@UnassignedShipmentDetailActiviy)
            buttonHide.setOnClickListener(this@UnassignedShipmentDetailActiviy)
            buttonAccept.setOnClickListener(this@UnassignedShipmentDetailActiviy)
        }

        this.shipment?.let { data ->
            binding.setShipment(data)

            // for date
            binding.textViewWhen.text = Time_Utils.showShipmentDateToUi(
                data.pickupStop?.tripDate,
                data.dropStop?.tripDate
            )
            // On the same day the four separate rows are hidden. Otherwise they are shown, and
            // each row is filled only when its date is non-null, so a missing date keeps the
            // layout's default text.
            if (Time_Utils.isPickupAndDropDateSameDay(
                    data.pickupStop?.tripDate,
                    data.dropStop?.tripDate
                )
            ) {
                binding.textViewWhenLabelPickup.visibility = View.GONE
                binding.textViewWhenPickup.visibility = View.GONE
                binding.textViewWhenLabelDrop.visibility = View.GONE
                binding.textViewWhenDrop.visibility = View.GONE
            } else {
                binding.textViewWhenLabelPickup.visibility = View.VISIBLE
                binding.textViewWhenPickup.visibility = View.VISIBLE
                binding.textViewWhenLabelDrop.visibility = View.VISIBLE
                binding.textViewWhenDrop.visibility = View.VISIBLE
                data.pickupStop?.tripDate?.let {
                    binding.textViewWhenPickup.text = Time_Utils.returnTripDate_toUI_toShow(
                        it
                    )
                }
                data.dropStop?.tripDate?.let {
                    binding.textViewWhenDrop.text = Time_Utils.returnTripDate_toUI_toShow(
                        it
                    )
                }
            }
        }

        // Loading custom fields for shipment
        shipment?.customFields?.let { customFieldHashMap ->
            setCustomFieldsToView(customFieldHashMap)
        } ?: run {
            // Reached when the shipment or its customFields map is null; the section is hidden
            // without reading the local field configuration.
            binding.layoutCustomFieldUnassignedShipmentDetails.visibility = View.GONE
        }

        // Any exception while building the item list is swallowed, including a failed cast of
        // lines to ArrayList, leaving the items section in its layout default state.
        try {
            shipment?.pickupStop?.let { pickupStop ->
                // for setting the items
                pickupStop.lines?.let { lines ->

                    // for showing items
                    if (lines.isNotEmpty()) {
                        // Only a non-empty lines list reveals the items section; an empty list
                        // leaves its visibility as the layout defines it.
                        binding.rootViewItems?.visibility = View.VISIBLE
                        binding.recyclerViewStopItems?.layoutManager =
                            LinearLayoutManager(this)
                        val itemsAdapter = ItemsAdapter(3, lines as ArrayList<Inventory>)
                        // The status flag is set before the adapter is attached, so the first bind
                        // already uses it.
                        itemsAdapter.showItemStatus(true)
                        binding.recyclerViewStopItems?.adapter = itemsAdapter
                    }
                }
            }
        } catch (e: Exception) {
        }

        // Load details and skills are filled last and each hides or clears its own section
        // independently of the steps above.
        setLoadDetails(shipment)

        setSkills(shipment?.skills)
    }

    /**
     * Dispatches on the clicked view's id; ids without a branch fall through to the empty else.
     */
    override fun onClick(v: View?) {
        when (v?.id!!) {
            R.id.backBtnUnassignShipmentDetaisl -> {
                finish()
            }
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed; a null or empty number does nothing.
            R.id.image_phone_drop -> {
                shipment?.dropStop?.contact?.phone?.let { number ->
                    if (number.isNotEmpty()) {
                        val dailIntent = Intent(Intent.ACTION_DIAL)
                        dailIntent.data = Uri.parse("tel:$number")
                        startActivity(dailIntent)
                    }
                }

            }
            R.id.image_phone_pickup -> {
                shipment?.pickupStop?.contact?.phone?.let { number ->
                    if (number.isNotEmpty()) {
                        val dailIntent = Intent(Intent.ACTION_DIAL)
                        dailIntent.data = Uri.parse("tel:$number")
                        startActivity(dailIntent)
                    }
                }

            }
            // ACTION_VIEW on a mailto URI hands the address to whatever email app handles it; an
            // empty address is ignored.
            R.id.text_view_email -> {
                shipment?.contact?.email?.let { email ->
                    if (email.isNotEmpty()) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("mailto:$email")
                        startActivity(intent)
                    }
                }
            }

            R.id.image_phone -> {
                shipment?.contact?.phone?.let { number ->
                    if (number.isNotEmpty()) {
                        val dailIntent = Intent(Intent.ACTION_DIAL)
                        dailIntent.data = Uri.parse("tel:$number")
                        startActivity(dailIntent)
                    }
                }
            }
            // Hiding makes no network call: it returns the current shipment with RESULT_OK, the
            // same result code that a successful accept uses.
            R.id.button_hide -> {
                val intent = Intent()
                intent.putExtra("shipment", shipment)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            R.id.button_accept -> {
                // Accept asserts a non-null shipment, unlike the other branches, which use safe
                // calls.
                callAcceptUnAssignedShipment(shipment!!)
            }
            else -> {

            }
        }
    }

    /**
     * Inflates one load row and appends it to linearLoadDetails. The value text joins value and
     * symbol with a space, so "12" and "kg" give "12 kg", and a null part prints as the word
     * "null". Inflating with a null parent means the row root's own layout attributes are not
     * applied; addView gives it the container's default parameters.
     */
    private fun addLoadView(
        titleText: String?,
        loadValue: String?,
        symbol: String?,
        resId: Int
    ) {
        val loadView = LayoutInflater.from(this)
            .inflate(R.layout.item_load_details_textview, null, false)
        val unitImage = loadView.findViewById<AppCompatImageView>(R.id.img_unit_icon)
        unitImage.setImageResource(resId)
        val tvUnitValue = loadView.findViewById<AppCompatTextView>(R.id.tv_value)
        val tvUnitValueType = loadView.findViewById<AppCompatTextView>(R.id.tv_type)
        tvUnitValueType.text = titleText
        tvUnitValue.text = "$loadValue $symbol"
        binding.linearLoadDetails.addView(loadView)
    }

    private fun callAcceptUnAssignedShipment(data: UnassignedShipmentResponse) {
        // Without connectivity only a toast appears and the progress bar is not shown, so no
        // callback will hide it.
        if (Internet_ConnectivityReceiver.isConnected) {
            // The progress bar is made visible before the asynchronous request and hidden again in
            // onAcceptUnassignedShipment.
            binding.progressbar.visibility = View.VISIBLE
            viewModel.acceptUnassignedShipment(data) { shipment, isSuccess, message ->
                onAcceptUnassignedShipment(shipment, isSuccess, message)
            }
        } else {
            toast("Please check your internet connection")
        }
    }

    /**
     * Result callback for the accept request. The progress bar is hidden on both outcomes; success
     * returns the shipment supplied by the callback rather than the field, and a failure with a
     * null message gives no feedback.
     */
    fun onAcceptUnassignedShipment(
        shipment: UnassignedShipmentResponse,
        isSuccess: Boolean,
        message: String?
    ) {
        binding.progressbar.visibility = View.INVISIBLE
        if (isSuccess) {
            val intent = Intent()
            intent.putExtra("shipment", shipment)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            message?.let { toast(message) }
        }
    }

    /**
     * Builds one row per locally stored custom field definition, in the stored order, looking up
     * each value in the shipment's map by the definition's name; map keys with no definition are
     * never shown. A CheckBox field appears only when its value is "true" ignoring case, and a
     * text field only when its value is non-empty. Rows for absent values still add an empty or
     * hidden container. The section stays visible only if at least one field was rendered.
     */
    private fun setCustomFieldsToView(customFields: HashMap<String, String>?) {
        var hasCustomFields = false
        val customFieldList: List<CustomFieldForShipment>? =
            SaveCustomFieldsForStopNShipment(this).getAllCustomFieldForShipment()

        // No custom fields or no values
        if (customFields == null || customFieldList == null || customFieldList.isEmpty()) {
            binding.layoutCustomFieldUnassignedShipmentDetails?.visibility = View.GONE
            return
        }

        // Clearing first keeps a repeated call from stacking duplicate rows.
        binding.customFieldLinearUnassignedShipmentDetails?.removeAllViews()

        for (customField in customFieldList) {
            val customFieldsRootView = LinearLayout(this)
            val rootViewParam = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val tvCustomFieldLabel = TextView(this)

            tvCustomFieldLabel.text = customField.label.toString().uppercase(Locale.getDefault())
            tvCustomFieldLabel.typeface = App_Dialogs.roboto_bold
            tvCustomFieldLabel.setTextSize(10F)
            tvCustomFieldLabel.setTextColor(resources.getColor(R.color.light_gray1))
            val tvCustomFieldLabelParam: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

            // The type match ignores case, so "checkbox" and "CHECKBOX" both take this branch;
            // every other type is shown as text.
            if (customField.type.equals("CheckBox", true)) {
                val customFieldValueCheckBoxStatus: String? = customFields[customField.name]
                if (customFieldValueCheckBoxStatus != null && customFieldValueCheckBoxStatus.equals(
                        "true",
                        true
                    )
                ) {
                    // A shown checkbox sits to the left of its label in a horizontal row; the
                    // label gets a 10 dp left margin to separate them.
                    customFieldsRootView.orientation = LinearLayout.HORIZONTAL
                    val customFieldCheckbox = CheckBox(this)
                    customFieldCheckbox.gravity = Gravity.LEFT
                    // The checkbox is display only: its click listener is removed and it is made
                    // non-clickable, so the user cannot toggle the shown state.
                    customFieldCheckbox.setOnClickListener(null)
                    customFieldCheckbox.isClickable = false
                    val customFieldValue: String? = customFields[customField.name]
                    if (customFieldValue != null && customFieldValue.equals("true", true)) {
                        customFieldCheckbox.isChecked = true
                    } else {
                        customFieldCheckbox.isChecked = false
                    }
                    customFieldCheckbox.buttonDrawable =
                        ContextCompat.getDrawable(this, R.drawable.custom_material_checkbox_selector)
                    customFieldsRootView.addView(customFieldCheckbox)
                    tvCustomFieldLabelParam.leftMargin = App_Utility.dpToPx(10)
                    tvCustomFieldLabel.layoutParams = tvCustomFieldLabelParam
                    // The 15 dp top margin is applied only to rows that are actually shown, so
                    // skipped fields add no spacing.
                    rootViewParam.topMargin = App_Utility.dpToPx(15)
                    customFieldsRootView.layoutParams = rootViewParam
                    customFieldsRootView.addView(tvCustomFieldLabel)
                    hasCustomFields = true
                }
            } else {
                customFieldsRootView.orientation = LinearLayout.VERTICAL
                tvCustomFieldLabel.layoutParams = tvCustomFieldLabelParam
                customFieldsRootView.addView(tvCustomFieldLabel)
                val tvCustomFieldsValue = TextView(this)
                tvCustomFieldsValue.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                tvCustomFieldsValue.typeface = App_Dialogs.roboto_regular
                tvCustomFieldsValue.setTextSize(14F)
                // Phone numbers and web URLs in the value become links, and LinkMovementMethod
                // makes them respond to taps.
                tvCustomFieldsValue.autoLinkMask = Linkify.PHONE_NUMBERS or Linkify.WEB_URLS
                tvCustomFieldsValue.linksClickable = true
                tvCustomFieldsValue.movementMethod = LinkMovementMethod.getInstance()
                val customFieldValue = customFields[customField.name]
                if (!customFieldValue.isNullOrEmpty()) {
                    rootViewParam.topMargin = App_Utility.dpToPx(15)
                    customFieldsRootView.layoutParams = rootViewParam
                    tvCustomFieldsValue.text = customFieldValue
                    hasCustomFields = true
                } else {
                    // A field with a null or empty value keeps its container but hides both label
                    // and value, so it takes no visible space.
                    tvCustomFieldLabel.visibility = View.GONE
                    tvCustomFieldsValue.visibility = View.GONE
                }
                tvCustomFieldsValue.setTextColor(
                    resources.getColor(
                        R.color.text_color_gun_metal
                    )
                )
                val tvCustomFieldsValueParam: LinearLayout.LayoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                tvCustomFieldsValue.layoutParams = tvCustomFieldsValueParam
                customFieldsRootView.addView(tvCustomFieldsValue)
            }
            binding.customFieldLinearUnassignedShipmentDetails?.addView(customFieldsRootView)
        }
        // hasCustomFields is set only where a row is actually rendered, so a list made up entirely
        // of unchecked or empty fields hides the section.
        binding.layoutCustomFieldUnassignedShipmentDetails?.visibility =
            if (hasCustomFields) View.VISIBLE else View.GONE
    }

    /**
     * Walks the load detail configuration from the local database and adds a row for each
     * configured type whose value in the shipment's load map is non-empty. Rows follow the
     * configuration order, and unknown types are ignored. For example, a configuration of weight
     * with symbol "kg" and volume, with load {"weight": "12"}, yields a single row reading "12
     * kg".
     */
    private fun setLoadDetails(shipment: UnassignedShipmentResponse?) {

        val fieldsList =
            Dradevo_Database.getInstance(this@UnassignedShipmentDetailActiviy)?.loadDetailConfig()?.selectAll()

        // A null configuration leaves the container untouched; a non-null one clears it first, so
        // a null or empty load ends with an empty container.
        if (fieldsList != null) {
            binding.linearLoadDetails.removeAllViews()

            for (fieldItem in fieldsList) {

                // The load check runs inside the loop, so with no load every configured field is
                // skipped one by one.
                if (shipment?.load == null || shipment.load!!.isEmpty()) {
                    continue
                }

                val loadDetailsType = fieldItem.type
                // if load detail have the value then add that view
                try {
                    // Each field has its own try, so an exception on one entry still lets the
                    // remaining fields be added.
                    when (loadDetailsType) {

                        "weight" -> {
                            if (!shipment.load?.get("weight")
                                    .isNullOrEmpty()
                            ) {
                                addLoadView(
                                    fieldItem.label, shipment.load?.get(
                                        "weight"
                                    ), fieldItem.symbol, R.mipmap.weight
                                )
                            }
                        }
                        "volume" -> {
                            if (!shipment.load?.get("volume")
                                    .isNullOrEmpty()
                            ) {
                                addLoadView(
                                    fieldItem.label, shipment.load?.get(
                                        "volume"
                                    ), fieldItem.symbol, R.mipmap.volume
                                )
                            }
                        }
                        "quantity" -> {
                            if (!shipment.load?.get("quantity")
                                    .isNullOrEmpty()
                            ) {
                                addLoadView(
                                    fieldItem.label, shipment.load?.get(
                                        "quantity"
                                    ), fieldItem.symbol, R.mipmap.quantity
                                )
                            }
                        }
                        "height" -> {
                            if (!shipment.load?.get("height")
                                    .isNullOrEmpty()
                            ) {
                                addLoadView(
                                    fieldItem.label, shipment.load?.get(
                                        "height"
                                    ), fieldItem.symbol, R.mipmap.height
                                )
                            }
                        }
                        "length" -> {
                            if (!shipment.load?.get("length")
                                    .isNullOrEmpty()
                            ) {
                                addLoadView(
                                    fieldItem.label, shipment.load?.get(
                                        "length"
                                    ), fieldItem.symbol, R.mipmap.length
                                )
                            }
                        }
                        "width" -> {
                            if (!shipment.load?.get("width")
                                    .isNullOrEmpty()
                            ) {
                                addLoadView(
                                    fieldItem.label, shipment.load?.get(
                                        "width"
                                    ), fieldItem.symbol, R.mipmap.width
                                )
                            }
                        }
                    }
                } catch (e: Exception) {

                }

            }
        }
    }

    /**
     * Formats the skills as a dash list, one per line, with a newline only before each item after
     * the first, so ["A", "B"] becomes "- A\n- B". A null or empty list hides the section.
     */
    private fun setSkills(skills: List<String>?) {
        var skill: String
        val builder = StringBuilder()

        if (skills == null || skills.isEmpty()) {
            binding.skillViewUnassignedStopOffer.visibility = View.GONE
            return
        }

        try {
            binding.skillViewUnassignedStopOffer.visibility = View.VISIBLE

            for ((index, item) in skills.withIndex()) {
                skill = if (index == 0) {
                    "- $item"
                } else {
                    "\n- $item"
                }
                builder.append(skill)
            }

            binding.tvSkillsUnassignedStopOffer.text = builder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            // If building the text fails, the section is hidden rather than left visible with
            // stale or partial text.
            binding.skillViewUnassignedStopOffer.visibility = View.GONE
        }
    }
}
