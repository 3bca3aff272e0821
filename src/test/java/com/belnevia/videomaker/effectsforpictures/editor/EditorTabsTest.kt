/*
 * Tests the editor's transition, effect, frame and filter tabs and the download of remote magic
 * files. Every tab reuses the listMagic list. tapMagic taps a row and waits until FFmpeg has
 * stopped and the overlay is hidden, after which the session holds the final choice. The last test
 * serves files from a local HttpServer whose response body is the request path, so each downloaded
 * file's text names the URL it came from.
 */
package com.belnevia.videomaker.effectsforpictures.editor

import android.view.View
import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.entities.EffectEntity
import com.belnevia.videomaker.effectsforpictures.entities.FilterEntity
import com.belnevia.videomaker.effectsforpictures.entities.FrameEntity
import com.belnevia.videomaker.effectsforpictures.entities.MusicEntity
import com.belnevia.videomaker.effectsforpictures.entities.TransitionEntity
import com.belnevia.videomaker.effectsforpictures.screens.editor.EditorActivity
import com.belnevia.videomaker.effectsforpictures.screens.editor.loadFilterMagicFile
import com.belnevia.videomaker.effectsforpictures.screens.editor.loadMagicPathFile
import com.belnevia.videomaker.effectsforpictures.screens.editor.loadMusicMagicFile
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class EditorTabsTest {
    private fun prepared(): EditorActivity {
        val editor = openEditor(session(3)).get()
        waitUntil { editor.dataBinding.layoutPrepareData.visibility == View.GONE }
        return editor
    }

    private fun EditorActivity.tapMagic(position: Int) {
        dataBinding.listMagic.tapRow(position)
        waitUntil { !isFFmpegRunning && dataBinding.layoutOverlay.visibility == View.GONE }
    }

    /**
     * Tab views sit inside menuLayout and are found there by id.
     */
    private fun EditorActivity.tab(id: Int) {
        dataBinding.menuLayout.findViewById<View>(id).performClick()
    }

    @Test
    fun transitionIsRecordedOnTheSelectedPicture() {
        val editor = prepared()
        editor.dataBinding.listImage.tapRow(1)
        editor.dataBinding.layoutTransition.performClick()
        editor.tapMagic(3)

        val media = editor.session.mediaList[1]
        // Row 3 maps to transitions[3], and the transition records the picture's index, 1.
        assertEquals(TransitionEntity.transitions[3].id, media.transition!!.id)
        assertEquals(1, media.transition!!.indexMedia)
        assertEquals(3, editor.session.transitionSelectedPosition)
        // Its template is hidden, so FFmpeg fails and the clip stays the one it had.
        assertEquals(media.videoRealPath, media.videoEditedPath)
        // Only the selected picture gets the transition.
        assertNull(editor.session.mediaList[0].transition)
    }

    @Test
    fun effectIsAppliedAndASecondTapRemovesIt() {
        val editor = prepared()
        editor.dataBinding.listImage.tapRow(0)
        editor.dataBinding.layoutEffect.performClick()
        editor.tapMagic(2)
        val media = editor.session.mediaList[0]
        // Row 2 of the adapter's effects carries the EffectEntity that is applied to the selected
        // first picture.
        assertEquals((editor.magicAdapter.effects[2].magic as EffectEntity).id, media.effect!!.id)

        editor.tapMagic(2)
        assertNull(media.effect)
        // Tapping the applied effect's row again clears the effect and resets the selected
        // position to 0.
        assertEquals(0, editor.session.effectSelectedPosition)
    }

    @Test
    fun frameTabHoldsOnlyNoneWithoutTheHiddenFrameList() {
        val editor = prepared()
        editor.tab(R.id.layout_frame)
        // Without a frame list, the tab's only row is the none entry.
        assertEquals(1, editor.dataBinding.listMagic.adapter!!.itemCount)
        editor.tapMagic(0)
        assertNull(editor.session.frame)
        // Picking none clears the session's frame and hides the frame image.
        assertEquals(View.GONE, editor.dataBinding.imageFrame.visibility)
    }

    @Test
    fun filterIsShownWithItsOpacityAndGoesOnToTheExport() {
        val editor = prepared()
        editor.tab(R.id.layout_filter)
        assertEquals(9, editor.dataBinding.listMagic.adapter!!.itemCount) // "none" + 8 bundled
        editor.tapMagic(2)
        assertTrue(editor.session.filter is FilterEntity)
        assertEquals(2, editor.session.filterSelectedPosition)
        assertEquals(View.VISIBLE, editor.dataBinding.imageFilter.visibility)

        editor.dataBinding.seekBarFilter.progress = 40
        // Alpha follows progress / 100, so 40 gives 0.4.
        assertEquals(0.4f, editor.dataBinding.imageFilter.alpha, 0.001f)
        editor.dataBinding.buttonDownload.performClick()
        dialogView(R.id.button_normal).performClick()
        // The export intent carries the opacity under EXTRA_IS_OPACITY; the 1f default would fail
        // the assert if the extra were missing.
        assertEquals(0.4f, shadowOf(editor).nextStartedActivity.getFloatExtra("EXTRA_IS_OPACITY", 1f), 0.001f)

        // Tapping the picked filter again takes it off.
        editor.tapMagic(2)
        assertNull(editor.session.filter)
        assertEquals(View.GONE, editor.dataBinding.imageFilter.visibility)
    }

    @Test
    fun remoteFramesFiltersAndSongsAreKeptUnderTheirFileNames() {
        // Port 0 lets the system pick a free port on loopback, and a backlog of 0 takes the system
        // default.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // A response length of 0 sends the body chunked, so the echoed path can be any length.
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use { it.write(exchange.requestURI.path.toByteArray()) }
        }
        server.start()
        try {
            val editor = openEditor(session(1)).get()
            // localhost with the picked port reaches the server bound to loopback.
            val base = "http://localhost:${server.address.port}/catalog"
            // The export looks a remote frame or filter up under the last part of its address.
            val files = listOf(
                editor.loadMagicPathFile(FrameEntity(1, "Frame", "$base/frames/f1.png", "", "", "", "", "", "")),
                editor.loadFilterMagicFile(FilterEntity(false, 2, "Filter", "$base/filters/f2.png", "")),
                editor.loadMusicMagicFile(MusicEntity(false, 3, "Song", assetsPath = "$base/songs/s3.mp3"))
            )
            // Each file lands in cacheDir under the last part of its address, and the files come
            // back in the order of the calls.
            assertEquals(listOf("f1.png", "f2.png", "s3.mp3").map { File(editor.cacheDir, it) }, files)
            assertEquals(listOf("/catalog/frames/f1.png", "/catalog/filters/f2.png", "/catalog/songs/s3.mp3"), files.map { it!!.readText() })
        } finally {
            // The server is stopped in finally so that its thread ends even when an assert fails.
            server.stop(0)
        }
    }
}
