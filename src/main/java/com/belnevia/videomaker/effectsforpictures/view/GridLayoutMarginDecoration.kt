/*
 * Spaces the cells of a RecyclerView grid so that each column gap and both outer edges get about
 * one space, with space under every cell and above the first row only.
 */
package com.belnevia.videomaker.effectsforpictures.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belnevia.videomaker.effectsforpictures.R

/**
 * Even margins around the cells of a grid with spanCount columns.
 */
class GridLayoutMarginDecoration(context: Context, private val spanCount: Int) : RecyclerView.ItemDecoration() {
    private val space = context.resources.getDimensionPixelSize(R.dimen._7_5dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // Example with space 9 and spanCount 3: columns 0, 1 and 2 get left/right 9/3, 6/6 and
        // 3/9, so each inner gap is 3 + 6 = 9; integer division can round other values.
        outRect.left = space - column * space / spanCount
        outRect.right = (column + 1) * space / spanCount
        if (position < spanCount) outRect.top = space
        outRect.bottom = space
    }
}
