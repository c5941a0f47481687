/*
 * Holds one onboarding page's drawable resource id, title and description; the drawable defaults
 * to 0.
 */
package com.dradevo.on_board_screen

class OnBoard_ImageModel(private val imageDrawable: Int = 0, textTitle: String, textDesc: String) {

    val textTitle: String
    val textDesc: String

    init {
        this.textTitle = textTitle
        this.textDesc = textDesc
    }

    fun getImageDrawable() = imageDrawable
}
