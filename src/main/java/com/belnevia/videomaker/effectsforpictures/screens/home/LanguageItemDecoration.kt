/*
 * Adds the same pixel gap, read once from a dimension resource when the decoration is built, above
 * and below each row.
 */
package com.belnevia.videomaker.effectsforpictures.screens.home

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belnevia.videomaker.effectsforpictures.R

/**
 * Vertical space between the rows of the language list.
 */
class LanguageItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val space = context.resources.getDimensionPixelSize(R.dimen._5dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Both edges get the gap, so two neighbouring rows end up twice the gap apart.
        outRect.top = space
        outRect.bottom = space
    }
}
