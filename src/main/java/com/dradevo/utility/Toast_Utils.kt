/*
 * Helpers that build long-duration toasts; toastFromTop returns its toast without showing it, so
 * the caller must call show().
 */
package com.dradevo.utility

import android.content.Context
import android.widget.Toast

fun Context.toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

@JvmName("toastIn")
fun toast(context: Context, message: String) = context.toast(message)

fun Context.toastFromTop(message: String): Toast {
    val toast = Toast.makeText(this, message, Toast.LENGTH_LONG);

    return toast
}
