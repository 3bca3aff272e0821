/*
 * Checks the player screen reached the way My videos reaches it: the list is opened, Play on row 0
 * yields the intent, and that intent builds the player. The list's controller is kept paused and
 * stopped so a test can resume it afterwards. A single 64-byte video is written to
 * DCIM/libra_slideshow when each test instance is created, after the init block has moved DCIM
 * under the one storage root. Tests cover restarting after completion, pausing with the lifecycle,
 * sharing through a content Uri, deletion, and Share and Delete with no path or a missing file.
 */
package com.belnevia.videomaker.effectsforpictures.lists

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.clearFileProviderRoots
import com.belnevia.videomaker.effectsforpictures.screens.my_saved.MySavedActivity
import com.belnevia.videomaker.effectsforpictures.screens.player.PlayerActivity
import com.brightcove.player.view.BrightcoveExoPlayerTextureVideoView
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The player, opened as My videos opens it: Play on a row. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val context = RuntimeEnvironment.getApplication()

    init {
        // One storage root, as on a device: Robolectric keeps DCIM apart from the root FileProvider's external-path names.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        clearFileProviderRoots()
    }

    /**
     * Declared after init, and Kotlin runs initialisers in declaration order, so the file is
     * created under the relocated DCIM.
     */
    private val video = File(
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "libra_slideshow"),
        "1700000000000.mp4"
    ).apply {
        parentFile!!.mkdirs()
        writeBytes(ByteArray(64))
    }

    @Test
    fun playerLoopsPausesSharesAndDeletes() {
        val (mySaved, player) = openFromMyVideos()
        val activity = player.get()
        val videoView = activity.findViewById<BrightcoveExoPlayerTextureVideoView>(R.id.video_view)
        assertTrue(videoView.isPlaying)

        // A finished pass ("completed", after which the player no longer plays) starts again.
        videoView.pause()
        // Completion is emitted by hand while paused; the test expects playback to start again.
        videoView.eventEmitter.emit("completed")
        assertTrue(videoView.isPlaying)

        // Stopping and restarting the activity, not the view, must stop and resume playback.
        player.pause().stop()
        assertFalse(videoView.isPlaying)
        player.restart().start().resume()
        assertTrue(videoView.isPlaying)

        activity.findViewById<View>(R.id.text_share).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("video/*", send.type)
        // The expected Uri's external/DCIM path only matches because the init block put DCIM under
        // the storage root.
        assertEquals(
            Uri.parse("content://com.belnevia.VideoMaker.EffectVideoMakerWithMusic.provider/external/DCIM/libra_slideshow/${video.name}"),
            send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        )

        // Confirming delete must remove the file and finish the player.
        activity.findViewById<View>(R.id.layout_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layout_ok).performClick()
        assertFalse(video.exists())
        assertTrue(activity.isFinishing)

        // Back on My videos, the deleted video's row is gone.
        player.pause().stop().destroy()
        mySaved.restart().start().resume()
        settle()
        assertEquals(0, mySaved.get().findViewById<RecyclerView>(R.id.list_saved).adapter!!.itemCount)
    }

    @Test
    fun closeGoesBack() {
        val activity = openFromMyVideos().second.get()
        activity.findViewById<View>(R.id.button_close).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun openedWithoutAVideoShareAndDeleteTouchNothing() {
        // Built with no path extra, unlike openFromMyVideos.
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, Intent(context, PlayerActivity::class.java)).setup().get()
        activity.findViewById<View>(R.id.text_share).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.findViewById<View>(R.id.layout_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.layout_ok).performClick()
        // This test's video must survive the delete, and the screen still finishes.
        assertTrue(video.exists())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sharingAVideoThatIsGoneShowsAnError() {
        val activity = openFromMyVideos().second.get()
        // The file disappears after the player has opened, so Share must show the toast and start
        // nothing.
        video.delete()

        activity.findViewById<View>(R.id.text_share).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("Cannot share video", ShadowToast.getTextOfLatestToast())
    }

    private fun openFromMyVideos(): Pair<ActivityController<MySavedActivity>, ActivityController<PlayerActivity>> {
        val intent = Intent(context, MySavedActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        val mySaved = Robolectric.buildActivity(MySavedActivity::class.java, intent).setup()
        settle()
        val list = mySaved.get().findViewById<RecyclerView>(R.id.list_saved)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.button_play).performClick()
        val play = shadowOf(mySaved.get()).nextStartedActivity
        // Pausing and stopping the list matches leaving it for the player; the controller is
        // returned so a test can bring it back.
        mySaved.pause().stop()
        return mySaved to Robolectric.buildActivity(PlayerActivity::class.java, play).setup()
    }
}
