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

class NFCDialogFragment : BottomSheetDialogFragment() {

    lateinit var binding: DialogNfcReadScanBinding

    var onDialogDismissCall:OnDialogDismissCall?=null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_nfc_read_scan, container, false)

        binding.buttonCancel.setOnClickListener {

            dismiss()
        }

        // The listener receives openBarcodeReader first, then dialogDismissed from onDismiss once
        // dismiss() runs.
        binding.buttonOpenBarcodeReader.setOnClickListener {

            onDialogDismissCall?.openBarcodeReader()
            dismiss()
        }

        return binding.root
    }

    /**
     * Runs for every way the sheet closes, including cancel, the barcode button and swiping away.
     * The listener therefore always hears dialogDismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDialogDismissCall?.dialogDismissed()
    }

    fun setOnDialogCancelListener(cancelListener: OnDialogDismissCall){
        this.onDialogDismissCall = cancelListener
    }

    interface OnDialogDismissCall{
        fun dialogDismissed()
        fun openBarcodeReader()
    }
}
