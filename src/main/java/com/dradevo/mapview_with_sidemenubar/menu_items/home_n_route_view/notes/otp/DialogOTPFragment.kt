/*
 * Shows a dialog with four code-entry fields that passes focus forward as the user types and
 * closes from its close button. onCreateView inflates the bound layout, gathers the four fields in
 * order and gives each one a text watcher that knows its own index. The close listener goes
 * through the companion's onCloseClick, which is @JvmStatic and so callable as a static method
 * from Java.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.otp

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.dradevo.R
import com.dradevo.databinding.OneTimePasswordBinding

class DialogOTPFragment : DialogFragment() {

    lateinit var binding: OneTimePasswordBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.one_time_password, container, false)

        val otp_edit_one = binding.otpOne
        val otp_edit_two = binding.otpTwo
        val otp_edit_three = binding.otpThree
        val otp_edit_four = binding.otpFour
        // The order of this list is the focus order: the watcher at index i moves focus to
        // otpList[i + 1], so reordering it changes where typing jumps.
        val otpList =
            arrayListOf(otp_edit_one, otp_edit_two, otp_edit_three, otp_edit_four)

        // Move focus to the next OTP field shortly after text is entered
        otpList.forEachIndexed { index, editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // This acts only when characters were added, so deletions leave focus in place. The
                // last field (index 3) has no next field, so focus stays there.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s != null && count > 0) {
                        if (index < otpList.size - 1) {
                            // Focus moves 150 ms later, not inside the callback; Handler() with no
                            // argument uses the looper of the thread that builds it, here the main
                            // thread.
                            Handler().postDelayed({
                                otpList[index + 1].requestFocus()
                            }, 150)
                        }
                    }
                }
                override fun afterTextChanged(s: Editable?) {
                }
            })
        }

        // The lambda passes this fragment to onCloseClick, which just dismisses it.
        binding.otpDialogClose.setOnClickListener { onCloseClick(this, it) }

        return binding.root
    }

    companion object {
        @JvmStatic
        fun onCloseClick(fragment: DialogOTPFragment, view: View?) = fragment.dismiss()
    }
}
