/*
 * Checks three rules with Robolectric, each on a freshly built object. The first is how many times
 * a session's video is listed to cover its music. The second is that StableAspectView measures
 * again when its aspect type changes. The third is that rotateImage leaves a file alone when its
 * name has no PNG or JPEG extension. The tests share no state.
 */
package com.belnevia.videomaker.effectsforpictures

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.widget.FrameLayout
import com.belnevia.videomaker.effectsforpictures.entities.MediaEntity
import com.belnevia.videomaker.effectsforpictures.entities.MusicEntity
import com.belnevia.videomaker.effectsforpictures.entities.SessionEntity
import com.belnevia.videomaker.effectsforpictures.utils.rotateImage
import com.belnevia.videomaker.effectsforpictures.view.StableAspectView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Rules of the entities, views and image helpers that the screens rest on. */
@RunWith(RobolectricTestRunner::class)
class PartsRulesTest {

    @Test
    fun theVideoIsRepeatedUntilItCoversTheMusic() {
        // Two clips make 6 s; 7 s of music needs the video twice, and with no clips once.
        val music = MusicEntity(id = 1, name = "Song", duration = 7000)
        val session = SessionEntity(1L, listOf(MediaEntity("a.png"), MediaEntity("b.png")), music = music)
        // Each repeat is one line of the form file '<name>' with its newline, so two repeats are
        // the same line twice.
        assertEquals("file 'done.mp4'\n".repeat(2), session.getInfoMusicText("done.mp4"))
        assertEquals("file 'done.mp4'\n", session.copy(mediaList = emptyList()).getInfoMusicText("done.mp4"))
    }

    @Test
    fun aNewAspectTypeIsMeasuredAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = StableAspectView(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 100)) })
        // The layout pass runs from posts on the main looper, so the looper has to be idled before
        // the height is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(100, view.height)

        view.setType(3) // landscape
        shadowOf(Looper.getMainLooper()).idle()
        // The expected height is width × 9 / 16 with integer division; for example, 320 wide gives
        // 180.
        assertEquals(view.width * 9 / 16, view.height)
    }

    @Test
    fun onlyPngAndJpegFilesAreRewrittenWhenRotated() {
        // A landscape picture saved with no extension.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo")
        file.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, it) }
        val bytes = file.readBytes()

        assertEquals(file.path, file.path.rotateImage(90))
        // Unchanged bytes show that the 40×20 picture was neither rotated nor rewritten; a
        // rotation would have turned it to 20×40.
        assertArrayEquals(bytes, file.readBytes())
    }
}
