/*
 * Pairs any Magic item with a MagicType naming one of six categories.
 */
package com.belnevia.videomaker.effectsforpictures.entities

data class MagicEntity(
    val magic: Magic,
    val type : MagicType
) {

    enum class MagicType {
        THEME,
        TRANSITION,
        EFFECT,
        FILTER,
        FRAME,
        MUSIC
    }
}
