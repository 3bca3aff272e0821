/*
 * Shows a full-size overlay with a spinner on top of this layout's other children, and hides it
 * again. The overlay starts hidden; showLoading makes it visible, raises it and starts the
 * spinner, while hideLoading stops the spinner and hides the overlay 300 ms later. The delayed
 * hide runs on the main looper, and showLoading or detaching from the window cancels it.
 */
package com.belnevia.videomaker.effectsforpictures.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.belnevia.videomaker.effectsforpictures.R
import com.victor.loading.rotate.RotateLoading

class LoadingViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val parentView =
        LayoutInflater.from(context).inflate(R.layout.framelayout_loading_view, null) as FrameLayout

    private val loadingView: RotateLoading = parentView.findViewById(R.id.loading_view)

    private val textContent: TextView = parentView.findViewById(R.id.text_content)

    private val viewNoContent: View = parentView.findViewById(R.id.view_no_content)

    private val customHandler = Handler(Looper.getMainLooper())

    private val runnableHide = Runnable {
        parentView.visibility = View.GONE
    }

    init {
        addView(parentView)
        parentView.apply {
            // Runs after addView has given the child its layout params; setting them again makes
            // the overlay fill this layout.
            layoutParams = layoutParams?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // A clickable overlay takes the touches that reach it, so sibling views underneath it
            // don't get them.
            isClickable = true
            isFocusable = true
            visibility = View.GONE
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops any pending hide so it doesn't run after the view leaves the window.
        customHandler.removeCallbacks(runnableHide)
    }

    fun showLoading(content: String = "") {

        // A hide still pending is dropped, and the spinner it stopped starts again. Repeated calls
        // while visible neither restart a running spinner nor re-raise the view.
        customHandler.removeCallbacks(runnableHide)
        if (parentView.visibility != View.VISIBLE) {
            parentView.visibility = View.VISIBLE
            parentView.bringToFront()
            loadingView.start()

        } else if (!loadingView.isStart) {
            loadingView.start()
        }
        // With the default empty content, the text view is hidden and the other view is shown
        // instead.
        if(content.isNotEmpty()){
            textContent.visibility = View.VISIBLE
            viewNoContent.visibility = View.GONE
        }else{
            textContent.visibility = View.GONE
            viewNoContent.visibility = View.VISIBLE
        }

    }

    fun hideLoading() {

        // An overlay that is already hidden is left as it is, and no hide is posted.
        if (parentView.visibility == View.VISIBLE) {

            loadingView.stop()
            customHandler.postDelayed(runnableHide, 300)
        }


    }

}
