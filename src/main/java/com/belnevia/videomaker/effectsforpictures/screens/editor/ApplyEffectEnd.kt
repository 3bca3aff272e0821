/*
 * Sets the activity's isFFmpegRunning flag to false whenever this callback runs.
 */
package com.belnevia.videomaker.effectsforpictures.screens.editor

internal class ApplyEffectEnd(
    private val activity: EditorActivity
) : () -> Unit {
    override fun invoke() {
        activity.isFFmpegRunning = false
    }
}
