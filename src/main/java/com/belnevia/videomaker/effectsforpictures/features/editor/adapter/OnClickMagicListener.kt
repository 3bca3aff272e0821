/*
 * Callback that receives a clicked Magic item together with its position.
 */
package com.belnevia.videomaker.effectsforpictures.features.editor.adapter

import com.belnevia.videomaker.effectsforpictures.entities.Magic

interface OnClickMagicListener {
    fun onClickMagic(magic: Magic, magicPosition: Int)
}
