/*
 * Holds a team invite's fields, which Gson binds to the JSON keys named in the annotations. Every
 * field starts as an empty string except currentCompanyName, which starts as null.
 */
package com.dradevo.webservice_api_handler.network_models.team_invite

import com.google.gson.annotations.SerializedName

data class TeamInvite_Model(
    @SerializedName("inviteCode")
    var inviteCode: String = "",

    @SerializedName("companyName")
    var companyName: String = "",

    @SerializedName("inviterName")
    var inviterName: String = "",

    @SerializedName("currentCompanyName")
    var currentCompanyName: String? = null)
