/*
 * Holds one video-rendering session and is both Parcelable and Moshi-serializable, so all its
 * state travels in its constructor properties. It builds text lists with one "file '...'" line per
 * entry, for the clips and for repeating a finished video to cover the music. It copies the
 * aspect-ratio choice between its own integer field and the shared
 * FFmpegCommandGenerator.ratioEditorMode: storageRatioMode writes into the session and
 * restoreRatioMode writes back to the generator. getFilterFrameCommand decides which FFmpeg
 * command turns donePath into newDonePath from the chosen filter, frame and HD flag.
 */
package com.belnevia.videomaker.effectsforpictures.entities

import android.content.Context
import android.os.Parcelable
import android.util.Log
import com.arthenica.mobileffmpeg.FFprobe
import com.belnevia.videomaker.effectsforpictures.utils.ImageExtension
import com.belnevia.videomaker.effectsforpictures.utils.ffmpeg.FFmpegCommandGenerator
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.io.File

/**
 * Class that holds the information for rendering the video
 *
 * @property createdTime - session creation time
 * @property mediaList - list of rendering blocks
 * @property ratioEditorMode - video format
 * @property filter - filter to be added
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class SessionEntity(
    val createdTime: Long,
    var mediaList: List<MediaEntity>,
    var ratioEditorMode: Int = -1,
    var theme: ThemeEntity? = null,
    var frame: FrameEntity? = null,
    var filter: FilterEntity? = null,
    var music: MusicEntity? = null,
    var musicStartTime: Float? = null,
    var musicEndTime: Float? = null,
    var musicDuration: Float? = null,
    var themeSelectedPosition: Int = 0,
    var transitionSelectedPosition: Int = 0,
    var effectSelectedPosition: Int = 0,
    var frameSelectedPosition: Int = 0,
    var filterSelectedPosition: Int = 0
) : Parcelable {

    /**
     * Taken as the length of every clip when getInfoMusicText compares total video length against
     * the music length.
     */
    companion object {
        const val DURATION_ONE_VIDEO = 3000
    }

    /**
     * Emits one line per media entry in list order; an empty mediaList gives an empty string.
     */
    fun getInfoText(): String {
        return mediaList.map { "file '${it.videoPath}'\n" }.joinToString("")
    }

    /**
     * Example: 4 clips give durationVideo 12000; music from 1000 to 20000 gives durationMusic
     * 19000; cycles = (19000 + 11999) / 12000 = 2, so newDonePath is listed twice. With no music
     * the result is an empty string.
     */
    fun getInfoMusicText(newDonePath: String): String {
        return music?.run {
            val videoListSize = mediaList.size
            val durationVideo = DURATION_ONE_VIDEO * videoListSize
            // The end falls back to duration when musicEndTime is null and the start falls back to
            // 0; a zero or negative result still yields one cycle through the clamp below.
            val durationMusic = (musicEndTime?.toLong() ?: duration) - (musicStartTime?.toLong() ?: 0L)
            // how many times to repeat the video to cover the music length (rounded up; once with no clips)
            val cycles: Long = (if (durationVideo > 0) (durationMusic + durationVideo - 1) / durationVideo else 1L).takeIf { it >= 1 } ?: 1
            (1L..cycles).map { "file '$newDonePath'\n" }.joinToString("")
        } ?: ""
    }

    /**
     * Maps the stored integer onto the shared generator setting; any value outside 0 to 2,
     * including the default -1, becomes NONE.
     */
    fun restoreRatioMode() {
        FFmpegCommandGenerator.ratioEditorMode = when (ratioEditorMode) {
            0 -> FFmpegCommandGenerator.RatioEditorMode.PORTRAIT
            1 -> FFmpegCommandGenerator.RatioEditorMode.LANDSCAPE
            2 -> FFmpegCommandGenerator.RatioEditorMode.SQUARE
            else -> FFmpegCommandGenerator.RatioEditorMode.NONE
        }
    }

    /**
     * Inverse of restoreRatioMode, so a store followed by a restore keeps the same mode; the when
     * covers every enum value, so no else branch is needed.
     */
    fun storageRatioMode() {
        ratioEditorMode =
            when (FFmpegCommandGenerator.ratioEditorMode) {
                FFmpegCommandGenerator.RatioEditorMode.PORTRAIT -> 0
                FFmpegCommandGenerator.RatioEditorMode.LANDSCAPE -> 1
                FFmpegCommandGenerator.RatioEditorMode.SQUARE -> 2
                FFmpegCommandGenerator.RatioEditorMode.NONE -> -1
            }
    }

    /**
     * Returns the command for whichever combination of non-default filter and frame is set, a
     * scale command when neither is set but isHD is true, and an empty string otherwise.
     */
    fun getFilterFrameCommand(
        context: Context,
        donePath: String,
        newDonePath: String,
        isHD: Boolean,
        opacity: Float
    ): String {
        var resultCmd = ""
        // Entries reporting isDefault are treated exactly like a null filter or frame.
        val filterEffect = filter?.takeIf { !it.isDefault() }
        val frameEffect = frame?.takeIf { !it.isDefault() }

        // The last path segment names the downloaded copy used for remote items; a null path or
        // item gives an empty name.
        val frameName = frameEffect?.path?.split('/')?.last() ?: ""
        val filterName = filterEffect?.path?.split('/')?.last() ?: ""

        // A filter that is not in assets and has an http path is looked up as a local file by its
        // last path segment; every other filter is read from assets by its name, not its path. A
        // missing asset gives an empty path.
        val filterPath =
            filterEffect?.run {
                when {
                    !isInAsset && path.startsWith("http") -> {
                        ImageExtension.getFilePathByName(context, filterName)
                    }
                    else -> {
                        ImageExtension.getFileFromAssets(context, filterEffect.name)?.absolutePath
                            ?: ""
                    }
                }
            } ?: ""

        // Unlike the filter, the frame source depends only on its path: anything not starting with
        // "http" is read from assets by the full path, while http frames are found locally by
        // their last path segment.
        val framePath =
            frameEffect?.run {
                Log.e("getFilterFrameCommand", "getFilterFrameCommand1111>>null != frame")
                when {
                    !path.startsWith("http") -> {
                        Log.e(
                            "getFilterFrameCommand",
                            "getFilterFrameCommand1111>>null != frame>>> IN ASSET"
                        )
                        ImageExtension.getFileFromAssets(context, path)?.absolutePath ?: ""
                    }
                    else -> {
                        Log.e(
                            "getFilterFrameCommand",
                            "getFilterFrameCommand1111>>null != frame>>> HTTP"
                        )
                        ImageExtension.getFilePathByName(context, frameName)
                    }
                }
            }
                ?: run {
                    Log.e("getFilterFrameCommand", "getFilterFrameCommand1111>>null ======= frame")
                    ""
                }
        Log.e("getFilterFrameCommand", "getFilterFrameCommand1111>>null != frame>>>framePath: $framePath")
        if (filterEffect == null && frameEffect != null) {
            Log.e("getFilterFrameCommand", "getFilterFrameCommand1111>>framePath: $framePath")
            val frameColorKey = frameEffect.colorkey
            val frameSimilarity = frameEffect.similarity
            val frameBlend = frameEffect.blend

            // Probe failures and missing durations both count as 0, so a broken source never
            // throws here.
            val durationVideo =
                try {
                    FFprobe.getMediaInformation(donePath).duration ?: 0L
                } catch (ex: Exception) {
                    0L
                }

            val durationFrame =
                try {
                    FFprobe.getMediaInformation(framePath).duration ?: 0L
                } catch (ex: Exception) {
                    0L
                }

            // Example: a 10-second video over a 3-second frame picks the looping command. Equal
            // durations, or both probes failing at 0, pick the non-looping one.
            resultCmd =
                if (durationVideo > durationFrame) {
                    FFmpegCommandGenerator.getFrameAsVideoWithEffectLoop(
                        donePath,
                        framePath,
                        frameColorKey,
                        frameSimilarity,
                        frameBlend,
                        newDonePath,
                        isHD
                    )
                } else {
                    FFmpegCommandGenerator.getFrameAsVideoWithEffect(
                        donePath,
                        framePath,
                        frameColorKey,
                        frameSimilarity,
                        frameBlend,
                        newDonePath,
                        isHD
                    )
                }
        } else if (filterEffect != null && frameEffect == null) {
            Log.e(
                "getFilterFrameCommand",
                "getFilterFrameCommand2222>>filterPath: $filterPath---exist: ${
                File(filterPath)
                    .exists()
                }"
            )
            // The filter-only case skips probing entirely and is the only single-effect branch
            // that passes opacity.
            resultCmd =
                FFmpegCommandGenerator.getAddFilterOrFrameCmd(
                    donePath,
                    filterPath,
                    newDonePath,
                    isHD,
                    opacity
                )
        } else if (filterEffect != null && frameEffect != null) {
            Log.e("getFilterFrameCommand", "getFilterFrameCommand3333>>filterPath: $filterPath")
            Log.e("getFilterFrameCommand", "getFilterFrameCommand3333>>framePath: $framePath")

            val frameColorKey = frameEffect.colorkey
            val frameSimilarity = frameEffect.similarity
            val frameBlend = frameEffect.blend

            val durationVideo =
                try {
                    FFprobe.getMediaInformation(donePath).duration ?: 0L
                } catch (ex: Exception) {
                    0L
                }

            val durationFrame =
                try {
                    FFprobe.getMediaInformation(framePath).duration ?: 0L
                } catch (ex: Exception) {
                    0L
                }

            // Same loop decision as the frame-only branch, with filterPath and opacity added to
            // both variants.
            resultCmd =
                if (durationVideo > durationFrame) {
                    FFmpegCommandGenerator.getFrameAsVideoWithEffectLoopAndFilter(
                        donePath,
                        framePath,
                        filterPath,
                        frameColorKey,
                        frameSimilarity,
                        frameBlend,
                        newDonePath,
                        isHD,
                        opacity
                    )
                } else {
                    FFmpegCommandGenerator.getFrameAsVideoWithEffectAndFilter(
                        donePath,
                        framePath,
                        filterPath,
                        frameColorKey,
                        frameSimilarity,
                        frameBlend,
                        newDonePath,
                        isHD,
                        opacity
                    )
                }
        } else {
            // With neither effect, only an HD request produces a command, a rescale; otherwise
            // resultCmd stays empty.
            if (isHD) {
                resultCmd = FFmpegCommandGenerator.getScaleVideo(donePath, newDonePath, isHD)
            }
        }

        return resultCmd
    }
}
