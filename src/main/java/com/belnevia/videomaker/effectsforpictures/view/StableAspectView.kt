/*
 * A View whose height follows its width, set by the aspectType attribute or by setType. Portrait
 * makes it 16:9 tall, square makes it square, and landscape makes it 9:16. The width spec always
 * passes through unchanged, and any other type leaves the height spec as given.
 */
package com.belnevia.videomaker.effectsforpictures.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.belnevia.videomaker.effectsforpictures.R

class StableAspectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  private var type: Int

  init {
    val a =
      context.obtainStyledAttributes(attrs, R.styleable.StableAspectView, 0, 0)
    try {
      type = a.getInteger(R.styleable.StableAspectView_aspectType, 0)
    } finally {
      a.recycle()
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    var hms = heightMeasureSpec
    when (type) {
      PORTRAIT -> {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // For example, a width of 1080 gives a height of 1080 * 16 / 9 = 1920.
        val height = width * 16 / 9
        hms = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
      }
      SQUARE -> {
        // The whole width spec is reused, so the height takes on the width's mode (such as
        // AT_MOST) as well as its size.
        hms = widthMeasureSpec
      }
      LANDSCAPE -> {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = width * 9 / 16
        hms = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
      }
    }
    super.onMeasure(widthMeasureSpec, hms)
  }

  fun setType(type: Int) {
    this.type = type
    requestLayout()
    invalidate()
  }

  companion object {
    private const val PORTRAIT = 1
    private const val SQUARE = 2
    private const val LANDSCAPE = 3
  }
}
