/*
 * Lowers the activity's isFFmpegRunning flag to false whenever this callback is invoked.
 */
package com.belnevia.videomaker.effectsforpictures.screens.editor

internal class CropImageTimeEnd(
    private val activity: EditorActivity
) : () -> Unit {
    override fun invoke() {
        activity.isFFmpegRunning = false
    }
}
