/*
 * Each row is inflated from the item layout, and SimpleViewHolder finds its two text views once.
 * onBindViewHolder fills them from the model at that position and attaches a new click listener.
 * Both public constructors delegate to the private one and pass null for the callback they don't
 * take, so exactly one of listener and onItemClicked is set. distinctNotifyDataChanged rewrites
 * the caller's list in place, so anyone holding that list sees the shortened contents.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradevo.R
import com.dradevo.mapview_with_sidemenubar.MultiClickListener
import com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.mapfragment.models.Model_AddAddress_n_Fav

/**
 * List of address suggestions from the Places search. A tap reaches either the item listener or the
 * (position, item) callback, whichever the adapter was made with. The adapter shows the caller's
 * list itself, so filling the list and notifying updates the rows.
 */
class Adapter_AddAddress_n_Fav private constructor(
    private val mContext: Context,
    private val addressList: ArrayList<Model_AddAddress_n_Fav>,
    private val listener: OnItemClickListener?,
    private val onItemClicked: ((Int, Model_AddAddress_n_Fav) -> Unit)?
) : RecyclerView.Adapter<Adapter_AddAddress_n_Fav.SimpleViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: Model_AddAddress_n_Fav)
    }

    constructor(context: Context, addressList: ArrayList<Model_AddAddress_n_Fav>, listener: OnItemClickListener) :
            this(context, addressList, listener, null)

    constructor(context: Context, addressList: ArrayList<Model_AddAddress_n_Fav>, onItemClicked: (Int, Model_AddAddress_n_Fav) -> Unit) :
            this(context, addressList, null, onItemClicked)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return SimpleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_add_address_n_fav, parent, false))
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        val item = addressList[position]
        holder.placeName.text = item.placeName
        holder.addressName.text = item.addressName
        // The item listener takes precedence when it is present. A listener is set on every bind,
        // so a recycled row never keeps the previous item.
        if (listener != null) {
            holder.itemView.setOnClickListener(MultiClickListener(4, listener, item))
        } else {
            // adapterPosition is read at tap time rather than taken from the bound position, so it
            // follows later moves. It is RecyclerView.NO_POSITION (-1) if the row has just been
            // removed.
            holder.itemView.setOnClickListener { onItemClicked?.invoke(holder.adapterPosition, item) }
        }
    }

    override fun getItemCount(): Int = addressList.size

    /**
     * Throws IndexOutOfBoundsException when position is outside 0 until getItemCount().
     */
    fun getItemAt(position: Int): Model_AddAddress_n_Fav = addressList[position]

    /**
     * Drops repeated suggestions of one place (the first one stays) and redraws the list.
     */
    fun distinctNotifyDataChanged() {
        // Keyed by placeId, falling back to addressName when placeId is null. For example, [A(p1),
        // B(p1), C(null, "X St"), D(null, "X St")] keeps A and C.
        val distinct = addressList.distinctBy { it.placeId ?: it.addressName }
        addressList.clear()
        addressList.addAll(distinct)
        notifyDataSetChanged()
    }

    class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val placeName: TextView = itemView.findViewById(R.id.placeName_AddAddressItem)
        val addressName: TextView = itemView.findViewById(R.id.addressName_AddAddressItem)

        companion object {
            @JvmStatic
            fun onItemViewClick(listener: OnItemClickListener, item: Model_AddAddress_n_Fav, view: View?) {
                listener.onItemClick(item)
            }
        }
    }
}
