/*
 * Holds one configurable question plus its collected answer and image list; serverName defaults to
 * name when not passed.
 */
package com.dradevo.sync_adapter.tables

import java.io.Serializable

data class QuestionConfig(var type: String?, var group: String?, var name: String, var label: String?, var isRequired: Boolean,
                          var options: List<Option>?= null, var serverName: String? = name) : Serializable {
    var answer: String? = null

    var images = arrayListOf("Add Photos")

}
