/*
 * Returns a music track's file, reading assetsPath from assets or, when the track is not flagged
 * as an asset, downloading it from that same path.
 */
package com.belnevia.videomaker.effectsforpictures.screens.editor

import com.belnevia.videomaker.effectsforpictures.entities.MusicEntity
import com.belnevia.videomaker.effectsforpictures.utils.ImageExtension
import java.io.File

fun EditorActivity.loadMusicMagicFile(music: MusicEntity): File? {
    // The isInAsset flag alone picks the source; the http prefix is not checked.
    return if (music.isInAsset)
        ImageExtension.getFileFromAssets(this, music.assetsPath)
    else
        ImageExtension.getFileFromLink(
            this,
            music.assetsPath.split('/').last(), music.assetsPath
        )
}
