/*
 * Waits 300 ms, then starts music; cancelling the coroutine during the wait skips playback.
 */
package com.belnevia.videomaker.effectsforpictures.screens.editor

import kotlinx.coroutines.delay

suspend fun EditorActivity.playMusicAfterDelay() {
    delay(300)

    playMusic()
}
