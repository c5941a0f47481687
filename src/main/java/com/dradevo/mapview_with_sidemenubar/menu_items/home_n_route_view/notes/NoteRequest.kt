package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes

import m9.JsonKey

class NoteRequest(

    @field:JsonKey("stopId")
    var stopId: Int? = null,

    @field:JsonKey("note")
    var note: String? = null,

    @field:JsonKey("type")
    var type: String? = null,

    @field:JsonKey("photoFileNames")
    var photoFileNames: List<String>? = null,

    @field:JsonKey("metadata")
    var metaData: MetaData? = null
)
