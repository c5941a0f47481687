/*
 * Note request body for a stop; every field is nullable, starts null, and takes its JSON key from
 * SerializedName.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes

import com.google.gson.annotations.SerializedName

class NoteRequest(

    @field:SerializedName("stopId")
    var stopId: Int? = null,

    @field:SerializedName("note")
    var note: String? = null,

    @field:SerializedName("type")
    var type: String? = null,

    @field:SerializedName("photoFileNames")
    var photoFileNames: List<String>? = null,

    @field:SerializedName("metadata")
    var metaData: MetaData? = null
)
