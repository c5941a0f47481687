package com.dradevo.mvvm.genericadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class GenericAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * List containing model objects
     */
    var listItems: List<T>

    /**
     * Read-only view that always reflects the current listItems
     */
    private val liveItems: List<T> = object : AbstractList<T>() {
        override val size: Int
            get() = listItems.size

        override fun get(index: Int): T = listItems[index]
    }

    constructor() {
        listItems = emptyList()
    }

    constructor(listItems: List<T>) {
        this.listItems = listItems
    }

    /**
     * The view type is the layout resource id from getLayoutId, and onCreateViewHolder inflates it
     * directly, so it must name a valid layout.
     */
    override fun getItemViewType(position: Int): Int {
        return getLayoutId(position, listItems[position])
    }

    abstract fun getLayoutId(
        position: Int,
        `object`: T
    ): Int

    abstract fun getViewHolder(
        context: Context,
        view: View,
        viewType: Int,
        listItems: List<T>
    ): RecyclerView.ViewHolder

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // A holder keeps the list it was created with; it is a live view, so after setItems
        // existing holders see the current list.
        return getViewHolder(
            context,
            view,
            viewType,
            liveItems
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Every holder from getViewHolder must implement Binder<T>, or this cast throws
        // ClassCastException.
        val binder = holder as Binder<T>
        binder.bind(listItems[position])
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    interface Binder<T> {
        fun bind(`object`: T)
    }

    /**
     * Setter for listItems that informs the adapter when items have been edited
     * @param listItems List of T items
     */
    fun setItems(listItems: List<T>) {
        // The whole list reference is replaced and every row is rebound.
        this.listItems = listItems
        notifyDataSetChanged()
    }
}
