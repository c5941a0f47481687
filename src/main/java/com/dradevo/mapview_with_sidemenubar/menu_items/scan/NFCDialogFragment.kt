/*
 * Bottom-sheet dialog that inflates the NFC scan layout and reports back through
 * OnDialogDismissCall. Its cancel and open-barcode-reader buttons get listeners built from this
 * fragment and the code 7. Every dismissal calls dialogDismissed on the listener, whichever button
 * caused it. Set the listener with setOnDialogCancelListener before the dialog closes, or the
 * callbacks are skipped.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.scan

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dradevo.R
import com.dradevo.databinding.DialogNfcReadScanBinding
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice.InvoiceDialogViewClickListener
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice.InvoiceViewClickListener

class NFCDialogFragment : BottomSheetDialogFragment() {

    lateinit var binding: DialogNfcReadScanBinding

    var onDialogDismissCall:OnDialogDismissCall?=null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_nfc_read_scan, container, false)

        binding.buttonCancel.setOnClickListener(InvoiceViewClickListener(this, 7))

        binding.buttonOpenBarcodeReader.setOnClickListener(InvoiceDialogViewClickListener(this, 7))

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDialogDismissCall?.dialogDismissed()
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun setOnDialogCancelListener(cancelListener: OnDialogDismissCall){
        this.onDialogDismissCall = cancelListener
    }

    interface OnDialogDismissCall{
        fun dialogDismissed()
        fun openBarcodeReader()
    }

    /**
     * Static handlers that take the fragment as a parameter, so they can be called without an
     * instance of their own.
     */
    companion object {
        @JvmStatic
        fun cancelClick(fragment: NFCDialogFragment, view: View?) {
            fragment.dismiss()
        }

        @JvmStatic
        fun openBarcodeReaderClick(fragment: NFCDialogFragment, view: View?): Unit = with(fragment) {
            onDialogDismissCall?.openBarcodeReader()
            dismiss()
        }
    }
}
