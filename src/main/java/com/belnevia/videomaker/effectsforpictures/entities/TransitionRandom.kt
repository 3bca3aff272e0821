/*
 * Holds a pair of integers, both defaulting to 1, that can pass through Android Parcels and JSON,
 * and provides a fixed preset list.
 */
package com.belnevia.videomaker.effectsforpictures.entities

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class TransitionRandom(
    var position: Int = 1,
    var totalIndex: Int = 1
) : Parcelable {
    companion object {
        /**
         * Each call builds eleven new instances, so changing a var field on one returned element
         * never affects later calls.
         */
        fun getTransitionForRandom(): List<TransitionRandom> {
            return listOf(
                TransitionRandom(3, 1),
                TransitionRandom(5, 1),
                TransitionRandom(9, 1),
                TransitionRandom(11, 1),
                TransitionRandom(12, 2),
                TransitionRandom(13, 2),
                TransitionRandom(14, 2),
                TransitionRandom(15, 2),
                TransitionRandom(29, 2),
                TransitionRandom(30, 2),
                TransitionRandom(34, 1)
            )
        }
    }
}
