package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes

/**
 * Done and Skip of NotesActivity, handed to the page on show.
 */
interface ParentActivityActions {
    fun onDoneButtonClick()
    fun onSkipButtonClick()
}
