/*
 * Shows the signed-in courier's email, phone, vehicle and name, taken from static fields on
 * AppAuth_Login_Activity. Views are looked up in onCreateView and filled in onStart, so values
 * changed elsewhere appear whenever the screen becomes visible again. The back button finishes the
 * activity, while the edit button and the three detail fields all open Edit_Account_Fragment.
 * openFragment_AccountSetting hosts a fragment in frameLayout_MyAccount with "Open_From_SideBar"
 * set to 0, the flag Account_Setup_Fragment reads to choose where back goes.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.my_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.dradevo.R
import com.dradevo.login_screen.AppAuth_Login_Activity

class MyAccount_Fragment : Fragment(), View.OnClickListener {

    override fun onClick(view: View?) {


        when (view!!.id) {
            R.id.backBtn_MyAccount -> {

                activity!!.finish()
            }

            // Tapping any of the three detail rows does the same as the edit button.
            R.id.editProfile_Btn_MyAccount, R.id.text_email, R.id.text_phone, R.id.text_vehicle -> {

                val openFragment = Edit_Account_Fragment()
                My_Account_Activity.openFragmentView(openFragment, activity!!)
            }
        }
    }

    private var myTrip_Btn_MyAccount: Button? = null
    private var image_vehicle: ImageView? = null
    private var text_vehicle: TextView? = null
    private var text_phone: TextView? = null
    private var text_email: TextView? = null
    private var editProfile_Btn_MyAccount: TextView? = null
    private var courierName_MyAccount: TextView? = null
    /**
     * These are compared for exact, case-sensitive equality with user_vehicleType to pick the
     * vehicle icon.
     */
    private var carValue = "Car"
    private var bikeValue = "Bike"
    private var walkValue = "Walk"


    /**
     * Uses replace, and the commit adds no back-stack entry, so system back does not return to the
     * previous fragment.
     */
    fun openFragment_AccountSetting(fragment_MenuItem: Fragment, activity: FragmentActivity) {
        val fm = activity.supportFragmentManager
        val ft = fm.beginTransaction()
        val bundle = Bundle()
        bundle.putInt("Open_From_SideBar", 0)
        fragment_MenuItem.setArguments(bundle)
        ft.replace(R.id.frameLayout_MyAccount, fragment_MenuItem, null)
        ft.commit()
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Resets the status bar colour and clears system UI flags each time the view is created,
        // undoing whatever the previous screen set.
        val window = activity!!.window
        window.statusBarColor = ContextCompat.getColor(context!!, R.color.colorPrimary)
        activity!!.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

        val rootView = inflater.inflate(R.layout.my_account_screen, container, false)

        val backBtn_MyAccount = rootView.findViewById<ImageView>(R.id.backBtn_MyAccount)
        backBtn_MyAccount.setOnClickListener(this)
        backBtn_MyAccount.setImageResource(R.drawable.ic_backward_arrow)

        //===Edit profile===
        editProfile_Btn_MyAccount = rootView.findViewById<TextView>(R.id.editProfile_Btn_MyAccount)
        editProfile_Btn_MyAccount!!.setOnClickListener(this)

        //===vehicle===
        text_vehicle = rootView.findViewById<TextView>(R.id.text_vehicle)
        text_vehicle?.setOnClickListener(this)

        //===phone===
        text_phone = rootView.findViewById<TextView>(R.id.text_phone)
        text_phone?.setOnClickListener(this)

        //===email===
        text_email = rootView.findViewById<TextView>(R.id.text_email)
        text_email?.setOnClickListener(this)

        courierName_MyAccount = rootView.findViewById(R.id.courierName_MyAccount)

        image_vehicle = rootView.findViewById(R.id.image_vehicle)

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Filling views here rather than in onCreateView refreshes them each time the fragment
        // starts.
        setValueToView()
    }

    private fun setValueToView() {
        val email = AppAuth_Login_Activity.user_email
        // A null value leaves the layout's existing text in place.
        if (email != null) {
            text_email?.text = email
        }

        val phone = AppAuth_Login_Activity.user_phone
        if (phone != null) {
            text_phone?.text = phone
        }

        val vehicle = AppAuth_Login_Activity.user_vehicleType
        if (vehicle != null) {
            text_vehicle?.text = vehicle
            // Unknown or differently cased values, such as "bike", fall through to the car icon.
            if (vehicle == carValue) {
                image_vehicle?.setImageResource(R.mipmap.vehicle_icon)
            } else if (vehicle == bikeValue) {
                image_vehicle?.setImageResource(R.mipmap.bike_small)
            } else if (vehicle == walkValue) {
                image_vehicle?.setImageResource(R.mipmap.walk_small)
            } else {
                image_vehicle?.setImageResource(R.mipmap.vehicle_icon)
            }
        }


        // A missing first name leaves a leading space, as in " Doe", and a missing last name
        // leaves the first name alone; with both missing, the name is empty.
        var name = AppAuth_Login_Activity.user_firstName ?: ""

        val lastName = AppAuth_Login_Activity.user_lastName
        if (lastName != null) {
            name = "$name $lastName"
        }
        courierName_MyAccount?.text = name

    }


}
