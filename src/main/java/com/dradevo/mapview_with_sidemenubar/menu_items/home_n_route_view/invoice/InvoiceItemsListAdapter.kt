/*
 * Holds the service list shown by InvoiceItemListActivity and reports row taps back to it. The
 * activity fills listItems directly and calls notifyDataSetChanged. Each bound row's click goes
 * through onItemClick, which looks up the item and passes it to the listener set with
 * onSetItemSelectionListener.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.invoice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradevo.databinding.ItemInvoiceListBinding

class InvoiceItemsListAdapter : RecyclerView.Adapter<InvoiceItemsListAdapter.MyViewHolder>() {

    private var onItemSelection: OnInvoiceItemSelection? = null

    /**
     * Mutated from outside by the activity, so callers must notify the adapter after changing it.
     */
    val listItems: ArrayList<InvoiceItem> = arrayListOf()

    inner class MyViewHolder(val binding: ItemInvoiceListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ItemInvoiceListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = listItems[position]
        holder.binding.tvItemDescription.text = item.description
        // Currency is followed directly by the price, with no separator.
        holder.binding.tvItemPrice.text = item.currency + item.price
        // The listener keeps the position from bind time; full data-set refreshes rebind every row
        // so positions match the list again.
        holder.itemView.setOnClickListener { view -> onItemClick(this, position, view) }
    }

    fun onSetItemSelectionListener(onItemSelection: OnInvoiceItemSelection) {
        this.onItemSelection = onItemSelection
    }

    /**
     * New items go to the top, and the whole list is redrawn.
     */
    fun addMoreItems(item: InvoiceItem) {
        listItems.add(0, item)
        notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun onItemClick(adapter: InvoiceItemsListAdapter, position: Int, view: View?) {
            // With no listener set, taps are ignored.
            adapter.onItemSelection?.let {
                val item = adapter.listItems[position]
                it.onItemSelected(position, item)
            }
        }
    }

    interface OnInvoiceItemSelection {
        fun onItemSelected(position: Int, item: InvoiceItem)
    }

}
