package com.belnevia.videomaker.effectsforpictures.entities

/**
 * Shared contract for the items carried by MagicEntity, whatever their MagicType.
 */
interface Magic {
    fun getId(): Int
    fun getPath(): String
    fun getThumb(): String
    fun isDefault(): Boolean
}
