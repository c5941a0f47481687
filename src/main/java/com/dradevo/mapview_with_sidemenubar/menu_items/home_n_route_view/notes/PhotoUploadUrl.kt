package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes

import com.google.gson.annotations.SerializedName

/**
 * Where one photo of a note is uploaded: the file name the note named and its upload URL.
 */
data class PhotoUploadUrl(
    @SerializedName("originalFileName")
    var originalFileName: String? = null,
    @SerializedName("uploadUrl")
    var uploadUrl: String? = null
)
