/*
 * Data binding adapters turn layout attributes into view calls such as visibility changes, Glide
 * image loads, HTML text and focus hooks. Each one is a stateless extension function that the
 * generated binding code calls whenever its bound value changes. The JvmName gives Java callers a
 * BindingExtension class to reach them through.
 */
@file:JvmName("BindingExtension")

package com.belnevia.videomaker.effectsforpictures.utils

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.textfield.TextInputLayout
import com.belnevia.videomaker.effectsforpictures.GlideApp
import com.belnevia.videomaker.effectsforpictures.view.LoadingViewLayout
import com.victor.loading.rotate.RotateLoading

/** Binding adapters for the data binding library */

inline val View.isVisible: Boolean
    get() {
        return visibility == View.VISIBLE
    }

@BindingAdapter("isVisible")
fun View.setVisible(value: Boolean) {
    // false maps to GONE, so a hidden view takes no layout space, whereas setInvisible with true
    // keeps the space.
    visibility = if (value)
        View.VISIBLE
    else
        View.GONE
}

inline val View.isInvisible: Boolean
    get() {
        return visibility == View.INVISIBLE
    }

@BindingAdapter("isInvisible")
fun View.setInvisible(value: Boolean) {
    visibility = if (value)
        View.INVISIBLE
    else
        View.VISIBLE
}

/**
 * With requireAll = false a layout may set any subset of these attributes, and the ones it leaves
 * out arrive as null and are skipped.
 */
@BindingAdapter(value = ["url", "placeHolder", "error", "scaleType"], requireAll = false)
fun ImageView.setImage(url: String? = null, placeHolder: Drawable? = null, error: Drawable? = null, scaleType: ImageView.ScaleType? = null) {
    var request = GlideApp.with(this)
            .load(url)
            .dontAnimate()
    placeHolder?.let {
        request = request.placeholder(placeHolder)
    }
    error?.let {
        request = request.error(error)
    }

    // For CENTER_INSIDE, CENTER_CROP and FIT_CENTER, Glide applies the transform to the loaded
    // image, and the view's own scale type is set only when url is null or empty. The other types
    // go straight onto the view with no Glide transform.
    scaleType?.let {
        when (scaleType) {
            ImageView.ScaleType.MATRIX -> this.scaleType = ImageView.ScaleType.MATRIX
            ImageView.ScaleType.CENTER_INSIDE -> {
                request = request.centerInside()
                if (url.isNullOrEmpty()) {
                    setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                }
            }
            ImageView.ScaleType.CENTER_CROP -> {
                request = request.centerCrop()
                if (url.isNullOrEmpty()) {
                    setScaleType(ImageView.ScaleType.CENTER_CROP)
                }
            }
            ImageView.ScaleType.FIT_START -> this.scaleType = ImageView.ScaleType.FIT_START
            ImageView.ScaleType.FIT_CENTER -> {
                request = request.fitCenter()
                if (url.isNullOrEmpty()) {
                    setScaleType(ImageView.ScaleType.FIT_CENTER)
                }
            }
            ImageView.ScaleType.FIT_END -> this.scaleType = ImageView.ScaleType.FIT_END
            ImageView.ScaleType.CENTER -> this.scaleType = ImageView.ScaleType.CENTER
            ImageView.ScaleType.FIT_XY -> this.scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    // The fixed ObjectKey signature is part of every cache key, so changing that number leaves all
    // earlier disk and memory entries unused.
    request.priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .signature(ObjectKey(11))
            .into(this)
}

@BindingAdapter("colorFilter")
fun ImageView.colorFilter(color: Int) {
    setColorFilter(color)
}

@BindingAdapter(value = ["html"], requireAll = false)
fun TextView.setHtml(html: String?) {
    html?.let {
        // FROM_HTML_MODE_COMPACT needs API 24 (N), so older releases use the one-argument
        // fromHtml. A null html leaves the current text untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        } else {
            text = Html.fromHtml(html)
        }
    }
}

@BindingAdapter("textUnderLine")
fun TextView.setTextUnderLine(underline: Boolean = true) {
    // Keeps the paint flags already set and adds or clears the underline.
    paintFlags = if (underline) paintFlags or Paint.UNDERLINE_TEXT_FLAG else paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
}

@BindingAdapter("showLoading")
fun RotateLoading.showLoading(isShow: Boolean = false) {
    if (isShow) start() else stop()
}

@BindingAdapter("showLoading")
fun LoadingViewLayout.showLoading(isShow: Boolean = false) {
    if (isShow) showLoading() else hideLoading()
}

@BindingAdapter("hideKeyboardWhenFocusChange")
fun EditText.hideKeyboardWhenFocusChange(isHide: Boolean = true) {
    // This replaces any focus listener set earlier, including one from the onFocusChangeListener
    // adapter below, so whichever adapter runs last wins.
    setOnFocusChangeListener { v, hasFocus -> if (!hasFocus) hideSoftKeyBoard(v) }
}

/**
 * It shares the error attribute name with setImage, and data binding tells them apart by the
 * receiver type, TextInputLayout versus ImageView.
 */
@BindingAdapter("error")
fun TextInputLayout.error(message: String) {
    error = message
}

@BindingAdapter("onFocusChangeListener")
fun EditText.onFocusChangeListener(listener: View.OnFocusChangeListener) {
    onFocusChangeListener = listener
}
