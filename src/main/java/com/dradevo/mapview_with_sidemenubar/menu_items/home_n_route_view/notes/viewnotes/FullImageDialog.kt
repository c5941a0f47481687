/*
 * Shows one photo full screen in a dialog, loading it with Picasso from the network or from a
 * local file while a progress bar is visible. Callers open it through display, which stores the
 * path in the arguments under "photoUrl" and shows it under TAG. The photoUrl getter reads the
 * path back from there, so it throws if the dialog was created without those arguments. onCreate
 * sets the full-screen style, onCreateView inflates and binds, onStart sizes the window, and
 * onViewCreated starts the load.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dradevo.R
import com.dradevo.databinding.DialogFullImageBinding
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.io.File

class FullImageDialog : DialogFragment() {

    private lateinit var binding: DialogFullImageBinding

    // Kept in the arguments, so the dialog can be recreated after a rotation.
    private val photoUrl: String get() = requireArguments().getString("photoUrl")!!

    companion object {
        val TAG = "full_image_dialog"
        fun display(fragmentManager: FragmentManager,photoUrl: String): FullImageDialog {
            val dialog = FullImageDialog().apply { arguments = Bundle().apply { putString("photoUrl", photoUrl) } }
            dialog.show(fragmentManager, FullImageDialog.TAG)
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DialogFullImageBinding.inflate(inflater, container, false)
        // Gives the layout's binding expressions access to this fragment's public methods.
        binding.handler = this

        // context!! throws if the fragment is not attached; during onCreateView it is.
        dialog?.window?.statusBarColor = ContextCompat.getColor(context!!, R.color.color_black)

        // Zero clears every system UI visibility flag, so no bar is hidden or dimmed by flags.
        dialog?.window?.decorView?.systemUiVisibility = 0

        return binding.root
    }

    fun onCloseButtonClick() {
        // Locks the host activity to portrait before closing; the lock stays after the dialog is
        // gone.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        dismiss()
    }

    override fun onStart() {
        super.onStart();
        val dialog = this.dialog
        if (dialog != null) {
            // Both axes use MATCH_PARENT, so the window fills the screen.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window?.setWindowAnimations(R.style.DialogAnimation)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.progressbar.visibility = View.VISIBLE
        if (photoUrl.startsWith("http",ignoreCase = true)) {
            Picasso.get().load(photoUrl).into(binding.imageViewFillScreen, object : Callback {
                override fun onSuccess() {
                    binding.progressbar.visibility = View.INVISIBLE
                }

                override fun onError(e: java.lang.Exception?) {
                    binding.progressbar.visibility = View.INVISIBLE
                }

            })
        } else {
            // No callback is passed, so the bar is hidden as soon as the load starts, not when it
            // ends.
            Picasso.get().load(File(photoUrl)).into(binding.imageViewFillScreen,null);
            binding.progressbar.visibility = View.INVISIBLE
        }
    }
}
