/*
 * Notes step of the notes flow: it keeps a type and standard-stop string from its arguments, binds
 * the layout to NotesActivity's view model, and shows the required-notes hint when the view model
 * says the Notes menu is required. Done and skip presses passed from the parent activity only show
 * a toast.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dradevo.R
import com.dradevo.databinding.FragmentNotesBinding
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesActivity
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.NotesViewModel
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.ParentActivityActions
import com.dradevo.utility.toast

class NotesFragment : Fragment(), ParentActivityActions {
    /**
     * Filled from the arguments in onCreate and read nowhere else in this class.
     */
    private var type: String? = null
    private var standardStop: String? = null
    private lateinit var binding: FragmentNotesBinding
    private var viewModel: NotesViewModel? = null

    companion object {
        @JvmStatic
        fun newInstance(type: String, standardStop: String): NotesFragment {
            val fragment = NotesFragment()
            val args = Bundle()
            args.putString("type", type)
            args.putString("standardStop", standardStop)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getString("type")
            standardStop = it.getString("standardStop")
        }
        (requireActivity() as NotesActivity).takeIf {
            // The cast throws if the host is not a NotesActivity; with no initialized view model,
            // viewModel stays null and the required-notes hint is skipped.
            it.isViewModelInitialized()
        }?.let {
            viewModel = it.viewModel
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentNotesBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focuses the notes field as soon as the view is shown.
        binding.textViewNotes.requestFocus()
        // The required hint replaces the layout's default hint only when the view model reports
        // "Notes" as required.
        viewModel?.let { if (it.isMenuRequired("Notes")) {
            binding.textViewNotes.hint = getString(R.string.addnotes_req)
        } }

    }

    override fun onDoneButtonClick() {
        context?.toast("Notes fragment done button")
    }

    override fun onSkipButtonClick() {
        context?.toast("Notes fragment skip button")
    }
}
