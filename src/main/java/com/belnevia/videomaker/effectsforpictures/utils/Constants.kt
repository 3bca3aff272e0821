/*
 * Holds shared constant values, exposed to Java as static fields.
 */
package com.belnevia.videomaker.effectsforpictures.utils

object Constants {
    @JvmField
    val TAG = Constants::class.java.simpleName
    const val VIDEO_EDITOR_FOLDER = "VIDEO_EDITOR_FOLDER"
    const val MAX_IMAGE_SELECTED = 60
}
