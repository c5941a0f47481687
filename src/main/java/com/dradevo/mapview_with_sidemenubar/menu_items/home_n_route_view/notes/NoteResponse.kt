/*
 * Note and stop ids returned for a note, plus photo upload URLs that start as an empty list.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes

import com.google.gson.annotations.SerializedName

class NoteResponse {
    @SerializedName("noteId")
    var noteId: Int? = null

    @SerializedName("stopId")
    var stopId: Int? = null

    @SerializedName("photoUploadUrls")
    var photoUploadUrls: List<PhotoUploadUrl> = arrayListOf()
}
