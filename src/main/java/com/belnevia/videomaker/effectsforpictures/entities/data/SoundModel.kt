/*
 * Holds one sound entry's metadata; every property is nullable with a non-null default, and Moshi
 * serializes it through SoundModelJsonAdapter.
 */
package com.belnevia.videomaker.effectsforpictures.entities.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SoundModel(
    var artist: String? = "",
    var assetsPath: String? = "",
    var duration: Long? = 0,
    var id: Int? = 0,
    var name: String? = "",
    var path: String? = "",
    var thumb: String? = ""
)
