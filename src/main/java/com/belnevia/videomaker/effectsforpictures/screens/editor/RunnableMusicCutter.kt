/*
 * Loops playback of the range chosen in the music cutter dialog: each run seeks to the range
 * start, then reposts itself after the range length.
 */
package com.belnevia.videomaker.effectsforpictures.screens.editor

import android.media.MediaPlayer
import android.os.Build

class RunnableMusicCutter(private val activity: EditorActivity) : Runnable {
    override fun run() {
        val values = activity.musicCutterDialogBinding.rangeBar.rangeSeekBarState
        // API 26 and up use SEEK_CLOSEST for a precise seek; older versions take an int
        // millisecond position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.mediaPlayerSoundForCutter?.seekTo(
                values[0].value.toLong(),
                MediaPlayer.SEEK_CLOSEST
            )
        } else {
            activity.mediaPlayerSoundForCutter?.seekTo(values[0].value.toInt())
        }
        // A range of 2000 to 5000 reposts after 3000 ms and restarts at 2000; it reposts even when
        // the player is null.
        activity.myHandler.postDelayed(this, (values[1].value - values[0].value).toLong())
    }
}
