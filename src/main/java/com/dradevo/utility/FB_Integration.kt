/*
 * Stores a context and a login-view flag but defines no members.
 */
package com.dradevo.utility

import android.content.Context

class FB_Integration(private val context: Context, private val isFromLoginView: Boolean) {
}
