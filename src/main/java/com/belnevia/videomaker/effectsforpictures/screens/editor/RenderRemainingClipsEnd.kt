package com.belnevia.videomaker.effectsforpictures.screens.editor

internal class RenderRemainingClipsEnd(
    private val activity: EditorActivity
) : () -> Unit {
    override fun invoke() {
        // Clears the flag raised by RenderRemainingClipsStart.
        activity.isFFmpegRunning = false
    }
}
