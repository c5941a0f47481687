/*
 * Replaces the stored question configuration with four optional lists parsed from a server JSON
 * payload. Gson maps the payload onto QuestionResponse, and all stored questions are then deleted.
 * Each list that is present has every question tagged with its group type. Its original name is
 * copied to serverName, and its name gets the group type appended. Each list is inserted on its
 * own, so a missing list does not stop the others. The suffix gives the same server name in
 * different groups different stored names.
 */
package com.dradevo.iothubshareinstance

import android.content.Context

import com.google.gson.Gson
import com.dradevo.sync_adapter.database.Dradevo_Database
import com.dradevo.sync_adapter.tables.QuestionResponse
import com.dradevo.sync_adapter.tables.QuestionTypes

import org.json.JSONObject

internal suspend fun saveQuestionsToLocalDb(cntx: Context, data: JSONObject) {
    val dradevoDatabase = Dradevo_Database.getInstance(cntx)
    val db = dradevoDatabase?.questionConfigDao()

    val questionResponse = Gson().fromJson(
        data.toString(),
        QuestionResponse::class.java
    )
    db?.deleteAllQuestions()
    // If the response is null nothing is inserted, and the table stays empty because the delete
    // has already run.
    if (questionResponse != null) {
        questionResponse.podQuestionConfig?.let { podQuestionList ->
            for (questions in podQuestionList) {
                questions.group = QuestionTypes.POD_QUESTIONS.type
                // serverName must be copied before the next line changes name. For example, a
                // question named X keeps X as serverName and becomes X followed by the
                // POD_QUESTIONS type string.
                questions.serverName = questions.name
                questions.name = questions.name + QuestionTypes.POD_QUESTIONS.type
            }
            db?.insertAll(podQuestionList)
        }
        // A null list is skipped by the safe call, and the other groups are still processed.
        questionResponse.tripEndQuestionConfig?.let { tripEndQuestionList ->
            for (questions in tripEndQuestionList) {
                questions.group = QuestionTypes.TRIP_END_QUESTIONS.type
                questions.serverName = questions.name
                questions.name = questions.name + QuestionTypes.TRIP_END_QUESTIONS.type
            }
            db?.insertAll(tripEndQuestionList)
        }
        questionResponse.tripStartQuestionConfig?.let { tripStartQuestionList ->
            for (questions in tripStartQuestionList) {
                questions.group = QuestionTypes.TRIP_START_QUESTIONS.type
                questions.serverName = questions.name
                questions.name = questions.name + QuestionTypes.TRIP_START_QUESTIONS.type
            }
            db?.insertAll(tripStartQuestionList)
        }
        // Failed-delivery questions follow the same tag, copy and suffix steps, using the
        // STOP_FAILED_QUESTIONS type.
        questionResponse.stopFailedDelivery?.let { stopFailedList ->
            for (questions in stopFailedList) {
                questions.group = QuestionTypes.STOP_FAILED_QUESTIONS.type
                questions.serverName = questions.name
                questions.name = questions.name + QuestionTypes.STOP_FAILED_QUESTIONS.type
            }
            db?.insertAll(stopFailedList)
        }
    }

}
