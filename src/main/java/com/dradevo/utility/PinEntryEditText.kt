package com.dradevo.utility

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The PIN field of the settings screen; the PIN is read and written as its text.
 */
class PinEntryEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs)
