/*
 * Raises progressLiveData by one each second while the activity's job is active, and cancels the
 * given scope once progress reaches 99.
 */
package com.belnevia.videomaker.effectsforpictures.screens.editor

import com.belnevia.videomaker.effectsforpictures.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

suspend fun EditorActivity.updatePrepareProgress(scope: CoroutineScope) {
    while (job?.isActive == true) {
        // The !! throws if progress was never set before this loop starts.
        val loadingProgress: Int = progressLiveData.value!!
        if (loadingProgress >= 99) {
            scope.cancel()
            return
        }
        // For example, 89 becomes 90 after a second and is then reset to 1.
        delay(1_000)

        progressLiveData.value = loadingProgress + 1
        // Near the end, restart the progress and show the finishing status
        if ((progressLiveData.value ?: 0) >= 90) {
            progressLiveData.value = 1
            statusLiveData.value =
                getString(R.string.Finishing_Please_wait_a_moment)
        }
    }
}
