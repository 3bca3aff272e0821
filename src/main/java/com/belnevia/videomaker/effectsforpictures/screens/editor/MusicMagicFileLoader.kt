package com.belnevia.videomaker.effectsforpictures.screens.editor

import com.belnevia.videomaker.effectsforpictures.entities.Magic
import com.belnevia.videomaker.effectsforpictures.entities.MusicEntity
import com.belnevia.videomaker.effectsforpictures.utils.ImageExtension
import java.io.File

fun EditorActivity.loadMusicMagicFile(magic: Magic): File? {
    return if ((magic as MusicEntity).isInAsset)
        ImageExtension.getFileFromAssets(this, magic.assetsPath)
    else
        ImageExtension.getFileFromLink(
            this,
            magic.assetsPath.split('/').last(), magic.assetsPath
        )
}
