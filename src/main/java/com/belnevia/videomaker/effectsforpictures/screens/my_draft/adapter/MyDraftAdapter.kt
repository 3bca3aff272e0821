/*
 * Backs the draft list: each row is a draft folder with a thumbnail and edit and delete buttons.
 * Taps are forwarded to the two listener interfaces with the folder and the row's current
 * position. The list is replaced whole by swapData, and deleteDraft drops one entry after removing
 * its folder from disk.
 */
package com.belnevia.videomaker.effectsforpictures.screens.my_draft.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.belnevia.videomaker.effectsforpictures.databinding.MyDraftItemBinding
import com.belnevia.videomaker.effectsforpictures.utils.loadImage
import java.io.File

class MyDraftAdapter(
    private val onClickEditVideoSavedItemListener: OnClickEditVideoSavedItemListener,
    private val onClickDeleteVideoSavedItemListener: OnClickDeleteVideoSavedItemListener
) :
    RecyclerView.Adapter<MyDraftAdapter.DraftViewHolder>() {

    inner class DraftViewHolder(
        private val binding: MyDraftItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(folder: File) {
            // The first .png in the folder is the thumbnail; if there is none, or the folder can't
            // be listed, loadImage gets an empty url.
            val avatarFile = folder.listFiles()?.find { file ->
                file.absolutePath.endsWith(".png")
            }

            binding.apply {
                imageAvatar.loadImage(
                    url = avatarFile?.absolutePath ?: "",
                    scaleType = ImageView.ScaleType.CENTER_CROP
                )
                buttonEdit.setOnClickListener {
                    // adapterPosition is read at tap time, so it reflects later removals; it can
                    // be -1 while the row is leaving the list.
                    onClickEditVideoSavedItemListener.onClickEdit(folder, adapterPosition)
                }
                buttonDelete.setOnClickListener {
                    onClickDeleteVideoSavedItemListener.onClickDelete(folder, adapterPosition)
                }
            }
        }
    }

    /**
     * Only swapData and deleteDraft change this list, and each follows the change with a notify
     * call.
     */
    private val list = mutableListOf<File>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DraftViewHolder {
        val binding = MyDraftItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return DraftViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: DraftViewHolder, position: Int) {
        val draft = list[position]

        holder.bind(draft)
    }

    fun swapData(listDraft: List<File>) {
        val isCurrentEmpty = this.list.isEmpty()

        this.list.clear()
        this.list.addAll(listDraft)

        // From an empty list, for example a first load of 3 drafts, notifyItemRangeInserted(0, 3)
        // animates them in; later swaps refresh everything because old and new lists aren't
        // compared.
        if (isCurrentEmpty) {
            notifyItemRangeInserted(0, listDraft.size)
        } else {
            notifyDataSetChanged()
        }
    }

    fun deleteDraft(position: Int) {
        // Skips -1, the position a leaving row can report; an index past the end throws and is
        // logged below.
        if (position > -1) {
            try {
                val draft = list[position]

                // The folder goes from disk first, then its list entry, and only that row is
                // notified.
                draft.deleteRecursively()
                list.removeAt(position)

                notifyItemRemoved(position)
            } catch (e: Exception) {
                Log.e(this::class.java.simpleName, "deleteDraft: ", e)
            }
        }
    }

    interface OnClickEditVideoSavedItemListener {
        fun onClickEdit(folder: File, position: Int)
    }

    interface OnClickDeleteVideoSavedItemListener {
        fun onClickDelete(folder: File, position: Int)
    }
}
