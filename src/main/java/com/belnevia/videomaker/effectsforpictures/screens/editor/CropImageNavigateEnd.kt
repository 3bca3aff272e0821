package com.belnevia.videomaker.effectsforpictures.screens.editor

internal class CropImageNavigateEnd(
    private val activity: EditorActivity
) : () -> Unit {
    override fun invoke() {
        // Clears the flag raised by CropImageNavigateStart.
        activity.isFFmpegRunning = false
    }
}
