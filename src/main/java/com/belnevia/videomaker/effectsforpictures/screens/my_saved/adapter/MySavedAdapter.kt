package com.belnevia.videomaker.effectsforpictures.screens.my_saved.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.belnevia.videomaker.effectsforpictures.databinding.MySavedItemBinding
import com.belnevia.videomaker.effectsforpictures.utils.loadImage
import java.io.File

class MySavedAdapter(
    private val onClickPlayVideoSavedItemListener: OnClickPlayVideoSavedItemListener,
    private val onClickDeleteVideoSavedItemListener: OnClickDeleteVideoSavedItemListener
) : RecyclerView.Adapter<MySavedAdapter.SavedViewHolder>() {

    interface OnClickPlayVideoSavedItemListener {
        fun onClickPlay(file: File, position: Int)
    }

    interface OnClickDeleteVideoSavedItemListener {
        fun onClickDelete(file: File, position: Int)
    }

    private val list: ArrayList<File> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedViewHolder {
        val binding: MySavedItemBinding =
            MySavedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SavedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SavedViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * A first load into an empty list animates as an insert of every item. Any later load redraws
     * the whole list, because the old and new lists are not compared.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun swapData(list: List<File>) {
        val isListEmpty = this.list.isEmpty()
        this.list.clear()
        this.list.addAll(list)

        if (isListEmpty) {
            notifyItemRangeInserted(0, list.size)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Deletes the file from storage, then drops its entry. The position must be a current index
     * into the list, or removeAt throws.
     */
    fun deleteVideo(position: Int) {
        list[position].delete()
        list.removeAt(position)
        this.notifyItemRemoved(position)
    }

    inner class SavedViewHolder(private val binding: MySavedItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are recycled, so the listeners are replaced on each bind to point at the current
         * file.
         */
        fun bind(file: File) {
            with(binding) {
                imageAvatar.loadImage(
                    url = file.absolutePath,
                    scaleType = ImageView.ScaleType.CENTER_CROP
                )

                // adapterPosition is read at click time rather than bind time, so it reflects
                // items removed after this holder was bound.
                buttonPlay.setOnClickListener {
                    onClickPlayVideoSavedItemListener.onClickPlay(
                        file = file,
                        position = adapterPosition
                    )
                }

                buttonDelete.setOnClickListener {
                    onClickDeleteVideoSavedItemListener.onClickDelete(
                        file = file,
                        position = adapterPosition
                    )
                }
            }
        }
    }
}
