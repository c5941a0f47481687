/*
 * Edit-account screen whose only handled action is the back button. At creation it reads
 * "Open_From_SideBar" from its arguments. A value of 1 makes back finish the hosting activity; any
 * other value swaps in MyAccount_Fragment through My_Account_Activity.openFragmentView.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.my_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.dradevo.R

class Account_Setup_Fragment : Fragment(), View.OnClickListener {


    var isOpenFromSideMenu: Int? = 0

    override fun onClick(view: View?) {
        when(view!!.id) {
            R.id.backBtn_EditAccount -> if(isOpenFromSideMenu != null && isOpenFromSideMenu == 1) {
                activity!!.finish()
            } else {
                val fragment = MyAccount_Fragment()
                My_Account_Activity.openFragmentView(fragment, activity!!)
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.edit_account_screen, container, false)

        val backBtn_EditAccount = rootView.findViewById<ImageView>(R.id.backBtn_EditAccount)
        backBtn_EditAccount.setOnClickListener(this)

        val bundle = arguments
        // Arguments must be set before the view is created; a bundle without the key yields 0,
        // which means going back to MyAccount_Fragment.
        isOpenFromSideMenu = bundle!!.getInt("Open_From_SideBar", 0)

        return rootView
    }
}
