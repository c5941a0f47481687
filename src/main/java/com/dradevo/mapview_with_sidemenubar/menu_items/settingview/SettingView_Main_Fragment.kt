/*
 * Shows the settings screen as two tabs, General and SMS, reusing the route screen's layout and
 * its button ids. onCreateView relabels the two buttons, sets the toolbar title to "Settings" and
 * puts GeneralView_Setting in the activity's shared container, and onClick swaps in
 * SMS_View_Setting or GeneralView_Setting. fragmentSelection guards each switch, so tapping the
 * tab already shown does nothing.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.settingview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.dradevo.R
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.general_view.GeneralView_Setting
import com.dradevo.mapview_with_sidemenubar.menu_items.settingview.sms_view.SMS_View_Setting

class SettingView_Main_Fragment : Fragment(), View.OnClickListener {

    /**
     * 0 while General is shown and 1 while SMS is shown; it starts at 0 to match onCreateView.
     */
    var fragmentSelection: Int? = 0
    var tab_layout_SettingView: LinearLayout? =null
    var generalBtnTab_Layout: Button? = null
    var smsBtnTab_Layout: Button? = null

    /**
     * Shows the fragment in the same activity container the route screen uses. Previous
     * children are replaced.
     */
    private fun fragmentCall(fragment: Fragment) {
        val manager: FragmentManager = activity!!.getSupportFragmentManager()!!
        val transaction: FragmentTransaction = manager.beginTransaction()
        transaction.replace(R.id.slideMenuContents_RouteView, fragment)
        transaction.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(view: View?) {
        // A val is allowed here because each when branch assigns it at most once and reads it only
        // inside that branch.
        val fragment: Fragment
        when (view!!.id) {
            R.id.listBtnTab_Layout-> {
                if (fragmentSelection != null && fragmentSelection == 0) {
                    fragmentSelection = 1
                    // A transparent background marks the active tab: SMS turns transparent and
                    // General gets tab_left_bg; the General branch reverses this, using
                    // tab_right_unselect_bg on SMS.
                    generalBtnTab_Layout!!.setBackgroundResource(R.drawable.tab_left_bg)
                    smsBtnTab_Layout!!.setBackgroundColor(resources.getColor(android.R.color.transparent))
                    fragment = SMS_View_Setting()
                    fragmentCall(fragment)
                }
            }
            R.id.mapBtnTab_Layout-> {
                if (fragmentSelection != null && fragmentSelection == 1) {
                    fragmentSelection = 0
                    generalBtnTab_Layout!!.setBackgroundColor(resources.getColor(android.R.color.transparent))
                    smsBtnTab_Layout!!.setBackgroundResource(R.drawable.tab_right_unselect_bg)
                    fragment = GeneralView_Setting()
                    fragmentCall(fragment)
                }
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v: View = inflater.inflate(R.layout.fragment_fragment_my_route_menu_item, container, false) as View

        (activity!!.findViewById<TextView>(R.id.toolbarTitleTxt) as TextView).text = "Settings"

        tab_layout_SettingView=v!!.findViewById(R.id.tab_layout_RouteView) as LinearLayout

        // The layout's map button serves as the General tab and its list button as the SMS tab, so
        // onClick matches on those ids.
        generalBtnTab_Layout = v!!.findViewById<Button>(R.id.mapBtnTab_Layout) as Button
        generalBtnTab_Layout!!.setText("General")
        // The starting state is a transparent General and an unselected SMS background, matching
        // fragmentSelection 0 and the GeneralView_Setting added at the end.
        generalBtnTab_Layout!!.setBackgroundColor(resources.getColor(android.R.color.transparent))
        generalBtnTab_Layout!!.setOnClickListener(this)
        generalBtnTab_Layout!!.setTransformationMethod(null)

        smsBtnTab_Layout = v!!.findViewById<Button>(R.id.listBtnTab_Layout) as Button
        smsBtnTab_Layout!!.setText("SMS")
        smsBtnTab_Layout!!.setBackgroundResource(R.drawable.tab_right_unselect_bg)
        smsBtnTab_Layout!!.setOnClickListener(this)
        smsBtnTab_Layout!!.setTransformationMethod(null)
        fragmentCall(GeneralView_Setting())
        return v
    }
}
