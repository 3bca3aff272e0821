/*
 * Splits background-blur framing into steps over a media item's cropped image, with the size and
 * offsets supplied by the caller. Scaling and blurring make the two bitmaps, and overlay must run
 * last because it writes the result back to imageCroppedPath.
 */
package com.belnevia.videomaker.effectsforpictures.screens.editor

import android.graphics.Bitmap
import com.belnevia.videomaker.effectsforpictures.entities.MediaEntity
import com.belnevia.videomaker.effectsforpictures.utils.ImageExtension

fun EditorActivity.overlayCroppedImage(
    displayBitmap: Bitmap?,
    blurBitmap: Bitmap?,
    leftByCrop: Int,
    topByCrop: Int,
    media: MediaEntity
): String? {
    return ImageExtension.overlay(displayBitmap, blurBitmap, leftByCrop, topByCrop)?.run {
        ImageExtension.saveToFile(this, media.imageCroppedPath)
    }
}

/**
 * The image is scaled without a target size, and the result is null when scaleBitmap gives null.
 */
fun EditorActivity.blurCroppedImage(media: MediaEntity): Bitmap? {
    return ImageExtension.scaleBitmap(media.imageCroppedPath, this)?.run {
        ImageExtension.blur(this, this@blurCroppedImage)
    }
}

fun EditorActivity.scaleCroppedImage(
    media: MediaEntity,
    widthByCrop: Int,
    heightByCrop: Int
): Bitmap? {
    return ImageExtension.scaleBitmap(media.imageCroppedPath, this, widthByCrop, heightByCrop)
}
