package com.belnevia.videomaker.effectsforpictures.view

import android.content.Context
import android.view.View
import android.widget.VideoView

class VideoViewCustomize(
    context: Context,
    private val ratio: Float
) : VideoView(context) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)

        var w = MeasureSpec.getSize(widthMeasureSpec)
        var h = MeasureSpec.getSize(heightMeasureSpec)

        // Shrinks whichever side is too long, so the result fits inside the given box. For
        // example, with a ratio of 16/9 in a 1080x1080 box, 1.0 < 1.78, so h becomes 607. The
        // incoming modes are kept. An unspecified height (0 inside a vertical scroll) takes the
        // width's share instead.
        if (heightMode != MeasureSpec.UNSPECIFIED && (w.toDouble() / h.toDouble()) > ratio) {
            w = (h.toFloat() * ratio).toInt()
        } else {
            h = (w.toFloat() / ratio).toInt()
        }

        super.onMeasure(
            MeasureSpec.makeMeasureSpec(w, widthMode),
            MeasureSpec.makeMeasureSpec(h, heightMode)
        )
    }

}
