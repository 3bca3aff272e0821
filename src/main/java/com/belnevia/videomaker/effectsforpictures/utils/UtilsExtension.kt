/*
 * Collects stand-alone extension and top-level helpers: network checks, coroutine launching tied
 * to a ViewModel or lifecycle, MaterialDialog construction, TedPermission requests, Glide image
 * loading, view measurement and reveal animation, hashing and hex formatting, video sharing, media
 * player teardown and toasts. The helpers share no state; each works only on its receiver and
 * arguments. The two file annotations put these functions in a Java facade class named
 * UtilsExtension, so Java callers reach them as static methods, and other files with the same name
 * can add to that class.
 */
@file:JvmName("UtilsExtension")
@file:JvmMultifileClass

package com.belnevia.videomaker.effectsforpictures.utils

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.util.DisplayMetrics
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewParent
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.StringRes

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.ads.AdRequest
import com.belnevia.videomaker.effectsforpictures.GlideApp
import com.belnevia.videomaker.effectsforpictures.R

import com.gun0912.tedpermission.rx2.TedPermission
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.math.max

/**
 * Reports only whether the system has an active network; it does not test whether that network
 * reaches the internet, which internetAvailable adds on top.
 */
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return connectivityManager.activeNetworkInfo != null
}

/**
 * Makes a real HTTP request, so it must run off the Android main thread; there the connect throws
 * NetworkOnMainThreadException, which is not an IOException and so is not caught here.
 */
fun Context.internetAvailable(): Boolean {
    var hasNetworkAccess = false
    if (isNetworkAvailable()) {
        try {
            val url = URL("http://www.google.com")
            val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
            // The 3000 ms bound covers establishing the connection; a timeout there is a
            // SocketTimeoutException, an IOException, so it ends as false.
            connection.connectTimeout = 3000
            connection.connect()
            // Only a final status of 200 counts; any other code leaves the result false.
            hasNetworkAccess = connection.responseCode == 200
        } catch (e: IOException) {
            Log.e("internetAvaiable", "Error checking internet connection", e)
        }
    } else {
        Log.d("internetAvaiable", "No network available!")
    }
    return hasNetworkAccess
}

/**
 * Utilities handle in background
 */
fun ViewModel.handleInBackground(dispatcherDefault: CoroutineDispatcher, block: () -> Unit) {
    // The block runs on the given dispatcher inside viewModelScope, so clearing the ViewModel
    // cancels the job; the block is not suspending, so once started it runs to its end.
    viewModelScope.launch {
        withContext(dispatcherDefault) {
            block()
        }
    }
}

/**
 * Runs block after time milliseconds in the owner's lifecycleScope. The caller can cancel the
 * returned Job, and the scope cancels it when the owner is destroyed, so a pending block never
 * runs after destroy.
 */
fun postDelayWithLifecycle(lifecycleOwner: LifecycleOwner, time: Long = 0L, block: () -> Unit): Job {
    return lifecycleOwner.lifecycleScope.launch {
        delay(time)
        block()
    }
}

/**
 * Dialog
 */
fun Context.showMaterialDialog(func: MaterialDialog.() -> Unit): MaterialDialog {
    // The caller's configuration runs before show(), so title, buttons and the like are in place
    // when the dialog first appears.
    return MaterialDialog(this).apply {
        func()
        show()
    }
}


/**
 * Unlike showMaterialDialog this never calls show(); the caller keeps the dialog and shows it
 * later.
 */
fun Context.createMaterialDialog(func: MaterialDialog.() -> Unit): MaterialDialog {
    return MaterialDialog(this).apply {
        func()
    }
}

fun Context.createBottomSheetMaterialDialog(
    mode: LayoutMode = LayoutMode.MATCH_PARENT, func: MaterialDialog.() -> Unit
): MaterialDialog {
    // Same as createMaterialDialog but with BottomSheet behavior; mode defaults to MATCH_PARENT,
    // and the dialog is again returned unshown.
    return MaterialDialog(this, BottomSheet(mode)).apply {
        func()

    }
}

fun MaterialDialog.createMaterialDialog(func: MaterialDialog.() -> Unit): MaterialDialog {
    // Runs another configuration block on an existing dialog and returns that same instance, so it
    // can be chained after one of the Context builders.
    return apply {
        func()
    }
}


/**
 * View
 */
inline fun <T : View> T.afterMeasured(crossinline block: () -> Unit) {
    // The listener removes itself before calling block, so block runs once, on the first global
    // layout after this call, when the view's size is known.
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            block()
        }
    })
}

fun AppCompatActivity.requestPermission(permissions: Array<String>, block: (Boolean) -> Unit = {}) {
    try {
        // launchWhenCreated holds the request until the activity is at least CREATED; await
        // suspends on the TedPermission Rx result, and block then receives its isGranted flag.
        lifecycleScope.launchWhenCreated {
            TedPermission.create()
                .setDeniedMessage(R.string.reject_permission)
                .setPermissions(*permissions)
                .request().await().let {
                    block(it.isGranted)
                }
        }
    } catch (e: Exception) {
        // block(false) runs only when launching itself throws.
        block(false)
        Log.e(javaClass.simpleName, "", e)
    }
}

fun Fragment.requestPermission(
    permissions: Array<String>,
    block: (Boolean) -> Unit = {}
) {
    try {
        // viewLifecycleOwner throws IllegalStateException when the fragment has no view, for
        // example before onCreateView; that lands in the catch and block gets false. The coroutine
        // follows the view lifecycle, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            TedPermission.create()
                .setDeniedMessage(R.string.reject_permission)
                .setPermissions(*permissions)
                .request().await().let {
                    block(it.isGranted)
                }
        }
    } catch (e: Exception) {
        block(false)
        Log.e(javaClass.simpleName, "requestPermission: ", e)
    }
}
/**
 * Load image
 */
fun ImageView.loadImage(
    url: String? = null,
    placeHolder: Int? = null,
    error: Int? = null,
    scaleType: ImageView.ScaleType? = null
) {
    val request = GlideApp.with(this)
        .load(url)
        .dontAnimate()
    // Placeholder and error drawables are attached only when given.
    placeHolder?.let { request.placeholder(it) }
    error?.let { request.error(it) }

    // A null scaleType leaves the view's current scale type. For FIT_CENTER, CENTER_CROP and
    // CENTER_INSIDE, Glide applies the matching transformation to the bitmap, and the view's own
    // scale type changes only when url is null or empty; for example CENTER_CROP with a url keeps
    // the view's scale type and lets Glide crop. Every other type is set on the view directly with
    // no Glide transformation.
    scaleType?.apply {
        when (this) {
            ImageView.ScaleType.MATRIX -> {
                this@loadImage.scaleType = ImageView.ScaleType.MATRIX
            }
            ImageView.ScaleType.FIT_XY -> {
                this@loadImage.scaleType = ImageView.ScaleType.FIT_XY
            }
            ImageView.ScaleType.FIT_START -> {
                this@loadImage.scaleType = ImageView.ScaleType.FIT_START
            }
            ImageView.ScaleType.FIT_CENTER -> {
                request.fitCenter()
                if (url.isNullOrEmpty()) {
                    this@loadImage.scaleType = ImageView.ScaleType.FIT_CENTER
                }
            }
            ImageView.ScaleType.FIT_END -> {
                this@loadImage.scaleType = ImageView.ScaleType.FIT_END
            }
            ImageView.ScaleType.CENTER -> {
                this@loadImage.scaleType = ImageView.ScaleType.CENTER
            }
            ImageView.ScaleType.CENTER_CROP -> {
                request.centerCrop()
                if (url.isNullOrEmpty()) {
                    this@loadImage.scaleType = ImageView.ScaleType.CENTER_CROP
                }

            }
            ImageView.ScaleType.CENTER_INSIDE -> {
                request.centerInside()
                if (url.isNullOrEmpty()) {
                    this@loadImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
            }
        }
    }
    // The signature is a fixed ObjectKey, the same for every load, so it adds no per-image
    // variation to the cache key; ALL stores both source and decoded results on disk.
    request.priority(Priority.IMMEDIATE)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .signature(ObjectKey(11))
        .into(this)
}

fun ImageView.loadImageNotCache(
    url: String? = null,
    placeHolder: Int? = null,
    error: Int? = null,
    scaleType: ImageView.ScaleType? = null
) {
    // Same steps as loadImage except the disk cache strategy, so keep the scale-type branches of
    // the two in step when changing either.
    val request = GlideApp.with(this)
        .load(url)
        .dontAnimate()
    placeHolder?.let { request.placeholder(it) }
    error?.let { request.error(it) }

    scaleType?.apply {
        when (this) {
            ImageView.ScaleType.MATRIX -> {
                this@loadImageNotCache.scaleType = ImageView.ScaleType.MATRIX
            }
            ImageView.ScaleType.FIT_XY -> {
                this@loadImageNotCache.scaleType = ImageView.ScaleType.FIT_XY
            }
            ImageView.ScaleType.FIT_START -> {
                this@loadImageNotCache.scaleType = ImageView.ScaleType.FIT_START
            }
            ImageView.ScaleType.FIT_CENTER -> {
                request.fitCenter()
                if (url.isNullOrEmpty()) {
                    this@loadImageNotCache.scaleType = ImageView.ScaleType.FIT_CENTER
                }
            }
            ImageView.ScaleType.FIT_END -> {
                this@loadImageNotCache.scaleType = ImageView.ScaleType.FIT_END
            }
            ImageView.ScaleType.CENTER -> {
                this@loadImageNotCache.scaleType = ImageView.ScaleType.CENTER
            }
            ImageView.ScaleType.CENTER_CROP -> {
                request.centerCrop()
                if (url.isNullOrEmpty()) {
                    this@loadImageNotCache.scaleType = ImageView.ScaleType.CENTER_CROP
                }

            }
            ImageView.ScaleType.CENTER_INSIDE -> {
                request.centerInside()
                if (url.isNullOrEmpty()) {
                    this@loadImageNotCache.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
            }
        }
    }
    request.priority(Priority.IMMEDIATE)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .signature(ObjectKey(11))
        .into(this)
}
fun ImageView.clear(){
    // Cancels any pending Glide load for this view and frees what it shows, through the same
    // request manager the loaders use.
    GlideApp.with(this).clear(this)
}
fun hideSoftKeyBoard(view: View) {
    val imm = view.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Returns the visible fraction of the view, from 0 to 1: the area from getGlobalVisibleRect
 * divided by the drawing rect area. A 100x200 view with a 100x50 visible part gives 5000 / 20000 =
 * 0.25. A null container returns 0, and so does a view with zero width or height or no visible
 * part.
 */
fun View.getVisibleAreaOffset(container: ViewParent?): Float {
    if (container == null) return 0F
    val totalArea = Rect().apply {
        this@getVisibleAreaOffset.getDrawingRect(this)
    }.run {
        width() * height()
    }
    val visibleArea = Rect().run {
        if (this@getVisibleAreaOffset.getGlobalVisibleRect(this, Point()) && totalArea > 0) {
            (height() * width()).toFloat()
        } else 0F
    }
    return if (totalArea > 0) visibleArea / totalArea else 0F
}

fun Context.getScreenWidth(): Int {
    val displayMetrics = DisplayMetrics()
    val windowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // The default display is queried on every call, so the result follows the current orientation;
    // getScreenHeight does the same for height.
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
}

fun Context.getScreenHeight(): Int {
    val displayMetrics = DisplayMetrics()
    val windowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.heightPixels
}


/**
 * Each byte becomes two uppercase hex digits, high nibble first. Masking with 0xFF turns a
 * negative byte such as -1 into 255, giving "FF", while 10 gives "0A"; an empty array gives an
 * empty string.
 */
fun ByteArray.bytesToHex(): String {
    val hexArray = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
    val hexChars = CharArray(this.size * 2)
    for (j in this.indices) {
        val v = this[j].toInt() and 0xFF
        hexChars[j * 2] = hexArray[v ushr 4]
        hexChars[j * 2 + 1] = hexArray[v and 0x0F]
    }
    return String(hexChars)
}

fun String.isEmailValid(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

/**
 * Hashes the string's UTF-8 bytes and returns 32 lowercase hex digits.
 */
fun String.toMD5(): String {
    try {
        // Create MD5 Hash
        val digest = MessageDigest.getInstance("MD5")
        digest.update(toByteArray())
        val messageDigest = digest.digest()

        // Create Hex String
        val hexString = StringBuilder(BigInteger(1, messageDigest).toString(16))

        // toString(16) drops leading zeros, so a digest whose first byte is 0x0F yields 31 digits
        // and one "0" is prepended.
        while (hexString.length < 32) {
            hexString.insert(0, "0")
        }

        return hexString.toString()

    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }

    // Reached only when the platform has no MD5 implementation.
    return ""
}

/**
 * Runs two animations together for duration ms: a circular reveal from radius 0 to endRadius and a
 * background fade from colorPrimary to white. isExit swaps both, shrinking the circle and fading
 * white back to colorPrimary.
 */
fun View.createCircularReveal(duration: Long = 800, isExit: Boolean = false) {
    val colorFrom = ContextCompat.getColor(context, R.color.colorPrimary)
    val colorTo = ContextCompat.getColor(context, android.R.color.white)
    val startColor = if (isExit) colorTo else colorFrom
    val endColor = if (isExit) colorFrom else colorTo
    val centerX = (x + width / 2).toInt()
    val centerY = (y + height / 2).toInt()
    val maxSize = max(width, height)
    // 1.1 times the larger side; a 400x300 view gets a radius of 440.
    val endRadius = (maxSize * 1.1).toFloat()
    ViewAnimationUtils.createCircularReveal(
        this,
        centerX,
        centerY,
        if (isExit) endRadius else 0f,
        if (isExit) 0f else endRadius
    ).apply {
        this.duration = duration
        interpolator = FastOutSlowInInterpolator()
        start()
    }
    ValueAnimator().apply {
        setIntValues(startColor, endColor)
        setEvaluator(ArgbEvaluator())
        this.duration = duration
        // Each frame writes the interpolated ARGB value as the background color, so the view ends
        // with endColor as its background.
        addUpdateListener { setBackgroundColor(it.animatedValue as Int) }
        start()
    }
}

fun View.startCircularRevealAnimation(duration: Long = 800, isExit: Boolean = false) {
    // The reveal waits for the next layout change. The listener is removed only after
    // createCircularReveal returns, so if that throws, the error is logged and the attempt repeats
    // on the following layout.
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int,
            oldRight: Int, oldBottom: Int
        ) {
            try {
                v.createCircularReveal(duration, isExit)
                v.removeOnLayoutChangeListener(this)
            } catch (e: Exception) {
                Log.e("UtilsExtension", "startCircularRevealAnimation: ", e )
            }
        }
    })
}

fun <T> Collection<T>.toArrayList(): ArrayList<T> {
    // Copies the elements into a new list, so later changes to either collection do not show in
    // the other.
    return ArrayList(this)
}
fun String.isMusicFile(): Boolean {
    // Encoding escapes characters that URI would reject, such as spaces or '#'. getPath decodes
    // the percent escapes again, so %2F turns back into '/' and File.name takes the last segment,
    // while a space stays '+': "/music/my song.mp3" becomes "my+song.mp3".
    val url = URLEncoder.encode(this, "UTF-8")
    val name = File(URI(url).path).name
    // The suffix check ignores case and needs the dot, so "SONG.MP3" passes and "remp3" fails.
    return name.endsWith(".mp3", true) ||
            name.endsWith(".wav", true)

}
fun Context.shareVideo(path: String) {
    val file = File(path)
    if (file.exists()) {
        val intentShareVideo = Intent(Intent.ACTION_SEND)
        intentShareVideo.type = "video/*"
        val uriToFile: Uri
        // From Android N a file Uri handed to another app throws FileUriExposedException, so a
        // FileProvider content Uri is used with a read grant; the authority must match a provider
        // declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentShareVideo.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            uriToFile = FileProvider.getUriForFile(
                this,
                "com.belnevia.VideoMaker.EffectVideoMakerWithMusic.provider",
                file
            )
        } else {
            uriToFile = Uri.fromFile(file)
        }
        intentShareVideo.putExtra(Intent.EXTRA_STREAM, uriToFile)
        try {
            this.startActivity(
                Intent.createChooser(
                    intentShareVideo,
                    this.getString(R.string.share_video)
                )
            )
        } catch (e: Exception) {
            // After a failure, the VM policy is replaced with an empty one, which turns off
            // StrictMode VM checks for the whole process, and the chooser starts again; a second
            // failure is not caught.
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
            this.startActivity(
                Intent.createChooser(
                    intentShareVideo,
                    this.getString(R.string.share_video)
                )
            )
        }
    } else {
        // A missing file gets a toast instead of a share attempt.
        val error = this.getString(R.string.Cannot_share_video)
        this.showToastError(error)
    }
}
fun getAdsRequest(): AdRequest {
    return AdRequest.Builder().build()
}
fun MediaPlayer?.stopAndRelease(){
    try {
        // Acts only on a non-null player that is playing, running stop, reset and release in that
        // order; any exception is logged, not thrown.
        if ( this != null && this.isPlaying){
            this.stop()
            this.reset()
            this.release()
        }
    }catch (e: Exception){
        Log.e("MediaPlayer", "stopAndRelease: ",e )

    }
}

fun showToastError(context: Context, @StringRes message: Int) {
    // Resolves the resource here and hands off to the String overload, so both error variants show
    // the same short toast.
    context.showToastError(context.getString(message))
}

fun Context.showToastError(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun showToastSuccess(context: Context, @StringRes message: Int) {
    // Passes the resource id straight to Toast.makeText, which resolves it.
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
