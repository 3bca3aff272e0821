/*
 * Matisse calls filter on each picked GIF item. It decodes only the image bounds from the item's
 * stream, then checks them and the file size against the limits given when the filter is built.
 */
package com.belnevia.videomaker.effectsforpictures.utils

import android.content.Context
import android.graphics.BitmapFactory
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item

/**
 * Rejects GIFs smaller than minWidth x minHeight pixels or larger than maxSizeInBytes.
 */
class GifSizeFilter(
    private val minWidth: Int,
    private val minHeight: Int,
    private val maxSizeInBytes: Int
) : Filter() {

    override fun constraintTypes(): Set<MimeType> = setOf(MimeType.GIF)

    override fun filter(context: Context, item: Item): IncapableCause? {
        if (!item.isGif) return null
        // inJustDecodeBounds fills outWidth and outHeight without allocating any pixels.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(item.uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        if (options.outWidth < minWidth || options.outHeight < minHeight || item.size > maxSizeInBytes) {
            // Dividing twice by Filter.K turns the byte limit into whole megabytes and drops any
            // remainder.
            return IncapableCause("GIF must be at least ${minWidth}x$minHeight px and at most ${maxSizeInBytes / Filter.K / Filter.K} MB")
        }
        return null
    }
}
