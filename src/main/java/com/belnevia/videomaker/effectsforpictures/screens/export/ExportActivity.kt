/*
 * Runs a video export for an editing session and then lets the user view, share or save the
 * result. onCreate starts two coroutines: one runs generateVideoFromOtherMagic, which chains
 * FFmpeg steps (concat, optional filter frame, optional music cut and mix) on the IO dispatcher,
 * each writing a new timestamped file and moving donePath forward. The other advances a simulated
 * progress bar and stage label until the export coroutine cancels it. The LiveData fields drive
 * the bound layout, and videoView becomes visible only when export succeeds, which unlocks the
 * close, share, save, back and logo actions. Saving copies donePath out of the session's working
 * folder, deletes that folder and finishes once the media scanner reports the copy.
 */
package com.belnevia.videomaker.effectsforpictures.screens.export

import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import android.widget.VideoView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.arthenica.mobileffmpeg.FFprobe
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerTextureVideoView
import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.databinding.ExportActivityBinding
import com.belnevia.videomaker.effectsforpictures.entities.SessionEntity
import com.belnevia.videomaker.effectsforpictures.screens.base.BaseActivity
import com.belnevia.videomaker.effectsforpictures.utils.ImageExtension
import com.belnevia.videomaker.effectsforpictures.utils.shareVideo
import com.belnevia.videomaker.effectsforpictures.utils.showToastError
import com.belnevia.videomaker.effectsforpictures.utils.showToastSuccess
import com.belnevia.videomaker.effectsforpictures.utils.ffmpeg.FFmpegCommandGenerator
import com.belnevia.videomaker.effectsforpictures.utils.ffmpeg.ffmpegExecuteIO
import com.belnevia.videomaker.effectsforpictures.view.VideoViewCustomize

import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.random.Random

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExportActivity : BaseActivity<ExportActivityBinding>() {

    /**
     * Intent keys read lazily below, carrying the session, the HD flag and the filter opacity.
     */
    companion object {
        const val EXTRA_SESSION = "EXTRA_SESSION"
        const val EXTRA_IS_HD = "EXTRA_IS_HD"
        const val EXTRA_IS_OPACITY = "EXTRA_IS_OPACITY"
    }

    /**
     * Reports whether an FFmpeg command is executing, from the flag each ffmpegExecuteIO call sets
     * in onStart and clears in onComplete.
     */
    override val isFFmpegRunning get() = ffmpegRunning
    private var ffmpegRunning = false

    /**
     * Handle to the simulated progress coroutine; the export coroutine's finally block cancels it,
     * and a new launch cancels any previous one.
     */
    var job: Job? = null

    private lateinit var videoView: VideoViewCustomize
    val statusLiveData = MutableLiveData<String>()
    val progressLiveData = MutableLiveData<Int>(0)
    private val isDoneLiveData = MutableLiveData(false)
    /**
     * Stage counter for the simulated progress: each time progress reaches 98 it increments and
     * picks the next status label, 2 for concat through 5 for creating, and anything above 5 the
     * finishing label.
     */
    var countPrepareVideo = 1

    /**
     * Every step that touches the session uses !!, so the activity requires EXTRA_SESSION; opacity
     * defaults to 1f when absent.
     */
    private val session by lazy { intent.getParcelableExtra<SessionEntity?>(EXTRA_SESSION) }
    val isHD by lazy { intent.getBooleanExtra(EXTRA_IS_HD, false) }
    private val opacity by lazy { intent.getFloatExtra(EXTRA_IS_OPACITY, 1f) }

    /**
     * Working folder for this session, keyed by its createdTime; intermediate and final files go
     * here, and saveVideo deletes it once the result is copied out.
     */
    private val myParentFolderPath by lazy { ImageExtension.getEditorFolderPath(this, session!!.createdTime) }
    private val videoFromThemePath by lazy { "$myParentFolderPath/video_from_theme.mp4" }

    /**
     * A getter, so each read builds a fresh path from the current millisecond time; each pipeline
     * step takes one for its own output file.
     */
    private val genNewVideoPath get() = "$myParentFolderPath/${System.currentTimeMillis()}.mp4"

    override fun getLayoutResource(): Int = R.layout.export_activity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Aspect ratio as width over height for the custom view: portrait gives 9/16 = 0.5625,
        // landscape about 1.78, square and none 1.
        val videoRatio = when (FFmpegCommandGenerator.ratioEditorMode) {
            FFmpegCommandGenerator.RatioEditorMode.PORTRAIT -> (9f / 16f)
            FFmpegCommandGenerator.RatioEditorMode.LANDSCAPE -> (16f / 9f)
            FFmpegCommandGenerator.RatioEditorMode.SQUARE, FFmpegCommandGenerator.RatioEditorMode.NONE -> 1f
        }
        videoView = VideoViewCustomize(this, videoRatio)

        // Hidden until export succeeds; its visibility is the flag every button and the back press
        // check.
        videoView.visibility = View.GONE

        statusLiveData.value = getString(R.string.exporting)

        getAdSize(dataBinding.adViewContainer)
        addAndShowBanner(dataBinding.adViewContainer)

        dataBinding.imageLogo.visibility = View.GONE

        dataBinding.statusLiveData = statusLiveData
        dataBinding.progressLiveData = progressLiveData
        dataBinding.isDoneLiveData = isDoneLiveData
        dataBinding.layoutVideoView.run {
            removeAllViews()
            requestLayout()
        }

        dataBinding.layoutVideoView.addView(
            videoView.also {
                it.layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    .also { p -> p.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE) }
            }
        )

        dataBinding.textPleaseStay.isSelected = true

        // Close and back do nothing while the export is running, since videoView is visible only
        // after success.
        dataBinding.buttonClose.setOnClickListener {
            if (videoView.visibility == View.VISIBLE) onBackPressed()
        }

        dataBinding.buttonShare.setOnClickListener {
            if (videoView.visibility == View.VISIBLE) {
                // Disabled for 200 ms so a quick double tap does not start two share actions.
                dataBinding.buttonShare.isEnabled = false
                shareVideo(donePath)
                Handler().postDelayed({
                    dataBinding.buttonShare.isEnabled = true
                }, 200)
            }
        }

        dataBinding.buttonSave.setOnClickListener {
            // saveVideo works in its own coroutine, so the interstitial is requested while the
            // copy may still be in progress.
            if (it.visibility == View.VISIBLE) {
                saveVideo()
                showInterstitial()
            }
        }

        // Tapping the logo overlay hides it and starts playback; until then the loaded video is
        // not started.
        dataBinding.imageLogo.setOnClickListener {
            if (videoView.visibility == View.VISIBLE) {
                dataBinding.imageLogo.visibility = View.GONE
                videoView.start()
            }
        }

        videoView.keepScreenOn = true
        // Loops the finished video once the player has prepared it.
        videoView.setOnPreparedListener{
            it.isLooping = true
        }

        // Export coroutine: on success it shows the result and loads donePath into the view, and
        // that visibility is what the finally block below tests.
        lifecycleScope.launch {
            try {
                generateVideoFromOtherMagic()
                dataBinding.imageLogo.visibility = View.VISIBLE
                dataBinding.imageLogoProcessing.visibility = View.GONE
                videoView.visibility = View.VISIBLE
                videoView.setVideoPath(donePath)
            } catch (e: Exception) {
                // Cancellation is rethrown so leaving the screen stops the coroutine instead of
                // being shown as a failed export.
                if (e is CancellationException) throw e
                // A failed export is reported and the screen closes, as Close does once it is done.
                showToastError(this@ExportActivity, R.string.can_not_create_video)
                setResult(RESULT_CANCELED)
                finish()
            } finally {
                // Stops the simulated progress first so it cannot overwrite the 99 and 100 set
                // below.
                job?.cancel()
                // Success is reported only once the result is showing.
                if (videoView.visibility == View.VISIBLE) {
                    progressLiveData.value = 99
                    // Pause of 0 to 499 ms between 99 and the success state.
                    delay(Random.nextLong(500))
                    statusLiveData.value = getString(R.string.success)
                    progressLiveData.value = 100
                    isDoneLiveData.value = true
                }
            }
        }

        // Simulated progress: the bar climbs by 1 after each random delay (under 2 s in HD, under
        // 1 s otherwise) and wraps to 0 at 98 while moving to the next stage label; no FFmpeg
        // progress feeds it.
        lifecycleScope.launchWhenCreated {
            job?.cancel()
            job = launch {
                // Exits once this job is cancelled. The finally block cancels it once export ends.
                // It checks itself, as it starts before `launch` returns and `job` is assigned.
                if (!isActive) return@launch

                // A value of 99 or more means the export has already finished and set its final
                // progress.
                var currentProgress = progressLiveData.value!!
                if (currentProgress >= 99) {
                    cancel()
                    return@launch
                }

                delay(Random.nextLong(if (isHD) 2000 else 1000))

                while (true) {

                    progressLiveData.value = currentProgress + 1

                    // Example: at 97 this step writes 98, which resets the bar to 0 and raises
                    // countPrepareVideo from 1 to 2, showing the concat label.
                    if ((progressLiveData.value ?: 0) >= 98) {
                        progressLiveData.value = 0
                        countPrepareVideo++
                        when (countPrepareVideo) {
                            2 -> statusLiveData.value = getString(R.string.Concat_video)
                            3 -> statusLiveData.value = getString(R.string.Applying_for_effect)
                            4 -> statusLiveData.value = getString(R.string.preparing_data)
                            5 -> statusLiveData.value = getString(R.string.Creating_video)
                            else -> statusLiveData.value = getString(R.string.Finishing_Please_wait_a_moment)
                        }
                    }

                    // Stops once the export coroutine has cancelled this job.
                    if (job?.isActive != true) return@launch

                    currentProgress = progressLiveData.value!!
                    if (currentProgress >= 99) {
                        cancel()
                        return@launch
                    }

                    delay(Random.nextLong(if (isHD) 2000 else 1000))
                }
            }
        }
    }

    /**
     * Back is ignored while exporting; once the result is shown it finishes with RESULT_CANCELED
     * without saving.
     */
    override fun onBackPressed() {
        if (videoView.visibility == View.VISIBLE) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Path of the latest pipeline output; each step that writes a new file moves it forward, and
     * it ends as the finished video. donePathCopy holds the saved copy's path, set by saveVideo.
     */
    private var donePath = ""
    private var donePathCopy = ""

    /**
     * Steps in order: fetch the filter file if a non-default filter is set, concatenate the
     * session's clips, apply the filter frame command if non-empty, then cut the music and mix it
     * in if the session has music. Each step reads donePath, writes to a new path and moves
     * donePath there, deleting the intermediate it replaced. Any exception thrown here reaches
     * onCreate's catch, which shows an error and finishes.
     */
    private suspend fun generateVideoFromOtherMagic() {
        withContext(Dispatchers.IO) {
            val filter =
                if (session!!.filter != null && !session!!.filter!!.isDefault()) {
                    session!!.filter
                } else {
                    null
                }

            if (filter != null) withContext(Dispatchers.IO) {
                filter.run {
                    // Remote filters are fetched by link and named after the last path segment;
                    // anything else is read from the app assets.
                    if (!isInAsset && path.startsWith("http"))
                        ImageExtension.getFileFromLink(
                            this@ExportActivity,
                            path.split('/').last(),
                            path
                        )
                    else
                        ImageExtension.getFileFromAssets(this@ExportActivity, path)
                }
            }

            donePath = genNewVideoPath

            //Concat
            getInfoFilePath().let {
                // The list file is deleted once the concat command returns.
                FFmpegCommandGenerator.getConCatCmd(it, donePath).run {
                    ffmpegExecuteIO(
                        this,
                        onStart = { ffmpegRunning = true },
                        onComplete = { ffmpegRunning = false }
                    )
                }
                ImageExtension.tryDeleteFile(it)
            }

            //FilterFrame
            val filterFramePath = genNewVideoPath
            // An empty command means no filter frame applies, so donePath stays on the concat
            // output.
            session!!.getFilterFrameCommand(this@ExportActivity, donePath, filterFramePath, isHD, opacity).let {
                if (it.isNotEmpty()) {
                    ffmpegExecuteIO(
                        it,
                        onStart = { ffmpegRunning = true },
                        onComplete = { ffmpegRunning = false }
                    )
                    ImageExtension.tryDeleteFile(donePath)
                    donePath = filterFramePath
                }
            }

            //CutMusic
            getCutMusicCommand()?.run {
                val (musicPath, musicType, cutMusicCommand) = this

                ffmpegExecuteIO(
                    cutMusicCommand,
                    onStart = { ffmpegRunning = true },
                    onComplete = { ffmpegRunning = false }
                )

                // Kept so the silent video can be the mix input and be deleted afterwards.
                val videoWithoutMusicPath = donePath

                donePath = genNewVideoPath
                // Non-mp3 audio is re-encoded to AAC; mp3 audio is copied as is.
                val isNotCompress = !musicType.equals("mp3", true)

                Log.e(this@ExportActivity::class.java.simpleName, "genNewVideoPath: $musicType ${musicPath}")

                // A failed probe is logged and counts as 0 for the comparison below.
                val musicDurationMs = try {
                    FFprobe.getMediaInformation(musicPath).duration?.toLong() ?: 0L
                } catch (e: Exception) {
                    Log.e(this@ExportActivity::class.java.simpleName, "saveVideo: ", e)
                    0L
                }
                val mediaDurationMs = try {
                    FFprobe.getMediaInformation(videoWithoutMusicPath).duration?.toLong() ?: 0L
                } catch (e: Exception) {
                    Log.e(this@ExportActivity::class.java.simpleName, "saveVideo: ", e)
                    0L
                }

                //Doing for mix video + music
                if (musicDurationMs > mediaDurationMs) {
                    val ffmpegMixCutVideoMusic = if (isNotCompress) {
                        "-stream_loop -1 -i $videoWithoutMusicPath -i $musicPath -shortest -map 0:v -map 1:a -c:v copy -c:a aac $donePath"
                    } else {
                        "-stream_loop -1 -i $videoWithoutMusicPath -i $musicPath -shortest -map 0:v -map 1:a -c:v copy -c:a copy $donePath"
                    }

                    ffmpegExecuteIO(
                        ffmpegMixCutVideoMusic,
                        onStart = { ffmpegRunning = true },
                        onComplete = { ffmpegRunning = false }
                    )

                } else {
                    if (isNotCompress) {//Doing for mix video + music

                        val mixVideoMusicCmd =
                            "-i $videoWithoutMusicPath -stream_loop -1 -i $musicPath -shortest -map 0:v -map 1:a -c:v copy -c:a aac $donePath"

                        ffmpegExecuteIO(
                            mixVideoMusicCmd,
                            onStart = { ffmpegRunning = true },
                            onComplete = { ffmpegRunning = false }
                        )
                    } else {
                        val mixVideoMusicCmd =
                            "-i $videoWithoutMusicPath -stream_loop -1 -i $musicPath -shortest -map 0:v -map 1:a -c:v copy -c:a copy $donePath"

                        ffmpegExecuteIO(
                            mixVideoMusicCmd,
                            onStart = { ffmpegRunning = true },
                            onComplete = { ffmpegRunning = false }
                        )
                    }
                }

                // The cut music and the silent video are both intermediates, removed after the mix
                // command returns.
                ImageExtension.tryDeleteFile(musicPath)
                ImageExtension.tryDeleteFile(videoWithoutMusicPath)

            }
        }

    }

    /**
     * Writes the ffmpeg concat list passed to getConCatCmd: the session's own info text, or, when
     * a theme is set, a single entry for video_from_theme.mp4 in the working folder. The file is
     * overwritten on each call. On an IOException the error is logged and an empty string is
     * returned.
     */
    private fun getInfoFilePath(): String {
        return try {
            val infoFile = File(myParentFolderPath, "info.text")
            FileWriter(infoFile).run {
                append(if (session!!.theme == null) session!!.getInfoText() else "file '$videoFromThemePath'")
                flush()
                close()
            }
            infoFile.absolutePath
        } catch (err: IOException) {
            Log.e(this::class.java.simpleName, "getInfoFile: ", err)
            ""
        }
    }

    /**
     * Returns null when the session has no music path. Otherwise builds a command that trims the
     * source between the start and end times and encodes it with libmp3lame to a new .mp3 in the
     * working folder, returned with that path and its type. Start defaults to 0; end falls back to
     * the music duration when null or 0. convertTime reads both as milliseconds.
     */
    private fun getCutMusicCommand(): Triple<String, String, String>? {
        return if (!session!!.music?.path.isNullOrEmpty()) {
            val musicType = "mp3"
            val musicPath = "$myParentFolderPath/${System.currentTimeMillis()}.${musicType}"

            val cutMusicCommand = StringBuilder()
                .append("-i \"")
                .append(session!!.music!!.path)
                .append("\" ")
                .append("-ss ")
                .append(convertTime(session!!.musicStartTime?.toLong() ?: 0L))
                .append(" ")
                .append("-to ")
                .append(convertTime(if (session!!.musicEndTime == null || session!!.musicEndTime == 0f) session!!.music!!.duration else session!!.musicEndTime!!.toLong()))
                .append(" ")
                .append("-c:a libmp3lame ")
                .append(musicPath)
                .toString()

            Triple(musicPath, musicType, cutMusicCommand)
        } else null
    }

    /**
     * Formats milliseconds as HH:MM:SS.mmm for ffmpeg -ss and -to, each field keeping the
     * remainder after the larger unit. Example: 3723456 ms gives 1 h, 62 - 60 = 2 min, 3723 - 3720
     * = 3 s and 456 ms, so 01:02:03.456.
     */
    private fun convertTime(duration: Long): String =
        String.format(
            Locale.US, "%02d:%02d:%02d.%03d", TimeUnit.MILLISECONDS.toHours(duration), TimeUnit.MILLISECONDS.toMinutes(duration) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)), TimeUnit.MILLISECONDS.toSeconds(duration) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)), duration % 1000
        )

    /**
     * Does nothing if donePath does not exist. Otherwise copies it into the done folder, then
     * deletes the session's working folder and asks the media scanner to index the copy; the
     * activity finishes with RESULT_OK only in the scanner's callback. The copy must come before
     * the delete, since donePath lies inside the working folder.
     */
    private fun saveVideo() {
        lifecycleScope.launch {
            val videoFile = File(donePath)
            if (!videoFile.exists()) return@launch

            // Keeps the numeric file name, so a file named 123.mp4 is saved as 123.mp4; a
            // non-numeric name gets the current time instead.
            val timeInPath = videoFile.nameWithoutExtension.toLongOrNull() ?: System.currentTimeMillis()


            dataBinding.layoutRoot.showLoading()

            val savedFile = File("${ImageExtension.getDoneFolderPath(this@ExportActivity)}/${timeInPath}.mp4")
            withContext(Dispatchers.IO) {
                // Overwrites any existing file of the same name.
                videoFile.copyTo(savedFile, true)
            }

            donePathCopy = savedFile.absolutePath
            Log.e("saveVideo", "saveVideo>>file2.absolutePath: ${savedFile.absolutePath}")
            Log.e("saveVideo", "saveVideo>>donePathCopy: ${donePathCopy}")

            showToastSuccess(this@ExportActivity, R.string.successfully_saved)
            ImageExtension.deleteEditorFolderPath(this@ExportActivity, session!!.createdTime)
            MediaScannerConnection.scanFile(
                this@ExportActivity,
                arrayOf(donePathCopy),
                null
            ) { _, _ ->
                Log.e("saveVideo", "saveVideo>>now visible in gallery>>donePathCopy: ${donePathCopy}")
                this@ExportActivity.setResult(RESULT_OK, intent)
                this@ExportActivity.finish()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Pauses only once playback has been started from the logo overlay.
        if (videoView.canPause() && dataBinding.imageLogo.visibility != View.VISIBLE) {
            videoView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        initAdsFull()

        // After export, reloads donePath on return to the screen: paused behind the logo overlay
        // if it still shows, otherwise playing.
        if (videoView.visibility == View.VISIBLE && isDoneLiveData.value == true) {
            if (dataBinding.imageLogo.visibility == View.VISIBLE) {
                playFinalVideo(videoView, false)
            } else {
                playFinalVideo(videoView, true)
            }
        }
    }

    override fun onDestroy() {
        videoView.stopPlayback()
        super.onDestroy()
    }

    private fun playFinalVideo(view: BrightcoveExoPlayerTextureVideoView, setPlay: Boolean): Video {
        val doneVideoM = Video.createVideo(Uri.fromFile(File(donePath)).toString(), DeliveryType.MP4)
        view.add(doneVideoM)
        if (setPlay) view.start()
        return doneVideoM
    }

    /**
     * Reloads the finished file; setPlay chooses between starting it and pausing it when the view
     * allows.
     */
    private fun playFinalVideo(view: VideoView, setPlay: Boolean) {
        view.setVideoPath(donePath)
        if (setPlay) view.start()
        else {
            if (view.canPause())
                view.pause()
        }
    }

    private fun setDimension(view: VideoView) {
        val params = view.layoutParams
        when (FFmpegCommandGenerator.ratioEditorMode) {
            FFmpegCommandGenerator.RatioEditorMode.PORTRAIT -> {
                params.width = WRAP_CONTENT
                params.height = MATCH_PARENT
            }
            FFmpegCommandGenerator.RatioEditorMode.SQUARE, FFmpegCommandGenerator.RatioEditorMode.NONE -> {
                params.width = WRAP_CONTENT
                params.height = MATCH_PARENT
            }
            FFmpegCommandGenerator.RatioEditorMode.LANDSCAPE -> {
                params.width = MATCH_PARENT
                params.height = WRAP_CONTENT
            }
        }
        view.layoutParams = params
    }

}
