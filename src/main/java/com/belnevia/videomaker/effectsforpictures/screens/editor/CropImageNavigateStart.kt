package com.belnevia.videomaker.effectsforpictures.screens.editor

internal class CropImageNavigateStart(
    private val activity: EditorActivity
) : () -> Unit {
    override fun invoke() {
        // Raises the FFmpeg flag; CropImageNavigateEnd sets it back to false.
        activity.isFFmpegRunning = true
    }
}
