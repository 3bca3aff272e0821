/*
 * Returns a filter's file, either read from bundled assets by the filter's name or downloaded from
 * the filter's path when it is remote.
 */
package com.belnevia.videomaker.effectsforpictures.screens.editor

import com.belnevia.videomaker.effectsforpictures.entities.FilterEntity
import com.belnevia.videomaker.effectsforpictures.utils.ImageExtension
import java.io.File

fun EditorActivity.loadFilterMagicFile(filter: FilterEntity): File? {
    // isInAsset wins over an http path; a path ending in /fx/a.zip is saved as a.zip.
    return if (filter.isInAsset || !filter.path.startsWith("http"))
        ImageExtension.getFileFromAssets(this, filter.name)
    else
        ImageExtension.getFileFromLink(
            this,
            filter.path.split('/').last(), filter.path
        )
}
