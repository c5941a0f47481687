/*
 * Holds one callback for a failure comment and file name in the companion, so every instance
 * shares it and the last one set wins.
 */
package com.dradevo.common.custom_listener

import java.io.Serializable

class FailedReasonListener: Serializable {
    companion object : Serializable {
        var didFinishListener: ((failedComment: String, fileName: String) -> Unit)? = null
    }

    var companion: Companion = FailedReasonListener

    // A new instance drops any previously registered listener
    init {
        didFinishListener = null
    }

    fun setDidFinishListener(listener: (failedComment: String, fileName: String) -> Unit) {
        didFinishListener = listener
    }
}
