/*
 * Supplies a pager with one page per entry of a configuration list, choosing each page's fragment
 * class from the entry's type string. getCount reports the list size, and getItem builds a new
 * fragment for the entry at that position. Four of the six known types receive the type and
 * standardStops as arguments.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.ConfigurationModel
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.BarcodesFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.ItemsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.NotesFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.PhotosFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.QuestionsFragment
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.SignatureFragment

class ViewPagerAdapter(private val podMenu: List<ConfigurationModel>,
                       fm: FragmentManager
)
    // behavior 1: only the current fragment is resumed
    : FragmentStatePagerAdapter(fm, 1) {

    override fun getCount(): Int {
        // The pager asks getItem only for positions 0 to size-1, so this count must match the list
        // passed in.
        return podMenu.size
    }

    override fun getItem(i: Int): Fragment {
        val model = podMenu[i]
        // Matching is exact and case-sensitive, so "photos" or any unknown type falls to the else
        // branch and gets an empty Fragment as a blank page; Items and Questions are built without
        // the entry's data.
        return when(model.type) {
            "Photos" -> PhotosFragment.newInstance(model.type, model.standardStops)
            "Barcodes" -> BarcodesFragment.newInstance(model.type, model.standardStops)
            "Signature" -> SignatureFragment.newInstance(model.type, model.standardStops)
            "Items" -> ItemsFragment.newInstance()
            "Notes" -> NotesFragment.newInstance(model.type, model.standardStops)
            "Questions" -> QuestionsFragment()
            else -> Fragment()
        }
    }
}
