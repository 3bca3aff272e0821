/*
 * Helpers for picking, orienting, scaling, blurring and saving images, and for the app's draft,
 * output and cache files. Drafts live in filesDir/draft/<time>: getEditorFolderPath creates one,
 * getMyDraftFiles lists them newest first and deleteEditorFolderPath empties one. Finished videos
 * are .mp4 files in a public DCIM folder. Asset copies and downloads are cached in cacheDir under
 * their relative name and reused once present.
 */
package com.belnevia.videomaker.effectsforpictures.utils

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.belnevia.videomaker.effectsforpictures.GlideApp
import com.belnevia.videomaker.effectsforpictures.utils.ffmpeg.FFmpegCommandGenerator
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.ConnectException
import java.net.ProtocolException
import java.net.URL

/**
 * Request code the picker result comes back under, so the activity's onActivityResult can match
 * it.
 */
const val REQUEST_GALLERY = 2393

fun Activity.navigatePicturePickerActivity(maxSelectable: Int = Constants.MAX_IMAGE_SELECTED) {
    // Opens an image-only picker with numbered selection, capped at maxSelectable; the result goes
    // to this activity under REQUEST_GALLERY.
    Matisse.from(this, false)
        .choose(MimeType.ofImage(), false)
        .showSingleMediaType(true)
        .countable(true)
        .maxSelectable(maxSelectable)
        .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        .thumbnailScale(0.85f)
        .imageEngine(Glide4Engine())
        .autoHideToolbarOnSingleTap(true)
        .setClickableThumbToPreview(false)
        .forResult(REQUEST_GALLERY)
}

/**
 * Returns the same path, whose file may have been rewritten by rotateImage. A missing tag reads as
 * normal, giving 0 and no change; ORIENTATION_ROTATE_270 gives 270.
 */
fun String.autoRotateImage(): String {
    return try {
        val exifInterface = ExifInterface(this)
        val orientation = exifInterface.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
        // Any orientation not listed here is treated as a 90 degree rotation
        val rotate = when (orientation) {
            ExifInterface.ORIENTATION_UNDEFINED, ExifInterface.ORIENTATION_NORMAL -> 0
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 90
        }
        this.rotateImage(rotate)
    } catch (e: Exception) {
        e.printStackTrace()
        this
    }
}

/**
 * Always returns this path, so callers cannot tell whether the file changed; a degree of 0 or less
 * skips decoding entirely.
 */
fun String.rotateImage(degree: Int): String {
    if (degree <= 0) return this
    try {
        var bitmap = BitmapFactory.decodeFile(this)
        val matrix = Matrix()
        // Only a landscape bitmap is rotated: 4000x3000 at 90 becomes 3000x4000, while a 3000x4000
        // bitmap is re-encoded as is. An undecodable file gives null, and the width access throws
        // into the catch.
        if (bitmap.width > bitmap.height) {
            matrix.setRotate(degree.toFloat())
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        // Takes the text after the last dot of the file name, so "/a/photo.JPG" gives "JPG" and a
        // name without a dot gives the whole name.
        val end = this.substring(this.lastIndexOf("/") + 1)
        val format = end.substring(end.lastIndexOf(".") + 1)

        // A png or jpeg is rewritten with the rotated bitmap, so the returned path now points to
        // the rotated image. Any other file is never opened for writing, so it stays as it was.
        // The extension match ignores case, so "PNG" and "Jpg" are also recognised.
        if (format.equals("png", true)) {
            FileOutputStream(this).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } else if (format.equals("jpeg", true) || format.equals("jpg", true)) {
            FileOutputStream(this).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
        // Only the path is returned, so the bitmap is released here.
        bitmap.recycle()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return this
}

fun String.scaleBitmap(
    context: Context,
    width: Int = FFmpegCommandGenerator.widthSelected,
    height: Int = FFmpegCommandGenerator.heightSelected
): Bitmap? {
    return try {
        // Blocks on Glide's future until the load finishes. With disk caching off, the image is
        // decoded from the source on every call. Center crop fills exactly width x height. Any
        // failure gives null.
        val futureTarget = GlideApp.with(context)
            .asBitmap()
            .load(this)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .apply(RequestOptions.centerCropTransform())
            .submit(width, height)
        val bitmap: Bitmap = futureTarget.get()
        // Marks the result opaque.
        bitmap.setHasAlpha(false)
        bitmap
    } catch (e: Exception) {
        null
    }
}

/**
 * The result of mkdirs is not checked, so the path is returned even if the folder could not be
 * made.
 */
fun Context.getEditorFolderPath(time: Long): String {
    val path = filesDir.absolutePath + "/draft/$time"
    val folder = File(path)
    if (!folder.exists()) {
        folder.mkdirs()
    }
    return path
}

fun Context.getDoneFolderPath(): File {
    // Public DCIM/libra_slideshow folder, created on first use.
    val dirs = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
        "libra_slideshow"
    )
    if (!dirs.exists()) {
        dirs.mkdirs()
    }
    return dirs
}

suspend fun Context.getMySavedFiles(): List<File> = withContext(Dispatchers.IO) {
    return@withContext getDoneFolderPath()
        .listFiles()
        ?.filter {
            // A substring test on the whole path, so a path with ".mp4" anywhere in it passes.
            return@filter it.absolutePath.contains(".mp4")
        }
        ?.sortedByDescending { it.lastModified() }
        ?: emptyList()
}

suspend fun Context.getMyDraftFiles(): List<File> = withContext(Dispatchers.IO) {
    return@withContext getDraftPath()
        .listFiles()
        ?.filter {
            // Keeps non-empty subfolders whose name parses as a Long. "12345" is kept, while "tmp"
            // or a plain file, whose listing is null, is dropped. The filter guarantees that
            // toLong below succeeds.
            val files = it.listFiles()
            return@filter files?.isNotEmpty() == true && it.nameWithoutExtension.toLongOrNull() != null
        }
        ?.sortedByDescending { file -> file.nameWithoutExtension.toLong() }
        ?: emptyList()
}


/**
 * Same root that getEditorFolderPath builds each draft folder under.
 */
fun Context.getDraftPath(): File {
    val path = filesDir.absolutePath + "/draft/"
    val file = File(path)
    if (!file.exists()) {
        file.mkdirs()
    }
    return file
}

fun Context.deleteEditorFolderPath(time: Long) {
    // A time of 0 means there is no draft to delete.
    if (time == 0L) return
    val folder = File(getEditorFolderPath(time))
    if (folder.exists()) {
        val files = folder.listFiles()
        // Only direct children are deleted; a non-empty subfolder survives, and then the folder
        // delete fails too.
        files.forEach {
            it.delete()
        }
        folder.delete()
    }
}

/**
 * Any error is ignored, and no result is reported.
 */
fun tryDeleteFile(path: String) {
    try {
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
    } catch (e: Exception) {
        //continue
    }
}

/**
 * Returns the last path segment only if the file exists, otherwise null.
 */
fun String.getFileNameFromPath(): String? {
    val file = File(this)
    if (file.exists()) {
        return file.name
    }
    return null
}

/**
 * Always writes PNG whatever the path's extension. A failure to open, compress or close gives
 * null.
 */
fun Bitmap.saveToFile(path: String): String? {
    val fos: FileOutputStream = try {
        FileOutputStream(path)
    } catch (e: Exception) {
        return null
    }
    return try {
        fos.use {
            this.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        path
    } catch (e: Exception) {
        null
    }
}

fun Context.getRealPathFromURI(contentURI: Uri): String {
    // Asks the resolver for the MediaStore DATA column of this URI.
    val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
    val cursor = this.contentResolver.query(contentURI, filePathColumn, null, null, null)
    // When the resolver returns no cursor, no row or no path, the URI's own path is used, or ""
    // if it has none.
    return if (cursor == null) {
        contentURI.path ?: ""
    } else cursor.use {
        val idx = cursor.getColumnIndex(filePathColumn[0])
        (if (cursor.moveToFirst() && idx >= 0) cursor.getString(idx) else null) ?: contentURI.path ?: ""
    }
}

/**
 * createTempFile adds random characters between this prefix and ".jpg". The prefix must be at
 * least three characters, or it throws IllegalArgumentException.
 */
@Throws(IOException::class)
fun String.createImageFile(): File {
    val storageDir =
        File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM
            ), "Camera"
        )
    if (!storageDir.exists()) storageDir.mkdirs()
    return File.createTempFile(this, ".jpg", storageDir)
}

/**
 * Copies the asset to the same relative path under cacheDir. An existing file is returned without
 * checking its content.
 */
fun Context.getFileFromAssets(fileName: String): File? {
    if (fileName.isEmpty()) return null
    return try {
        val file = File(this.cacheDir, fileName)
        val parent = File(this.cacheDir.toString() + "/" + File(fileName).parent)
        if (!parent.exists()) {
            parent.mkdirs()
        }

        if (file.exists()) {
            return file
        }
        FileOutputStream(file).use { fos ->
            this.assets.open(fileName).use { inputStream ->
                inputStream.copyTo(fos)
            }
        }
        file
    } catch (e: Exception) {
        // An empty or partial copy is removed, so a later call does not take it as cached.
        File(this.cacheDir, fileName).delete()
        null
    }
}

/**
 * Checks only the cached copy's existence.
 */
fun Context.getFileIsExist(fileName: String, url: String): Boolean {
    if (fileName.isEmpty()) return false
    val file = File(this.cacheDir, fileName)
    return file.exists()
}

fun Context.getFilePathByName(fileName: String): String {
    val file = File(this.cacheDir, fileName)
    return file.absolutePath
}

/**
 * Downloads once and reuses the cached file afterwards. After a failed download the returned File
 * has been deleted, so callers must check exists().
 */
fun Context.getFileFromLink(fileName: String, url: String): File? {
    if (fileName.isEmpty()) return null
    val file = File(this.cacheDir, fileName)
    val parent = File(this.cacheDir.toString() + "/" + File(fileName).parent)
    if (!parent.exists()) {
        parent.mkdirs()
    }
    if (file.exists()) {
        return file
    } else {
        try {
            val connection = URL(url).openConnection()
            DataInputStream(connection.getInputStream()).use { stream ->
                DataOutputStream(FileOutputStream(file)).use { fos ->
                    stream.copyTo(fos)
                    fos.flush()
                }
            }
        } catch (e: ConnectException) {
            file.delete()
            e.printStackTrace()
        } catch (e: ProtocolException) {
            file.delete()
            e.printStackTrace()
        } catch (e: Exception) {
            file.delete()
            e.printStackTrace()
        }
    }
    return file
}

fun Bitmap.blur(context: Context, radius: Int = 25): Bitmap {
    // The source bitmap stays untouched; the blur is written into this mutable copy with the same
    // config.
    val outputBitmap = this.copy(this.config, true)
    val rs = RenderScript.create(context)
    // U8_4 works on four 8-bit channels per pixel, matching an ARGB_8888 bitmap.
    val intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
    val inAlloc = Allocation.createFromBitmap(
        rs,
        this,
        Allocation.MipmapControl.MIPMAP_NONE,
        Allocation.USAGE_SCRIPT
    )
    val outAlloc = Allocation.createTyped(rs, inAlloc.type)
    // ScriptIntrinsicBlur accepts a radius above 0 and up to 25, so the default is the strongest
    // blur.
    intrinsicBlur.setRadius(radius.toFloat())
    intrinsicBlur.setInput(inAlloc)
    intrinsicBlur.forEach(outAlloc)
    outAlloc.copyTo(outputBitmap)
    // Every RenderScript object is destroyed before returning, so the context is not left open.
    inAlloc.destroy()
    outAlloc.destroy()
    intrinsicBlur.destroy()
    rs.destroy()
    return outputBitmap
}

/**
 * Returns null if either bitmap is null. The result has blurBitmap's size and config, with this
 * bitmap drawn over it at the offset and clipped at the edges. For example, a 1080x1080 image at
 * top 420 sits centred on a 1080x1920 background.
 */
fun Bitmap?.overlay(blurBitmap: Bitmap?, leftByCrop: Int, topByCrop: Int): Bitmap? {
    if (blurBitmap == null || this == null) {
        return null
    }

    val bmOverlay = Bitmap.createBitmap(
        blurBitmap.width,
        blurBitmap.height,
        blurBitmap.config
    )
    val canvas = Canvas(bmOverlay)
    canvas.drawBitmap(blurBitmap, Matrix(), null)
    canvas.drawBitmap(this, leftByCrop.toFloat(), topByCrop.toFloat(), null)
    return bmOverlay
}
