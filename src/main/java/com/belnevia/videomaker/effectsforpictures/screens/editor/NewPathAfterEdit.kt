/*
 * Fits an edited image inside the selected output frame and saves it back over pathEdit. A fitted
 * size and centering offsets are computed first. Then a blurred background and a fitted copy are
 * decoded in parallel, and the copy is overlaid on the background before saving.
 */
package com.belnevia.videomaker.effectsforpictures.screens.editor

import com.belnevia.videomaker.effectsforpictures.utils.ImageExtension
import com.belnevia.videomaker.effectsforpictures.utils.ffmpeg.FFmpegCommandGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlin.math.round

suspend fun EditorActivity.getNewPathAfterEdit (
    pathEdit:String, widthBitmap:Int, heightBitmap:Int
) = coroutineScope {
    val widthByCrop:Int
    var heightByCrop:Int

    // Fit the image inside the selected output frame, keeping its aspect ratio
    if (FFmpegCommandGenerator.ratioEditorMode == FFmpegCommandGenerator.RatioEditorMode.PORTRAIT
        && FFmpegCommandGenerator.widthSelected * heightBitmap / widthBitmap <= FFmpegCommandGenerator.heightSelected){
        widthByCrop = FFmpegCommandGenerator.widthSelected
        // Portrait keeps the full selected width when the height fits. For example, width 720
        // and a 1080x1920 bitmap give a height of 1280; a taller bitmap takes the branch below.
        heightByCrop = FFmpegCommandGenerator.widthSelected * heightBitmap / widthBitmap
    } else {
        // Otherwise the code starts from full width and switches to full height on overflow. For
        // example, a 1280x720 frame and a 1080x1920 bitmap give a height of 2275, which is too
        // tall, so the size becomes 405x720.
        heightByCrop = round((heightBitmap * FFmpegCommandGenerator.widthSelected / widthBitmap).toFloat()).toInt()
        if (heightByCrop > FFmpegCommandGenerator.heightSelected){
            widthByCrop =
                round((widthBitmap * FFmpegCommandGenerator.heightSelected / heightBitmap).toFloat()).toInt()
            heightByCrop = FFmpegCommandGenerator.heightSelected
        }else{
            widthByCrop = FFmpegCommandGenerator.widthSelected
        }
    }

    // These offsets center the image; for the 405x720 case, left is 437 and top is 0.
    val leftByCrop = (FFmpegCommandGenerator.widthSelected - widthByCrop) / 2
    val topByCrop = (FFmpegCommandGenerator.heightSelected - heightByCrop) / 2

    // Both decodes start before either await, so they run at the same time; a null from
    // scaleBitmap skips the blur.
    val blurBitmapDef = async(Dispatchers.IO){
        ImageExtension.scaleBitmap(pathEdit, this@getNewPathAfterEdit)?.run {
            ImageExtension.blur(this, this@getNewPathAfterEdit)
        }
    }
    val displayBitmapDef = async(Dispatchers.IO){
        ImageExtension.scaleBitmap(pathEdit, this@getNewPathAfterEdit, widthByCrop, heightByCrop)
    }
    val blurBitmap = blurBitmapDef.await()
    val displayBitmap = displayBitmapDef.await()

    // The function returns what saveToFile returns, or null when overlay gives null.
    withContext(Dispatchers.IO){
        ImageExtension.overlay(displayBitmap, blurBitmap, leftByCrop, topByCrop)?.run {
            ImageExtension.saveToFile(this, pathEdit)
        }
    }
}
