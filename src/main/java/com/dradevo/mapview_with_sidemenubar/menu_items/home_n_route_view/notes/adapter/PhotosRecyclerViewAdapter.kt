/*
 * Shows a grid of image paths in which the last entry is drawn as an "add photo" tile instead of a
 * picture. A click on that tile goes to GridViewCallback.onItemClick, and new paths are inserted
 * just before it. Each other tile has a delete button that removes both the file on disk and its
 * list entry.
 */
package com.dradevo.mapview_with_sidemenubar.menu_items.home_n_route_view.notes.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradevo.databinding.LayoutPhotosItemBinding
import java.io.File

class PhotosRecyclerViewAdapter(private var images: ArrayList<String>, private val callback: GridViewCallback)
    :RecyclerView.Adapter<PhotosRecyclerViewAdapter.ViewHolder>(){

    fun addItems(list: List<String>){
        // New paths go in ahead of the last entry. With ["a","b","+"], adding ["c"] inserts at
        // index 2, giving ["a","b","c","+"].
        val item = images.size-1
        this.images.addAll(item,list)
        notifyItemRangeInserted(item, list.size)
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.imagePath = images[position]
        if(position == images.size-1) {
            holder.binding.layoutAddPhoto.visibility = View.VISIBLE
            holder.binding.cardImageView.visibility = View.GONE
            holder.binding.root.setOnClickListener {
                callback.onItemClick(position)
            }
            holder.binding.textViewDelete.visibility = View.GONE
        }else {
            // The click listener is cleared because a recycled view may still carry the add tile's
            // listener.
            holder.binding.root.setOnClickListener(null)
            holder.binding.layoutAddPhoto.visibility = View.GONE
            holder.binding.cardImageView.visibility = View.VISIBLE
            holder.binding.textViewDelete.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutPhotosItemBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return ViewHolder(binding)
    }

    /**
     * Returns the adapter's own list, not a copy, so changes to it change what the grid shows.
     */
    fun getImageList() = this.images

    fun setImageList(list: ArrayList<String>){
        this.images = list
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: LayoutPhotosItemBinding): RecyclerView.ViewHolder(binding.root){
        init {
            // Set once per holder. The position is read at click time because rows shift after
            // deletions.
            binding.textViewDelete.setOnClickListener { onDeleteClick(this@PhotosRecyclerViewAdapter, this, it) }
        }
    }

    companion object {
        @JvmStatic
        fun onDeleteClick(adapter: PhotosRecyclerViewAdapter, holder: ViewHolder, view: View?) {
            /**
             * Delete file
             */
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return
            val file_path = adapter.images[holder.adapterPosition]
            val file = File(file_path)
            if(file.exists()) file.delete()
            // Removes by value, so if the path appears more than once, the first occurrence is
            // removed.
            adapter.images.remove(file_path)
            adapter.notifyItemRemoved(holder.adapterPosition)
        }
    }

}
