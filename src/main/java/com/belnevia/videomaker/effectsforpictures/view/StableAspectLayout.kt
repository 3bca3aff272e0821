/*
 * A RelativeLayout that derives one side from the other using the current ratioEditorMode in
 * FFmpegCommandGenerator. With WIDTH, the width follows the measured height; with HEIGHT, the
 * height follows the width. The derived side is forced EXACTLY before normal measuring. The type
 * comes from the dependOn attribute, where the default 0 leaves both specs untouched, and it can
 * be changed later through dependOn. Because the mode is read during each measure, a change to it
 * only shows after the next layout pass.
 */
package com.belnevia.videomaker.effectsforpictures.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.utils.ffmpeg.FFmpegCommandGenerator

class StableAspectLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var type: Int? = null

    init {

        val a =
            context.obtainStyledAttributes(attrs, R.styleable.StableAspectLayout, 0, 0)
        try {
            type = a.getInteger(R.styleable.StableAspectLayout_dependOn, 0)
        } finally {
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var wms = widthMeasureSpec
        var hms = heightMeasureSpec
        when (type) {
            WIDTH -> {
                val height = MeasureSpec.getSize(heightMeasureSpec)
                val width = when (FFmpegCommandGenerator.ratioEditorMode) {
                    FFmpegCommandGenerator.RatioEditorMode.PORTRAIT -> {
                        // For example, a height of 1600 gives a width of 1600 * 9 / 16 = 900.
                        // Integer division drops any remainder.
                        height * 9 / 16
                    }
                    FFmpegCommandGenerator.RatioEditorMode.LANDSCAPE -> {
                        height * 16 / 9
                    }
                    else -> {
                        heightMeasureSpec
                    }
                }
                // EXACTLY makes the derived width override whatever width limit the parent passed
                // in.
                wms = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            }
            HEIGHT -> {
                val width = MeasureSpec.getSize(widthMeasureSpec)
                val height = when (FFmpegCommandGenerator.ratioEditorMode) {
                    FFmpegCommandGenerator.RatioEditorMode.PORTRAIT -> {
                        width * 16 / 9
                    }
                    FFmpegCommandGenerator.RatioEditorMode.LANDSCAPE -> {
                        // For example, a width of 1080 gives 9720 / 16 = 607, truncated from
                        // 607.5.
                        width * 9 / 16
                    }
                    else -> {
                        widthMeasureSpec
                    }
                }
                hms = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            }
        }
        super.onMeasure(wms, hms)
    }

    fun dependOn(type: Int) {
        this.type = type
        // requestLayout runs onMeasure again with the new type, and invalidate redraws the view.
        requestLayout()
        invalidate()
    }

    companion object {
        const val WIDTH = 1
        const val HEIGHT = 2
    }
}
