/*
 * Callback the image adapter uses to report a clicked thumbnail position.
 */
package com.belnevia.videomaker.effectsforpictures.screens.editor.adapter

interface OnSelectedImageListener {
    fun onSelectedImage(position: Int)
}
