/*
 * Holds one video frame entry's paths and its string settings for colorkey, similarity, blend and
 * accuracy; every property is nullable with a non-null default, and Moshi serializes it through
 * VideoFrameModelJsonAdapter.
 */
package com.belnevia.videomaker.effectsforpictures.entities.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoFrameModel(
    var id: Int? = 0,
    var path: String? = "",
    var pathMp4: String? = "",
    var name: String? = "",
    var thumb: String? = "",
    var colorkey: String? = "",
    var similarity: String? = "",
    var blend: String? = "",
    var accuracy: String? = ""
)
