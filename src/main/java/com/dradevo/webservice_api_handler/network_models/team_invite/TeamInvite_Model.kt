package com.dradevo.webservice_api_handler.network_models.team_invite

import m9.b_2

/**
 * Only currentCompanyName may be null; the other fields default to empty strings.
 */
data class TeamInvite_Model(
    @b_2("inviteCode")
    var inviteCode: String = "",

    @b_2("companyName")
    var companyName: String = "",

    @b_2("inviterName")
    var inviterName: String = "",

    @b_2("currentCompanyName")
    var currentCompanyName: String? = null)
