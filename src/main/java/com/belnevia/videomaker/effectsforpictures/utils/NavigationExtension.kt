/*
 * Starts the app's screens from the current activity, written as extension functions on the
 * calling activity. Most of them build an explicit Intent and put a SessionEntity, a flag or a
 * path into a Bundle. They turn off transition animation with FLAG_ACTIVITY_NO_ANIMATION and a
 * following overridePendingTransition(0, 0). EditorActivity opens DragDropActivity and
 * ExportActivity for a result with fixed request codes. DragDropActivity answers with RESULT_OK
 * plus the session, or with RESULT_CANCELED. The uCrop screen also reports back to EditorActivity
 * as a result.
 */
@file:JvmName("NavigationExtension")

package com.belnevia.videomaker.effectsforpictures.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.belnevia.videomaker.effectsforpictures.entities.SessionEntity
import com.belnevia.videomaker.effectsforpictures.screens.drag_drop.DragDropActivity
import com.belnevia.videomaker.effectsforpictures.screens.editor.EditorActivity
import com.belnevia.videomaker.effectsforpictures.screens.export.ExportActivity
import com.belnevia.videomaker.effectsforpictures.screens.home.HomeActivity
import com.belnevia.videomaker.effectsforpictures.screens.my_draft.MyDraftActivity
import com.belnevia.videomaker.effectsforpictures.screens.my_saved.MySavedActivity
import com.belnevia.videomaker.effectsforpictures.screens.player.PlayerActivity
import com.belnevia.videomaker.effectsforpictures.screens.splash.SplashActivity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio
import java.io.File

//---------------------------------------All Navigation of Activity in application-------------------------------------//
fun SplashActivity.navigateHomeActivity() {
    // Finishing the splash after starting Home takes it off the back stack, so Back from Home does
    // not return to it.
    val newIntent = Intent(this, HomeActivity::class.java)
    newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    startActivity(newIntent)
    finish()
    // Zero enter and exit animations replace the pending transition, so neither the new screen nor
    // the finishing one animates.
    overridePendingTransition(0, 0)
}

/**
 * Home starts DragDropActivity normally with no result expected, and without EXTRA_IS_EDIT_MODE,
 * unlike the EditorActivity variant below.
 */
fun HomeActivity.navigateDragDropActivity(session: SessionEntity) {
    val newIntent = Intent(this, DragDropActivity::class.java)
    newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    val bundle = Bundle()
    bundle.putParcelable(DragDropActivity.EXTRA_SESSION, session)
    newIntent.putExtras(bundle)
    startActivity(newIntent)
    overridePendingTransition(0, 0)
}

fun EditorActivity.navigateDragDropActivity(session: SessionEntity) {
    val newIntent = Intent(this, DragDropActivity::class.java)
    newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    val bundle = Bundle()
    bundle.putBoolean(DragDropActivity.EXTRA_IS_EDIT_MODE, true)
    bundle.putParcelable(DragDropActivity.EXTRA_SESSION, session)
    newIntent.putExtras(bundle)
    // 2393 is the request code that EditorActivity.onActivityResult receives along with what
    // navigateEditorActivityWithResult or navigateEditorActivityWithResultCancel sends back.
    startActivityForResult(newIntent, 2393)
    overridePendingTransition(0, 0)
}

/**
 * With isFinish true by default, the caller closes itself, while passing false keeps it on the
 * back stack under EditorActivity.
 */
fun Activity.navigateEditorActivity(session: SessionEntity, isFinish: Boolean = true) {
    val newIntent = Intent(this, EditorActivity::class.java)
    newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    val bundle = Bundle()
    bundle.putParcelable(EditorActivity.EXTRA_SESSION, session)
    newIntent.putExtras(bundle)
    startActivity(newIntent)
    if (isFinish) finish()
    overridePendingTransition(0, 0)
}

/**
 * Starts nothing and instead writes the session into the intent that launched this
 * DragDropActivity, then returns that intent as RESULT_OK data, so launch extras such as
 * EXTRA_IS_EDIT_MODE travel back too.
 */
fun DragDropActivity.navigateEditorActivityWithResult(session: SessionEntity) {
    val bundle = Bundle()
    bundle.putParcelable(EditorActivity.EXTRA_SESSION, session)
    intent.putExtras(bundle)
    setResult(Activity.RESULT_OK, intent)
    finish()
    overridePendingTransition(0, 0)
}

fun DragDropActivity.navigateEditorActivityWithResultCancel() {
    // No data intent is set, so the caller receives null data along with the cancel code.
    setResult(Activity.RESULT_CANCELED)
    finish()
    overridePendingTransition(0, 0)
}

fun EditorActivity.navigateUCropActivity(source: String, destination: String) {
    // Source and destination are file paths turned into file URIs, with uCrop reading the first
    // and writing the cropped image to the second.
    val uCrop = UCrop.of(Uri.fromFile(File(source)), Uri.fromFile(File(destination)))

    val uCropOptions = UCrop.Options()
    uCropOptions.setToolbarColor(Color.BLACK)
    uCropOptions.setStatusBarColor(Color.BLACK)
    uCropOptions.setToolbarWidgetColor(Color.WHITE)


    val listRatio = ArrayList<AspectRatio>()
    listRatio.add(AspectRatio("1:2", 1f, 2f))
    listRatio.add(AspectRatio("3:4", 3f, 4f))
    listRatio.add(AspectRatio("DEFAULT", 0f, 0f))
    listRatio.add(AspectRatio("16:9", 16f, 9f))
    listRatio.add(AspectRatio("1:1", 1f, 1f))
    listRatio.add(AspectRatio("9:16", 9f, 16f))


    // The first argument is the index of the ratio selected at start, so 1 picks "3:4" from the
    // list above, and reordering the list changes that default.
    uCropOptions.setAspectRatioOptions(1, *listRatio.toTypedArray())

    uCrop.withOptions(uCropOptions)

    // Starts uCrop for a result with UCrop.REQUEST_CROP, which is delivered to this
    // EditorActivity's onActivityResult.
    uCrop.start(this)
}

fun EditorActivity.navigateExportActivity(session: SessionEntity, isHD: Boolean, opacity: Float) {
    val newIntent = Intent(this, ExportActivity::class.java)
    // This assignment replaces all flags with CLEAR_TOP, so it must stay before addFlags, because
    // swapping them would drop NO_ANIMATION.
    newIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    val bundle = Bundle()
    bundle.putParcelable(ExportActivity.EXTRA_SESSION, session)
    bundle.putBoolean(ExportActivity.EXTRA_IS_HD, isHD)
    bundle.putFloat(ExportActivity.EXTRA_IS_OPACITY, opacity)
    newIntent.putExtras(bundle)
    // 9323 is the request code that EditorActivity gets back when ExportActivity ends.
    startActivityForResult(newIntent, 9323)
    overridePendingTransition(0, 0)
}

fun HomeActivity.navigateMySavedActivity() {
    val newIntent = Intent(this, MySavedActivity::class.java)
    newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    startActivity(newIntent)
    overridePendingTransition(0, 0)
}

fun HomeActivity.navigateMyDraftActivity() {
    val newIntent = Intent(this, MyDraftActivity::class.java)
    newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    startActivity(newIntent)
    overridePendingTransition(0, 0)
}

fun Activity.navigatePlayerActivity(path: String) {
    val newIntent = Intent(this, PlayerActivity::class.java)
    newIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    val bundle = Bundle()
    bundle.putString(PlayerActivity.EXTRA_PATH, path)
    newIntent.putExtras(bundle)
    startActivity(newIntent)
    overridePendingTransition(0, 0)
}
//---------------------------------------All Navigation of Activity in application-------------------------------------//
