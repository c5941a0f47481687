/*
 * Hosts the developer settings screen: onCreate inflates the layout, tints the status bar, wires
 * the back button to finish the activity, and places DeveloperSetting_Fragment into the main
 * content container through fragmentCall, which also sets the header title.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.settingview

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dradevo.R

class DeveloperSetting_Activity : AppCompatActivity(), View.OnClickListener
{

    private lateinit var backBtn_Setting: ImageView
    private lateinit var titleTxt_Setting: TextView


    // Swaps whatever is in frame_layout_mainContent for the given fragment under the given tag.
    // commit schedules the transaction rather than running it at once, so the fragment's views
    // exist only after the pending transaction runs.
    private fun fragmentCall(fragment: Fragment, tag: String)
    {

        val fm = supportFragmentManager
        val fragmentTransaction = fm.beginTransaction()

        // replace container with the given fragment
        fragmentTransaction.replace(R.id.frame_layout_mainContent, fragment, tag)

        // finally commit changes on fragmentTransaction
        fragmentTransaction.commit()

        // Only the developer_setting tag changes the header; any other tag leaves the title as it
        // was.
        if (tag.equals("developer_setting"))
        {
            //setting header title
            titleTxt_Setting!!.text = "Developer Settings"
        }

    }


    override fun onClick(v: View)
    {
        when (v.id)
        {
            R.id.backBtn_Setting ->
            {
                finish()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.developer_setting_activity)


        // change the status bar color
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_cyan)

        //initialialising the fields and views of the layout
        titleTxt_Setting = findViewById<TextView>(R.id.titleTxt_Setting)
        backBtn_Setting = findViewById<ImageView>(R.id.backBtn_Setting)

        // click listeners
        backBtn_Setting!!.setOnClickListener(this)

        fragmentCall(DeveloperSetting_Fragment(), "developer_setting")
    }
}
