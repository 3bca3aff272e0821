package com.belnevia.videomaker.effectsforpictures.screens.editor

import com.belnevia.videomaker.effectsforpictures.entities.FilterEntity
import com.belnevia.videomaker.effectsforpictures.entities.Magic
import com.belnevia.videomaker.effectsforpictures.utils.ImageExtension
import java.io.File

fun EditorActivity.loadFilterMagicFile(magic: Magic): File? {
    return if ((magic as FilterEntity).isInAsset || !magic.path.startsWith("http"))
        ImageExtension.getFileFromAssets(this, magic.name ?: "")
    else
        ImageExtension.getFileFromLink(
            this,
            magic.path.split('/').last(), magic.path
        )
}
