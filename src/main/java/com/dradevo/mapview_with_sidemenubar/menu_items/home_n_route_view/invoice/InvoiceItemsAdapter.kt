/*
 * Lists invoice line items by service name and quantity, with swipe, edit and delete controls
 * shown according to PermissionService flags. The flags are read each time a row is bound, so
 * their current values apply to each newly bound row.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradevo.common.PermissionService
import com.dradevo.databinding.ItemInvoiceBinding

class InvoiceItemsAdapter(var invoiceItems: List<InvoiceLineItem>) :
    RecyclerView.Adapter<InvoiceItemsAdapter.MyViewHolder>() {

    inner class MyViewHolder(val binding: ItemInvoiceBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return invoiceItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceItemsAdapter.MyViewHolder {
        val binding = ItemInvoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    /**
     * Quantity is set straight from the line item with no formatting.
     */
    override fun onBindViewHolder(holder: InvoiceItemsAdapter.MyViewHolder, position: Int) {
        holder.binding.tvItemDescription.text = invoiceItems[position].serviceName
        holder.binding.tvQty.text = invoiceItems[position].quantity
        setOptionsMenu(holder)
    }

    private fun setOptionsMenu(holder: MyViewHolder) {
        // Swipe is on only when at least one flag is exactly true; a null flag counts as not
        // granted here.
        holder.binding.swipe.isSwipeEnabled =
            PermissionService.deleteStopLines.value == true || PermissionService.updateStopLines.value == true
        // Only an explicit false hides the edit icon, so a null flag leaves it visible even when
        // swipe is off.
        if (PermissionService.updateStopLines.value == false) {
            holder.binding.imgEditItem.visibility = View.GONE
        } else {
            holder.binding.imgEditItem.visibility = View.VISIBLE
        }

        // Same rule as edit: the icon is hidden only on an explicit false.
        if (PermissionService.deleteStopLines.value == false) {
            holder.binding.imgDeleteItem.visibility = View.GONE
        } else {
            holder.binding.imgDeleteItem.visibility = View.VISIBLE
        }
    }

}
