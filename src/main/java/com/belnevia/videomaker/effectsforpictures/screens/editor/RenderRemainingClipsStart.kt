package com.belnevia.videomaker.effectsforpictures.screens.editor

internal class RenderRemainingClipsStart(
    private val activity: EditorActivity
) : () -> Unit {
    override fun invoke() {
        // Raises the FFmpeg flag; RenderRemainingClipsEnd sets it back to false.
        activity.isFFmpegRunning = true
    }
}
