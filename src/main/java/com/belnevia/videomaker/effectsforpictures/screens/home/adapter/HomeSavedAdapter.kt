/*
 * Shows saved files as center-cropped images and reports taps on them. swapData replaces the
 * backing list of files. Each binding passes the file's own path straight to loadImage. A tap
 * hands the file and its current position to the listener passed in at construction.
 */
package com.belnevia.videomaker.effectsforpictures.screens.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.belnevia.videomaker.effectsforpictures.databinding.HomeSavedItemBinding
import com.belnevia.videomaker.effectsforpictures.utils.loadImage
import java.io.File

class HomeSavedAdapter(private val onClickSavedItemListener: OnClickSavedItemListener) :
    RecyclerView.Adapter<HomeSavedAdapter.SavedViewHolder>() {
    private val list: MutableList<File> = mutableListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedViewHolder {
        val binding =
            HomeSavedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SavedViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: SavedViewHolder, position: Int) {
        holder.bind(list[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun swapData(list: List<File>) {
        // An empty list before the swap means this is the first fill. That case announces only an
        // insert of the new range, for example 3 files gives notifyItemRangeInserted(0, 3).
        // Otherwise the whole list is redrawn.
        val firstUpdate = this.list.isEmpty()
        this.list.clear()
        this.list.addAll(list)
        if (firstUpdate)
            notifyItemRangeInserted(0, list.size)
        else
            notifyDataSetChanged()
    }

    inner class SavedViewHolder(private val binding: HomeSavedItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(file: File) {
            binding.apply {
                imageAvatar.loadImage(file.absolutePath, scaleType = ImageView.ScaleType.CENTER_CROP)
                layoutRoot.setOnClickListener {
                    // The position is taken at tap time, so it can be -1 if the row is being
                    // removed.
                    onClickSavedItemListener.onClickSavedItem(file, adapterPosition)
                }
            }
        }
    }

    interface OnClickSavedItemListener {
        fun onClickSavedItem(file: File, position: Int)
    }
}
