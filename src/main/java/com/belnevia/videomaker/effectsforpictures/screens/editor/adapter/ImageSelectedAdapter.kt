/*
 * Shows the chosen images as thumbnails. Only after enableSelectItem does a click toggle a single
 * highlighted item and report the clicked position to the listener. restoreSelectedPosition turns
 * selection mode off and clears the highlight, and swapData replaces the images and drops any
 * selection. bind draws the highlight from selectedPosition.
 */
package com.belnevia.videomaker.effectsforpictures.screens.editor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.databinding.EditorImageSelectedItemBinding
import com.belnevia.videomaker.effectsforpictures.entities.MediaEntity
import com.belnevia.videomaker.effectsforpictures.utils.loadImage

class ImageSelectedAdapter(
    private val mediaList: MutableList<MediaEntity> = ArrayList(),
    private val onSelectedImageListener: OnSelectedImageListener
) :
    RecyclerView.Adapter<ImageSelectedAdapter.ImageSelectedViewHolder>() {

    /**
     * Gates click handling; false by default, so clicks do nothing until enableSelectItem is
     * called.
     */
    var isSelectItem = false
        private set

    /**
     * Public setter: assigning it directly does not rebind rows, unlike the click handler and
     * restoreSelectedPosition.
     */
    var selectedPosition = -1

    fun swapData(data: List<MediaEntity>) {
        selectedPosition = -1
        mediaList.clear()
        mediaList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Only the formerly selected row is rebound; when it was -1, nothing is notified.
     */
    fun restoreSelectedPosition() {
        isSelectItem = false
        val tmpSelectedPosition = selectedPosition
        selectedPosition = -1
        if (tmpSelectedPosition != -1) notifyItemChanged(tmpSelectedPosition)
    }

    fun enableSelectItem() {
        isSelectItem = true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageSelectedViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = EditorImageSelectedItemBinding.inflate(inflater, parent, false)
        return ImageSelectedViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    override fun onBindViewHolder(
        holder: ImageSelectedViewHolder,
        position: Int,
    ) {
        holder.bind(mediaList[position])
    }

    inner class ImageSelectedViewHolder(private val binding: EditorImageSelectedItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Border width for the selected card, read once per holder from a dimension resource.
         */
        private val _1dp =
            itemView.context.resources.getDimensionPixelSize(R.dimen._1dp)

        fun bind(media: MediaEntity) {
            binding.layoutRoot.setOnClickListener {
                if (isSelectItem) {
                    val tmpSelectedPosition = selectedPosition
                    // A click on the selected item deselects it. With selection 3, clicking
                    // position 3 gives -1, and clicking position 5 gives 5.
                    selectedPosition =
                        if (selectedPosition == adapterPosition) -1 else adapterPosition
                    if (tmpSelectedPosition != -1) notifyItemChanged(tmpSelectedPosition)
                    notifyItemChanged(selectedPosition)
                    // The listener gets the clicked position whether the click selected or
                    // deselected it.
                    onSelectedImageListener.onSelectedImage(adapterPosition)

                }
            }

            // Selected rows show the foreground overlay and a border, and other rows hide both,
            // which also resets recycled views.
            if (selectedPosition == adapterPosition) {
                binding.imageForeground.visibility = View.VISIBLE
                binding.cardView.strokeWidth = _1dp
            } else {
                binding.cardView.strokeWidth = 0
                binding.imageForeground.visibility = View.GONE
            }

            binding.imageView.loadImage(
                url = media.imageRealPath,
                scaleType = ImageView.ScaleType.CENTER_CROP
            )
        }

    }
}
