/*
 * Shows an offer for an unassigned stop, passed in the launching Intent, on a screen without a
 * title bar where the user can accept or dismiss it. onCreate binds the layout and clears the
 * offer notification channel. initStopOfferView then reads the stop, gives the view model a
 * repository built from the database and API client, builds the action buttons and fills in the
 * time window, trip date, notes, custom fields, skills, line items and load details. Each action
 * button carries its action string in its view tag, and onOfferViewClick routes on it. Accepting
 * refreshes the auth token and asks the view model to accept the stop; its callback lowers the
 * stored badge count and posts an event. Declining, ignoring and the accept callback all close the
 * screen through onBackPressed, and the companion instance field points to the activity between
 * onStart and onDestroy.
 */
package com.dradevo.mvvm.ui.unassignedstopoffer

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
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
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.dradevo.R
import com.dradevo.appauthhandler.AppAuthHandler
import com.dradevo.appauthhandler.AppAuthTokenRefreshCallback
import com.dradevo.databinding.NewUnassignedStopOfferViewBinding
import com.dradevo.default_dialogs.App_Dialogs
import com.dradevo.eventbus.ShowHideUnassignStopShipmentBadge
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter.ItemsAdapter
import com.dradevo.mvvm.model.NewUnassignedStopOffer
import com.dradevo.mvvm.ui.upforgrabs.adapter.SwipeStopsAdapter
import com.dradevo.mvvm.ui.upforgrabs.unassigned_stop_detail.UnassignedStopDetailRepository
import com.dradevo.mvvm.ui.upforgrabs.unassigned_stop_detail.UnassignedStopDetailViewModel
import com.dradevo.pref_manager.PrefManager
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.CustomFieldsForStop
import com.dradevo.sync_adapter.tables.LoadDetailConfig
import com.dradevo.utility.App_Utility
import com.dradevo.utility.Internet_ConnectivityReceiver
import com.dradevo.utility.Time_Utils
import com.dradevo.utility.toast
import com.dradevo.webservice_api_handler.API_Client
import com.dradevo.webservice_api_handler.API_Service
import com.dradevo.webservice_api_handler.network_models.update_user_setting.SaveCustomFieldsForStopNShipment

import org.greenrobot.eventbus.EventBus

import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Random

class NewUnassignedStopOfferActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Assigned in initStopOfferView during onCreate; the accept path reads it, so reaching that
     * path before onCreate finishes would throw an uninitialized-property error.
     */
    lateinit var viewModel: UnassignedStopDetailViewModel
    lateinit var binding: NewUnassignedStopOfferViewBinding
    /**
     * Stays null when the Intent has no "stop" extra; then the detail sections are left as the
     * layout defines them, no action buttons are built and accepting does nothing.
     */
    var stop: NewUnassignedStopOffer? = null

    /**
     * When this activity is the task root, nothing lies beneath it to return to, for example when
     * it is the only activity in its task. It then opens the map screen before finishing so the
     * user does not leave the app; otherwise the default back behaviour pops this activity.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            val startMain = Intent(this, SideMenuBar_MapView::class.java)
            startActivity(startMain)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * Set in onStart and cleared in onDestroy, so outside code can reach the live offer screen
         * through it; it holds null when no offer screen exists.
         */
        var instance: NewUnassignedStopOfferActivity? = null

        // Any action other than accepting just closes the offer
        @JvmStatic
        fun onOfferViewClick(activity: NewUnassignedStopOfferActivity, view: View?) {
            // The tag is the action string that createActionButtons stored on the button,
            // lowercased here. So a tag of "Accept-Stop" still matches "accept-stop", and a view
            // with no tag or a non-string tag falls to the else branch.
            when ((view?.tag as? String)?.lowercase()) {
                "accept-stop" -> {
                    activity.callAcceptUnAssignedStop()
                }
                "decline-stop" -> {
                    activity.onBackPressed()
                }
                "ignore-stop" -> {
                    activity.onBackPressed()
                }
                else -> {
                    activity.onBackPressed()
                }
            }
        }
    }

    /**
     * Only the fixed decline button is registered with this listener, in initStopOfferView; clicks
     * from any other view id do nothing here.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_decline -> {
                onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature has to be requested before content is set, so this must stay ahead of
        // setContentView.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        binding =
            DataBindingUtil.setContentView(
                this,
                R.layout.new_unassigned_stop_offer_view
            )

        // Lets the layout's data-binding expressions call back into this activity.
        binding.handler = this@NewUnassignedStopOfferActivity
        showStatusIconForDefaultType()
        val notificationManager: NotificationManagerCompat =
            NotificationManagerCompat.from(this)
        // Removes the whole notification channel used for unassigned-stop offers, which also
        // clears its posted notifications once the offer screen is open.
        notificationManager.deleteNotificationChannel(getString(R.string.stop_unassign_notification_channelId))
        // Keeps a dialog-styled window from closing on an outside tap, so the offer only goes away
        // through the action buttons or back.
        this.setFinishOnTouchOutside(false)
        // Runs after the binding exists, because every step inside writes to binding views.
        initStopOfferView(intent)
    }

    override fun onStart() {
        super.onStart()
        instance = this
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }

    private fun initStopOfferView(intent: Intent) {
        // The extra is cast straight to NewUnassignedStopOffer, so an extra of any other
        // Serializable type throws here.
        if (intent.hasExtra("stop")) {
            stop =
                intent.getSerializableExtra("stop") as NewUnassignedStopOffer
        }
        // Handed to the binding before the view code below runs, so layout expressions and the
        // manual filling see the same stop.
        binding.stop = stop
        val database =
            Dradevo_Database.getInstance(this@NewUnassignedStopOfferActivity)
        val api =
            API_Client.getRetrofit_Client(this@NewUnassignedStopOfferActivity)?.create(API_Service::class.java)
        // The !! operators throw if either the database instance or the Retrofit client could not
        // be created, and onCreate fails with them.
        val tripDetailRepository = UnassignedStopDetailRepository(api!!, database!!)
        // ViewModelProviders returns the same view model for this activity across configuration
        // changes, but the repository is set again on every creation.
        val viewModelFactory =
            ViewModelProviders.of(this@NewUnassignedStopOfferActivity).get(
                UnassignedStopDetailViewModel::class.java
            )
        viewModel = viewModelFactory
        viewModel.setRepository(tripDetailRepository)
        binding.buttonDecline.setOnClickListener(this@NewUnassignedStopOfferActivity)
        // Buttons are created after the view model is ready, because the accept button's click
        // path calls into it.
        createActionButtons()
        showStopDataToView()
    }


    private fun showStatusIconForDefaultType() {
        val colorArray = SwipeStopsAdapter.initRandomColorList()
        val d_sphere: GradientDrawable =
            binding.imageViewIcon.background as GradientDrawable
        // nextInt needs a positive bound, so the color list must hold at least one entry; the
        // index ranges from 0 to size - 1.
        val color = colorArray[Random().nextInt(colorArray.size)]
        // Recolours the circular background with one entry picked at random from the adapter's
        // colour list, so the colour can differ each time the screen opens.
        d_sphere.setColor(color)
        binding.imageViewIcon.visibility = View.VISIBLE
    }

    private fun showStopDataToView() {
        try {
            if (stop != null) {
                // A fixed appointment time wins over the time window; the window is only read when
                // appointmentTime is null.
                val due_Time_24hrs_format: String? = stop?.appointmentTime
                if (due_Time_24hrs_format != null) {
                    binding.tvDueTimeUnassignedStopOffer.text =
                        Time_Utils.addStop_Time_ToDisplayFromServer(due_Time_24hrs_format)
                } else {
                    val timeWindowStart = stop!!.timeWindowStart
                    val timeWindowEnd = stop!!.timeWindowEnd
                    // Conditions are checked in order, and only exact string matches give a named
                    // period. For example, "12:00" to "17:00" shows "Afternoon", and "08:00" to
                    // "10:00" shows both formatted times joined by " - ". When either end is null
                    // the exact matches all fail and the label is "custom".
                    when {
                        timeWindowStart == "09:00" && timeWindowEnd == "12:00" -> binding.tvDueTimeUnassignedStopOffer.setText("Morning")
                        timeWindowStart == "12:00" && timeWindowEnd == "17:00" -> binding.tvDueTimeUnassignedStopOffer.setText("Afternoon")
                        timeWindowStart == "17:00" && timeWindowEnd == "19:00" -> binding.tvDueTimeUnassignedStopOffer.setText("Evening")
                        timeWindowStart == "00:00" && timeWindowEnd == "23:59" -> binding.tvDueTimeUnassignedStopOffer.setText("Any Time")
                        timeWindowStart == null || timeWindowEnd == null -> binding.tvDueTimeUnassignedStopOffer.setText(
                            "custom"
                        )
                        else -> binding.tvDueTimeUnassignedStopOffer.setText(
                            Time_Utils.addStop_Time_ToDisplayFromServer(
                                timeWindowStart
                            )
                                .toString() + " - " + Time_Utils.addStop_Time_ToDisplayFromServer(
                                timeWindowEnd
                            )
                                .toString()
                        )
                    }
                }

                // trip start date
                val trip_date = stop!!.tripDate
                // A missing trip date hides the date row and both divider lines, the same as a
                // past date.
                if (trip_date != null) {
                    try {
                        // Today is formatted with the same pattern and parsed back, so both Date
                        // values fall at the start of their day. before and equals then compare
                        // whole days, and a trip later today counts as "Today" rather than as a
                        // past date.
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        val strDate: Date
                        strDate = sdf.parse(trip_date)
                        val currentDate: String =
                            android.text.format.DateFormat.format(
                                "yyyy-MM-dd",
                                Calendar.getInstance(Locale.ENGLISH)
                            )
                                .toString()
                        val cDate: Date = sdf.parse(currentDate)
                        // A past trip date hides the date row together with its two divider lines
                        // instead of showing an old date.
                        if (strDate.before(cDate)) {
                            binding.horizontalLayoutUnassignedStopOffer.visibility = View.GONE
                            binding.viewLine1UnassignedStopOffer.visibility = View.GONE
                            binding.viewLine.visibility = View.GONE
                        } else if (strDate == cDate) {
                            binding.tvTripdateUnassignedStopOffer.text = "Today"
                        } else {
                            val dateToConvert: String =
                                Time_Utils.returnTripDateToUIToShowInOfferScreen(
                                    trip_date
                                )
                            var tripdate: String = "";
                            if (dateToConvert.equals("")) {
                                tripdate =
                                    Time_Utils.returnTripDateToUIToShowInOfferScreen(trip_date);
                            } else
                                tripdate = dateToConvert
                            // The formatted date is split on single spaces and its first four
                            // tokens are rejoined with a comma before the fourth. For a string of
                            // tokens "A B C D" the result is "A B C, D". Fewer than four tokens
                            // throw an index error, which the catch below turns into a hidden date
                            // row.
                            val arrayList: List<String> =
                                tripdate.split(" ");
                            binding.tvTripdateUnassignedStopOffer.text =
                                arrayList[0] + " " + arrayList[1] + " " + arrayList[2] + ", " + arrayList[3]
                        }
                    } catch (e: Exception) {
                        // A parse failure or a short formatted date lands here, and the date row
                        // and dividers are hidden rather than left blank.
                        e.printStackTrace()
                        binding.horizontalLayoutUnassignedStopOffer.visibility = View.GONE
                        binding.viewLine1UnassignedStopOffer.visibility = View.GONE
                        binding.viewLine.visibility = View.GONE
                    }
                } else {
                    binding.horizontalLayoutUnassignedStopOffer.visibility = View.GONE
                    binding.viewLine1UnassignedStopOffer.visibility = View.GONE
                    binding.viewLine.visibility = View.GONE
                }
                //notes
                if (null != binding.tvNotesUnassignedStopOffer) {
                    val notes = stop?.notes
                    // A null note and an empty note both show "-" so the notes row never appears
                    // empty.
                    if (notes == null) {
                        binding.tvNotesUnassignedStopOffer.text = "-"
                    } else {
                        if (notes.length == 0) {
                            binding.tvNotesUnassignedStopOffer.text = "-"
                        } else {
                            binding.tvNotesUnassignedStopOffer.text = notes
                        }
                    }
                }
                //Custom Fields
                val customFieldObject =
                    stop!!.customFields
                // With no custom-field map, the icon, title and container for custom fields are
                // hidden here. setCustomFieldsToView itself toggles a separate wrapper view
                // instead.
                if (customFieldObject != null) {
                    setCustomFieldsToView(
                        customFieldObject
                    )
                } else {
                    binding.imageCustomfieldUnassignedStopOffer.visibility = View.GONE
                    binding.tvCustomfieldTitleUnassignedStopOffer.visibility = View.GONE
                    binding.customfieldLayoutUnassignedStopOffer.visibility = View.GONE
                }
                //Skills
                val skills = stop!!.skills
                if (skills != null) {
                    try {
                        // The field is treated as a JSON array of strings, and the literal words
                        // "null", "Null" and "NULL" count as absent.
                        if (skills.length > 0 && skills != "null" && skills != "Null" && skills != "NULL") {
                            val listType: Type =
                                object : TypeToken<List<String?>?>() {}.type
                            val skillList: List<String> =
                                Gson().fromJson(skills, listType)
                            // Each skill becomes a dash line, with a newline before every entry
                            // except the first. For example, ["Forklift","Hazmat"] shows "-
                            // Forklift" and "- Hazmat" on two lines, while an empty array "[]"
                            // hides the section.
                            if (!skillList.isEmpty()) {
                                val sb = StringBuilder()
                                for (s in skillList) {
                                    val skill: String
                                    skill =
                                        if (sb.isEmpty()) "- $s" else "\n- $s"
                                    sb.append(skill)
                                }
                                binding.tvSkillsUnassignedStopOffer.text = sb.toString()
                            } else {
                                binding.skillViewUnassignedStopOffer.visibility = View.GONE
                            }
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
            if (stop != null) {
                // The line items list only shows when it has entries; otherwise the items section
                // keeps the visibility the layout gives it.
                if (stop?.lines != null && stop?.lines?.isNotEmpty() == true) {
                    binding.rootViewItems
                        ?.visibility = View.VISIBLE
                    binding.recyclerViewStopItems
                        ?.layoutManager = LinearLayoutManager(this@NewUnassignedStopOfferActivity)
                    // The cast needs lines to be a java.util.ArrayList at runtime; another list
                    // type throws, and the outer catch then skips the rest of this block.
                    val recylerViewAdapter =
                        ItemsAdapter(
                            3,
                            stop?.lines as ArrayList
                        )
                    recylerViewAdapter.showItemStatus(true)
                    binding.recyclerViewStopItems
                        ?.adapter = recylerViewAdapter
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setLoadDetails()
    }

    private fun setCustomFieldsToView(customFielObject: HashMap<String, String>?) {
        // Becomes true once any field is actually displayed; it alone decides whether the
        // custom-field wrapper is shown at the end.
        var shownCustomFields = false

        val noteCustomFieldObject = SaveCustomFieldsForStopNShipment(this)
        val customFieldForStopList: List<CustomFieldsForStop>? =
            noteCustomFieldObject.getAllCustomFieldForStop()
        if (customFielObject != null) {
            if (customFieldForStopList != null && !customFieldForStopList.isEmpty()) {
                // The container is cleared before rebuilding so repeated calls do not stack
                // duplicate rows.
                binding?.customfieldLayoutUnassignedStopOffer
                    ?.removeAllViews()
                for (customObj in customFieldForStopList) {
                    val parentLayout =
                        LinearLayout(this)
                    val l_params_parentLayout =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    val label = TextView(this)

                    label.text = customObj.label.toString().uppercase()              // displays the label of customObj
                    label.typeface = App_Dialogs.roboto_bold
                    label!!.textSize = 10.0f
                    label!!.setTextColor(resources.getColor(R.color.light_gray1))
                    val l_params_label =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    // The type is compared without regard to case, so "checkbox" and "CHECKBOX"
                    // both take the checkbox branch.
                    if (!customObj.type.equals("CheckBox", true)) {      //if customObj.type != checkbox
                        parentLayout.orientation = LinearLayout.VERTICAL
                        label.layoutParams = l_params_label
                        parentLayout.addView(label)                         //attach a textview
                        val tv_value = TextView(this)
                        tv_value.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                        tv_value.typeface = App_Dialogs.roboto_bold
                        tv_value.textSize = 14.0f
                        // The value text turns web URLs and phone numbers into tappable links, and
                        // LinkMovementMethod is what makes those spans respond to taps.
                        tv_value.autoLinkMask = Linkify.WEB_URLS or Linkify.PHONE_NUMBERS
                        tv_value.linksClickable = true
                        tv_value.movementMethod = LinkMovementMethod.getInstance()
                        val value: String? =
                            customFielObject[customObj.name]
                        // Values are looked up by the configured field name while the label text
                        // comes from the configured label. An empty or missing value hides both
                        // label and value, yet the empty row is still added to the container.
                        if (value != null && value.length > 0) {
                            l_params_parentLayout.topMargin =
                                App_Utility.dpToPx(15)
                            parentLayout.layoutParams = l_params_parentLayout
                            tv_value.text = value
                            shownCustomFields = true
                        } else {
                            label.visibility = View.GONE
                            tv_value.visibility = View.GONE
                        }
                        tv_value.setTextColor(resources.getColor(R.color.text_color_gun_metal))
                        tv_value.layoutParams =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        parentLayout.addView(tv_value)
                    } else {
                        // A checkbox field is shown only when its value is true
                        val checkValue: String? =
                            customFielObject[customObj.name]
                        // The match ignores case, so "TRUE" also counts; any other value adds an
                        // empty row and leaves shownCustomFields unchanged.
                        if (checkValue != null && checkValue.equals("true", true)) {
                            parentLayout.orientation = LinearLayout.HORIZONTAL
                            val checkBox =
                                CheckBox(this)
                            checkBox.gravity = Gravity.LEFT
                            // The listener is removed and clicks are disabled, so the checkbox
                            // only displays the stored state and the user cannot change it.
                            checkBox.setOnClickListener(null)
                            checkBox.isClickable = false
                            val cv: String? =
                                customFielObject[customObj.name]
                            checkBox.isChecked =
                                cv != null && cv.equals("true", true)
                            val drawable =
                                ContextCompat.getDrawable(
                                    this,
                                    R.drawable.custom_material_checkbox_selector
                                )
                            checkBox.buttonDrawable = drawable
                            parentLayout.addView(checkBox)
                            // In the horizontal row the label sits to the right of the checkbox,
                            // 10 dp away from it.
                            l_params_label.leftMargin =
                                App_Utility.dpToPx(10)
                            label.layoutParams = l_params_label
                            l_params_parentLayout.topMargin =
                                App_Utility.dpToPx(15)
                            parentLayout.layoutParams = l_params_parentLayout
                            parentLayout.addView(label)
                            shownCustomFields = true
                        }
                    }
                    binding?.customfieldLayoutUnassignedStopOffer
                        ?.addView(parentLayout)
                }
                when {
                    // For example, when every configured field has an empty value, no row is
                    // visible, so the whole wrapper is hidden instead of showing a bare section.
                    shownCustomFields -> {
                        binding?.customFieldViewUnassignedStopOffer
                            ?.visibility = View.VISIBLE
                    }
                    else -> {
                        binding?.customFieldViewUnassignedStopOffer
                            ?.visibility = View.GONE
                    }
                }
            } else {
                binding?.customFieldViewUnassignedStopOffer
                    ?.visibility = View.GONE
            }
        } else {
            binding?.customFieldViewUnassignedStopOffer
                ?.visibility = View.GONE
        }
    }

    /**
     * Rows are driven by the load detail configuration table, in table order. Each row's type is
     * used as the key into the stop's load map, and the row's label and symbol are displayed with
     * the value.
     */
    private fun setLoadDetails() {
        //Load Details
        val loadDetailConfigArray: List<LoadDetailConfig>? =
            Dradevo_Database.getInstance(this)
                ?.loadDetailConfig()
                ?.selectAll()
        if (loadDetailConfigArray != null) {
            // Cleared before adding, so a repeat call does not double the rows; when the stop has
            // no load map the container is left empty.
            binding.linearLoadDetails.removeAllViews()
            for (obj in loadDetailConfigArray) {
                val loadDetailHashmap: HashMap<String, String>? =
                    stop?.load

                if (loadDetailHashmap != null) {
                    try {
                        // A null type throws here, and the empty catch skips just this
                        // configuration row while the loop moves on to the next.
                        val objType = obj.type!!
                        val key: String? = obj.type
                        val value = loadDetailHashmap[key]
                        // Missing or blank values, such as "  ", add no row.
                        if (value != null && !value.isBlank()) {
                            var icon = 0
                            // Only these six types have icons; any other type leaves the when
                            // through continue, so it is never displayed even if the load map has
                            // a value for it.
                            when (objType) {
                                "weight" -> {
                                    icon = R.mipmap.weight
                                }
                                "height" -> {
                                    icon = R.mipmap.height
                                }
                                "length" -> {
                                    icon = R.mipmap.length
                                }
                                "width" -> {
                                    icon = R.mipmap.width
                                }
                                "volume" -> {
                                    icon = R.mipmap.volume
                                }
                                "quantity" -> {
                                    icon = R.mipmap.quantity
                                }
                                else -> continue
                            }
                            addLoadView(obj.label, value, obj.symbol, icon)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun addLoadView(
        label: String?,
        value: String,
        symbol: String?,
        loadicon: Int
    ) {
        // Inflating with no parent means the XML root's layout attributes are not applied; addView
        // below gives the row default layout params for the container.
        val root = LayoutInflater.from(this).inflate(
            R.layout.item_load_details_textview,
            null,
            false
        )
        val iconLoadView =
            root.findViewById<View>(R.id.img_unit_icon) as AppCompatImageView
        iconLoadView.setImageResource(loadicon)
        val loadName =
            root.findViewById<View>(R.id.tv_type) as AppCompatTextView
        val loadValue =
            root.findViewById<View>(R.id.tv_value) as AppCompatTextView
        loadName.text = label
        // For example, value "12" with symbol "kg" shows "12 kg", and no symbol shows "12".
        loadValue.text = if (symbol.isNullOrEmpty()) value else "$value $symbol"
        binding.linearLoadDetails
            .addView(root)


    }

    private fun createActionButtons() {
        val actions = stop?.actions
        // Buttons are built only for one to three actions. With none or with four or more, the
        // existing contents of the button layout are left untouched.
        if (actions != null && !actions.isEmpty() && actions.size < 4) {
            val weight: Float
            binding.acceptHideBtnLayout.removeAllViews()
            // The weight splits the row evenly across the actions: one action takes 1, two take
            // 0.5 each and three take 0.33 each.
            when (actions.size) {
                1 -> weight = 1f
                2 -> weight = 0.5f
                3 -> weight = 0.33f
                else -> weight = 0.5f
            }
            for (action in actions) {
                val button = Button(this)
                val lp =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        App_Utility.dpToPx(60)
                    )
                lp.weight = weight
                button.layoutParams = lp
                button.background = resources.getDrawable(android.R.color.transparent)
                // Only an "accept-stop" action, matched without regard to case, gets the accept
                // icon; every other action shows the hide icon above its title.
                if (action.action.equals("accept-stop", true)) {
                    button.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        R.mipmap.accept_icon,
                        0,
                        0
                    )
                } else {
                    button.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        R.mipmap.hide_icon,
                        0,
                        0
                    )
                }
                button.compoundDrawablePadding = App_Utility.dpToPx(2)
                button.text = action.title.toString()
                button.typeface = App_Dialogs.roboto_medium
                button.textSize = 13.0f

                // The click handler routes on this tag, so it must hold the raw action string
                // coming from the server.
                button.tag = action.action.toString()
                button.isAllCaps = false
                button.setTextColor(resources.getColor(R.color.text_color_gun_metal))
                button.setOnClickListener { view -> onOfferViewClick(this, view) }
                binding.acceptHideBtnLayout.addView(button)
            }
        }
    }


    private fun callAcceptUnAssignedStop() {
        // Nothing happens without a stop. Without a connection the user only sees a toast, and the
        // progress bar stays hidden.
        if (stop != null) {
            if (Internet_ConnectivityReceiver.isConnected) {
                // The progress bar is shown before the request and hidden again in
                // onAcceptUnassignedStop when the result comes back.
                binding.progressbarUnassignedStopOffer
                    ?.visibility = View.VISIBLE
                // The token is refreshed first when it has expired, and the accept request is made
                // only from the refresh callback, so it always goes out with a current token.
                AppAuthHandler.refreshAccessTokenIfExpire(this, object : AppAuthTokenRefreshCallback {
                    override fun onRefreshToken() {
                        // onAcceptUnassignedStop is passed as a function reference and receives
                        // the request model, the accepted flag, the fromServer flag and an
                        // optional message.
                        viewModel.acceptUnassignedStopFromOfferView(stop!!,
                            ::onAcceptUnassignedStop)
                    }
                })
            } else {
                toast(
                    "Please check your internet connection"
                )
            }
        }
    }

    private fun onAcceptUnassignedStop(
        apiRequestModel: NewUnassignedStopOffer,
        accepted: Boolean,
        fromServer: Boolean,
        message: String?
    ) {
        binding.progressbarUnassignedStopOffer
            ?.visibility = View.INVISIBLE
        // Success lowers the badge and confirms with a toast. A failure shows the message only
        // when one was given, so a failure without a message closes the screen silently.
        if (accepted) {
            decreaseUnassignedTopShipmentBadgeCount()
            toast(
                "Stop accepted successfully"
            )
        } else {
            if (message != null) {
                toast(
                    message
                )
            }
        }
        // The screen closes whatever the outcome, and when it is the task root it goes on to the
        // map screen.
        onBackPressed()
    }

    private fun decreaseUnassignedTopShipmentBadgeCount() {
        // The decrement never goes below zero: a stored count of 3 becomes 2, and a count of 0
        // stays 0.
        var badgeCount =
            PrefManager(this).unassignedStopShipmentBadgeCount
        if (badgeCount > 0) {
            badgeCount -= 1
        } else {
            badgeCount = 0
        }
        // The new count is saved before the event is posted, so anything that reads the preference
        // on receiving the event sees the lowered value.
        PrefManager(this).setUnassignedStopShipmentBadgeCount(badgeCount)
//UnAssign Stop/Shipment Count
        EventBus.getDefault().post(ShowHideUnassignStopShipmentBadge())
    }


}
