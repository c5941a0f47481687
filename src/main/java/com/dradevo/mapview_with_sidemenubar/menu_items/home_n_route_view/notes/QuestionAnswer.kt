/*
 * Holds one question with its answer; either may be null.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes

data class QuestionAnswer(val question: String?, val answer: String?) {
}
