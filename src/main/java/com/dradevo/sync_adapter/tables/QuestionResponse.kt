/*
 * Groups question configs into four lists that Gson fills from the JSON keys tripend,
 * proofofdelivery, tripstart and faileddelivery; a list missing from the JSON stays null.
 */
package com.dradevo.sync_adapter.tables

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class QuestionResponse(
    @SerializedName("tripend")
    var tripEndQuestionConfig: List<QuestionConfig>? = null,

    @SerializedName("proofofdelivery")
    var podQuestionConfig: List<QuestionConfig>? = null,

    @SerializedName("tripstart")
    var tripStartQuestionConfig: List<QuestionConfig>? = null,

    @SerializedName("faileddelivery")
    var stopFailedDelivery: List<QuestionConfig>? = null
) : Serializable
