/*
 * Returns a magic's file, read from assets by its path or, for an http path, fetched by link and
 * named after the last path segment.
 */
package com.belnevia.videomaker.effectsforpictures.screens.editor

import com.belnevia.videomaker.effectsforpictures.entities.Magic
import com.belnevia.videomaker.effectsforpictures.utils.ImageExtension
import java.io.File

fun EditorActivity.loadMagicPathFile(magic: Magic): File? {
    // Only the http prefix decides the source here; no asset flag is checked.
    return if (!magic.path.startsWith("http"))
        ImageExtension.getFileFromAssets(this, magic.path)
    else
        ImageExtension.getFileFromLink(
            this,
            magic.path.split('/').last(), magic.path
        )
}
