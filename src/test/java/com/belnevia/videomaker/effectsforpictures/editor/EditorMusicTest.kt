/*
 * Tests the editor's music tab: bundled sounds, a phone song found through MediaStore, and the
 * cutter dialog. PhoneSongs is registered under MediaStore.AUTHORITY so that the editor's media
 * query lands on it. Each query copies a bundled mp3 into the cache, so the returned path is a
 * real file. musicTab opens a two-picture editor, waits for preparation and opens the music tab;
 * every test starts from there.
 */
package com.belnevia.videomaker.effectsforpictures.editor

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.screens.editor.EditorActivity
import org.junit.Assert.assertEquals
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

/** The phone's MediaStore with one song on it. */
class PhoneSongs : ContentProvider() {
    override fun onCreate() = true
    /**
     * Every query returns the same single row, whatever its uri, selection or sort. MatrixCursor
     * fills the requested columns by position and throws if the row's length differs, so the
     * projection must name four columns in this order.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val song = File(context!!.cacheDir, "phone_song.mp3")
        context!!.assets.open("sound/slowtone.mp3").use { input -> song.outputStream().use { input.copyTo(it) } }
        return MatrixCursor(projection).apply { addRow(arrayOf("Phone song", song.absolutePath, "Someone", 4000L)) }
    }
    override fun getType(uri: Uri): String? = null
    /**
     * Writes are ignored: nothing is stored and no row counts as changed.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class EditorMusicTest {
    private fun musicTab(): EditorActivity {
        val editor = openEditor(session(2)).get()
        waitUntil { editor.dataBinding.layoutPrepareData.visibility == View.GONE }
        editor.dataBinding.menuLayout.findViewById<View>(R.id.layout_music).performClick()
        return editor
    }

    @Test
    fun bundledSoundBecomesTheMusic() {
        val editor = musicTab()
        assertEquals(7, editor.dataBinding.listMagic.adapter!!.itemCount) // "add my music" + 6 sounds
        editor.dataBinding.listMagic.tapRow(1)
        // Background work fills in the duration after the tap, so the wait keys on the duration
        // rather than on the music being set.
        waitUntil { (editor.session.music?.duration ?: 0L) > 0L }

        val music = editor.session.music!!
        assertEquals("Heavens Choir", music.name)
        assertTrue(File(music.path).exists())
        assertTrue(music.duration in 3500L..4500L) // read with ffprobe: the cut's default end
        assertEquals("Heavens Choir", editor.dataBinding.textTitleMusic.text.toString())
    }

    @Test
    fun songFromThePhoneIsPickedInTheAlbumDialog() {
        Robolectric.setupContentProvider(PhoneSongs::class.java, MediaStore.AUTHORITY)
        // The permission is granted up front. answerPermissionRequest then runs TedPermission's
        // activity, which finds the permission granted and lets the album flow go on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val editor = musicTab()
        editor.dataBinding.buttonAlbumMusic.performClick()
        answerPermissionRequest()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        val list = dialogView(R.id.list_music) as RecyclerView
        // There is one row because PhoneSongs always returns one.
        assertEquals(1, list.adapter!!.itemCount)
        list.tapRow(0)
        assertEquals("Phone song", (list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.text_song)).text)
        dialogView(R.id.button_ok).performClick()

        assertEquals("Phone song", editor.session.music!!.name)
        assertEquals("Someone", editor.session.music!!.artist)
        // The list had seven rows before, plus the picked song.
        assertEquals(8, editor.dataBinding.listMagic.adapter!!.itemCount) // the song joins the list
    }

    @Test
    fun cutterStoresTheChosenPart() {
        val editor = musicTab()
        editor.dataBinding.buttonEditMusic.performClick()
        assertNull(ShadowDialog.getLatestDialog()) // nothing to cut without music

        editor.dataBinding.listMagic.tapRow(2)
        waitUntil { (editor.session.music?.duration ?: 0L) > 0L }
        editor.dataBinding.buttonEditMusic.performClick()
        val rangeBar = editor.musicCutterDialogBinding.rangeBar
        // The cutter opens with its upper thumb at the full duration of the music.
        assertEquals(editor.session.music!!.duration.toFloat(), rangeBar.rangeSeekBarState[1].value)
        rangeBar.setProgress(500f, 2500f)
        dialogView(R.id.button_ok).performClick()

        // The range in milliseconds is stored as given.
        assertEquals(500f, editor.session.musicStartTime)
        assertEquals(2500f, editor.session.musicEndTime)
    }
}
