/*
 * Shows draft folders as thumbnails and reports taps on them. swapData replaces the backing list
 * of folders. Each binding looks inside its folder for a .png to use as the picture. A tap hands
 * the folder and its current position to the listener passed in at construction.
 */
package com.belnevia.videomaker.effectsforpictures.screens.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.belnevia.videomaker.effectsforpictures.databinding.HomeDraftItemBinding
import com.belnevia.videomaker.effectsforpictures.utils.loadImage
import java.io.File

class HomeDraftAdapter(private val onClickDraftItemListener: OnClickDraftItemListener) :
    RecyclerView.Adapter<HomeDraftAdapter.DraftViewHolder>() {
    private val list: MutableList<File> = mutableListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DraftViewHolder {
        val binding =
            HomeDraftItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DraftViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: DraftViewHolder, position: Int) {
        holder.bind(list[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun swapData(list: List<File>) {
        // Only a fill of an empty list is announced as a range insert, so the new rows can animate
        // in. For example, going from 0 to 5 folders gives notifyItemRangeInserted(0, 5). Any
        // later swap redraws every row.
        val firstUpdate = this.list.isEmpty()
        this.list.clear()
        this.list.addAll(list)
        if (firstUpdate)
            notifyItemRangeInserted(0, list.size)
        else
            notifyDataSetChanged()
    }

    inner class DraftViewHolder(private val binding: HomeDraftItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(folder: File) {
            // Uses the first .png in listFiles order. When the folder can't be listed or holds no
            // .png, loadImage gets an empty path instead.
            val thumbnailFile = folder.listFiles()?.find { it.absolutePath.endsWith(".png") }
            binding.apply {
                imageAvatar.loadImage(thumbnailFile?.absolutePath ?: "", scaleType = ImageView.ScaleType.CENTER_CROP)
                layoutRoot.setOnClickListener {
                    // adapterPosition is read when the tap happens, not at bind time, so it
                    // follows later moves. It is NO_POSITION (-1) while the row is being removed.
                    onClickDraftItemListener.onClickDraftItem(folder, adapterPosition)
                }
            }
        }
    }

    interface OnClickDraftItemListener {
        fun onClickDraftItem(folder: File, position: Int)
    }
}
