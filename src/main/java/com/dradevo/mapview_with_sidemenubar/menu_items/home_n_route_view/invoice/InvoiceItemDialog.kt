/*
 * Provides a bottom-anchored dialog for changing the quantity of an existing invoice item. show
 * triggers onCreate, which inflates the binding. onItemSelected then fills the fields, locks name
 * and price, hides the price for the no-pricing module and raises the keyboard. A listener must be
 * set through setDialogListener for a result to reach anyone. The companion click handlers act on
 * the dialog passed in: Cancel hides the keyboard and dismisses. Add writes the typed quantity
 * into the same item object and hands it on only when that quantity is not empty.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.dradevo.R
import com.dradevo.common.Permissions
import com.dradevo.databinding.ItemAddEditInvoiceItemBinding

@SuppressLint("ClickableViewAccessibility", "InflateParams")
class InvoiceItemDialog(val mContext: Context) : Dialog(mContext, R.style.DialogSlideAnimShareLocation) {

    lateinit var dialogViews: ItemAddEditInvoiceItemBinding
    private var invoiceItem: InvoiceItem? = null
    private var onDialogSelection: OnDialogSelection? = null

    /**
     * Receives the edited item when Add passes its check; with no listener set, Add still hides
     * the keyboard and dismisses.
     */
    interface OnDialogSelection {
        fun onAdd(invoiceItem: InvoiceItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = LayoutInflater.from(mContext)
        dialogViews = ItemAddEditInvoiceItemBinding.inflate(inflater, null, false)
        setContentView(dialogViews.root)
        // A transparent background and full width with bottom gravity make the layout sit along
        // the bottom edge; attributes is reassigned so the gravity change reaches the window.
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            val params = attributes
            params?.gravity = Gravity.BOTTOM
            attributes = params
        }
        // Each handler passes this dialog to a static companion function, which reads the dialog's
        // private state through with(dialog).
        dialogViews.btnCancel.setOnClickListener { view -> onCancelClick(this, view) }
        dialogViews.btnAdd.setOnClickListener { view -> onAddClick(this, view) }
    }

    fun setDialogListener(onDialogSelection: OnDialogSelection) {
        this.onDialogSelection = onDialogSelection
    }

    /**
     * dialogViews is only assigned in onCreate, so calling this before show throws
     * UninitializedPropertyAccessException.
     */
    fun onItemSelected(invoiceItem: InvoiceItem, moduleName: String?) {
        this.invoiceItem = invoiceItem
        dialogViews.etInvoiceName.isEnabled = false
        dialogViews.etUnitPrice.isEnabled = false
        dialogViews.etInvoiceName.setText(invoiceItem.description)
        dialogViews.etUnitPrice.setText(invoiceItem.price)
        dialogViews.etQuantity.setText(invoiceItem.qty)
        // A null module or any module other than NO_PRICING keeps etUnitPrice and textView16
        // visible.
        if (moduleName != null && moduleName == Permissions.NO_PRICING.moduleName) {
            dialogViews.etUnitPrice.visibility = View.GONE
            dialogViews.textView16.visibility = View.GONE
        } else {
            dialogViews.etUnitPrice.visibility = View.VISIBLE
            dialogViews.textView16.visibility = View.VISIBLE
        }
        // Focusing the quantity field and forcing the keyboard open lets the user type at once;
        // any exception here is ignored.
        try {
            dialogViews.etQuantity.requestFocus()
            val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY)
        } catch (e: Exception) {
        }
    }

    companion object {
        @JvmStatic
        fun onCancelClick(dialog: InvoiceItemDialog, view: View?) {
            with(dialog) {
                hideKeyboard()
                dismiss()
            }
        }

        @JvmStatic
        fun onAddClick(dialog: InvoiceItemDialog, view: View?) {
            with(dialog) {
                // Sets qty on the caller's own item object, not on a copy, so the listener
                // receives the same instance that was passed to onItemSelected.
                invoiceItem?.qty = dialogViews.etQuantity.text.toString()
                // With no item set, invoiceItem?.qty is null, so this check fails and the toast is
                // shown.
                if (!invoiceItem?.qty.isNullOrEmpty()) {
                    invoiceItem?.let {
                        hideKeyboard()
                        onDialogSelection?.onAdd(it)
                        dismiss()
                    }
                } else
                    Toast.makeText(context, "Quantity required", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Uses the quantity field's window token, the field focused in onItemSelected; errors are
     * swallowed, so the callers still go on to dismiss.
     */
    private fun hideKeyboard() {
        try {
            val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(dialogViews.etQuantity.windowToken, 0)
        } catch (e: Exception) {
        }
    }
}
