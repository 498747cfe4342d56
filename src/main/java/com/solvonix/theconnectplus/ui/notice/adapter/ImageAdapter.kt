/*
 * Shows picked image URIs as thumbnails followed by an "add image" tile, with a cap of four
 * images. getItemViewType and getItemCount together decide the layout: positions below
 * imageList.size are thumbnails, and the next position is the add tile, which is left out when the
 * list holds four. Taps go to imageAdapterListener, which must be set before use. The adapter
 * never changes imageList itself.
 */
package com.solvonix.theconnectplus.ui.notice.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.solvonix.theconnectplus.R

class ImageAdapter(
        private val imageList: MutableList<Uri>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var imageAdapterListener: ImageAdapterListener
    // 0 is the trailing "add image" slot, 1 is an existing image
    override fun getItemViewType(position: Int): Int {
        // Example: with two images, positions 0 and 1 give 1, and position 2 gives 0 because 2 - 1
        // < 2.
        return if (imageList.size - 1 < position) 0 else 1
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != 0) {
            return ViewImageViewHolder(
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.view_image_row, parent, false))
        } else {
            return AddImageViewHolder(
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.add_image_row, parent, false))
        }
    }

    // The "add image" slot is hidden once four images are present
    override fun getItemCount(): Int {
        // Three images give a count of four (three thumbnails plus the tile). Four images also
        // give four, so no position reaches the tile type.
        return if (imageList.size == 4) 4 else imageList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ViewImageViewHolder) {
            holder.removeImage.setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    // The index reported is the one captured when this row was last bound, so it
                    // matches imageList only as of that bind.
                    imageAdapterListener.onImageRemoveClicked(position)
                }
            })
            holder.imageView.setImageURI(imageList[position]);

         } else if(holder is AddImageViewHolder){
            holder.addImageView.setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    // The current image count is passed, which equals the index the next added
                    // image would take.
                    imageAdapterListener.onImageAddClicked(imageList.size)
                }
            })
        }
    }

    class ViewImageViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val removeImage: ImageView = view.findViewById(R.id.removeImage)
        val imageView: ImageView = view.findViewById(R.id.imageView)
    }

    class AddImageViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val addImageView: LinearLayout = view.findViewById(R.id.addImageView)
    }

    interface ImageAdapterListener {
        public fun onImageAddClicked(size: Int)
        public fun onImageRemoveClicked(position: Int)
    }
}
