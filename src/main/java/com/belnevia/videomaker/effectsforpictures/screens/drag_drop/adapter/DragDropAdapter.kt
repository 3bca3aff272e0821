/*
 * Shows a list of images in a RecyclerView, each row with a drag handle and a menu to delete or
 * duplicate it. Row actions go out through OnImageSelectedListInteractor. onMove reorders entries
 * in place by adjacent swaps, and addImage appends new paths. All three list properties start as
 * the same list object.
 */
package com.belnevia.videomaker.effectsforpictures.screens.drag_drop.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.databinding.DragDropImageItemBinding
import com.belnevia.videomaker.effectsforpictures.entities.MediaEntity
import com.belnevia.videomaker.effectsforpictures.utils.loadImage
import java.util.Collections

class DragDropAdapter(
    val mediaListBase: MutableList<MediaEntity>,
    private val onImageSelectedListInteractor: OnImageSelectedListInteractor
) :
    RecyclerView.Adapter<DragDropAdapter.ImageViewHolder>() {

    /**
     * Since this is the same object as mediaList, swaps and removals here change what getItemCount
     * and onBindViewHolder read, unless one of the vars is reassigned.
     */
    var mediaListForResult = mediaListBase
    var mediaList = mediaListBase

    inner class ImageViewHolder(private val binding: DragDropImageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs on every bind, so both listeners are replaced and a recycled holder acts on its new
         * media.
         */
        fun bind(media: MediaEntity) {
            binding.imageView.loadImage(media.imageRealPath, scaleType = ImageView.ScaleType.CENTER_CROP)
            binding.buttonMore.setOnClickListener {
                showPopup(it, media)
            }
            // The drag starts on ACTION_DOWN of the handle, and returning false leaves the touch
            // event unconsumed.
            binding.buttonDragDrop.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    onImageSelectedListInteractor.startDragImage(this)
                }
                return@setOnTouchListener false
            }
        }

        private fun showPopup(view: View, media: MediaEntity) {
            val popup = PopupMenu(view.context, view)
            popup.inflate(R.menu.delete_duplicate_menu)
            popup.setOnMenuItemClickListener { menuItem: MenuItem ->
                when (menuItem.itemId) {
                    R.id.action_delete -> {
                        // adapterPosition is read when the menu item is clicked, so it includes
                        // any moves made since bind.
                        onImageSelectedListInteractor.deleteImage(adapterPosition, media)
                    }
                    R.id.action_duplicate -> {
                        onImageSelectedListInteractor.duplicateImage(adapterPosition, media)
                    }
                }
                return@setOnMenuItemClickListener true
            }
            popup.show()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding =
            DragDropImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun getItemCount() = mediaList.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(mediaList[position])
    }

    /**
     * Moves an item through a chain of adjacent swaps. From 1 to 3 it swaps (1,2) then (2,3), and
     * from 3 to 1 it swaps (3,2) then (2,1), so the other items keep their order. Equal positions
     * swap nothing but still notify.
     */
    fun onMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            Log.e("onMove", "onMove>>111fromPosition < toPosition")
            for (i in fromPosition until toPosition) {
                swapPlus(i)
            }
        } else if (fromPosition > toPosition) {
            Log.e("onMove", "onMove>>2222fromPosition > toPosition")
            for (i in fromPosition downTo toPosition + 1) {
                swapMinus(i)
            }
        } else {
            Log.e("onMove", "onMove>>333 else" )
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    fun addImage(vararg images: String) {
        // lastIndex is -1 on an empty list, so the insert is reported from 0. With 3 items and 2
        // new ones, it is reported at 3 for 2 items.
        val startIndex = mediaList.lastIndex
        // Each createdTime pairs the current millis with the item's index, so entries from one
        // call differ.
        mediaList.addAll(images.mapIndexed { index, item ->
            MediaEntity(
                imageRealPath = item,
                createdTime = "${System.currentTimeMillis()}_$index"
            )
        })
        // New items start right after the previous last item
        notifyItemRangeInserted(startIndex + 1, images.size)
    }

    fun swapPlus(i: Int) {
        Collections.swap(mediaListForResult, i, i + 1)
    }

    fun swapMinus(i: Int) {
        Collections.swap(mediaListForResult, i, i - 1)
    }

    fun swipeList(position: Int) {
        mediaListForResult.removeAt(position)
    }

    /**
     * Removes the entry at position from mediaListForResult via swipeList.
     */
    fun swipe(position: Int) {
        swipeList(position)
    }

}
