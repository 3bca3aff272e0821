/*
 * Gives every extension helper a plain-function form. Each member passes its first parameter as
 * the receiver of the extension of the same name and returns that result unchanged. It has no
 * checks or state of its own, so nulls, exceptions and threading are the extension's. The two
 * scaleBitmap overloads choose between the extension with and without a target width and height.
 * The two suspend members must be called from a coroutine.
 */
package com.belnevia.videomaker.effectsforpictures.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

/**
 * The helpers of ImageExtension.kt in the form their callers use: the receiver comes first, as an
 * ordinary parameter.
 */
object ImageExtension {
    fun navigatePicturePickerActivity(activity: Activity, maxSelectable: Int) = activity.navigatePicturePickerActivity(maxSelectable)
    fun scaleBitmap(path: String, context: Context) = path.scaleBitmap(context)
    fun scaleBitmap(path: String, context: Context, width: Int, height: Int) = path.scaleBitmap(context, width, height)
    fun getEditorFolderPath(context: Context, time: Long) = context.getEditorFolderPath(time)
    fun getDoneFolderPath(context: Context) = context.getDoneFolderPath()
    suspend fun getMySavedFiles(context: Context) = context.getMySavedFiles()
    suspend fun getMyDraftFiles(context: Context) = context.getMyDraftFiles()
    fun deleteEditorFolderPath(context: Context, time: Long) = context.deleteEditorFolderPath(time)
    /**
     * The name is written out in full because an unqualified tryDeleteFile here would resolve to
     * this member and call itself forever.
     */
    fun tryDeleteFile(path: String) = com.belnevia.videomaker.effectsforpictures.utils.tryDeleteFile(path)
    fun saveToFile(bitmap: Bitmap, path: String) = bitmap.saveToFile(path)
    fun getRealPathFromURI(context: Context, contentURI: Uri) = context.getRealPathFromURI(contentURI)
    fun getFileFromAssets(context: Context, fileName: String) = context.getFileFromAssets(fileName)
    fun getFileIsExist(context: Context, fileName: String, filePath: String) = context.getFileIsExist(fileName, filePath)
    fun getFilePathByName(context: Context, fileName: String) = context.getFilePathByName(fileName)
    fun getFileFromLink(context: Context, fileName: String, url: String) = context.getFileFromLink(fileName, url)
    fun blur(bitmap: Bitmap, context: Context) = bitmap.blur(context)
    fun overlay(bitmap: Bitmap?, blurBitmap: Bitmap?, leftByCrop: Int, topByCrop: Int) = bitmap.overlay(blurBitmap, leftByCrop, topByCrop)
}
