/*
 * Drives the My videos and My drafts screens under Robolectric against real files on disk. Each
 * test writes videos into DCIM/libra_slideshow or numbered folders under filesDir/draft, opens the
 * activity and lets settle run the background load. It then taps rows, dialogs and buttons.
 * Assertions read the started intents, the files left on disk and the adapter's item count. Row
 * lookups only work once settle has let the rows bind, and confirmDelete must follow a delete tap
 * because it acts on the latest dialog.
 */
package com.belnevia.videomaker.effectsforpictures.lists

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.entities.MediaEntity
import com.belnevia.videomaker.effectsforpictures.entities.SessionEntity
import com.belnevia.videomaker.effectsforpictures.screens.editor.EditorActivity
import com.belnevia.videomaker.effectsforpictures.screens.my_draft.MyDraftActivity
import com.belnevia.videomaker.effectsforpictures.screens.my_saved.MySavedActivity
import com.belnevia.videomaker.effectsforpictures.screens.player.PlayerActivity
import com.belnevia.videomaker.effectsforpictures.utils.PrefUtils
import com.belnevia.videomaker.effectsforpictures.utils.getMyDraftFiles
import com.belnevia.videomaker.effectsforpictures.utils.getMySavedFiles
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** My videos and My drafts, opened with the intents Home sends (navigateMySavedActivity / navigateMyDraftActivity). */
@RunWith(RobolectricTestRunner::class)
class MyListsTest {
    /**
     * Application context from Robolectric; draftDir is resolved against its filesDir.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Folder the saved-video list is expected to read; video() writes here and creates the folder
     * on demand.
     */
    private val savedDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "libra_slideshow")
    /**
     * One subfolder per draft, named by its number, as draft() lays them out.
     */
    private val draftDir = File(context.filesDir, "draft")

    @Test
    fun myVideosListsPlaysDeletesAndCloses() {
        // Modification times are set explicitly, so 2000.mp4 at 2,000,000 ms is the newer file and
        // is expected at row 0.
        val older = video("1000.mp4", modified = 1_000_000L)
        val newer = video("2000.mp4", modified = 2_000_000L)
        val activity = open(MySavedActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.list_saved)
        // Two files give two bound rows, and each must show a thumbnail drawable, which only
        // appears once settle has let the image load post back.
        assertEquals(2, list.childCount)
        (0..1).forEach { assertNotNull(row(list, it).findViewById<ImageView>(R.id.image_avatar).drawable) }

        // Row 0 is the newer video, so Play must start the player with newer's absolute path.
        row(list, 0).findViewById<View>(R.id.button_play).performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, play.component!!.className)
        assertEquals(newer.absolutePath, play.getStringExtra(PlayerActivity.EXTRA_PATH))

        // Row 1 is the older video; deleting it must remove that file only and leave one item in
        // the adapter.
        row(list, 1).findViewById<View>(R.id.button_delete).performClick()
        confirmDelete()
        assertFalse(older.exists())
        assertTrue(newer.exists())
        assertEquals(1, list.adapter!!.itemCount)

        activity.findViewById<View>(R.id.button_close).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun myDraftsListsEditsAndDeletes() {
        // Drafts 100 and 200; the higher number is expected first in the list.
        draft(100L)
        draft(200L)
        val activity = open(MyDraftActivity::class.java)
        // The session is stored only after the activity has opened, so the Edit tap passing it on
        // shows it is read at tap time.
        val session = SessionEntity(200L, listOf(MediaEntity(File(draftDir, "200/200_pic_original.png").absolutePath)), 0)
        PrefUtils["200"] = activity.sessionAdapter.toJson(session)
        val list = activity.findViewById<RecyclerView>(R.id.list_draft)
        assertEquals(2, list.childCount)
        assertNotNull(row(list, 0).findViewById<ImageView>(R.id.image_avatar).drawable)

        // Row 1 is draft 100; deleting it must remove the whole folder, not just its picture.
        row(list, 1).findViewById<View>(R.id.button_delete).performClick()
        confirmDelete()
        assertFalse(File(draftDir, "100").exists())
        assertEquals(1, list.adapter!!.itemCount)

        // After the delete, draft 200 is row 0; Edit must start the editor with the stored session
        // and finish this screen.
        row(list, 0).findViewById<View>(R.id.button_edit).performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(EditorActivity::class.java.name, edit.component!!.className)
        assertEquals(session, edit.getParcelableExtra<SessionEntity>("EXTRA_SESSION"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun listsHoldOnlyVideosNewestFirstAndNonEmptyNumberedDrafts() {
        // Names sort opposite to times here (a.mp4 is newest), so the expected order can only come
        // from last-modified times.
        val older = video("b.mp4", modified = 1_000_000L)
        val newer = video("a.mp4", modified = 3_000_000L)
        // A .jpg in the same folder must not appear in the saved list.
        video("c.jpg", modified = 2_000_000L)
        draft(5L)
        draft(30L)
        // Folder 7 is empty and folder x is not a number; neither may appear, leaving only 30 then
        // 5.
        File(draftDir, "7").mkdirs()
        File(draftDir, "x").mkdirs()
        File(draftDir, "x/x.png").writeBytes(ByteArray(8))

        // The two loaders are called inside runBlocking directly, with no activity involved.
        runBlocking {
            assertEquals(listOf(newer, older), context.getMySavedFiles())
            assertEquals(listOf("30", "5"), context.getMyDraftFiles().map { it.name })
        }
    }

    @Test
    fun cancelKeepsTheVideoAndASecondDeleteTapDoesNotRetarget() {
        val older = video("1.mp4", modified = 1_000_000L)
        val newer = video("2.mp4", modified = 2_000_000L)
        val activity = open(MySavedActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.list_saved)

        // Cancel must close the dialog, keep the newer file and keep both rows.
        row(list, 0).findViewById<View>(R.id.button_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layout_cancel).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(newer.exists())
        assertEquals(2, list.adapter!!.itemCount)

        // The second tap comes while row 0's dialog is up and must not switch the target:
        // confirming deletes newer and keeps older.
        row(list, 0).findViewById<View>(R.id.button_delete).performClick()
        row(list, 1).findViewById<View>(R.id.button_delete).performClick()
        confirmDelete()
        assertFalse(newer.exists())
        assertTrue(older.exists())
    }

    @Test
    fun editingADraftWithoutAReadableSessionStaysOnTheList() {
        draft(300L)
        draft(400L)
        val activity = open(MyDraftActivity::class.java)
        // Draft 400 holds malformed JSON and draft 300 has nothing stored, so neither Edit tap may
        // start an activity or close the list.
        PrefUtils["400"] = "{not json"
        val list = activity.findViewById<RecyclerView>(R.id.list_draft)

        row(list, 0).findViewById<View>(R.id.button_edit).performClick()
        row(list, 1).findViewById<View>(R.id.button_edit).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    /**
     * Writes 64 zero bytes and sets the modification time that the list order depends on.
     */
    private fun video(name: String, modified: Long): File {
        savedDir.mkdirs()
        return File(savedDir, name).apply {
            writeBytes(ByteArray(64))
            setLastModified(modified)
        }
    }

    /** A draft folder as DragDrop leaves it: filesDir/draft/<createdTime>/<createdTime>_pic_original.png. */
    private fun draft(time: Long) {
        // The single 64-byte picture makes the folder non-empty.
        File(draftDir, "$time").mkdirs()
        File(draftDir, "$time/${time}_pic_original.png").writeBytes(ByteArray(64))
    }

    /**
     * setup drives create, start and resume; settle then lets the list load and thumbnails reach
     * the main thread before callers look for rows.
     */
    private fun <T : android.app.Activity> open(type: Class<T>): T {
        val intent = Intent(context, type).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    /**
     * Throws on a position with no bound holder, which is what an unloaded list gives.
     */
    private fun row(list: RecyclerView, position: Int): View =
        list.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Presses OK on the newest dialog, then settles so the deletion posted back to the main thread
     * is applied before the dialog and list are checked.
     */
    private fun confirmDelete() {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.layout_ok).performClick()
        settle()
        assertFalse(dialog.isShowing)
    }
}

/** Lets the list loads (on Dispatchers.IO) and Glide's decodes (on its own threads) post back to the main thread. */
internal fun settle() {
    // Twenty rounds of a 50 ms sleep and a main-looper drain, about one second in all: the sleep
    // gives other threads real time, and idle runs what they posted.
    repeat(20) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
