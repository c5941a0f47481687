/*
 * Shows the barcodes passed in the launching intent as editable rows, lets the user add a note to
 * each or delete rows, and returns the edited list. onCreate reads the "barcodes" extra and
 * inflates one row per barcode into layoutBarcode. Each row's delete button goes through the
 * companion methods, and its note field writes straight into that row's Barcode object. Save hides
 * the keyboard and returns the same list under "barcodes" with RESULT_OK. Cancel finishes without
 * setting a result, so the caller sees RESULT_CANCELED. The layout reaches these handlers through
 * binding.handler.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.editbarcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil

import com.dradevo.R
import com.dradevo.databinding.ActivityEditBarcodeBinding
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.Barcode

import androidx.core.content.ContextCompat

class EditBarcodeActivity : AppCompatActivity() {

    companion object {
        /**
         * Removes a row's view and its data; the view removal is posted to the layout's queue, so
         * it runs after the current click is handled, while the list removal below happens at
         * once.
         */
        @JvmStatic
        fun onBarcodeDeleteClick(activity: EditBarcodeActivity, view: View, txtView: AppCompatTextView, v: View?) {
            activity.binding.layoutBarcode.post { removeBarcodeRow(activity, view) }
            // Matches by barcode text, so if two rows carry the same code, deleting one removes
            // every matching entry from the list but only this one row from the screen.
            activity.barcodes?.removeIf { bar -> bar.barcode == txtView.text.toString() }
        }

        @JvmStatic
        fun removeBarcodeRow(activity: EditBarcodeActivity, view: View) {
            activity.binding.layoutBarcode.removeView(view)
        }
    }

    private lateinit var binding: ActivityEditBarcodeBinding
    /**
     * Stays null when the intent has no "barcodes" extra; then no rows are built and save returns
     * a null extra.
     */
    private var barcodes: ArrayList<Barcode>? = null

    private fun hideKeyBoard() {
        val inputManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(binding.textViewSave.windowToken, 0)
    }

    fun onCancelButtonClick() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_barcode)
        binding.handler = this
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_white)

        val decorView = window.decorView
        // Asks for dark status-bar icons so they stay visible against the white status bar set
        // above.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        if (intent.hasExtra("barcodes")) {
            barcodes = intent.getSerializableExtra("barcodes") as ArrayList<Barcode>
        }

        barcodes?.let {
            if (it.isNotEmpty()) {
                for ((index, barcode) in it.withIndex()) {
                    val view = LayoutInflater.from(this).inflate(R.layout.barcode_layout, null)
                    val txtView = view.findViewById<AppCompatTextView>(R.id.text_view_barcode)
                    val imgView = view.findViewById<AppCompatImageView>(R.id.image_view_delete)
                    txtView.text = barcode.barcode
                    val editTextBarcodeNote = view.findViewById<AppCompatEditText>(R.id.edit_text_barcode_note)
                    editTextBarcodeNote.tag = index
                    // Only a non-blank note is loaded, so a null or whitespace-only note leaves
                    // the field empty.
                    if (!barcode.note.isNullOrBlank()) {
                        editTextBarcodeNote.setText(barcode.note)
                    }

                    binding.layoutBarcode.addView(view)
                    // The listener captures this row's own view and text view, so it deletes the
                    // right row even after earlier rows have been removed.
                    imgView.setOnClickListener { v -> onBarcodeDeleteClick(this, view, txtView, v) }

                    editTextBarcodeNote.addTextChangedListener(object :
                        TextWatcher {
                        override fun afterTextChanged(p0: Editable?) {

                        }

                        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                        }

                        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                            // Fires on every keystroke. Because barcode is the object held in the
                            // list, the new note appears in the list returned on save without any
                            // copying back.
                            if (barcodes != null) {
                                // list positions shift once a row is deleted, so update this row's barcode directly
                                barcode.note = p0.toString()
                            }
                        }
                    })
                }
            }
        }
    }

    fun onSaveButtonClick() {
        hideKeyBoard()
        val resultIntent = Intent()
        // Notes and deletions were applied to this list in place, so the list is sent back as it
        // now stands.
        resultIntent.putExtra("barcodes", barcodes)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
}
