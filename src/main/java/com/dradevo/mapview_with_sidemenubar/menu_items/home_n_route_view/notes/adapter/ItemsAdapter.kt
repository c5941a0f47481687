/*
 * Shows a list of Inventory items as RecyclerView rows, each with a name, an optional colored
 * status label and a checkbox image whose visibility and click handling depend on adapterType. The
 * caller builds the adapter with a type constant and a list, then sets the listener and the status
 * flag before rows are bound. onBindViewHolder reads the item at each position and fills its
 * views; checkbox clicks go to the companion functions, which flip the item's isChecked and report
 * to the listener. The list object is shared, and setList, removeItemFromList and the click
 * handlers change it in place.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dradevo.R
import com.dradevo.common.ItemStatus
import com.dradevo.databinding.ItemFragmentPodItemsBinding
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.menu.inventory.Inventory

/**
 * adapterType is compared with the companion constants, and any other value, ITEMS_POD included,
 * takes the else branch of the bind. itemList is the caller's own ArrayList reference, so the
 * caller sees every change made here.
 */
class ItemsAdapter(val adapterType : Int, val itemList : ArrayList<Inventory>?) : RecyclerView.Adapter<ItemsAdapter.MyViewHolder>() {

    private var checkBoxClick: OnCheckBoxClick? = null

    /**
     * Read only while binding, so changing it leaves rows that are already bound as they are until
     * they are bound again.
     */
    private var showItemStatus = false;

    inner class MyViewHolder(val binding: ItemFragmentPodItemsBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Default-type rows call onCheckBoxChecked, and SCAN_TYPE rows call onItemClick.
     */
    interface OnCheckBoxClick {
        fun onCheckBoxChecked(isChecked: Boolean, itemBarcode: String?, itemId: Int?)
        fun onItemClick(position: Int, item: Inventory)
    }

    fun setCheckBoxClickListener(onCheckBoxClick: OnCheckBoxClick) {
        this.checkBoxClick = onCheckBoxClick
    }

    fun showItemStatus(showItemStatus : Boolean){
        this.showItemStatus =  showItemStatus;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ItemFragmentPodItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return MyViewHolder(binding)
    }


    /**
     * Holders are reused, so each branch sets visibility again and no earlier row's state remains.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        if (showItemStatus){
            val itemStatus = itemList?.get(position)?.itemStatus;

            // With a null status, the label is hidden.
            if (itemStatus!= null){
                holder.binding.tvItemDescription.visibility = View.VISIBLE;

                // The ReturnRequest status matches whatever its case and is shown with fixed text,
                // while other statuses are shown as stored.
                if(itemStatus.equals(ItemStatus.ReturnRequest.status, true)) {
                    holder.binding.tvItemDescription.setText("Return Request");
                }
                else {
                    holder.binding.tvItemDescription.setText(itemStatus);
                }

                // Colored only when the label is visible, since a hidden label keeps whatever
                // background color it had.
                changeItemStatusColor(holder.binding,itemStatus);

            }
            else {
                holder.binding.tvItemDescription.visibility = View.GONE;
            }
        }
        else{
            holder.binding.tvItemDescription.visibility = View.GONE;
        }

        holder.binding.item = itemList?.get(position)
        try {
            // When the description is null or empty the barcode is used, so description "" with
            // barcode "123" shows "123".
            holder.binding.tvItemName.text = if(itemList?.get(position)?.description.isNullOrEmpty()) itemList?.get(position)?.barcode else itemList?.get(position)?.description
        } catch (_: Exception) {}

        // Only STOP_DETAILS and SCAN_TYPE set the checkbox visibility, and the else branch leaves
        // it as the layout or a reused row had it.
        when(adapterType){
           STOP_DETAILS -> {
                holder.binding.itemCheckbox.visibility = View.GONE;
           }

            SCAN_TYPE -> {
                holder.binding.itemCheckbox.visibility = View.VISIBLE;
                // A null item or null isChecked is drawn as unchecked.
                val check : Boolean = itemList?.get(position)?.isChecked ?: false;


                if (check){
                    holder.binding.itemCheckbox.setImageResource(R.drawable.ic_material_checkbox_checked)

                }
                else{
                    holder.binding.itemCheckbox.setImageResource(R.drawable.ic_material_checkbox_uncheck)

                }

                // The click reads the holder's position when the click happens, not the position
                // bound here.
                holder.binding.itemCheckbox.setOnClickListener { toggleChecked(this, holder, it) } ;
            }

            else -> {
                val check : Boolean = itemList?.get(position)?.isChecked ?: false;


                if (check){
                    holder.binding.itemCheckbox.setImageResource(R.drawable.ic_material_checkbox_checked)
                }
                else{
                    holder.binding.itemCheckbox.setImageResource(R.drawable.ic_material_checkbox_uncheck)
                }

                holder.binding.itemCheckbox.setOnClickListener { notifyCheckBoxClicked(this, holder, it) };

            }
        }


    }

    /**
     * The label's background must be a GradientDrawable: a null background throws a
     * NullPointerException, and any other type throws a ClassCastException. A null or unknown
     * status gets the CREATED color, and the text is always white.
     */
    private fun changeItemStatusColor(binding : ItemFragmentPodItemsBinding, itemStatus : String?){
       val unWrapDrawable : Drawable?= binding.tvItemDescription?.background;
        if (unWrapDrawable== null ) throw NullPointerException("null cannot be cast to non-null type android.graphics.drawable.GradientDrawable");
        val myDrawable : GradientDrawable = unWrapDrawable as GradientDrawable;
        var mContext : Context? = binding.tvItemDescription?.context;

        when(itemStatus){
            ItemStatus.CREATED.status ->
                myDrawable.setColor(ItemStatus.ItemColor.CREATED.color)

            ItemStatus.ONBOARD.status->
                myDrawable.setColor(ItemStatus.ItemColor.ONBOARD.color)

                ItemStatus.DELIVERED.status->
                myDrawable.setColor(ItemStatus.ItemColor.DELIVERED.color)

            ItemStatus.ReturnRequest.status->
                myDrawable.setColor(ItemStatus.ItemColor.ReturnRequest.color)

            ItemStatus.RETURNED.status->
                myDrawable.setColor(ItemStatus.ItemColor.RETURNED.color)

            ItemStatus.DAMAGED.status->
                myDrawable.setColor(ItemStatus.ItemColor.DAMAGED.color)

            ItemStatus.LOST.status->
                myDrawable.setColor(ItemStatus.ItemColor.LOST.color)

            else ->
                myDrawable.setColor(ItemStatus.ItemColor.CREATED.color)
        }

        binding.tvItemDescription?.setTextColor(ContextCompat.getColor(mContext!!, R.color.color_white));
    }


    companion object{
        const val ITEMS_POD = 1;
        const val SCAN_TYPE = 2;
        const val STOP_DETAILS = 3;

    // Toggles the item, reports the new state with its barcode and line id, then redraws the row
    @JvmStatic
    fun notifyCheckBoxClicked(adapter: ItemsAdapter, itemHolder: ItemsAdapter.MyViewHolder, view: View?) {
        // Flips the flag of the item at the holder's current position, not at the position it was
        // bound to.
        adapter.itemList?.get(itemHolder.adapterPosition)?.isChecked = !adapter.itemList?.get(itemHolder.adapterPosition)?.isChecked!!

        val isChecked = adapter.itemList?.get(itemHolder.adapterPosition)?.isChecked
        if (isChecked != null) {
            // The listener gets the new state, so true means the item was just checked.
            adapter.checkBoxClick?.onCheckBoxChecked(isChecked, adapter.itemList?.get(itemHolder.adapterPosition)?.barcode, adapter.itemList?.get(itemHolder.adapterPosition)?.lineId);

            // if we are undoing check (from checked to unchecked) we need to change isScanned's state
            if (!isChecked) {
                if (adapter.itemList?.get(itemHolder.adapterPosition)!!.isScanned) {
                    adapter.itemList?.get(itemHolder.adapterPosition)?.isScanned = false
                }
            }
        }
        // Binds the row again so the checkbox image matches the flipped flag.
        adapter.notifyItemChanged(itemHolder.adapterPosition)
    }

    // Toggles the item and hands it to the item click listener
    @JvmStatic
    fun toggleChecked(adapter: ItemsAdapter, itemHolder: ItemsAdapter.MyViewHolder, view: View?) {
        // No notifyItemChanged follows, so the image changes only when the listener or some other
        // update binds the row again.
        adapter.itemList?.get(itemHolder.adapterPosition)?.isChecked = !adapter.itemList?.get(itemHolder.adapterPosition)?.isChecked!!

        // Called only when the item exists, with the position and the item after its flag has been
        // flipped.
        adapter.itemList?.get(itemHolder.adapterPosition)?.let { adapter.checkBoxClick?.onItemClick(itemHolder.adapterPosition , it); }
    }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return itemList?.size ?: 0
    }

    /**
     * Copies the given items into the existing list object and does not replace it. Passing that
     * same list object clears it first, so it ends up empty, and with a null itemList nothing is
     * added even though the notify still runs.
     */
    fun setList(list: ArrayList<Inventory>?) {
        itemList?.clear()
        if (list != null) {
            itemList?.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * An out-of-range position makes removeAt throw. With a null list nothing is removed and no
     * notification is sent.
     */
    fun removeItemFromList(position: Int) {
        if (itemList?.removeAt(position) != null) {
            notifyItemRemoved(position)
        }
    }
}
