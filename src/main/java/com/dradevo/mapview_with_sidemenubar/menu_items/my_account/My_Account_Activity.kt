/*
 * Hosts the account screens in one frame, swapping fragments into frameLayout_MyAccount by replace
 * transactions that never join the back stack, so Back always reaches onBackPressed. The intent
 * extra read in onCreate is kept in isOpenFromSideMenu and passed to each fragment opened through
 * openFragment_AccountSetting. pickImage in the companion is shared process-wide: the activity
 * forwards activity and permission results to it and clears it on destroy.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.my_account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.dradevo.R
import com.dradevo.mapview_with_sidemenubar.SideMenuBar_MapView
import com.dradevo.utility.PickImage

/**
 * On the first open, onCreate picks MyAccount_Fragment (the profile) when the "Open_From_SideMenu" extra is
 * non-zero, and Edit_Account_Fragment otherwise.
 */
class My_Account_Activity :FragmentActivity() {

    /**
     * Nullable but only ever assigned a non-null Int, which is why the !! in
     * openFragment_AccountSetting holds.
     */
    var isOpenFromSideMenu:Int? = 0

    companion object {

        /**
         * While null, the safe calls below drop forwarded activity and permission results.
         */
        var pickImage: PickImage? = null

        /**
         * Unlike openFragment_AccountSetting, sets no arguments, so a fragment opened here gets no
         * Open_From_SideBar value.
         */
        @JvmStatic
        fun openFragmentView(fragment_MenuItem: Fragment, activity: FragmentActivity){
            var fragmentManager = activity.supportFragmentManager
            var ft: FragmentTransaction = fragmentManager.beginTransaction()
            ft.replace(R.id.frameLayout_MyAccount,fragment_MenuItem,null)
            ft.commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_account_framelayout)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)

        isOpenFromSideMenu = intent.getIntExtra("Open_From_SideMenu",0)

        // On recreation the FragmentManager restores the shown fragment itself; returning keeps
        // that one instead of replacing it with a fresh instance, while the extra above is still
        // re-read.
        if (savedInstanceState != null) return

        if(isOpenFromSideMenu!=0){

            openFragment_AccountSetting(MyAccount_Fragment(),this)
        }

        else
        {
            openFragment_AccountSetting(Edit_Account_Fragment(),this)
        }
    }

    fun openFragment_AccountSetting(fragment_MenuItem: Fragment, activity: FragmentActivity){
        var fragmentManager = activity.supportFragmentManager
        var ft: FragmentTransaction = fragmentManager.beginTransaction()

        var bundle = Bundle()
        // The argument key is Open_From_SideBar, not the intent's Open_From_SideMenu key.
        bundle.putInt("Open_From_SideBar",isOpenFromSideMenu!!)
        fragment_MenuItem.arguments = bundle

        ft.replace(R.id.frameLayout_MyAccount,fragment_MenuItem,null)
        ft.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pickImage?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        pickImage = null
    }

    override fun onBackPressed() {

        // With no back stack, super finishes this activity; the map screen then starts and
        // finishAffinity also finishes the activities below this one in the task that share its
        // affinity.
        super.onBackPressed()
        startActivity(Intent(this, SideMenuBar_MapView::class.java))
        finishAffinity()


        val hideKeyboard: InputMethodManager

        hideKeyboard = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = this.window?.decorView?.rootView
        hideKeyboard.hideSoftInputFromWindow(view?.windowToken, 0)

    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        pickImage?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
