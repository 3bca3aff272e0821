package com.belnevia.videomaker.effectsforpictures.export

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.belnevia.videomaker.effectsforpictures.clearFileProviderRoots
import com.belnevia.videomaker.effectsforpictures.entities.MediaEntity
import com.belnevia.videomaker.effectsforpictures.entities.MusicEntity
import com.belnevia.videomaker.effectsforpictures.entities.SessionEntity
import com.belnevia.videomaker.effectsforpictures.screens.export.ExportActivity
import com.belnevia.videomaker.effectsforpictures.view.VideoViewCustomize
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import kotlin.concurrent.thread

/**
 * The export screen, opened with the intent EditorActivity.navigateExportActivity sends. The
 * concat and frame/filter templates are hidden (the native stand-in returns ""), so the concat
 * writes nothing. The tests play the editor's part with real files made by Debian's ffmpeg: a clip,
 * and a 4 s tone cut to 0.5-2.5 s that reaches the cut through a named pipe, so the render waits
 * at the cut until release(). In HD the scale step (built in Kotlin) names the file the mix then
 * takes; the tests write a real clip there, in place of the hidden concat's output.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ExportActivityTest.ReportingMediaScanner::class])
class ExportActivityTest {

    /** A device's media scanner reports each file back when scanned; Robolectric's never does. */
    @Implements(MediaScannerConnection::class)
    class ReportingMediaScanner {
        companion object {
            @JvmStatic
            @Implementation
            fun scanFile(
                context: Context,
                paths: Array<String>?,
                mimeTypes: Array<String>?,
                callback: MediaScannerConnection.OnScanCompletedListener?
            ) {
                paths?.forEach { callback?.onScanCompleted(it, null) }
            }
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val draft = File(app.filesDir, "draft/1234").apply { mkdirs() }
    private val musicPipe = File(draft, "music.mp3")
    private lateinit var controller: ActivityController<ExportActivity>

    @After
    fun tearDown() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        // Lets an ffmpeg run still waiting to open the pipe (a test failed before release()) end.
        if (musicPipe.exists()) RandomAccessFile(musicPipe, "rw").close()
    }

    private fun ffmpeg(vararg args: String) {
        val process = ProcessBuilder(listOf("ffmpeg", "-nostdin", "-v", "error", "-y") + args)
            .redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        assertEquals(output, 0, process.waitFor())
    }

    private fun clip(file: File, seconds: Int, size: String) = file.also {
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=$size:rate=30:duration=$seconds", "-pix_fmt", "yuv420p", it.path)
    }

    /** Each stream's type and duration in seconds, e.g. {video=2.0, audio=2.04}. */
    private fun streams(file: File): Map<String, Double> =
        ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,duration", "-of", "csv=p=0", file.path)
            .start().inputStream.bufferedReader().readLines().filter { it.isNotBlank() }
            .associate { line -> line.split(',').let { it[0] to it[1].toDouble() } }

    private fun open(hd: Boolean, ratio: Int = 2, withMusic: Boolean = true): ExportActivity {
        val media = MediaEntity("photo.png").apply { videoRealPath = clip(File(draft, "clip.mp4"), 1, "480x480").path }
        val music = if (withMusic) {
            assertEquals(0, ProcessBuilder("mkfifo", musicPipe.path).start().waitFor())
            MusicEntity(id = 1, name = "Tone", path = musicPipe.path, duration = 4000)
        } else null
        val session = SessionEntity(1234L, listOf(media), ratio, music = music, musicStartTime = 500f, musicEndTime = 2500f)
        // The editor leaves the session's ratio selected.
        session.restoreRatioMode()
        clearFileProviderRoots()
        val intent = Intent(app, ExportActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            putExtras(bundleOf("EXTRA_SESSION" to session, "EXTRA_IS_HD" to hd, "EXTRA_IS_OPACITY" to 1f))
        }
        controller = Robolectric.buildActivity(ExportActivity::class.java, intent).setup()
        return controller.get()
    }

    /** Plays the tone into the pipe; the held cut then runs on it. */
    private fun release() {
        val tone = File(app.cacheDir, "tone.mp3")
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=4", "-b:a", "32k", tone.path)
        thread(isDaemon = true) { musicPipe.outputStream().use { tone.inputStream().copyTo(it) } }
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun awaitDone(a: ExportActivity) = waitFor("the end of the export") { a.dataBinding.buttonSave.visibility == View.VISIBLE }

    /** HD: the scale step has run (on the concat's missing output); the mix will take its output. */
    private fun awaitScaleOutput(): File {
        var command: String? = null
        waitFor("the scale step") {
            command = ShadowLog.getLogsForTag("FFMPEG ERROR").map { it.msg }.firstOrNull { "-vf scale=" in it }
            command != null
        }
        return File(command!!.substringAfterLast(' '))
    }

    /** A full HD render whose mix takes a real clip of the given length; returns the result. */
    private fun render(a: ExportActivity, clipSeconds: Int): File {
        clip(awaitScaleOutput(), clipSeconds, "960x960")
        release()
        awaitDone(a)
        return File(videoView(a).videoPath)
    }

    private fun videoView(a: ExportActivity): ShadowVideoView =
        shadowOf(a.dataBinding.layoutVideoView.getChildAt(0) as VideoViewCustomize)

    private fun shownTexts(a: ExportActivity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(a.window.decorView)
        return texts
    }

    private fun pressBack(a: ExportActivity) {
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    @Test
    fun rendersTheClipWithTheCutMusicMixedIn() {
        val a = open(hd = true)
        assertTrue(shownTexts(a).containsAll(listOf("Close", "Exporting…")))
        assertTrue(shownTexts(a).any { it.matches(Regex("\\d+%")) })
        assertEquals(View.GONE, a.dataBinding.buttonSave.visibility)
        assertEquals(View.GONE, a.dataBinding.buttonShare.visibility)

        val result = render(a, clipSeconds = 1)

        assertEquals(listOf("Close", "Share", "Save", "Play"), shownTexts(a))
        assertEquals("Success", a.statusLiveData.value)
        assertEquals(100, a.dataBinding.pbProcessing.progress)
        // The 2 s cut outlasts the 1 s clip, so the clip is looped under the whole cut.
        val streams = streams(result)
        assertTrue("$streams", streams.getValue("video") >= 1.9 && streams.getValue("audio") in 1.9..2.2)
        // The list file, the cut music and the pre-mix video are gone; the editor's files stay.
        assertEquals(setOf("clip.mp4", "music.mp3", result.name), draft.list()!!.toSet())
    }

    @Test
    fun musicShorterThanTheVideoIsLoopedToTheVideosLength() {
        val a = open(hd = true)
        val streams = streams(render(a, clipSeconds = 3))
        assertTrue("$streams", streams.getValue("video") in 2.9..3.1 && streams.getValue("audio") in 2.9..3.1)
    }

    @Test
    fun whileRenderingThePercentClimbs() {
        val a = open(hd = false)
        // The ticker steps every 0-1 s (real time, on the coroutines' own timer).
        waitFor("the percent to climb") { a.dataBinding.pbProcessing.progress >= 3 }
        assertTrue(shownTexts(a).containsAll(listOf("Exporting…", "${a.dataBinding.pbProcessing.progress}%")))

        release()
        awaitDone(a)
        assertEquals(100, a.dataBinding.pbProcessing.progress)
    }

    @Test
    fun tappingPlayPlaysTheResultInTheRatioFittedView() {
        val a = open(hd = true, ratio = 0)
        val result = render(a, clipSeconds = 1)

        a.dataBinding.imageLogo.performClick()

        assertEquals(View.GONE, a.dataBinding.imageLogo.visibility)
        assertEquals(result.path, videoView(a).videoPath)
        assertEquals(ShadowVideoView.START, videoView(a).currentVideoState)
        val view = a.dataBinding.layoutVideoView.getChildAt(0)
        assertEquals(9f / 16f, view.width.toFloat() / view.height, 0.01f)
        assertTrue(view.width < a.dataBinding.layoutVideoView.width)
    }

    @Test
    fun shareOffersTheResultThroughTheFileProvider() {
        val a = open(hd = true)
        val result = render(a, clipSeconds = 1)

        a.dataBinding.buttonShare.performClick()

        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("video/*", send.type)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The manifest's provider serves filesDir/draft/ as "draft".
        assertEquals("content://com.belnevia.VideoMaker.EffectVideoMakerWithMusic.provider/draft/1234/${result.name}", uri.toString())
        // A second tap within 200 ms opens nothing.
        assertFalse(a.dataBinding.buttonShare.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(a.dataBinding.buttonShare.isEnabled)
    }

    @Test
    fun saveCopiesTheResultToTheGalleryFolderAndReturnsOk() {
        val a = open(hd = true)
        val result = render(a, clipSeconds = 1)
        val bytes = result.readBytes()

        a.dataBinding.buttonSave.performClick()
        waitFor("the save") { a.isFinishing }

        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "libra_slideshow/${result.name}")
        assertArrayEquals(bytes, saved.readBytes())
        assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast())
        assertFalse(draft.exists())
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }

    @Test
    fun closeAndBackWorkOnlyOnceDone() {
        val a = open(hd = false)
        a.dataBinding.buttonClose.performClick()
        pressBack(a)
        assertFalse(a.isFinishing)

        release()
        awaitDone(a)
        a.dataBinding.buttonClose.performClick()

        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).resultCode)
    }

    @Test
    fun anExportThatFailsSaysSoAndCloses() {
        // Opened without its session, the first stage throws.
        controller = Robolectric.buildActivity(ExportActivity::class.java, Intent(app, ExportActivity::class.java)).setup()
        val a = controller.get()
        waitFor("the screen to close") { a.isFinishing }

        assertEquals("Cannot create the video", ShadowToast.getTextOfLatestToast())
        assertEquals("Exporting…", a.statusLiveData.value)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).resultCode)
    }

    @Test
    fun withNoResultShareWarnsAndSaveKeepsTheDraft() {
        // No music, no HD: the concat (hidden template) is the only step and writes nothing.
        val a = open(hd = false, withMusic = false)
        awaitDone(a)
        assertEquals("Success", a.statusLiveData.value)
        assertFalse(File(videoView(a).videoPath).exists())

        a.dataBinding.buttonShare.performClick()
        assertNull(shadowOf(a).nextStartedActivity)
        assertEquals("Cannot share video", ShadowToast.getTextOfLatestToast())

        a.dataBinding.buttonSave.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(a.isFinishing)
        assertTrue(File(draft, "clip.mp4").exists())
        assertFalse(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "libra_slideshow").list().orEmpty().any())

        pressBack(a)
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).resultCode)
    }
}
