/*
 * Shows a list of image URIs as thumbnails followed by one add tile. updateItems replaces the list
 * and redraws everything, and clicks go to the two callbacks given at construction.
 */
package com.ralvaren.android.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.nostra13.universalimageloader.core.ImageLoader
import com.ralvaren.android.whitelabel.amsterdam.production.R

/**
 * The images of a carousel as thumbnails, then a tile to add one.
 */
class CarouselAdapter(context: Context,
                      private var uris: List<String>,
                      private val onImageClick: (List<String>, Int) -> Unit,
                      private val onAddClick: () -> Unit) : RecyclerView.Adapter<CarouselAdapter.Holder>() {
    private val inflater = LayoutInflater.from(context)

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun updateItems(items: List<String>) {
        uris = items
        notifyDataSetChanged()
    }

    /**
     * One more item than there are URIs, for the add tile: 3 URIs give 4 items, with positions 0
     * to 2 as images and 3 as the tile.
     */
    override fun getItemCount() = uris.size + 1

    /**
     * The layout id itself is the view type, so onCreateViewHolder inflates viewType directly.
     */
    override fun getItemViewType(position: Int) = if (position < uris.size) R.layout.carousel_item_image else R.layout.carousel_item_add

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(inflater.inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (position < uris.size) {
            ImageLoader.getInstance().displayImage(uris[position], holder.itemView as ImageView)
            // Reads the position at click time rather than bind time, and passes the adapter's
            // current list with it.
            holder.itemView.setOnClickListener { onImageClick(uris, holder.adapterPosition) }
        } else {
            holder.itemView.setOnClickListener { onAddClick() }
        }
    }
}
