/*
 * Hands DragDropAdapter row actions to the host: drag start with the holder, and delete or
 * duplicate with position and media.
 */
package com.belnevia.videomaker.effectsforpictures.screens.drag_drop.adapter

import com.belnevia.videomaker.effectsforpictures.entities.MediaEntity

interface OnImageSelectedListInteractor {
    fun startDragImage(viewHolder: DragDropAdapter.ImageViewHolder)
    fun deleteImage(position: Int, media: MediaEntity)
    fun duplicateImage(position: Int, media: MediaEntity)
}
