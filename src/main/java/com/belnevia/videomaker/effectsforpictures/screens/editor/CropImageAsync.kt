/*
 * Runs CropImageItem for each media concurrently inside the caller's scope, so the jobs share that
 * scope's lifetime and cancellation.
 */
package com.belnevia.videomaker.effectsforpictures.screens.editor

import com.belnevia.videomaker.effectsforpictures.entities.MediaEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

// Starts one cropping job per media on the IO dispatcher
internal class CropImageAsync(private val list: List<MediaEntity>,
                              private val activity: EditorActivity) {
    /**
     * The deferreds keep the input order, and an empty list gives an empty result.
     */
    suspend operator fun invoke(scope: CoroutineScope): List<Deferred<MediaEntity>> = list.map {
        scope.async(Dispatchers.IO) {
            CropImageItem(it, activity)()
        }
    }
}
