/*
 * Sets the activity's isFFmpegRunning flag to true whenever this callback runs.
 */
package com.belnevia.videomaker.effectsforpictures.screens.editor

internal class ApplyEffectStart(
    private val activity: EditorActivity
) : () -> Unit {
    override fun invoke() {
        activity.isFFmpegRunning = true
    }
}
