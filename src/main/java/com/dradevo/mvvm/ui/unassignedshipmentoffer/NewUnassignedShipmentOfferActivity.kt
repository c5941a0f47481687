/*
 * Shows one unassigned-shipment offer, read from the "shipment" serializable extra of the
 * launching Intent. It fills the screen with the due time, trip date, notes, custom fields, load
 * details, items and skills, and builds one button for each action the offer carries. onCreate
 * binds the layout, deletes the offer notification channel, and then calls initShipmentOfferView,
 * which gives the view model its repository before building the buttons and filling the view. The
 * "accept-shipment" action refreshes the access token if needed and asks the view model to accept;
 * the callback reports the result, lowers the stored badge count on success, and closes the
 * screen. Every other action, and the decline button, only closes the screen, going to the map
 * screen when this activity is the task root.
 */
package com.dradevo.mvvm.ui.unassignedshipmentoffer

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dradevo.R
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.databinding.NewUnassignedShipmentOfferViewBinding
import com.dradevo.default_dialogs.App_Dialogs
import com.dradevo.eventbus.ShowHideUnassignStopShipmentBadge
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter.ItemsAdapter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.Inventory
import com.dradevo.mvvm.model.NewUnassignedShipmentOffer
import com.dradevo.mvvm.ui.upforgrabs.unassigned_shipment_detail.UnassignedShipmentDetailRepository
import com.dradevo.mvvm.ui.upforgrabs.unassigned_shipment_detail.UnassignedShipmentDetailViewModel
import com.dradevo.pref_manager.PrefManager
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.utility.App_Utility
import com.dradevo.utility.Internet_ConnectivityReceiver
import com.dradevo.utility.Time_Utils
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.update_user_setting.SaveCustomFieldsForStopNShipment
import org.greenrobot.eventbus.EventBus
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class NewUnassignedShipmentOfferActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var binding: NewUnassignedShipmentOfferViewBinding
    lateinit var viewModel: UnassignedShipmentDetailViewModel

    /**
     * The offer being shown. It stays null when the Intent has no "shipment" extra; then no action
     * buttons are built, the safe calls skip or hide each section, and accepting does nothing.
     */
    var shipment: NewUnassignedShipmentOffer? = null

    companion object {
        /**
         * Set in onStart and cleared in onDestroy, so between those calls it points at the live
         * activity, including while it is stopped, and it is null otherwise.
         */
        var instance: NewUnassignedShipmentOfferActivity? = null

        // Any action other than accepting just closes the offer
        @JvmStatic
        fun onActionButtonClick(activity: NewUnassignedShipmentOfferActivity, view: View?) {
            // A null view, or a tag that is not a String, gives null here, which never equals
            // "accept-shipment", so such a click closes the offer.
            when {
                (view?.tag as? String).equals("accept-shipment", ignoreCase = true) -> activity.callAcceptUnAssignedShipment()
                else -> activity.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the binding setup on the next line.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.setContentView(this, R.layout.new_unassigned_shipment_offer_view)
        // Exposes the activity to the layout's data-binding expressions under the name handler.
        binding.handler = this

        val notificationManager = NotificationManagerCompat.from(this)
        val channelId = getString(R.string.shipment_unassign_notification_channelId)
        // Deletes the channel named by the shipment_unassign_notification_channelId string each
        // time an offer opens; NotificationManagerCompat does nothing here on versions without
        // notification channels.
        notificationManager.deleteNotificationChannel(channelId)
        // Touches outside the window do not finish the activity, so only the buttons and back
        // close the offer.
        setFinishOnTouchOutside(false)

        // Needs binding to be set first, because it writes binding.shipment and wires the button
        // listeners.
        initShipmentOfferView(intent)
    }

    override fun onStart() {
        super.onStart()
        instance = this
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }

    override fun onBackPressed() {
        // When nothing lies beneath this activity in its task, plain back would leave the app, so
        // it opens SideMenuBar_MapView and finishes instead. The accept callback and all
        // non-accept actions also close the offer through here.
        if (isTaskRoot) {
            val intent = Intent(this, SideMenuBar_MapView::class.java)
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        // This listener is registered only on the decline button; the action buttons use their own
        // lambdas, so other ids fall through and do nothing.
        when (v?.id) {
            R.id.button_decline_unassigned_shipment_offer -> {
                onBackPressed()
            }
            else -> {}
        }
    }

    private fun initShipmentOfferView(intent: Intent) {
        if (intent.hasExtra("shipment")) {
            shipment =
                intent.getSerializableExtra("shipment") as NewUnassignedShipmentOffer
        }

        // Assigned even when shipment is null, so the layout's bindings always receive the current
        // value.
        binding.shipment = shipment

        val database = Dradevo_Database.getInstance(this)
        val apiService =
            API_Client.getRetrofit_Client(this)?.create(API_Service::class.java)
        // Both the Retrofit client and the database must be available; if either is null, the !!
        // throws here before any view is filled.
        val repository = UnassignedShipmentDetailRepository(apiService!!, database!!)
        // ViewModelProvider returns the same instance across configuration changes, so
        // setRepository runs again on that kept instance each time this method runs.
        viewModel =
            ViewModelProvider(this).get(UnassignedShipmentDetailViewModel::class.java)
        viewModel.setRepository(repository)

        binding.buttonDeclineUnassignedShipmentOffer.setOnClickListener(this)

        createActionButtons()
        showShipmentDataToView()
    }

    private fun createActionButtons() {
        // Buttons are built only for one to three actions. With none or four or more, the
        // container is not cleared and keeps whatever children the layout defines.
        if (shipment?.actions != null && shipment?.actions!!.isNotEmpty() && shipment?.actions!!.size < 4) {
            binding.acceptHideBtnLayoutUnassignedShipmentOffer.removeAllViews()
            val actions = shipment?.actions!!
            // Every button gets an equal share of the weight: one action gives 1, three give 0.33
            // each, and two fall to the else branch for 0.5 each.
            val weight = when (actions.size) {
                1 -> 1f
                3 -> 0.33f
                else -> 0.5f
            }
            for (action in actions) {
                val actionButton = Button(this)
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, App_Utility.dpToPx(60))
                params.weight = weight
                actionButton.layoutParams = params
                actionButton.background = resources.getDrawable(android.R.color.transparent)

                // The icon depends only on whether the tag is the accept action; every other
                // action gets the hide icon.
                if (action.action.equals("accept-shipment", ignoreCase = true)) {
                    actionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.accept_icon, 0, 0)
                } else {
                    actionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.hide_icon, 0, 0)
                }

                actionButton.compoundDrawablePadding = App_Utility.dpToPx(2)
                actionButton.text = "${action.title}"
                actionButton.typeface = App_Dialogs.roboto_medium
                actionButton.textSize = 13f
                // The tag carries the action string that onActionButtonClick compares. String
                // templating turns a null action into the text "null", which is not the accept
                // action and so closes the offer.
                actionButton.tag = "${action.action}"
                actionButton.isAllCaps = false
                actionButton.setTextColor(resources.getColor(R.color.text_color_gun_metal))
                actionButton.setOnClickListener { view -> onActionButtonClick(this, view) }
                binding.acceptHideBtnLayoutUnassignedShipmentOffer.addView(actionButton)
            }
        }
    }

    private fun showShipmentDataToView() {
        try {
            shipment?.let {
                // An appointment time takes precedence over the time window; the window is only
                // used when no appointment time is set.
                val appointmentTime = it.pickupStop?.appointmentTime
                if (appointmentTime != null) {
                    binding.tvDueTimeUnassignedShipmentOffer.text =
                        Time_Utils.addStop_Time_ToDisplayFromServer(appointmentTime)
                } else {
                    val timeStart = it.pickupStop?.timeWindowStart
                    val timeEnd = it.pickupStop?.timeWindowEnd
                    // Only exact string pairs map to labels, for example "12:00" and "17:00" give
                    // "Afternoon", while "9:00" would not match "09:00". Any other pair where both
                    // ends are present, such as "10:00" and "11:30", shows both ends formatted and
                    // joined by " - ". If either end is missing the text is "custom".
                    binding.tvDueTimeUnassignedShipmentOffer.text = if (timeStart == "09:00" && timeEnd == "12:00") {
                        "Morning"
                    } else if (timeStart == "12:00" && timeEnd == "17:00") {
                        "Afternoon"
                    } else if (timeStart == "17:00" && timeEnd == "19:00") {
                        "Evening"
                    } else if (timeStart == "00:00" && timeEnd == "23:59") {
                        "Any Time"
                    } else if (timeStart != null && timeEnd != null) {
                        Time_Utils.addStop_Time_ToDisplayFromServer(timeStart) + " - " + Time_Utils.addStop_Time_ToDisplayFromServer(timeEnd)
                    } else {
                        "custom"
                    }
                }

                val tripDateText = it.tripDate
                if (tripDateText != null) {
                    try {
                        // The pattern has no time part, so both dates parse to the start of their
                        // day. Today is formatted to text and parsed back so that its time of day
                        // is dropped, which lets the equality check below work by day.
                        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                        val tripDate = df.parse(tripDateText)
                        val today =
                            df.parse(android.text.format.DateFormat.format(
                                "yyyy-MM-dd",
                                Calendar.getInstance(Locale.ENGLISH)
                            ).toString())
                        // A trip date before today hides the date row and its divider line.
                        if (tripDate.before(today)) {
                            binding.horizontalLayoutUnassignedShipmentOffer.visibility = View.GONE
                            binding.viewLine1UnassignedShipmentOffer.visibility = View.GONE
                        } else if (tripDate == today) {
                            binding.tvTripdateUnassignedShipmentOffer.text = "Today"
                        } else {
                            // An empty result is formatted once more with the same input before it
                            // is split.
                            var date_str =
                                Time_Utils.returnTripDateToUIToShowInOfferScreen(tripDateText)
                            if (date_str == "") {
                                date_str =
                                    Time_Utils.returnTripDateToUIToShowInOfferScreen(tripDateText)
                            }
                            // The formatted text is split on spaces and its first four words are
                            // rejoined as "w0 w1 w2, w3". A result with fewer than four words
                            // throws an index exception, which the catch below turns into a hidden
                            // date row.
                            val date_array =
                                date_str.split(" ").toTypedArray()
                            binding.tvTripdateUnassignedShipmentOffer.text = date_array[0] + " " + date_array[1] + " " + date_array[2] + ", " + date_array[3]
                        }
                    } catch (e: Exception) {
                        // A parse failure or a short formatted string hides the date row and
                        // divider, the same as a missing trip date.
                        e.printStackTrace()
                        binding.horizontalLayoutUnassignedShipmentOffer.visibility = View.GONE
                        binding.viewLine1UnassignedShipmentOffer.visibility = View.GONE
                    }
                } else {
                    binding.horizontalLayoutUnassignedShipmentOffer.visibility = View.GONE
                    binding.viewLine1UnassignedShipmentOffer.visibility = View.GONE
                }

                if(binding.tvNotesUnassignedShipmentOffer != null){
                    // Null or empty notes show "-" rather than leaving the field blank.
                    binding.tvNotesUnassignedShipmentOffer.text = if (it.notes.isNullOrEmpty()) "-" else it.notes
                }

                // A null map hides the custom-field icon, title and container. A non-null map,
                // even an empty one, is passed on, and setCustomFieldsToView then decides whether
                // the custom-field section shows.
                it.customFields?.let { map ->
                    setCustomFieldsToView(map)
                } ?: run {
                    binding.imageCustomfieldUnassignedShipmentOffer.visibility = View.GONE
                    binding.tvCustomfieldTitleUnassignedShipmentOffer.visibility = View.GONE
                    binding.customfieldLayoutUnassignedShipmentOffer.visibility = View.GONE
                }
            }
            // These three calls run outside the let, so they also run when shipment is null, and
            // each handles null input itself. An exception thrown anywhere earlier in the try
            // skips them, leaving those sections as the layout defines them.
            setLoadDetails(shipment)
            setShipmentItems(shipment?.pickupStop?.lines)
            setSkills(shipment?.skills)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The rows follow the shipment custom-field definitions returned by
     * getAllCustomFieldForShipment, not the map, so map keys without a definition are never shown.
     * Each definition looks up its value by name, and the section is shown only if at least one
     * row got data.
     */
    private fun setCustomFieldsToView(customfieldsMap: HashMap<String, String>) {
        val customfields = SaveCustomFieldsForStopNShipment(this).getAllCustomFieldForShipment()
        if (customfields != null) {
            if (!customfields.isEmpty()) {
                binding.customfieldLayoutUnassignedShipmentOffer?.removeAllViews()
                var showCustomfieldView = false
                for (customfield in customfields) {
                    val customfieldLayout = LinearLayout(this)
                    val customfieldLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val customfieldLabelText = TextView(this)
                    customfieldLabelText.text = "${customfield.label}".uppercase()
                    customfieldLabelText.typeface = App_Dialogs.roboto_bold
                    customfieldLabelText.textSize = 10f
                    customfieldLabelText.setTextColor(resources.getColor(R.color.light_gray1))
                    val customfieldLabelTextParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                    // The type check ignores case; every type other than CheckBox is shown as a
                    // label above a text value.
                    if (!customfield.type.equals("CheckBox", ignoreCase = true)) { //if customfield type is not checkbox
                        customfieldLayout.orientation = LinearLayout.VERTICAL //orientation with label and its data

                        customfieldLabelText.layoutParams = customfieldLabelTextParams
                        customfieldLayout.addView(customfieldLabelText)

                        val customfieldDataText = TextView(this)
                        customfieldDataText.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                        customfieldDataText.typeface = App_Dialogs.roboto_bold
                        customfieldDataText.textSize = 14f
                        // URLs and phone numbers in the value become links, and LinkMovementMethod
                        // makes those links respond to taps.
                        customfieldDataText.autoLinkMask = Linkify.WEB_URLS or Linkify.PHONE_NUMBERS
                        customfieldDataText.setLinksClickable(true)
                        customfieldDataText.movementMethod = LinkMovementMethod.getInstance()
                        // A value of "" or a missing key hides both the label and the value. The
                        // row is still added below, but with no top margin and nothing visible,
                        // and it does not count toward showing the section.
                        if (customfieldsMap[customfield.name] != null && customfieldsMap[customfield.name]!!.length > 0) {
                            customfieldLayoutParams.topMargin = App_Utility.dpToPx(15)
                            customfieldLayout.layoutParams = customfieldLayoutParams
                            customfieldDataText.text = customfieldsMap[customfield.name]
                            showCustomfieldView = true
                        } else {
                            customfieldLabelText.visibility = View.GONE
                            customfieldDataText.visibility = View.GONE
                        }
                        customfieldDataText.setTextColor(resources.getColor(R.color.text_color_gun_metal))

                        customfieldDataText.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        customfieldLayout.addView(customfieldDataText)
                    } else { //custom type for CheckBox where both label and checkbox available
                        // A checkbox row is built only for the value "true" in any case. "false"
                        // or a missing value adds an empty layout that shows nothing and does not
                        // count toward showing the section.
                        if (customfieldsMap[customfield.name] != null && customfieldsMap[customfield.name].equals("true", ignoreCase = true)) {
                            customfieldLayout.orientation = LinearLayout.HORIZONTAL //orientation with label and its data
                            val checkbox = CheckBox(this)
                            checkbox.gravity = Gravity.LEFT
                            // With no listener and not clickable, the checkbox only displays the
                            // value. Within this branch, the isChecked expression below is always
                            // true.
                            checkbox.setOnClickListener(null)
                            checkbox.isClickable = false
                            checkbox.isChecked = customfieldsMap[customfield.name] != null && customfieldsMap[customfield.name].equals("true", ignoreCase = true)
                            checkbox.buttonDrawable = ContextCompat.getDrawable(this, R.drawable.custom_material_checkbox_selector)
                            customfieldLayout.addView(checkbox)
                            customfieldLabelTextParams.leftMargin = App_Utility.dpToPx(10)
                            customfieldLabelText.layoutParams = customfieldLabelTextParams
                            customfieldLayoutParams.topMargin = App_Utility.dpToPx(15)
                            customfieldLayout.layoutParams = customfieldLayoutParams
                            customfieldLayout.addView(customfieldLabelText)
                            showCustomfieldView = true
                        }
                    }
                    // Every definition adds its layout, including the empty ones described above.
                    binding.customfieldLayoutUnassignedShipmentOffer?.addView(customfieldLayout)
                }
                // The section shows only when at least one text value was non-empty or at least
                // one checkbox value was "true"; otherwise it is hidden.
                if (showCustomfieldView) {
                    binding.customFieldViewUnassignedShipmentOffer?.visibility = View.VISIBLE
                } else {
                    binding.customFieldViewUnassignedShipmentOffer?.visibility = View.GONE
                }
            } else {
                binding.customFieldViewUnassignedShipmentOffer?.visibility = View.GONE
            }
        } else {
            binding.customFieldViewUnassignedShipmentOffer?.visibility = View.GONE
        }
    }

    /**
     * Load rows follow the stored load-detail configs in the order selectAll returns them. Each
     * config whose type has an icon looks up its value in the shipment's load map by that type,
     * and adds a row only when the value is non-empty. If selectAll returns null, the container is
     * not cleared. The shipment parameter shadows the field of the same name.
     */
    private fun setLoadDetails(shipment: NewUnassignedShipmentOffer?) {
        val db = Dradevo_Database.getInstance(this)
        val loadDetailConfigs = db?.loadDetailConfig()?.selectAll()
        loadDetailConfigs?.let {
            binding.linearLoadDetails.removeAllViews()
            for (loadDetailConfig in it) {
                // Types outside these six get a null icon, so the check below skips them whatever
                // load value exists for them.
                val icon = when (loadDetailConfig.type) {
                    "quantity" -> R.mipmap.quantity
                    "height" -> R.mipmap.height
                    "length" -> R.mipmap.length
                    "volume" -> R.mipmap.volume
                    "weight" -> R.mipmap.weight
                    "width" -> R.mipmap.width
                    else -> {
                        null
                    }
                }

                // A null or empty load map skips every config, so no row is added.
                if(null != icon && !shipment?.load.isNullOrEmpty()){
                    try {
                        shipment?.load?.let { load ->
                            load[loadDetailConfig.type]?.let { loadDetailValue ->
                                if (loadDetailValue.isNotEmpty()) {
                                    addLoadView(loadDetailConfig.label, loadDetailValue, loadDetailConfig.symbol, icon)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // a load value that cannot be shown is skipped
                    }
                }
            }
        }
    }

    /**
     * The item is inflated without a parent, so its root's layout_ attributes are not applied;
     * addView gives it the container's default layout params instead.
     */
    private fun addLoadView(label: String?, value: String, symbol: String?, icon: Int) {
        val view =
            LayoutInflater.from(this).inflate(R.layout.item_load_details_textview, null, false)

        view.findViewById<AppCompatImageView>(R.id.img_unit_icon).setImageResource(icon)

        view.findViewById<AppCompatTextView>(R.id.tv_type).text = label
        // The unit symbol follows the value after a space, for example "12" with "kg" shows "12
        // kg"; a null or empty symbol shows the value alone.
        view.findViewById<AppCompatTextView>(R.id.tv_value).text = if (symbol.isNullOrEmpty()) value else "$value $symbol"

        binding.linearLoadDetails.addView(view)
    }

    /**
     * A null or empty list hides the items section. Otherwise the list must be an ArrayList at
     * runtime for the cast, and the adapter is shown with item status turned on.
     */
    private fun setShipmentItems(inventories: List<Inventory>?) {
        if(inventories.isNullOrEmpty()){
            binding.rootViewItems?.visibility = View.GONE
        } else {
            val adapter = ItemsAdapter(3, inventories as ArrayList<Inventory>)
            adapter.showItemStatus(true)
            binding.rootViewItems?.visibility = View.VISIBLE
            binding.recyclerViewStopItems?.adapter = adapter
        }
    }

    private fun setSkills(skillsStr: String?) {
        try {
            // The skills arrive as JSON text, and the literal words "null", "Null" and "NULL" are
            // treated the same as a missing value.
            if (skillsStr != null && skillsStr.isNotEmpty()
                && skillsStr != "null" && skillsStr != "Null" && skillsStr != "NULL"
            ) {
                val type = object : TypeToken<List<String>>() {}.type
                // The text must be a JSON array of strings. For example, ["Forklift","Ramp"]
                // becomes "- Forklift" and "- Ramp" on separate lines, "[]" hides the section, and
                // anything that is not a string array throws and is hidden by the catch.
                val skillsList = Gson().fromJson<List<String>>(skillsStr, type)

                val stringBuilder = StringBuilder()
                if (skillsList.isNotEmpty()) {
                    for (skill in skillsList) {
                        // The first entry gets no leading newline, so the text neither starts nor
                        // ends with a blank line.
                        val tag = if (stringBuilder.isEmpty()) "- $skill" else "\n- $skill"
                        stringBuilder.append(tag)
                    }
                    binding.tvSkillsUnassignedShipmentOffer.text = stringBuilder.toString()
                } else {
                    binding.skillViewUnassignedShipmentOffer.visibility = View.GONE
                }
            } else {
                binding.skillViewUnassignedShipmentOffer.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            binding.skillViewUnassignedShipmentOffer.visibility = View.GONE
        }
    }


    /**
     * Does nothing when shipment is null, and only shows a toast when offline. Online, the
     * progress bar stays visible until onAcceptUnassignedShipment hides it. The accept request is
     * sent only from the token-refresh callback, so it always runs after any needed refresh.
     */
    private fun callAcceptUnAssignedShipment() {
        shipment?.let {
            if (Internet_ConnectivityReceiver.isConnected) {
                binding.progressbarUnassignedShipmentOffer.visibility = View.VISIBLE
                AppAuthHandler.refreshAccessTokenIfExpire(this, object :
                    AppAuthTokenRefreshCallback {
                    override fun onRefreshToken() {
                        viewModel.acceptUnassignedShipmentFromOffer(it,
                            this@NewUnassignedShipmentOfferActivity::onAcceptUnassignedShipment
                        )
                    }
                })
            } else {
                toast("Please check your internet connection")
            }
        }
    }

    /**
     * Completion callback passed to the view model as a method reference. Success lowers the badge
     * and shows a confirmation, a failure with a message shows that message, and a failure without
     * a message shows nothing. The offer is closed in every case.
     */
    private fun onAcceptUnassignedShipment(offer: NewUnassignedShipmentOffer, result: Boolean, errorMessage: String?) {
        binding.progressbarUnassignedShipmentOffer.visibility = View.INVISIBLE

        if (result) {
            decreaseUnassignedTopShipmentBadgeCount()
            toast("Shipment accepted successfully")
        } else if (errorMessage != null) {
            toast(errorMessage)
        }

        onBackPressed()
    }

    private fun decreaseUnassignedTopShipmentBadgeCount() {
        var shipmentCount = PrefManager(this).unassignedStopShipmentBadgeCount
        // The count never goes below zero: 3 becomes 2, while 0 and any negative value become 0.
        shipmentCount = if (shipmentCount > 0) --shipmentCount else 0
        PrefManager(this).setUnassignedStopShipmentBadgeCount(shipmentCount)

        // The event is posted after the new count is saved, so subscribers that read the
        // preference see the lowered value.
        EventBus.getDefault().post(ShowHideUnassignStopShipmentBadge())
    }
}
