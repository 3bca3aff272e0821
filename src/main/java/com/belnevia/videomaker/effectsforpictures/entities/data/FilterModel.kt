/*
 * Plain data model for one filter; all properties are nullable, with defaults.
 */
package com.belnevia.videomaker.effectsforpictures.entities.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterModel(
    var id: Int? = 0,
    var name: String? = "",
    var path: String? = "",
    var thumb: String? = ""
)
