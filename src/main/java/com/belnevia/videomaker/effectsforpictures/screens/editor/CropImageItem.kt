/*
 * Updates the given MediaEntity in place and returns that same object, so callers awaiting it see
 * the changed paths.
 */
package com.belnevia.videomaker.effectsforpictures.screens.editor

import com.belnevia.videomaker.effectsforpictures.entities.MediaEntity
import com.belnevia.videomaker.effectsforpictures.utils.saveToFile
import com.belnevia.videomaker.effectsforpictures.utils.scaleBitmap

// Scales and saves the cropped image, then sets the path of the original video
internal class CropImageItem(private val media: MediaEntity,
                             private val activity: EditorActivity) {
    suspend operator fun invoke() : MediaEntity {
        val bitmap = media.imageRealPath.scaleBitmap(activity)
        // If scaling gives null, the cropped path becomes an empty string instead of failing.
        media.imageCroppedPath = bitmap?.saveToFile(media.genImageCroppedPath(activity.myParentFolderPath)) ?: ""
        // For example, createdTime 42 gives "<parent>/42_vid_original.mp4".
        media.videoRealPath = "${activity.myParentFolderPath}/${media.createdTime}_vid_original.mp4"
        return media
    }
}
