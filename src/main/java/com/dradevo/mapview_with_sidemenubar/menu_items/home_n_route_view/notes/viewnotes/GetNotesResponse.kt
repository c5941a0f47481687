package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.viewnotes

import m9.b_2

class GetNotesResponse {
    @b_2("type")
    var type: String? = null

    @b_2("noteId")
    var noteId: Int? = null

    @b_2("stopId")
    var stopId: Int? = null

    @b_2("shipmentId")
    var shipmentId: kotlin.Int? = null

    @b_2("note")
    var note: String? = null

    @b_2("contact")
    var contact: String? = null

    @b_2("metadata")
    var metaData: MetaData? = null

    /**
     * Unlike the nullable fields, both URL lists start empty rather than null.
     */
    @b_2("photoUrls")
    var photoUrls: MutableList<PhotoUrl> = ArrayList()

    @b_2("documentUrls")
    var documentUrls: MutableList<PhotoUrl> = ArrayList()

    @b_2("createdBy")
    var createdBy: String? = null

    @b_2("createdByUserFullName")
    var createdByUserFullName: String? = null

    @b_2("createdDate")
    var createdDate: String? = null
}
