/*
 * Plain data model for one effect; every property is nullable and mutable, with a default used for
 * absent JSON keys.
 */
package com.belnevia.videomaker.effectsforpictures.entities.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EffectModel(
    var id: Int? = 0,
    var indexMedia: Int? = 0,
    var keepRatio: Boolean? = false,
    var name: String? = "",
    var path: String? = "",
    var positionMagic: Int? = 0,
    var thumb: String? = ""
)
