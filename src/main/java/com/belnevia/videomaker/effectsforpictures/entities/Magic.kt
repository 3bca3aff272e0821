/*
 * Exposes an id, path and thumbnail, plus whether the item is default.
 */
package com.belnevia.videomaker.effectsforpictures.entities

interface Magic {
    val id: Int
    val path: String
    val thumb: String
    fun isDefault(): Boolean
}
