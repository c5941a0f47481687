/*
 * Shows a two-tab screen that swaps a map and a route list into a container in the activity's
 * layout. onCreateView inflates the tab bar, marks the map tab selected, sets the toolbar title to
 * "Map" and puts a MapsFragment in the container, and onClick then moves between the tabs.
 * fragmentSelection holds the current tab, and each branch of onClick runs only when switching
 * away from the other tab, so tapping the tab already shown changes nothing. Choosing the map also
 * starts a location permission check through Permission_Utility.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view

import android.content.pm.PackageManager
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
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.list_fragment.RouteList_Fragment
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.MapsFragment
import com.dradevo.utility.Permission_Utility

class Fragment_MyRoute_MenuItem : Fragment(), View.OnClickListener {

    /**
     * 0 while the map is shown and 1 while the list is shown; it starts at 0 to match the
     * MapsFragment added by onCreateView.
     */
    var fragmentSelection: Int? = 0
    var tab_layout_RouteView: LinearLayout?=null
    var mapBtnTab_Layout: Button? = null
    var listBtnTab_Layout: Button? = null

    /**
     * Each call puts a new instance in the container in place of whatever it held. Earlier instances
     * are removed.
     */
    private fun fragmentCall(fragment: Fragment, i: Int) {
        // activity!! throws if the fragment is not attached. The activity's manager looks up the
        // container id in the activity's layout, not in this fragment's view.
        val manager: FragmentManager = activity!!.getSupportFragmentManager()!!
        val transaction: FragmentTransaction = manager.beginTransaction()
        transaction.replace(R.id.slideMenuContents_RouteView, fragment)
        transaction.commit()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.listBtnTab_Layout-> {
                // The switch to the list happens only from the map state.
                if (fragmentSelection != null && fragmentSelection == 0){
                    fragmentSelection=1
                    // The selected tab gets tab_selected with white text and the other gets
                    // tab_unselected with cyan text; the map branch below sets the mirror image.
                    mapBtnTab_Layout!!.setBackgroundResource(R.drawable.tab_unselected)
                    listBtnTab_Layout!!.setBackgroundResource(R.drawable.tab_selected)

                    mapBtnTab_Layout!!.setTextColor(resources.getColor(R.color.color_cyan))
                    listBtnTab_Layout!!.setTextColor(resources.getColor(R.color.color_white))
                    activity!!.findViewById<TextView>(R.id.toolbarTitleTxt).setText("Route")
                    fragmentCall(RouteList_Fragment(), 0)

                }

            }
            R.id.mapBtnTab_Layout->{

                if(fragmentSelection!=null && fragmentSelection==1) {
                    fragmentSelection = 0
                    mapBtnTab_Layout!!.setBackgroundResource(R.drawable.tab_selected)
                    listBtnTab_Layout!!.setBackgroundResource(R.drawable.tab_unselected)

                    mapBtnTab_Layout!!.setTextColor(resources.getColor(R.color.color_white))
                    listBtnTab_Layout!!.setTextColor(resources.getColor(R.color.color_cyan))
                    activity!!.findViewById<TextView>(R.id.toolbarTitleTxt).setText("Map")

                    fragmentCall(MapsFragment(), 0)
                    // This runs on each return to the map tab after the map transaction is queued;
                    // the first map shown from onCreateView gets no check here.
                    Permission_Utility(activity!!).check_Location_Permission_Enable(0)
                }
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v: View = inflater.inflate(R.layout.fragment_fragment_my_route_menu_item, container, false) as View

        (activity!!.findViewById<TextView>(R.id.toolbarTitleTxt) as TextView).text = "Map"

        tab_layout_RouteView=v!!.findViewById(R.id.tab_layout_RouteView) as LinearLayout

        mapBtnTab_Layout = v!!.findViewById<Button>(R.id.mapBtnTab_Layout) as Button
        mapBtnTab_Layout!!.setBackgroundResource(R.drawable.tab_selected)
        mapBtnTab_Layout!!.setOnClickListener(this)
        // Passing null drops any text transformation, such as an all-caps one from the theme, so
        // the label shows as written.
        mapBtnTab_Layout!!.setTransformationMethod(null)

        listBtnTab_Layout = v!!.findViewById<Button>(R.id.listBtnTab_Layout) as Button
        listBtnTab_Layout!!.setBackgroundResource(R.drawable.tab_unselected)
        listBtnTab_Layout!!.setOnClickListener(this)
        listBtnTab_Layout!!.setTransformationMethod(null)
        fragmentCall(MapsFragment(), 1)
        return v
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        if (requestCode == Permission_Utility.PERMISSION_MULTIPLE_REQUEST&&grantResults.size>0&&grantResults!![0]==PackageManager.PERMISSION_GRANTED) {
            val locationPermission: Int=grantResults[1]
        }
    }

}
