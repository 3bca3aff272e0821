/*
 * Plays one local video file whose path comes in the EXTRA_PATH intent extra, in a Brightcove
 * video view with no on-screen controller, loops it on completion and shows a banner ad. The
 * close, share and delete controls all act on that same path. Delete first opens a confirmation
 * dialog, which removes the file and then leaves the screen. Playback follows the lifecycle:
 * onStop pauses, onResume restarts anything not playing, and onDestroy clears the view before the
 * base class tears down.
 */
package com.belnevia.videomaker.effectsforpictures.screens.player

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.MediaController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.databinding.DeleteVideoDialogBinding
import com.belnevia.videomaker.effectsforpictures.databinding.PlayerActivityBinding
import com.belnevia.videomaker.effectsforpictures.screens.base.BaseActivity
import com.belnevia.videomaker.effectsforpictures.utils.shareVideo
import com.belnevia.videomaker.effectsforpictures.utils.tryDeleteFile
import java.io.File

class PlayerActivity : BaseActivity<PlayerActivityBinding>() {

    /**
     * Built on the first tap of the delete control and reused after that; noAutoDismiss keeps it
     * open until one of the two custom buttons calls dismiss itself.
     */
    private val deleteVideoDialog: MaterialDialog by lazy {
        val binding = DeleteVideoDialogBinding.inflate(LayoutInflater.from(this))
        binding.lifecycleOwner = this
        MaterialDialog(this).apply {
            lifecycleOwner(this@PlayerActivity)
            customView(view = binding.root)
            cornerRadius(res = R.dimen._10dp)
            noAutoDismiss()
            binding.layoutCancel.setOnClickListener {
                dismiss()
            }

            binding.layoutOk.setOnClickListener {
                dismiss()
                // With a null path nothing is deleted, but the screen still closes.
                path?.let {
                    tryDeleteFile(it)
                }
                this@PlayerActivity.onBackPressed()
            }
        }
    }

    /**
     * Null when the activity was started without EXTRA_PATH; then no video is added, and share and
     * delete have no file to act on.
     */
    private val path: String? by lazy {
        intent.getStringExtra(EXTRA_PATH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.apply {
            getAdSize(adViewContainer)
            addAndShowBanner(adViewContainer)
            videoView.setKeepScreenOn(true)
            // The cast selects the MediaController overload, so passing null removes the default
            // controls.
            videoView.setMediaController(null as MediaController?)
            // Skip the still frame and loop playback when the video completes
            videoView.eventEmitter.on("*") { event ->
                when (event.type) {
                    "setVideoStill" -> {
                        event.preventDefault()
                        event.stopPropagation()
                    }
                    "completed" -> videoView.start()
                    else -> Unit
                }
            }
            // The file path becomes a file URI string, which the Brightcove Video model plays as
            // MP4.
            path?.let {
                videoView.add(
                    Video.createVideo(
                        Uri.fromFile(File(it)).toString(),
                        DeliveryType.MP4
                    )
                )
            }
            videoView.start()
            buttonClose.setOnClickListener {
                onBackPressed()
            }
            textShare.setOnClickListener {
                path?.let {
                    shareVideo(it)
                }
            }
            layoutDelete.setOnClickListener {
                // Guards against showing the same dialog twice on quick repeated taps.
                if (!deleteVideoDialog.isShowing) {
                    deleteVideoDialog.show()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        dataBinding.videoView.apply {
            if (canPause()) {
                pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        dataBinding.videoView.apply {
            // This also runs right after onCreate, where start was already called; the isPlaying
            // check avoids restarting then.
            if (!isPlaying) {
                start()
            }
        }
    }

    override fun onDestroy() {
        dataBinding.videoView.apply {
            clear()
            stopPlayback()
        }
        super.onDestroy()
    }

    override fun getLayoutResource(): Int = R.layout.player_activity

    override val isFFmpegRunning: Boolean = false

    companion object {
        const val EXTRA_PATH = "EXTRA_PATH"
    }
}
