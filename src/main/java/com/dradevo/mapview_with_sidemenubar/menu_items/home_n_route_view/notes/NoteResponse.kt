package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes

import m9.JsonKey

class NoteResponse {
    @JsonKey("noteId")
    var noteId: Int? = null

    @JsonKey("stopId")
    var stopId: Int? = null

    @JsonKey("photoUploadUrls")
    var photoUploadUrls: List<PhotoUploadUrl> = arrayListOf()
}
