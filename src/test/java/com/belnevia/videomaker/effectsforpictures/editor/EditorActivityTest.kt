/*
 * Drives EditorActivity under Robolectric through the helpers in EditorTestSupport. session builds
 * count PNG pictures with ratioEditorMode 2, openEditor starts the editor on them, and waitUntil
 * idles the main looper until background work settles. Started activities are only recorded, so
 * each test reads the request from the shadow and plays the other screen's part with
 * receiveResult. That call must carry the recorded intent so that the result is routed by its
 * request code.
 */
package com.belnevia.videomaker.effectsforpictures.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.screens.drag_drop.DragDropActivity
import com.belnevia.videomaker.effectsforpictures.screens.editor.EditorActivity
import com.belnevia.videomaker.effectsforpictures.screens.export.ExportActivity
import com.belnevia.videomaker.effectsforpictures.utils.PrefUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditorActivityTest {
    /**
     * Waits until the prepare overlay is gone, which marks the end of the first preparation;
     * waitUntil throws after its 20 s default.
     */
    private fun prepared(count: Int): EditorActivity {
        val editor = openEditor(session(count)).get()
        waitUntil { editor.dataBinding.layoutPrepareData.visibility == View.GONE }
        return editor
    }

    @Test
    fun opensFromDragDropAndPrepares() {
        val editor = prepared(6)
        // The list has one row per picture in the session.
        assertEquals(6, editor.dataBinding.listImage.adapter!!.itemCount)
        // The sixth picture, after the five DragDrop renders, is cropped and gets its clip path
        // and a transition here; its FFmpeg run ends in an error (hidden template).
        val sixth = editor.session.mediaList[5]
        assertTrue(File(sixth.imageCroppedPath).exists())
        assertTrue(sixth.videoRealPath.endsWith("_5_vid_original.mp4"))
        assertNotNull(sixth.transition)
        assertTrue(editor.timeExcuteFFmpeg >= 1)
        // At least one counted FFmpeg run and none still running mean that the run completed, even
        // though it ended in an error.
        assertFalse(editor.isFFmpegRunning)
    }

    @Test
    fun orderOpensDragDropInEditModeAndTakesItsResult() {
        val editor = prepared(7)
        editor.dataBinding.layoutOrder.performClick()
        // Taking the request consumes it, so a later call returns the next started activity.
        val request = shadowOf(editor).nextStartedActivityForResult
        assertEquals(DragDropActivity::class.java.name, request.intent.component!!.className)
        assertEquals(2393, request.requestCode)
        assertTrue(request.intent.getBooleanExtra(DragDropActivity.EXTRA_IS_EDIT_MODE, false))

        // Reversing seven pictures moves the first one to index 6, past the first five.
        val reordered = editor.session.copy(mediaList = editor.session.mediaList.reversed())
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra(EditorActivity.EXTRA_SESSION, reordered))
        waitUntil { editor.dataBinding.layoutPrepareData.visibility == View.GONE && editor.timeExcuteFFmpeg > 0 }
        assertEquals(reordered.mediaList.map { it.imageRealPath }, editor.session.mediaList.map { it.imageRealPath })
        // The pictures that moved past the first five are rendered anew.
        assertTrue(File(editor.session.mediaList[6].imageCroppedPath).exists())
    }

    @Test
    fun cropFitsTheCroppedPictureIntoTheVideoFrame() {
        val editor = prepared(2)
        editor.dataBinding.layoutCrop.performClick()
        assertEquals(null, shadowOf(editor).nextStartedActivity) // no picture selected yet

        // Crop acts on the selected picture, here the second one.
        editor.dataBinding.listImage.tapRow(1)
        editor.dataBinding.layoutCrop.performClick()
        val request = shadowOf(editor).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, request.intent.component!!.className)
        assertEquals(UCrop.REQUEST_CROP, request.requestCode)

        // uCrop writes a tall crop to the destination it was given.
        val output = File(editor.myParentFolderPath, "crop.png")
        // The recorded UCropActivity never runs, so the test writes its output into the editor's
        // folder itself. This 30×60 crop is twice as tall as it is wide.
        Bitmap.createBitmap(30, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF336699.toInt()) }
            .let { bitmap -> output.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(output)))
        waitUntil { !editor.isFFmpegRunning && editor.dataBinding.layoutOverlay.visibility == View.GONE }

        val media = editor.session.mediaList[1]
        // The editor keeps uCrop's output file itself as the picture's cropped path, not a copy of
        // it.
        assertEquals(output.absolutePath, media.imageCroppedPath)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(media.imageCroppedPath, bounds)
        assertEquals(480 to 480, bounds.outWidth to bounds.outHeight) // square frame, padded
    }

    @Test
    fun savesTheDraftAndCloses() {
        val editor = prepared(3)
        editor.dataBinding.buttonSave.performClick()
        // The draft is stored as text under the session's createdTime and read back with an empty
        // default, on which the parse fails the test if nothing was saved.
        val json = PrefUtils[editor.session.createdTime.toString(), ""]
        val saved = editor.sessionAdapter.fromJson(json)!!
        assertEquals(editor.session.mediaList.map { it.imageRealPath }, saved.mediaList.map { it.imageRealPath })
        // The ratio mode set by session() survives the round trip.
        assertEquals(2, saved.ratioEditorMode)

        editor.dataBinding.buttonClose.performClick()
        assertTrue(editor.isFinishing)
    }

    @Test
    fun exportsNormalOrHdAndFinishesOnceSaved() {
        val editor = prepared(2)
        editor.dataBinding.buttonDownload.performClick()
        // The button is disabled as soon as it is tapped and comes back later; the test waits for
        // that before the HD round.
        assertFalse(editor.dataBinding.buttonDownload.isEnabled)
        dialogView(R.id.button_normal).performClick()
        val normal = shadowOf(editor).nextStartedActivityForResult
        assertEquals(ExportActivity::class.java.name, normal.intent.component!!.className)
        assertEquals(9323, normal.requestCode)
        // With a default of true, this passes only if the extra is present and false.
        assertFalse(normal.intent.getBooleanExtra("EXTRA_IS_HD", true))
        waitUntil { editor.dataBinding.buttonDownload.isEnabled }

        // No rewarded ad is ever served here, so HD goes straight on.
        editor.dataBinding.buttonDownload.performClick()
        dialogView(R.id.button_hd).performClick()
        val hd = shadowOf(editor).nextStartedActivityForResult
        assertTrue(hd.intent.getBooleanExtra("EXTRA_IS_HD", false))

        shadowOf(editor).receiveResult(hd.intent, Activity.RESULT_CANCELED, null)
        // RESULT_CANCELED from the export leaves the editor open, while RESULT_OK closes it.
        assertFalse(editor.isFinishing)
        shadowOf(editor).receiveResult(hd.intent, Activity.RESULT_OK, null)
        assertTrue(editor.isFinishing)
    }
}
