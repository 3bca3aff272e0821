@file:JvmName("UtilsExtension")
@file:JvmMultifileClass

package com.belnevia.videomaker.effectsforpictures.utils

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewParent
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.ads.AdRequest
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URISyntaxException
import java.security.MessageDigest

inline fun <T> Collection<T>.toArrayList(): ArrayList<T> = ArrayList(this)

inline fun MediaPlayer.stopAndRelease() {
    stop()
    release()
}

@Throws(UnsupportedEncodingException::class, URISyntaxException::class)
inline fun isMusicFile(path: String): Boolean {
    // Matches on the raw suffix only. It is case-sensitive and needs no dot, so "song.MP3" returns
    // false and "xmp3" returns true.
    return path.endsWith("mp3") || path.endsWith("aac")
}

inline fun ImageView.loadImage(
    path: String,
    placeHolder: Int? = null,
    error: Int? = null,
    scaleType: ImageView.ScaleType? = null
) {
    val request = Glide.with(this)
        .load(path)
    scaleType?.apply {
        when (this) {
            ImageView.ScaleType.CENTER_CROP -> request.centerCrop()
            ImageView.ScaleType.FIT_CENTER -> request.fitCenter()
            else -> {
            }
        }
    }
    placeHolder?.let {
        request.placeholder(it)
    }
    error?.let {
        request.error(it)
    }
    // The disk cache strategy is set only when a scale type is passed. With no scale type, Glide's
    // default caching applies.
    scaleType?.apply {
        request.diskCacheStrategy(DiskCacheStrategy.ALL)
    }
    request
        .into(this)
}

fun ImageView.loadImageNotCache(
    path: String,
    placeHolder: Int? = null,
    error: Int? = null,
    scaleType: ImageView.ScaleType? = null
) {
    val request = Glide.with(this)
        .load(path)
    scaleType?.apply {
        when (this) {
            ImageView.ScaleType.CENTER_CROP -> request.centerCrop()
            ImageView.ScaleType.FIT_CENTER -> request.fitCenter()
            else -> {
            }
        }
    }
    placeHolder?.let {
        request.placeholder(it)
    }
    error?.let {
        request.error(it)
    }
    // Caching is turned off only when a scale type is passed. With no scale type, Glide's default
    // disk cache still applies.
    scaleType?.apply {
        request.diskCacheStrategy(DiskCacheStrategy.NONE)
    }
    request
        .into(this)
}

fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    var result = false
    // API 23+ reads the capabilities of the active network. Older versions fall back to
    // NetworkInfo. With no active network, or a transport other than Wi-Fi, cellular or Ethernet,
    // the result stays false.
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
            connectivityManager.run {
                connectivityManager.activeNetwork?.run {
                    connectivityManager.getNetworkCapabilities(this)?.run {
                        // This checks the transport type only, so a connected Wi-Fi network with
                        // no working internet still returns true.
                        result = when {
                            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                            else -> false
                        }
                    }

                }
            }
        }
        else -> {
            connectivityManager.activeNetworkInfo?.run {
                result = when (type) {
                    ConnectivityManager.TYPE_WIFI -> true
                    ConnectivityManager.TYPE_MOBILE -> true
                    ConnectivityManager.TYPE_ETHERNET -> true
                    else -> false
                }

            }
        }
    }

    return result
}

@SuppressLint("WrongConstant", "CheckResult")
fun AppCompatActivity.requestPermission(permissions: Array<String>, call: ((isAllow: Boolean) -> Unit)? = null) {
    // Below API 23, permissions are granted at install time, so the callback gets true at once and
    // no prompt is shown.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        call?.invoke(true)
    }else {
        val rxPermissions = RxPermissions(this)
        // RxPermissions emits a single boolean, which is true only when every requested permission
        // is granted.
        rxPermissions.request(*permissions)
            .subscribe {
                call?.invoke(it)
            }
    }
}

@SuppressLint("WrongConstant", "CheckResult")
fun Fragment.requestPermission(permissions: Array<String>, call: ((isAllow: Boolean) -> Unit)? = null) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        call?.invoke(true)
    }else {
        val rxPermissions = RxPermissions(this)
        rxPermissions.request(*permissions)
            .subscribe {
                call?.invoke(it)
            }
    }
}

fun getScreenWidth(context: Context): Int {
    return context.resources.displayMetrics.widthPixels
}

fun getScreenHeight(context: Context): Int {
    return context.resources.displayMetrics.heightPixels
}

fun internetAvaiable(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    var haveConnectedWifi = false
    var haveConnectedMobile = false

    // Scans every network rather than just the active one. Ethernet is never counted here, only
    // Wi-Fi or mobile.
    val info = connectivityManager.allNetworkInfo

    for (mInfo in info) {
        if (mInfo.typeName.equals("WIFI", ignoreCase = true))
            if (mInfo.isConnected)
                haveConnectedWifi = true
        if (mInfo.typeName.equals("MOBILE", ignoreCase = true)) if (mInfo.isConnected)
            haveConnectedMobile = true
    }

    return haveConnectedWifi || haveConnectedMobile
}

fun isEmailValid(email: String): Boolean {
    // Requires only one or more characters on each side of an '@', so "a@b" is accepted.
    val regex = "^(.+)@(.+)\$".toRegex()
    return email.matches(regex)
}

fun hideSoftKeyBoard(view: View) {
    val imm = view.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun createBottomSheetMaterialDialog(
    context: Context,
    layoutMode: LayoutMode = LayoutMode.WRAP_CONTENT,
    init: (MaterialDialog.() -> Unit)
): MaterialDialog {
    // init runs before show(), so its settings are in place when the sheet appears.
    val dialog = MaterialDialog(context, BottomSheet(layoutMode))
    dialog.init()
    dialog.show()
    return dialog
}

fun createMaterialDialog(context: Context, init: (MaterialDialog.() -> Unit)): MaterialDialog {
    // This dialog is built but not shown, so the caller must call show().
    val dialog = MaterialDialog(context)
    dialog.init()
    return dialog
}

fun createMaterialDialog(dialog: MaterialDialog, init: (MaterialDialog.() -> Unit)): MaterialDialog {
    dialog.init()
    return dialog
}

fun showMaterialDialog(context: Context, init: (MaterialDialog.() -> Unit)): MaterialDialog {
    val dialog = MaterialDialog(context)
    dialog.init()
    dialog.show()
    return dialog
}

fun bytesToHex(bytes: ByteArray): String {
    val HEX_CHARS = "0123456789ABCDEF"
    val result = StringBuffer()

    bytes.forEach {
        val octet = it.toInt()
        // Masking with 0xF0 drops the sign extension of negative bytes. Byte -1 gives 0xF0 >>> 4 =
        // 15 and 0x0F = 15, which is "FF". Byte 0x0A gives "0A".
        val firstIndex = (octet and 0xF0).ushr(4)
        val secondIndex = octet and 0x0F
        result.append(HEX_CHARS[firstIndex])
        result.append(HEX_CHARS[secondIndex])
    }

    return result.toString()
}


@SuppressLint("GetInstance")
fun String.toMD5(): String {
    // toByteArray() encodes as UTF-8. The 16-byte digest becomes 32 uppercase hex characters.
    val bytes = MessageDigest.getInstance("MD5").digest(this.toByteArray())
    return bytesToHex(bytes)
}

fun getAdsRequest(): AdRequest {
    return AdRequest.Builder()
        .addTestDevice("TEST_DEVICE_ID")
        .build()
}

fun View.startCircularRevealAnimation(
    duration: Long = 500,
    isOpen: Boolean = true
) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        return
    }
    // Wait until the view has been laid out so its size is known
    post {
        createCircularReveal(duration, isOpen)
    }
}

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun View.createCircularReveal(duration: Long = 500, isOpen: Boolean = true) {
    // The circle is centred on the view. Its radius is the screen diagonal, so it covers the whole
    // view from any centre; 1080x1920 gives about 2203 px.
    val cx = width / 2
    val cy = height / 2
    val finalRadius =
        Math.hypot(getScreenWidth(context).toDouble(), getScreenHeight(context).toDouble())
    val animation = if (isOpen) {
        ViewAnimationUtils.createCircularReveal(this, cx, cy, 0f, finalRadius.toFloat())
    } else {
        ViewAnimationUtils.createCircularReveal(this, cx, cy, finalRadius.toFloat(), 0f)
    }
    animation.duration = duration
    animation.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        // Visibility changes only when the animation ends. Closing leaves the view INVISIBLE, so
        // it keeps its layout space.
        override fun onAnimationEnd(animation: Animator) {
            visibility = if (isOpen) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    })
    animation.start()
}

// Get Visible Percent
fun View.getVisibleAreaOffset(parent: ViewParent): Float {
    // Returns 0 when the parent is not a View.
    val container = parent as? View ?: return 0.0f
    val location = IntArray(2)
    this.getLocationOnScreen(location)
    val refTop = location[1]
    val refBot = refTop + this.height
    container.getLocationOnScreen(location)
    val parTop = location[1]
    val parBot = parTop + container.height
    val totalRange = (refTop - parBot).toFloat()
    val widthRange = (refTop - parTop).toFloat()
    if (widthRange <= 0 && parBot < refTop) {
        return 0.0f
    }
    val lengthRange = (refTop - refBot).toFloat()
    val outRange = (refTop - (parBot - parTop)).toFloat()
    // This branch covers a view whose top lies inside the parent. With parent 200..1200 and a view
    // 400 px tall at top 1100, it returns (1100 - 1200) / -400 * 100 = 25.
    if (totalRange < 0 && widthRange > 0) {
        return if (outRange < 0) {
            0.0f
        } else {
            (refTop - parBot) / lengthRange * 100.0f
        }
    }
    // lengthRange is minus the view height. A 400 px view whose top is 100 px above the parent's
    // top gives -100 / -400 * 100 = 25.
    return (refTop - parTop) / lengthRange * 100.0f
}

fun LifecycleOwner.postDelayWithLifecycle(
    time: Long = 500,
    call: () -> Unit
): Job {
    // The wait runs on Default and call() runs on Main. Cancelling the lifecycle scope stops
    // call() from running after destruction.
    return lifecycleScope.launch(Dispatchers.Main) {
        withContext(Dispatchers.Default) {
            delay(time)
        }
        call()
    }
}

fun <T : View> T.afterMeasured(call: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Callbacks before the view has a non-zero size are ignored. The listener is removed
            // before call(), so call runs at most once.
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                call()
            }
        }
    })
}

fun ViewModel.handleInBackground(dispatcher: CoroutineDispatcher, call: () -> Unit) {
    // Work is cancelled when the ViewModel is cleared.
    viewModelScope.launch(dispatcher) {
        call()
    }
}

fun ImageView.clear() {
    val activity = context as? Activity
    // Glide can't be used with a destroyed activity
    if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
        // Activity.isDestroyed does not exist below API 17, so clearing is unconditional there.
        Glide.with(this).clear(this)
    } else if (!activity.isDestroyed && !activity.isFinishing) {
        Glide.with(this).clear(this)
    }
    // The click listener is removed even when the Glide clear is skipped.
    setOnClickListener(null)
}

fun shareVideo(context: Context, path:String?) {
    // A null path makes the File constructor throw NullPointerException.
    val newFile = File(path)
    val share = Intent(Intent.ACTION_SEND)
    share.type = "video/*"
    share.putExtra(
        Intent.EXTRA_STREAM,
        getCacheFileUri(context, newFile)
    )
    // Without this flag, the receiving app cannot open the content URI.
    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(share, "Share Video"))
}
