/*
 * Holds one note as Gson reads it, each property filled from the JSON key in its SerializedName.
 * Scalar fields stay null when their key is absent. photoUrls and documentUrls start as empty
 * lists but become null if the JSON sends an explicit null.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes

import com.google.gson.annotations.SerializedName

class GetNotesResponse {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("noteId")
    var noteId: Int? = null

    @SerializedName("stopId")
    var stopId: Int? = null

    @SerializedName("shipmentId")
    var shipmentId: kotlin.Int? = null

    @SerializedName("note")
    var note: String? = null

    @SerializedName("contact")
    var contact: String? = null

    /**
     * The JSON key is all lowercase, "metadata", while the property is metaData.
     */
    @SerializedName("metadata")
    var metaData: MetaData? = null

    @SerializedName("photoUrls")
    var photoUrls: MutableList<PhotoUrl> = ArrayList()

    /**
     * Documents use the same PhotoUrl element type as photos.
     */
    @SerializedName("documentUrls")
    var documentUrls: MutableList<PhotoUrl> = ArrayList()

    @SerializedName("createdBy")
    var createdBy: String? = null

    @SerializedName("createdByUserFullName")
    var createdByUserFullName: String? = null

    @SerializedName("createdDate")
    var createdDate: String? = null
}
