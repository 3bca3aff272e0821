/*
 * A four-item menu view that inflates its own layout and tracks which item is selected. It swaps
 * each button's icon between its activated and deactivated drawables and reports clicks to a
 * listener. A click on an item's container sets currentPosition, restyles all four buttons from
 * it, and then calls the matching listener method. When the view is attached, it simulates a click
 * on the edit item, so Edit starts out selected and the listener gets an edit callback.
 */
package com.belnevia.videomaker.effectsforpictures.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import com.belnevia.videomaker.effectsforpictures.R

class MenuLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private val menuLayout by lazy {
    // Inflating with a null root drops the root element's layout attributes, so addView in init
    // gives this layout default FrameLayout params.
    LayoutInflater.from(context).inflate(R.layout.menu_layout, null) as FrameLayout
  }

  private val dotIndicatorLayout by lazy {
    LayoutInflater.from(context).inflate(R.layout.menu_dot_layout, null)
  }

  private val dotsSize by lazy { context.resources.getDimensionPixelSize(R.dimen._45dp) }
  private val dotsSpacing by lazy { context.resources.getDimensionPixelSize(R.dimen._15dp) }
  private val horizontalMargin by lazy { context.resources.getDimensionPixelSize(R.dimen._25dp) }

  private val editLayout: FrameLayout
  private val frameLayout: FrameLayout
  private val filterLayout: FrameLayout
  private val musicLayout: FrameLayout
  private val buttonEdit: ImageButton
  private val buttonFrame: ImageButton
  private val buttonFilter: ImageButton
  private val buttonMusic: ImageButton

  var onClickMenuItemListener: OnClickMenuItemListener? = null

  private var currentPosition = BUTTON_EDIT
  /**
   * Positions start at 1, so even Edit sits one step past the margin. For example, with a 25 px
   * margin, 45 px dots and 15 px spacing, Filter (3) gives 25 + 3 * 60 = 205.
   */
  private val xFinalPosition: Float
    get() =
      (horizontalMargin + currentPosition * (dotsSize + dotsSpacing)).toFloat()

  private var isClickableMenuItem = true

  init {
    // This is the first access to menuLayout, so the lazy inflation happens here, before any
    // findViewById below.
    addView(menuLayout)

    // init views
    editLayout = menuLayout.findViewById(R.id.layout_edit)
    frameLayout = menuLayout.findViewById(R.id.layout_frame)
    filterLayout = menuLayout.findViewById(R.id.layout_filter)
    musicLayout = menuLayout.findViewById(R.id.layout_music)

    buttonEdit = menuLayout.findViewById(R.id.button_edit)
    buttonFrame = menuLayout.findViewById(R.id.button_frame)
    buttonFilter = menuLayout.findViewById(R.id.button_filter)
    buttonMusic = menuLayout.findViewById(R.id.button_music)

    // The position is set before setLayoutStyle so the icons show the new selection. The listener
    // then receives the clicked container, not its ImageButton.
    editLayout.setOnClickListener {
      if (isClickableMenuItem) {
        currentPosition = BUTTON_EDIT
        setLayoutStyle()
        onClickMenuItemListener?.onClickEditLayout(it)
      }
    }
    frameLayout.setOnClickListener {
      if (isClickableMenuItem) {
        currentPosition = BUTTON_FRAME
        setLayoutStyle()
        onClickMenuItemListener?.onClickFrameLayout(it)
      }
    }
    filterLayout.setOnClickListener {
      if (isClickableMenuItem) {
        currentPosition = BUTTON_FILTER
        setLayoutStyle()
        onClickMenuItemListener?.onClickFilterLayout(it)
      }
    }
    musicLayout.setOnClickListener {
      if (isClickableMenuItem) {
        currentPosition = BUTTON_MUSIC
        setLayoutStyle()
        onClickMenuItemListener?.onClickMusicLayout(it)
      }
    }
  }

  /**
   * The position is compared with all four constants on every call, so exactly one button shows
   * its activated icon when currentPosition is 1 to 4.
   */
  private fun setLayoutStyle() {
    buttonEdit.setImageResource(if (currentPosition == BUTTON_EDIT) R.drawable.ic_edit_activated else R.drawable.ic_edit_deactivated)
    buttonFrame.setImageResource(if (currentPosition == BUTTON_FRAME) R.drawable.ic_frame_activated else R.drawable.ic_frame_deactivated)
    buttonFilter.setImageResource(if (currentPosition == BUTTON_FILTER) R.drawable.ic_filter_activated else R.drawable.ic_filter_deactivated)
    buttonMusic.setImageResource(if (currentPosition == BUTTON_MUSIC) R.drawable.ic_music_activated else R.drawable.ic_music_deactivated)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // This runs on every attach, so re-attaching resets the selection to Edit and sends another
    // onClickEditLayout.
    editLayout.performClick()
  }

  interface OnClickMenuItemListener {
    fun onClickEditLayout(view: View)
    fun onClickFrameLayout(view: View)
    fun onClickFilterLayout(view: View)
    fun onClickMusicLayout(view: View)
  }

  companion object {
    private const val BUTTON_EDIT = 1
    private const val BUTTON_FRAME = 2
    private const val BUTTON_FILTER = 3
    private const val BUTTON_MUSIC = 4
  }
}
