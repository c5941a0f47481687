/*
 * Shows one unassigned stop, received as a Drop in the "stop" intent extra, and lets the user
 * accept it, hide it, dial its contact or navigate to it. onCreate binds the Drop to the layout
 * and builds a repository from the database and a Retrofit service for the view model. It then
 * fills the status icon, times, date, contact, notes, visit length, custom fields, items, load
 * details and skills. Accept goes through the view model, which reports back through
 * onAcceptUnassignedShipment. Hide and a successful accept both end the screen with RESULT_OK and
 * the stop in the "stop" extra, and the stop field is the state the display and click paths read.
 */
package com.dradevo.mvvm.ui.upforgrabs.unassigned_stop_detail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.GradientDrawable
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
import com.dradevo.bg_services.BackgroundService
import com.dradevo.databinding.ActivityUnassignedStopDetailBinding
import com.dradevo.default_dialogs.App_Dialogs
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter.ItemsAdapter
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.Inventory
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.mvvm.ui.shipment.model.Drop
import com.dradevo.mvvm.ui.upforgrabs.adapter.SwipeStopsAdapter
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.utility.App_Utility
import com.dradevo.utility.Internet_ConnectivityReceiver
import com.dradevo.utility.MovingSlider_Selection
import com.dradevo.utility.Time_Utils
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.update_user_setting.SaveCustomFieldsForStopNShipment

import java.util.Locale
import java.util.Random

/**
 * One onClick serves every view registered in onCreate, and it dispatches on the view id.
 */
class UnassignedStopDetailActivity : AppCompatActivity() , View.OnClickListener  {

    /**
     * Assigned in onCreate before any other method runs, because every display method and the
     * accept callback write through it.
     */
    lateinit var binding: ActivityUnassignedStopDetailBinding
    /**
     * Stays null when the intent carries no "stop" extra. The display then falls back to its "-"
     * placeholders, Hide returns null, and Accept needs it to be non-null.
     */
    var stop : Drop? = null
    lateinit var viewModel: UnassignedStopDetailViewModel

    /**
     * Visit-time labels. showDataToView looks the computed visit text up here, and the index it
     * finds picks the wording shown.
     */
    val slideArray = MovingSlider_Selection().slideArray

    /**
     * Order matters here: the binding must exist before the listeners, the status icon and the
     * fill methods, and the stop must be read before it is bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_white)
        val decorView: View = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        if (intent.hasExtra("stop")) {
            // The extra has to deserialize to a Drop, or the cast throws and the activity fails to
            // start.
            stop = intent.getSerializableExtra("stop") as Drop
        }

        // handler = this lets layout expressions call back into the activity, and stop feeds any
        // bound expressions.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_unassigned_stop_detail)
        binding.handler = this
        binding.stop = stop

        val dradevo_database = Dradevo_Database.getInstance(this)
        val apiClient = API_Client.getRetrofit_Client(this)
        // The !! requires getRetrofit_Client to return a client here, and the database instance
        // below must also be non-null.
        val apiService = apiClient!!.create(API_Service::class.java)
        val unassignedStopDetailRepository = UnassignedStopDetailRepository(apiService, dradevo_database!!)

        // The provider returns the same view model across configuration changes, so setRepository
        // runs on each onCreate to hand it a repository built for this activity instance.
        viewModel = ViewModelProviders.of(this).get(UnassignedStopDetailViewModel::class.java)
        viewModel.setRepository(unassignedStopDetailRepository)

        binding.textViewNavigateTo.setOnClickListener(this)
        binding.backBtnUnassignStopDetaisl.setOnClickListener(this)
        binding.buttonAccept.setOnClickListener(this)
        binding.buttonHide.setOnClickListener(this)
        binding.imageViewContactPhoneCall.setOnClickListener(this)
        binding.imageViewContactPhoneSms.setOnClickListener(this)

        // Must follow setContentView, because it reads the icon view's background drawable.
        showStatusIconForDefaultType()

        showDataToView()
        setLoadDetails()

        setSkills(stop?.skills)
    }

    /**
     * Checks the connectivity flag before calling the server. The progress bar shown here is
     * hidden again in onAcceptUnassignedShipment, which the view model calls back through the
     * method reference for both success and failure.
     */
    private fun callAcceptUnAssignedStop(stop: Drop) {
        if (Internet_ConnectivityReceiver.isConnected) {
            binding.progressbar.visibility = View.VISIBLE
            viewModel.acceptUnassignedStop(stop, this::onAcceptUnassignedShipment)
        } else {
            toast(
                "Please check your internet connection"
            )
        }
    }

    override fun onClick(view: View?) {
        // The !! assumes the framework always passes the clicked view. Ids without a branch, such
        // as the SMS icon, fall through and do nothing.
        when (view!!.id) {
            R.id.backBtnUnassignStopDetaisl -> {
                finish()
            }
            R.id.text_view_navigate_to -> {
                navigateToMapScreen()
            }

            R.id.image_view_contact_phone_call -> {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call. A null or empty phone ignores the tap.
                val phoneNumber = stop?.contact?.phone
                if (phoneNumber != null && phoneNumber.isNotEmpty()) {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
                    startActivity(intent)
                }
            }

            // Hide returns the same RESULT_OK and "stop" extra as a successful accept, so the
            // caller cannot tell the two apart by result code alone.
            R.id.button_hide -> {
                val intent = Intent()
                intent.putExtra("stop", stop)
                setResult(RESULT_OK, intent)
                finish()
            }

            R.id.button_accept -> {
                callAcceptUnAssignedStop(stop!!)
            }
        }
    }

    /**
     * Builds one bulleted line per skill; for example, ["Lift", "Van"] becomes "- Lift\n- Van". A
     * null or empty list, or an exception while building, hides the skills section.
     */
    private fun  setSkills(skills: List<String>?) {
        if (skills != null) {
            try {
                if (skills.isNotEmpty()) {
                    val stringBuilder = StringBuilder()
                    binding.skillViewUnassignedStopOffer.visibility = View.VISIBLE
                    for (skill in skills) {
                        // The first entry gets no leading newline, so the text never starts with a
                        // blank line.
                        val prefix = if (stringBuilder.isEmpty()) "- " else "\n- "
                        stringBuilder.append(prefix + skill)
                    }
                    binding.tvSkillsUnassignedStopOffer.text = stringBuilder.toString()
                } else {
                    binding.skillViewUnassignedStopOffer.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                binding.skillViewUnassignedStopOffer.visibility = View.GONE
            }
        } else {
            binding.skillViewUnassignedStopOffer.visibility = View.GONE
        }
    }

    /**
     * The whole body sits in one try, so an exception at any step skips every later field. Those
     * fields then keep whatever the layout had, for example the items list when the custom fields
     * fail.
     */
    private fun showDataToView() {

        try {
            val etaText = stop?.eta
            binding.textViewEta.text = Time_Utils.addStop_Time_ToDisplayFromServer(etaText)

        // A fixed appointment time wins over the time window. Only when it is null are the
        // window's start and end read.
        val appointmentTime = stop?.appointmentTime
        if (appointmentTime != null) {
            binding.textViewDue.text =
                Time_Utils.addStop_Time_ToDisplayFromServer(appointmentTime)
        } else {
            val timeWindowStart = stop?.timeWindowStart
            val timeWindowEnd = stop?.timeWindowEnd

            // Exact start/end pairs map to named periods. Any other pair, for example "08:00" and
            // "10:00", is shown as the two formatted times joined by " - ", and if either end is
            // null the text is "custom".
            if (timeWindowStart == "09:00" && timeWindowEnd == "12:00") {
                binding.textViewDue.text = "Morning"
            } else if (timeWindowStart == "12:00" && timeWindowEnd == "17:00") {
                binding.textViewDue.text = "Afternoon"
            } else if (timeWindowStart == "17:00" && timeWindowEnd == "19:00") {
                binding.textViewDue.text = "Evening"
            } else if (timeWindowStart == "00:00" && timeWindowEnd == "23:59") {
                binding.textViewDue.text = "Any Time"
            } else if (timeWindowStart != null && timeWindowEnd != null) {
                binding.textViewDue.text =
                    (Time_Utils.addStop_Time_ToDisplayFromServer(timeWindowStart)
                        + " - "
                        + Time_Utils.addStop_Time_ToDisplayFromServer(timeWindowEnd))
            } else {
                binding.textViewDue.text = "custom"
            }
        }


        // Starts as "-" so that a missing trip date, or a failed format, still shows a
        // placeholder.
        var date = "-"
        val tripDate = stop?.tripDate
        if (tripDate != null) {
            try {
                date = Time_Utils.returnDateTime_toUI_toShow(tripDate)
                // An empty result from the first formatter means it could not handle the value, so
                // the trip-date formatter is tried next.
                if (date == "") {
                    date = Time_Utils.returnTripDate_toUI_toShow(tripDate)
                }
                // The date must split into at least four space-separated words. For "a b c d e",
                // the text becomes "a b c, d" and the fifth word onward is dropped; fewer than
                // four words throw, and the catch shows "-".
                val separatedWords = date.split(" ")


                binding.textViewDate.text = separatedWords[0] + " " +
                        separatedWords[1] + " " + separatedWords[2] + ", " + separatedWords[3]
            } catch (e: Exception) {
                e.printStackTrace()
                binding.textViewDate.text = "-"
            }
        } else {
            binding.textViewDate.text = "-"
        }

        // isNullOrEmpty covers a null stop, a null contact and a blank field alike, and each case
        // shows "-".
        binding.textViewContactName.text =
            if (!stop?.contact?.name.isNullOrEmpty()) stop?.contact?.name else "-"
        binding.textViewContactPhone.text =
            if (!stop?.contact?.phone.isNullOrEmpty()) stop?.contact?.phone else "-"
        // Without a phone number both the SMS and call icons are cleared, so the contact row shows
        // no actions.
        binding.imageViewContactPhoneSms.setImageDrawable(
            if (!stop?.contact?.phone.isNullOrEmpty())
                resources.getDrawable(R.drawable.sms_icon) else null
        )

        binding.imageViewContactPhoneCall.setImageDrawable(
            if (!stop?.contact?.phone.isNullOrEmpty())
                resources.getDrawable(R.mipmap.call) else null
        )

        if (binding.textViewNotes != null) {
            binding.textViewNotes.text =
                if (!stop?.notes.isNullOrEmpty())
                    stop?.notes else "-"
        }

        val movingSliderSelection = MovingSlider_Selection()
        // A null durationMinutes leaves the visit text unset; the custom fields and items that
        // follow are still shown.
        val totalMins = stop?.durationMinutes
        // A null durationMinutes leaves the visit text unset, and the custom fields and items that
        // follow are still shown.
        if (totalMins != null) {
            val visit = movingSliderSelection.getVisitTime(totalMins)
            // indexOf returns -1 when the computed text is not one of the labels, and the raw text
            // is then shown.
            val index = slideArray.indexOf(visit)
            if (index != -1) {
                // slideArray[index] equals the visit text itself, so only indices 6 and 8 change
                // what is displayed, getting the fixed wording here.
                val visitText = when (index) {
                    6 -> "1 hour and 30 mins"
                    8 -> "2 hour and 30 mins"
                    else -> slideArray[index]
                }
                binding.textViewVisit.text = visitText
            } else {
                binding.textViewVisit.text = visit
            }
        }

        val customFields = stop?.customFields

        // A null map hides the custom-field section. A non-null map goes through
        // setCustomFieldsToView, which decides visibility itself.
        if (customFields != null) {
            setCustomFieldsToView(customFields)
        } else {
            binding.layoutCustomFieldUnassignedStopDetails.visibility = View.GONE
        }


            val items = stop?.lines
            // The items section is shown only when lines is non-empty; otherwise it keeps its
            // layout visibility.
            if (items != null && !items.isEmpty()) {
                binding.rootViewItems?.visibility = View.VISIBLE
                binding.recyclerViewStopItems?.layoutManager = LinearLayoutManager(this@UnassignedStopDetailActivity)
                // The cast requires lines to be an ArrayList of Inventory at runtime. A failed
                // cast is caught by the outer catch.
                val adapter = ItemsAdapter(3, items as ArrayList<Inventory>)
                adapter.showItemStatus(true)
                binding.recyclerViewStopItems?.adapter = adapter
            }

    } catch (e: Exception) {
        e.printStackTrace()
    }
    }

    /**
     * Gives the icon a random color from the adapter's list, so the color can change each time the
     * activity is recreated.
     */
    private fun showStatusIconForDefaultType() {
        val ran = Random()
        val colorList = SwipeStopsAdapter.initRandomColorList()
        // The cast requires the icon's background to be a GradientDrawable, or it throws before
        // the color is set.
        val statusIcon = binding.imageViewIcon.background as GradientDrawable
        // nextInt excludes its bound, so the index ranges over 0..size-1, and the color list needs
        // at least one entry or nextInt throws.
        statusIcon.setColor(colorList[ran.nextInt(colorList.size)])
        binding.imageViewIcon.visibility = View.VISIBLE
    }

    /**
     * Walks the stop custom-field definitions and looks each value up in the stop's map by the
     * definition's name, so map keys with no definition are never shown. A text-type field becomes
     * its label above a linkified value. A checkbox field appears only when its value is "true" in
     * any case, as a read-only ticked box before the label. The section is visible only if at
     * least one row shows content.
     */
    private fun setCustomFieldsToView(customFields: HashMap<String, String>?) {
        // Custom field definitions configured for stops
        val list =
            SaveCustomFieldsForStopNShipment(this).getAllCustomFieldForStop()
        if (customFields != null && list != null) {
            if (list.isNotEmpty()) {
                // Clears earlier rows so that a repeat call does not stack duplicates.
                binding.customFieldLinearUnassignedRouteDetails?.removeAllViews()
                var showLayoutView = false
                for (customField in list) {
                    val linearLayout = LinearLayout(this)
                    val linearLayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    val textViewLabel = TextView(this)
                    textViewLabel.text = customField.label.toString().uppercase(Locale.getDefault())
                    textViewLabel.typeface = App_Dialogs.roboto_bold
                    textViewLabel.textSize = 10F
                    textViewLabel.setTextColor(resources.getColor(R.color.light_gray1))
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // If Custom Field type is not Checkbox, show label and value text
                    if (!customField.type.equals("CheckBox", true)) {
                        linearLayout.orientation = LinearLayout.VERTICAL
                        textViewLabel.layoutParams = layoutParams
                        linearLayout.addView(textViewLabel)
                        val textView = TextView(this)
                        textView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                        textView.typeface = App_Dialogs.roboto_bold
                        textView.textSize = 14F
                        // Web addresses and phone numbers in the value become links, and
                        // LinkMovementMethod makes them respond to taps.
                        textView.autoLinkMask = Linkify.WEB_URLS or Linkify.PHONE_NUMBERS
                        textView.linksClickable = true
                        textView.movementMethod = LinkMovementMethod.getInstance()
                        val customFieldValue = customFields[customField.name]
                        // A missing or empty value hides both the label and the value. The row
                        // container is still added, but it does not set showLayoutView.
                        if (customFieldValue != null) {
                            if (customFieldValue.isNotEmpty()) {
                                // The top margin is applied only to rows that show content, so
                                // hidden rows add no spacing.
                                linearLayoutParams.topMargin = App_Utility.dpToPx(15)
                                linearLayout.layoutParams = linearLayoutParams
                                textView.text = customFieldValue
                                showLayoutView = true
                            } else {
                                textViewLabel.visibility = View.GONE
                                textView.visibility = View.GONE
                            }
                        } else {
                            textViewLabel.visibility = View.GONE
                            textView.visibility = View.GONE
                        }
                        textView.setTextColor(resources.getColor(R.color.text_color_gun_metal))
                        textView.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        linearLayout.addView(textView)
                    } else {
                        // If Custom Field type is Checkbox
                        val customFieldValue = customFields[customField.name]
                        // A false or missing checkbox value adds an empty container and leaves
                        // showLayoutView unchanged.
                        if (customFieldValue != null && customFieldValue.equals("true", true)) {
                            linearLayout.orientation = LinearLayout.HORIZONTAL
                            val checkBox = CheckBox(this)
                            checkBox.gravity = Gravity.LEFT
                            checkBox.setOnClickListener(null)
                            // Clicks are disabled, so the box only displays the stored value and
                            // never edits it.
                            checkBox.isClickable = false
                            val value = customFields[customField.name]
                            checkBox.isChecked =
                                (value != null && value.equals("true", true))
                            checkBox.buttonDrawable =
                                ContextCompat.getDrawable(this, R.drawable.custom_material_checkbox_selector)
                            linearLayout.addView(checkBox)
                            layoutParams.leftMargin = App_Utility.dpToPx(10)
                            textViewLabel.layoutParams = layoutParams
                            linearLayoutParams.topMargin = App_Utility.dpToPx(15)
                            linearLayout.layoutParams = linearLayoutParams
                            linearLayout.addView(textViewLabel)
                            showLayoutView = true
                        }
                    }

                    binding.customFieldLinearUnassignedRouteDetails?.addView(linearLayout)
                }

                val layoutCustomFieldUnassignedStopDetails : View? =   binding.layoutCustomFieldUnassignedStopDetails
                // showLayoutView is true only if some row displayed a value or a ticked box.
                if (showLayoutView) {
                    layoutCustomFieldUnassignedStopDetails?.visibility = View.VISIBLE
                } else {
                    layoutCustomFieldUnassignedStopDetails?.visibility = View.GONE
                }
            } else {
                binding.layoutCustomFieldUnassignedStopDetails.visibility = View.GONE
            }
        } else {
            binding.layoutCustomFieldUnassignedStopDetails.visibility = View.GONE
        }
    }


    /**
     * Inflates with no parent, so the root layout params from the item XML are dropped, and the
     * view takes the defaults of linearLayoutDetails when added.
     */
    @SuppressLint("InflateParams")
    private fun addLoadView(label: String?, value: String?, unit: String?, id: Int) {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.item_load_details_textview, null, false)
        val imageViewUnitIcon = view.findViewById<View>(R.id.img_unit_icon) as AppCompatImageView
        imageViewUnitIcon.setImageResource(id)

        val textViewType = view.findViewById<View>(R.id.tv_type) as AppCompatTextView
        val loadValue = view.findViewById<View>(R.id.tv_value) as AppCompatTextView

        textViewType.text = label
        // Joins the value and unit with a space; for example, "12" and "kg" become "12 kg".
        loadValue.text = "$value $unit"

        binding.linearLoadDetails.addView(view)
    }


    /**
     * Builds one row per configured load type, in the order the database returns them. A row is
     * added only when the stop's load map holds a non-blank value for that type. Unrecognized
     * types add nothing. A failure on one row is swallowed so the remaining rows still render.
     */
    private fun setLoadDetails() {
        val dradevo_database = Dradevo_Database.getInstance(this)
        val loadDetailsList = dradevo_database?.loadDetailConfig()?.selectAll()

        if (loadDetailsList != null) {
            // Old rows are cleared only when the config list exists. A null list leaves the
            // container untouched.
            binding.linearLoadDetails.removeAllViews()
            for (loadDetail in loadDetailsList) {
                try {
                    val load = stop?.load
                    if (load != null) {
                        val value = load[loadDetail.type]
                        if (!(value == null || value.isBlank())) {
                            when (loadDetail.type) {
                                "quantity" -> {
                                    addLoadView(
                                        loadDetail.label,
                                        value,
                                        loadDetail.symbol,
                                        R.mipmap.quantity
                                    )
                                }
                                "height" -> {
                                    addLoadView(
                                        loadDetail.label,
                                        value,
                                        loadDetail.symbol,
                                        R.mipmap.height
                                    )
                                }
                                "length" -> {
                                    addLoadView(
                                        loadDetail.label,
                                        value,
                                        loadDetail.symbol,
                                        R.mipmap.length
                                    )
                                }
                                "volume" -> {
                                    addLoadView(
                                        loadDetail.label,
                                        value,
                                        loadDetail.symbol,
                                        R.mipmap.volume
                                    )
                                }
                                "weight" -> {
                                    addLoadView(
                                        loadDetail.label,
                                        value,
                                        loadDetail.symbol,
                                        R.mipmap.weight
                                    )
                                }
                                "width" -> {
                                    addLoadView(
                                        loadDetail.label,
                                        value,
                                        loadDetail.symbol,
                                        R.mipmap.width
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Builds a turn-by-turn navigation intent to the stop's coordinates. setPackage limits it to
     * the named maps app. A null location puts "null" into the coordinates.
     */
    private fun navigateToGoogleMap(stopDetails : Drop): Intent {
        try {
            return Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    "google.navigation:q=" + stopDetails.location?.latitude + "," + stopDetails.location?.longitude
                )
            ).apply {
                this.setPackage("com.google.android.apps.maps")
            }
        } catch (ex: Exception) {
            return Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + "com.waze")
            )
        }
    }


    /**
     * The saved setting picks the app: 1 gives the com.waze intent, and any other value gives
     * navigateToGoogleMap. When the settings model is null, it falls back to a maps URL from the
     * device's last known location to the stop. If that location is also null, a toast is shown
     * instead.
     */
    private fun navigateToMapScreen() {
        var wazeIntent: Intent? = null
        if (stop != null) {
            if (GeneralView_Setting.userSettingModel != null) {
                val defaultNavigation = GeneralView_Setting.userSettingModel!!.defaultNavigation

                if (defaultNavigation == 1) {
                    try {
                        wazeIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                ("waze://?ll=" + stop!!.location?.latitude + "," +
                                        stop!!.location?.longitude + "&navigate=yes")
                            )
                        )
                        wazeIntent.setPackage("com.waze")
                    } catch (ex: Exception) {
                        wazeIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.waze")
                        )
                    }
                } else {
                    wazeIntent = navigateToGoogleMap(stop!!)
                }
            }
            // Reached with a null intent only when the settings model was null, because both
            // settings branches always assign one.
            if (wazeIntent == null) {
                val userCurrentLocation = BackgroundService.mCurrentLocation
                if (userCurrentLocation != null) {
                    val googleNavIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            ("https://maps.google.com/maps?" + "saddr=" + userCurrentLocation.latitude + "," +
                                    userCurrentLocation.longitude + "&daddr=" +
                                    stop!!.location?.latitude + "," + stop!!.location?.longitude
                                    )
                        )
                    )

                    wazeIntent = googleNavIntent
                }
            }
        }

        if (wazeIntent != null) {
            startActivity(wazeIntent)
        } else {
            toast("Something went wrong here")
        }
    }

    /**
     * Called by the view model when accept finishes. Success returns the stopDetails it passes in,
     * not the stop field, with RESULT_OK and finishes. Failure leaves the screen open and shows
     * data as a toast only when data is non-null.
     */
    internal fun onAcceptUnassignedShipment(stopDetails : Drop, status: Boolean, isMandatoryReroute: Boolean, data: String?) {
        binding.progressbar.visibility = View.INVISIBLE
        if (status) {
            val intent = Intent()
            intent.putExtra("stop", stopDetails)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            if (data != null) {
                toast(data)
            }
        }
    }

}
