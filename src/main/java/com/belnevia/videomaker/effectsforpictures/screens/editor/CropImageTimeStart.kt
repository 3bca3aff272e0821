/*
 * Raises the activity's isFFmpegRunning flag to true whenever this callback is invoked.
 */
package com.belnevia.videomaker.effectsforpictures.screens.editor

internal class CropImageTimeStart(
    private val activity: EditorActivity
) : () -> Unit {
    override fun invoke() {
        activity.isFFmpegRunning = true
    }
}
