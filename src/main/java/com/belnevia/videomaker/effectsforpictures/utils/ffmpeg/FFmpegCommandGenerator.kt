/*
 * Builds FFmpeg argument strings that turn still images into short video clips, themed slideshows
 * and final videos with overlays and audio, and runs such a command off the main thread. A single
 * output size in the process (widthSelected by heightSelected) is set through ratioEditorMode or
 * the set*Size functions and defaults to 480x480. The scale, scaleX, scaleX2 and pad helpers read
 * it at call time, so the mode must be chosen before any command is built. Most builders fill an
 * FFmpegCommandC template with String.format in Locale.US. getThemeCmdById instead assembles the
 * inputs, a filter_complex graph and a concat list in a loop that reuses the paths cyclically.
 * ffmpegExecuteIO runs a finished command on Dispatchers.IO and returns FFmpeg's return code.
 */
package com.belnevia.videomaker.effectsforpictures.utils.ffmpeg

import android.util.Log
import com.arthenica.mobileffmpeg.FFmpeg
import com.belnevia.videomaker.effectsforpictures.entities.ThemeEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.random.Random

/**
 * Because this is an object, its size fields are shared by every caller in the process. If the
 * mode changes between building two commands for one render, the two commands get different sizes.
 */
object FFmpegCommandGenerator {
    /**
     * In the ratioEditorMode setter, NONE and SQUARE both select 480x480. Only PORTRAIT and
     * LANDSCAPE change the shape.
     */
    enum class RatioEditorMode {
        NONE, PORTRAIT, LANDSCAPE, SQUARE
    }

    /**
     * Transition type codes read by getTransitionCmd, which handles all of 1 to 37.
     * getTransitionCmdRandom has its own branch only for 3-8, 12-15, 29-31 and 34, and sends every
     * other code to its else branch.
     */
    const val FFMPEG_FADE_IN_OUT = 1
    const val FFMPEG_FADE_IN_OUT_LONG_TIME = 2
    const val FFMPEG_ZOOM_OUT_FADE_IN = 3
    const val FFMPEG_ZOOM_IN_WITH_PATH_FROM_TOP_LEFT = 4
    const val FFMPEG_ZOOM_IN_WITH_PATH_FROM_CENTER = 5
    const val FFMPEG_ZOOM_IN_WITH_PATH_FROM_TOP_RIGHT = 6
    const val FFMPEG_ZOOM_IN_WITH_PATH_FROM_BOTTOM_RIGHT = 7
    const val FFMPEG_ZOOM_IN_WITH_PATH_FROM_BOTTOM_LEFT = 8
    const val FFMPEG_ZOOM_IN_OUT_SLOW = 9
    const val FFMPEG_ZOOM_IN_OUT_FAST = 10
    const val FFMPEG_ZOOM_IN_WITH_PATH_FROM_CENTER_ROTATE = 11
    const val FFMPEG_SLIDE_IMAGE_RIGHT_TO_LEFT = 12
    const val FFMPEG_SLIDE_IMAGE_LEFT_TO_RIGHT = 13
    const val FFMPEG_SLIDE_IMAGE_TOP_TO_BOTTOM = 14
    const val FFMPEG_SLIDE_IMAGE_BOTTOM_TO_TOP = 15
    const val FFMPEG_SHOW_EFFECT_FROM_CENTER = 16
    const val FFMPEG_RAINBOW_LEFT_TO_RIGHT = 17
    const val FFMPEG_OVERLAY_TOP_TO_BOTTOM = 18
    const val FFMPEG_OVERLAY_BOTTOM_TO_TOP = 19
    const val FFMPEG_OVERLAY_CENTER_TO_RIGHT_ROTATE = 20
    const val FFMPEG_SLIDE_EFFECT_BOTTOM_TOP = 21
    const val FFMPEG_SLIDE_EFFECT_BOTTOM_TOP_IN = 22
    const val FFMPEG_PIPES = 23
    const val FFMPEG_BAR_HORIZONTAL = 24
    const val FFMPEG_EXPAND_CIRCULAR = 25
    const val FFMPEG_BOX_IN_VERTICAL = 26
    const val FFMPEG_CHECKER_BOARD = 27
    const val FFMPEG_SHAKING = 28
    const val FFMPEG_ROTATE_ONE_LEFT = 29
    const val FFMPEG_ROTATE_ONE_RIGHT = 30
    const val FFMPEG_FAST_ROOM_OUT_RIGHT = 31
    const val FFMPEG_SLIDE_HORIZONTAL_RIGHT = 32
    const val FFMPEG_SLIDE_HORIZONTAL_LEFT = 33
    const val FFMPEG_SLIDE_FROM_TOP_ZOOM_OUT = 34
    const val FFMPEG_EXPAND = 35
    const val FFMPEG_COLLAPSE_CIRCULAR = 36
    const val FFMPEG_SLIDING_BAR = 37

    @JvmStatic
    var widthSelected = 0
        private set
    /**
     * Output height in pixels, written the same way: 640 in portrait, 360 in landscape and 480 in
     * square.
     */
    @JvmStatic
    var heightSelected = 0
        private set
    private var maxSelected = 0

    private const val SIZE_640 = 640
    const val SIZE_480 = 480
    const val SIZE_360 = 360

    /**
     * The initializer writes the backing field directly, so this setter does not run at
     * construction; the init block supplies the matching 480x480 size. Calling a set*Size function
     * directly later changes the size without updating this property, so the two can disagree.
     */
    var ratioEditorMode = RatioEditorMode.NONE
        set(value) {
            field = value
            when (value) {
                RatioEditorMode.NONE -> setSquareSize()
                RatioEditorMode.PORTRAIT -> setPortraitSize()
                RatioEditorMode.LANDSCAPE -> setLandscapeSize()
                RatioEditorMode.SQUARE -> setSquareSize()
            }
        }

    /**
     * Gives the size a nonzero value before the first command is built. Without this, both fields
     * would stay 0 and every size string would read 0:0.
     */
    init {
        setSquareSize()
    }

    /**
     * 360 wide by 640 high, so scale reads 360:640 and scaleX reads 360x640.
     */
    @JvmStatic
    fun setPortraitSize() {
        widthSelected = SIZE_360
        heightSelected = SIZE_640
        maxSelected = SIZE_640
    }

    /**
     * 640 wide by 360 high, so scale reads 640:360 and scaleX reads 640x360.
     */
    @JvmStatic
    fun setLandscapeSize() {
        widthSelected = SIZE_640
        heightSelected = SIZE_360
        maxSelected = SIZE_640
    }

    @JvmStatic
    fun setSquareSize() {
        widthSelected = SIZE_480
        heightSelected = SIZE_480
        maxSelected = SIZE_480
    }

    /**
     * Colon form used in scale and pad filters and after -s, for example 480:480 in square mode.
     * It is recomputed on every read, so it follows later size changes.
     */
    val scale: String
        get() = "$widthSelected:$heightSelected"

    /**
     * Doubled size used on the isHD paths and by the slow and fast zoom templates, for example
     * 1280:720 in landscape.
     */
    private val scaleX2: String
        get() = "${widthSelected * 2}:${heightSelected * 2}"

    /**
     * WxH form, used for lavfi color sources and in most theme filters, for example 360x640 in
     * portrait.
     */
    private val scaleX: String
        get() = "${widthSelected}x${heightSelected}"

    /**
     * Four times each side, for example 1920 by 1920 in square mode. Only the zoom-with-path
     * templates receive these values.
     */
    private val padW: Int
        get() = widthSelected * 4
    private val padH: Int
        get() = heightSelected * 4
    /**
     * A width of -2 lets the FFmpeg scale filter keep the aspect ratio and round the width to an
     * even number while the height stays fixed, for example -2:480.
     */
    private val scaleAutoWidth: String
        get() = "-2:$heightSelected"

    /**
     * Re-encodes a video to the selected size, or to twice that size when isHD is set, at 30 fps
     * in yuv420p. For example, landscape with HD gives scale=1280:720.
     */
    @JvmStatic
    fun getScaleVideo(
        videoPath: String = "",
        resultPath: String = "",
        isHD: Boolean = false
    ): String {
        return "-i $videoPath " +
                "-vf scale=${if (isHD) scaleX2 else scale} " +
                "-r 30 -pix_fmt yuv420p -preset ultrafast $resultPath"
    }

    /**
     * The scale parameter shadows the object's scale property, so the caller's string is formatted
     * in, not the selected size. The arguments are passed in the order path, index, scale, result.
     */
    @JvmStatic
    fun getDragAndDropScreenCmd(
        imagePath: String,
        resultPath: String,
        scale: String,
        index: Int
    ): String {
        return String.format(
            Locale.US,
            FFmpegCommandC.getCmdDropAndDragScreen(),
            imagePath,
            index,
            scale,
            resultPath
        )
    }

    /**
     * Fills the concat template with the list file and the result path; no size is involved.
     */
    @JvmStatic
    fun getConCatCmd(
        textFile: String,
        resultPath: String
    ): String {
        return String.format(
            Locale.US,
            FFmpegCommandC.getCmdConcatVideo(),
            textFile,
            resultPath
        )
    }

    /**
     * Unlike the other builders, this returns an argument array, made by splitting the formatted
     * string at each space with cmdToArray.
     */
    @JvmStatic
    fun getCreateVideoFromImageCmd(
        imagePath: String,
        resultPath: String
    ): Array<String> {
        return String.format(
            Locale.US,
            FFmpegCommandC.getCmdCreateVideoFromImage(),
            imagePath,
            scale,
            resultPath
        ).cmdToArray()
    }

    //effect
    @JvmStatic
    fun getAddEffectToImageCmd(imagePath: String, effectPath: String, resultPath: String, keepRatio: Boolean = false): String {
        // Starts from the full frame. With keepRatio, the effect shrinks to a square of the
        // shorter side and is centred along the longer side.
        var width = widthSelected
        var height = heightSelected
        var offsetX = 0
        var offsetY = 0

        // Fit the effect into a centered square when the ratio must be kept
        if (keepRatio && widthSelected > heightSelected) {
            // Landscape example: (640 - 360) / 2 = 140, so a 360x360 effect is overlaid at x=140,
            // y=0.
            offsetX = (widthSelected - heightSelected) / 2
            width = heightSelected
        }

        if (keepRatio && widthSelected < heightSelected) {
            // Portrait example: offsetY = 140 and the effect is 360x360. Square mode takes neither
            // branch, so the effect covers the full 480x480.
            offsetY = (heightSelected - widthSelected) / 2
            height = widthSelected
        }

        // The graph scales input 0 to the selected size as [image] and input 1 to width x height
        // as [gif], then overlays [gif] on [image] at the computed offset.
        val suffix = "[image],[1:v]scale=${width}x${height}[gif],[image][gif]overlay=$offsetX:$offsetY"
        val scaleImageEffect = "[0:v]scale=$scaleX$suffix"
        // Locale.US keeps numbers written by the template in ASCII digits with a dot as the
        // decimal separator, whatever the device locale is.
        return String.format(
            Locale.US,
            FFmpegCommandC.getCmdAddEffectToImage(),
            imagePath,
            effectPath,
            scaleImageEffect,
            resultPath
        )
    }

    fun getAddEffectToVideoCmd(videoPath: String, effectPath: String, resultPath: String, keepRatio: Boolean): String {
        var width = widthSelected
        var height = heightSelected
        var offsetX = 0
        var offsetY = 0

        // Fit the effect into a centered square when the ratio must be kept
        if (keepRatio && widthSelected > heightSelected) {
            offsetX = (widthSelected - heightSelected) / 2
            width = heightSelected
        }

        if (keepRatio && widthSelected < heightSelected) {
            offsetY = (heightSelected - widthSelected) / 2
            height = widthSelected
        }

        val suffix = "[image],[1:v]scale=${width}x${height}[gif],[image][gif]overlay=$offsetX:$offsetY"
        val scaleImageEffect = "[0:v]scale=$scaleX$suffix"

        return String.format(
            Locale.US,
            FFmpegCommandC.getCmdAddEffectToVideo(),
            videoPath,
            effectPath,
            scaleImageEffect,
            resultPath
        )
    }

    /**
     * Puts a filter or frame image over the video at the selected size or at double size. opacity
     * comes last in the argument list, after the result path.
     */
    @JvmStatic
    fun getAddFilterOrFrameCmd(
        videoPath: String,
        filterOrFramePath: String,
        resultPath: String,
        isHD: Boolean = false,
        opacity: Float
    ): String {
        val tempScale = if (isHD) scaleX2 else scale
        // Locale.US makes opacity print as 0.5 rather than 0,5 wherever the template formats it as
        // a number.
        return String.format(
            Locale.US,
            FFmpegCommandC.getCmdAddFilterOrFrame(),
            videoPath,
            filterOrFramePath,
            tempScale,
            resultPath,
            opacity
        )
    }

    /**
     * The four frame-as-video builders follow one pattern: colorkey, similarity and blend are
     * passed through as strings, isHD chooses the size, and only the template differs between the
     * looping and non-looping versions.
     */
    @JvmStatic
    fun getFrameAsVideoWithEffectLoop(
        videoPath: String, framePath: String, colorkey: String,
        similarity: String, blend: String, resultPath: String,
        isHD: Boolean = false
    ): String {
        val tempScale = if (isHD) scaleX2 else scale
        return String.format(
            Locale.US,
            FFmpegCommandC.getFrameAsVideoWithEffectLoop(),
            videoPath, framePath, tempScale, colorkey, similarity, blend, resultPath
        )
    }

    @JvmStatic
    fun getFrameAsVideoWithEffect(
        videoPath: String, framePath: String, colorkey: String,
        similarity: String, blend: String, resultPath: String,
        isHD: Boolean = false
    ): String {
        val tempScale = if (isHD) scaleX2 else scale
        return String.format(
            Locale.US,
            FFmpegCommandC.getFrameAsVideoWithEffect(),
            videoPath, framePath, tempScale, colorkey, similarity, blend, resultPath
        )
    }

    /**
     * The filter versions add filterPath after the frame path and opacity at the very end, in the
     * order the format call lists them.
     */
    @JvmStatic
    fun getFrameAsVideoWithEffectLoopAndFilter(
        videoPath: String, framePath: String, filterPath: String, colorkey: String,
        similarity: String, blend: String, resultPath: String,
        isHD: Boolean = false, opacity: Float
    ): String {
        val tempScale = if (isHD) scaleX2 else scale
        return String.format(
            Locale.US,
            FFmpegCommandC.getFrameAsVideoWithEffectLoopAndFilter(),
            videoPath, framePath, filterPath, tempScale, colorkey, similarity, blend, resultPath, opacity
        )
    }

    @JvmStatic
    fun getFrameAsVideoWithEffectAndFilter(
        videoPath: String, framePath: String, filterPath: String, colorkey: String,
        similarity: String, blend: String, resultPath: String,
        isHD: Boolean = false, opacity: Float
    ): String {
        val tempScale = if (isHD) scaleX2 else scale
        return String.format(
            Locale.US,
            FFmpegCommandC.getFrameAsVideoWithEffectAndFilter(),
            videoPath, framePath, filterPath, tempScale, colorkey, similarity, blend, resultPath, opacity
        )
    }

    /**
     * Always uses the selected size, passed twice, and has no HD option.
     */
    @JvmStatic
    fun getAddFrameAndFilterCmd(
        videoPath: String = "",
        filterPath: String = "",
        framePath: String = "",
        resultPath: String = ""
    ): String {
        return String.format(
            Locale.US,
            FFmpegCommandC.getCmdAddFrameAndFilter(),
            videoPath,
            filterPath,
            framePath,
            scale,
            scale,
            resultPath
        )
    }

    /**
     * Dynamic version of getTransitionCmd: each template also receives index, and the slide and
     * rotate templates receive index + 1 as well. For example, index 2 passes 2 and 3.
     */
    @JvmStatic
    fun getTransitionCmdRandom(
        imagePath: String = "",
        effectPath: String = "",
        overlayPath: String = "",
        resultPath: String = "",
        type: Int,
        index: Int
    ): String {
        return when (type) {
            FFMPEG_ZOOM_OUT_FADE_IN -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdZoomOutAndFadeInDynamic(),
                    imagePath,
                    scale,
                    scaleX,
                    scale,
                    resultPath,
                    index
                )
            }
            FFMPEG_ZOOM_IN_WITH_PATH_FROM_TOP_LEFT -> {
                // padW and padH come between the colon size and the WxH size. In square mode the
                // values are 480:480, 1920, 1920, 480x480, 480:480.
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdZoomInWithPathFromTopLeftDynamic(),
                    imagePath,
                    scale,
                    padW,
                    padH,
                    scaleX,
                    scale,
                    resultPath,
                    index
                )
            }
            FFMPEG_ZOOM_IN_WITH_PATH_FROM_CENTER -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdZoomInWithPathFromCenterDynamic(),
                    imagePath,
                    scale,
                    padW,
                    padH,
                    scaleX,
                    scale,
                    resultPath,
                    index
                )
            }
            FFMPEG_ZOOM_IN_WITH_PATH_FROM_TOP_RIGHT -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdZoomInWithPathFromTopRightDynamic(),
                    imagePath,
                    scale,
                    padW,
                    padH,
                    scaleX,
                    scale,
                    resultPath,
                    index
                )
            }
            FFMPEG_ZOOM_IN_WITH_PATH_FROM_BOTTOM_RIGHT -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdZoomInWithPathFromBottomRightDynamic(),
                    imagePath,
                    scale,
                    padW,
                    padH,
                    scaleX,
                    scale,
                    resultPath,
                    index
                )
            }
            FFMPEG_ZOOM_IN_WITH_PATH_FROM_BOTTOM_LEFT -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdZoomInWithPathFromBottomLeftDynamic(),
                    imagePath,
                    scale,
                    padW,
                    padH,
                    scaleX,
                    scale,
                    resultPath,
                    index
                )
            }

            //Slide
            FFMPEG_SLIDE_IMAGE_RIGHT_TO_LEFT -> {
                // Here scaleX comes first, before the image path, unlike the zoom templates.
                // String.format fills placeholders in argument order, so this order has to follow
                // the template.
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdSlideImageRightToLeftDynamic(),
                    scaleX,
                    imagePath,
                    scale,
                    resultPath,
                    index,
                    1 + index
                )
            }
            FFMPEG_SLIDE_IMAGE_LEFT_TO_RIGHT -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdSlideImageLeftToRightDynamic(),
                    scaleX,
                    imagePath,
                    scale,
                    resultPath,
                    index,
                    1 + index
                )
            }
            FFMPEG_SLIDE_IMAGE_TOP_TO_BOTTOM -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdSlideImageTopToBottomDynamic(),
                    scaleX,
                    imagePath,
                    scale,
                    resultPath,
                    index,
                    1 + index
                )
            }
            FFMPEG_SLIDE_IMAGE_BOTTOM_TO_TOP -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdSlideImageBottomToTopDynamic(),
                    scaleX,
                    imagePath,
                    scale,
                    resultPath,
                    index,
                    1 + index
                )
            }

            //Rotate one
            FFMPEG_ROTATE_ONE_LEFT -> {
                // The rotate templates take width and height as plain ints rather than as a size
                // string.
                String.format(
                    Locale.US,
                    FFmpegCommandC.getRotateOneTransitionFromLeftDynamic(),
                    scaleX,
                    imagePath,
                    widthSelected,
                    heightSelected,
                    resultPath,
                    index,
                    1 + index
                )
            }

            FFMPEG_ROTATE_ONE_RIGHT -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getRotateOneTransitionFromRightDynamic(),
                    scaleX,
                    imagePath,
                    widthSelected,
                    heightSelected,
                    resultPath,
                    index,
                    1 + index
                )
            }

            FFMPEG_FAST_ROOM_OUT_RIGHT -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getFastZoomOutFromRightDynamic(),
                    imagePath,
                    scaleX,
                    resultPath,
                    index
                )
            }

            FFMPEG_SLIDE_FROM_TOP_ZOOM_OUT -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getSlideFromTopAndRoomOutTransitionDynamic(),
                    imagePath,
                    scaleX,
                    resultPath,
                    index
                )
            }

            else -> {
                // Types with no branch above, including 1, 2, 9-11, 16-28, 32, 33 and 35-37, get
                // the zoom-out-and-fade clip.
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdZoomOutAndFadeInDynamic(),
                    imagePath,
                    scale,
                    scaleX,
                    scale,
                    resultPath,
                    index
                )
            }
        }
    }

    /**
     * Picks the template for type and fills it with the paths and whichever size forms that
     * template uses. Each branch passes only the values its template takes; effectPath and
     * overlayPath go only to the types listed for them.
     */
    @JvmStatic
    fun getTransitionCmd(
        imagePath: String = "",
        effectPath: String = "",
        overlayPath: String = "",
        resultPath: String = "",
        type: Int
    ): String {
        return when (type) {
            FFMPEG_FADE_IN_OUT -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdFadeInOut(),
                    imagePath,
                    scale,
                    resultPath
                )
            }
            FFMPEG_FADE_IN_OUT_LONG_TIME -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdFadeInOutLongTime(),
                    imagePath,
                    scale,
                    resultPath
                )
            }
            FFMPEG_ZOOM_OUT_FADE_IN -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdZoomOutAndFadeIn(),
                    imagePath,
                    scale,
                    scaleX,
                    scale,
                    resultPath
                )
            }
            FFMPEG_ZOOM_IN_WITH_PATH_FROM_TOP_LEFT -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdZoomInWithPathFromTopLeft(),
                    imagePath,
                    scale,
                    padW,
                    padH,
                    scaleX,
                    scale,
                    resultPath
                )
            }
            FFMPEG_ZOOM_IN_WITH_PATH_FROM_CENTER -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdZoomInWithPathFromCenter(),
                    imagePath,
                    scale,
                    padW,
                    padH,
                    scaleX,
                    scale,
                    resultPath
                )
            }
            FFMPEG_ZOOM_IN_WITH_PATH_FROM_TOP_RIGHT -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdZoomInWithPathFromTopRight(),
                    imagePath,
                    scale,
                    padW,
                    padH,
                    scaleX,
                    scale,
                    resultPath
                )
            }
            FFMPEG_ZOOM_IN_WITH_PATH_FROM_BOTTOM_RIGHT -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdZoomInWithPathFromBottomRight(),
                    imagePath,
                    scale,
                    padW,
                    padH,
                    scaleX,
                    scale,
                    resultPath
                )
            }
            FFMPEG_ZOOM_IN_WITH_PATH_FROM_BOTTOM_LEFT -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdZoomInWithPathFromBottomLeft(),
                    imagePath,
                    scale,
                    padW,
                    padH,
                    scaleX,
                    scale,
                    resultPath
                )
            }
            FFMPEG_ZOOM_IN_OUT_SLOW -> {
                // The slow and fast zoom both start from scaleX2, for example 960:960 in square
                // mode, before the normal WxH and colon sizes.
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdZoomInAndOutSlow(),
                    imagePath,
                    scaleX2,
                    scaleX,
                    scale,
                    resultPath
                )
            }
            FFMPEG_ZOOM_IN_OUT_FAST -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdZoomInAndOutFast(),
                    imagePath,
                    scaleX2,
                    scaleX,
                    scale,
                    resultPath
                )
            }
            FFMPEG_ZOOM_IN_WITH_PATH_FROM_CENTER_ROTATE -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdZoomInWithPathFromCenterAndRotate(),
                    imagePath,
                    scale,
                    padW,
                    padH,
                    scaleX,
                    scale,
                    resultPath
                )
            }

            //Slide
            FFMPEG_SLIDE_IMAGE_RIGHT_TO_LEFT -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdSlideImageRightToLeft(),
                    scaleX,
                    imagePath,
                    scale,
                    resultPath
                )
            }
            FFMPEG_SLIDE_IMAGE_LEFT_TO_RIGHT -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdSlideImageLeftToRight(),
                    scaleX,
                    imagePath,
                    scale,
                    resultPath
                )
            }
            FFMPEG_SLIDE_IMAGE_TOP_TO_BOTTOM -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdSlideImageTopToBottom(),
                    scaleX,
                    imagePath,
                    scale,
                    resultPath
                )
            }
            FFMPEG_SLIDE_IMAGE_BOTTOM_TO_TOP -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdSlideImageBottomToTop(),
                    scaleX,
                    imagePath,
                    scale,
                    resultPath
                )
            }
            FFMPEG_SHOW_EFFECT_FROM_CENTER -> {
                // The effect types take imagePath and then effectPath, followed by their size
                // strings.
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdShowEffectFromCenter(),
                    imagePath,
                    effectPath,
                    scale,
                    scale,
                    scaleX,
                    scale,
                    resultPath
                )
            }
            FFMPEG_RAINBOW_LEFT_TO_RIGHT -> {
                // The rainbow effect is the only one given scaleAutoWidth, so the effect keeps its
                // aspect ratio at the selected height.
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdRainbowLeftToRight(),
                    imagePath,
                    effectPath,
                    scaleAutoWidth,
                    scale,
                    resultPath
                )
            }
            FFMPEG_OVERLAY_TOP_TO_BOTTOM -> {
                // The two overlay types and the bottom-top slide effect pass the colon size four
                // times; the slide-in version below passes it five times.
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdOverlayTopToBottom(),
                    imagePath,
                    effectPath,
                    scale,
                    scale,
                    scale,
                    scale,
                    resultPath
                )
            }
            FFMPEG_OVERLAY_BOTTOM_TO_TOP -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdOverlayBottomToTop(),
                    imagePath,
                    effectPath,
                    scale,
                    scale,
                    scale,
                    scale,
                    resultPath
                )
            }
            FFMPEG_OVERLAY_CENTER_TO_RIGHT_ROTATE -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdOverlayCenterToRightWithRotate(),
                    imagePath,
                    effectPath,
                    scaleX,
                    scale,
                    resultPath
                )
            }
            FFMPEG_SLIDE_EFFECT_BOTTOM_TOP -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdSlideEffectBottomTop(),
                    imagePath,
                    effectPath,
                    scale,
                    scale,
                    scale,
                    scale,
                    resultPath
                )
            }
            FFMPEG_SLIDE_EFFECT_BOTTOM_TOP_IN -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdSlideEffectBottomTopIn(),
                    imagePath,
                    effectPath,
                    scale,
                    scale,
                    scale,
                    scale,
                    scale,
                    resultPath
                )
            }
            FFMPEG_PIPES -> {
                // The script-based types take overlayPath as the first argument and imagePath as
                // the second.
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdPipesScript(),
                    overlayPath,
                    imagePath,
                    scale,
                    scale,
                    widthSelected,
                    heightSelected,
                    resultPath
                )
            }
            FFMPEG_BAR_HORIZONTAL -> {
                // heightSelected is passed six times after the two colon sizes, for example 480
                // six times in square mode.
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdBarHorizontalScript(),
                    overlayPath,
                    imagePath,
                    scale,
                    scale,
                    heightSelected,
                    heightSelected,
                    heightSelected,
                    heightSelected,
                    heightSelected,
                    heightSelected,
                    resultPath
                )
            }
            FFMPEG_EXPAND_CIRCULAR -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdExpandCircularScript(),
                    overlayPath,
                    imagePath,
                    scale,
                    scale,
                    resultPath
                )
            }
            FFMPEG_BOX_IN_VERTICAL -> {
                // Box-in takes no overlay path. It gets the image, the WxH and colon sizes, width
                // twice, height four times, then WxH twice more.
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdBoxInVerticalScript(),
                    imagePath,
                    scaleX,
                    scale,
                    widthSelected,
                    widthSelected,
                    heightSelected,
                    heightSelected,
                    heightSelected,
                    heightSelected,
                    scaleX,
                    scaleX,
                    resultPath
                )
            }
            FFMPEG_CHECKER_BOARD -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdCheckerBoardScript(),
                    overlayPath,
                    imagePath,
                    scale,
                    scale,
                    resultPath
                )
            }
            FFMPEG_SHAKING -> {
                // Shaking passes width and height as plain ints, twice each, after the size
                // strings.
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdShakingScript(),
                    imagePath,
                    scaleX,
                    scale,
                    widthSelected,
                    heightSelected,
                    widthSelected,
                    heightSelected,
                    resultPath
                )
            }
            FFMPEG_ROTATE_ONE_LEFT -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getRotateOneTransitionFromLeft(),
                    scaleX,
                    imagePath,
                    widthSelected,
                    heightSelected,
                    resultPath
                )
            }
            FFMPEG_ROTATE_ONE_RIGHT -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getRotateOneTransitionFromRight(),
                    scaleX,
                    imagePath,
                    widthSelected,
                    heightSelected,
                    resultPath
                )
            }
            FFMPEG_FAST_ROOM_OUT_RIGHT -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getFastZoomOutFromRight(),
                    imagePath,
                    scaleX,
                    resultPath
                )
            }
            FFMPEG_SLIDE_HORIZONTAL_RIGHT -> {
                // The two horizontal slides differ only in template. Each takes overlay, image,
                // WxH size and result.
                String.format(
                    Locale.US,
                    FFmpegCommandC.getSlideHorizontalFromRight(),
                    overlayPath,
                    imagePath,
                    scaleX,
                    resultPath
                )
            }
            FFMPEG_SLIDE_HORIZONTAL_LEFT -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getSlideHorizontalFromLeft(),
                    overlayPath,
                    imagePath,
                    scaleX,
                    resultPath
                )
            }
            FFMPEG_SLIDE_FROM_TOP_ZOOM_OUT -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getSlideFromTopAndRoomOutTransition(),
                    imagePath,
                    scaleX,
                    resultPath
                )
            }
            FFMPEG_EXPAND -> {
                // Expand also receives width and height as plain ints. Collapse-circular below
                // gets only the WxH size.
                String.format(
                    Locale.US,
                    FFmpegCommandC.getGenerateCreateVideoWithExpandScript(),
                    overlayPath,
                    imagePath,
                    scaleX,
                    widthSelected,
                    heightSelected,
                    resultPath
                )
            }
            FFMPEG_COLLAPSE_CIRCULAR -> {
                String.format(
                    Locale.US,
                    FFmpegCommandC.getGenerateCreateVideoWithCollapseCircularScript(),
                    overlayPath,
                    imagePath,
                    scaleX,
                    resultPath
                )
            }

            FFMPEG_SLIDING_BAR -> {
                // Make heightSelected / 8 an even number
                val heightSelectedAdjust =
                if (heightSelected/8%2 > 0) heightSelected+8 else heightSelected

                // Square: 480 / 8 = 60, which is even, so 480 is kept. Landscape: 360 / 8 = 45,
                // which is odd, so 368 is used (368 / 8 = 46). Portrait: 640 / 8 = 80, so 640 is
                // kept.
                String.format(
                    Locale.US,
                    FFmpegCommandC.getGenerateCreateVideoSlidingBarsScript(),
                    overlayPath,
                    imagePath,
                    scaleX,
                    widthSelected,
                    heightSelectedAdjust,
                    resultPath
                )
            }

            else -> {
                // Codes outside 1 to 37 get the plain fade-in-out clip.
                String.format(
                    Locale.US,
                    FFmpegCommandC.getCmdFadeInOut(),
                    imagePath,
                    scale,
                    resultPath
                )
            }
        }
    }

    /**
     * Builds one complete command for a theme from totalImage images, cycling through list when
     * totalImage exceeds its size: 3 images from 2 paths use paths 0, 1, 0. list must not be empty
     * when totalImage is positive, since list[0] is read after the wrap. An id with no branch
     * returns the empty string.
     */
    @JvmStatic
    fun getThemeCmdById(id: Int, list: List<String>, resultPath: String, totalImage: Int): String {
        var result = ""
        when(id) {
            ThemeEntity.THEME_FACE_IN_OUT_ID -> {
                var index = 0
                var cmd01 = ""
                var cmd02 = ""
                var cmd03 = ""
                val pathCount = list.size
                val queryFaceInOutCmd = FFmpegCommandC.getQueryFaceInOut()
                for (it in 0 until totalImage) {
                    // The path index wraps back to 0 at the path count, while the loop counter,
                    // and with it the input number, keeps advancing.
                    if (index >= pathCount)
                        index = 0

                    // Each image is a 3-second looped still. Each pass adds exactly one -i, so
                    // input number it and label v$it match.
                    cmd01 += "-t 3 -loop 1 -i ${list[index]} "

                    cmd02 += String.format(Locale.US, queryFaceInOutCmd, it)
                    cmd03 += "[v$it]"
                    index++
                }

                // Example with 4 images: inputs 0 to 3, labels [v0][v1][v2][v3], n=4, output at 25
                // fps in the selected size.
                result = "$cmd01-filter_complex \"$cmd02${cmd03}concat=n=$totalImage:v=1:a=0,format=yuv420p[v]\" -map [v] -r 25 " +
                        "-s $scale -preset ultrafast -y $resultPath"
            }
            ThemeEntity.THEME_ZOOM_OUT_AND_SLIDE_ID -> {
                var index = 0
                var cmd01 = ""
                var cmd02 = ""
                var cmd03 = ""
                val pathCount = list.size
                val zoomOutAndSlide0 = FFmpegCommandC.getZoomOutAndSlide0()
                val zoomOutAndSlide1 = FFmpegCommandC.getZoomOutAndSlide1()
                val zoomOutAndSlide2 = FFmpegCommandC.getZoomOutAndSlide2()
                val zoomOutAndSlide3 = FFmpegCommandC.getZoomOutAndSlide3()
                for (it in 0 until totalImage) {
                    if (index >= pathCount)
                        index = 0

                    // These inputs use -loop 0, unlike the -loop 1 stills of the previous theme.
                    // The templates get the input number, scale and scaleX, in that order.
                    cmd01 += "-loop 0 -i ${list[index]} "

                    // The four templates are chosen in turn by position: images 0, 4 and 8 use
                    // template 0, and image 5 uses template 1.
                    when (it % 4) {
                        0 -> {
                            cmd02 += String.format(Locale.US, zoomOutAndSlide0, it, scale, scaleX)
                        }
                        1 -> {
                            cmd02 += String.format(Locale.US, zoomOutAndSlide1, it, scale, scaleX)
                        }
                        2 -> {
                            cmd02 += String.format(Locale.US, zoomOutAndSlide2, it, scale, scaleX)
                        }
                        3 -> {
                            cmd02 += String.format(Locale.US, zoomOutAndSlide3, it, scale, scaleX)
                        }
                    }
                    cmd03 += "[v$it]"
                    index++
                }

                result = "$cmd01-filter_complex \"$cmd02${cmd03}concat=n=${totalImage}:v=1:a=0,format=yuv420p[v]\" -map [v] -r 25 " +
                        "-s $scale -preset ultrafast -y $resultPath"
            }
            ThemeEntity.THEME_RANDOM_WITH_FRAME_ID -> {
                val finalScale = scaleX
                // Input 0 is a 2-second black clip and images are inputs 1 to totalImage.
                var result0 = "-f lavfi -i color=black:s=$finalScale:d=2"
                var index = 0
                var cmd02 = ""
                var cmd03 = ""

                val pathCount = list.size
                val randomWithFrame0 = FFmpegCommandC.getRandomWithFrame0()
                val randomWithFrame1 = FFmpegCommandC.getRandomWithFrame1()
                val randomWithFrame2 = FFmpegCommandC.getRandomWithFrame2()
                val randomWithFrame3 = FFmpegCommandC.getRandomWithFrame3()

                // The loop starts at 1 because the black clip is input 0, so input numbers and
                // labels run from 1 to totalImage.
                for (it in 1..totalImage) {
                    if (index >= pathCount)
                        index = 0

                    result0 = "$result0 -loop 0 -i ${list[index]}"

                    // Random.nextInt(4) returns 0 to 3, so the throw branch is never reached. The
                    // template for each image is chosen again on every call, so the same inputs
                    // give different commands.
                    val cmdTemp = when (Random.nextInt(4)) {
                        0 -> String.format(Locale.US, randomWithFrame0, it, finalScale)
                        1 -> String.format(Locale.US, randomWithFrame1, it, finalScale)
                        2 -> String.format(Locale.US, randomWithFrame2, it, finalScale)
                        3 -> String.format(Locale.US, randomWithFrame3, it, finalScale)
                        else -> throw IllegalStateException()
                    }

                    // Each image contributes two labels taken from its template's output, so
                    // concat counts 2 * totalImage segments.
                    cmd03 += "[v${it}][vo${it}]"
                    index++
                    cmd02 += cmdTemp
                }

                val segmentCount = totalImage * 2
                // Example with 2 images in square mode: a 2-second black 480x480 clip, then both
                // images, labels [v1][vo1][v2][vo2], n=4, output 480x480.
                result = "$result0 -filter_complex \"$cmd02${cmd03}concat=n=$segmentCount:v=1:a=0,format=yuv420p[v]\" -map [v] -r 25 " +
                            "-s $finalScale -preset ultrafast -y $resultPath"
            }
            ThemeEntity.THEME_SHAKING_RANDOM_ID -> {
                val shakingCmd = FFmpegCommandC.getShaking()
                val fastZoomInOutCmd = FFmpegCommandC.getFastZoomInOut()
                // list.first() throws NoSuchElementException on an empty list. Image 1 always gets
                // the shaking clip, formatted with scale only and no input number.
                var result0 = "-f lavfi -i color=black:s=$scaleX:d=3 -loop 0 -i ${list.first()}"
                var cmd02 = String.format(Locale.US, shakingCmd, scale)
                var cmd03 = "[v1]"

                // The first image is already input 1, the following ones start from the second path
                var index = 1
                val pathCount = list.size

                // For images 2 to totalImage, those where it % 8 is 2 or 3 (2, 3, 10, 11, 18, 19
                // and so on) get the fast zoom template with -loop 0. All others become 0.5-second
                // stills. With totalImage 1 this loop does not run.
                for (it in 2..totalImage) {
                    if (index >= pathCount)
                        index = 0

                    val path = list[index]

                    if (it % 8 == 2 || it % 8 == 3) {
                        result0 = "$result0 -loop 0 -i $path"
                        val cmdTemp = String.format(Locale.US, fastZoomInOutCmd, it, scale, scaleX)
                        cmd02 += cmdTemp
                    } else {
                        result0 = "$result0 -loop 1 -i $path"
                        // setsar=1/1 gives every still square pixels, because concat needs
                        // matching sample aspect ratios across its segments.
                        val cmdTemp = "[${it}:v]scale=${scale},setsar=sar=1/1,trim=duration=0.5[v$it];"
                        cmd02 += cmdTemp
                    }

                    cmd03 += "[v$it]"
                    index++
                }

                // The concat count equals totalImage because labels run from v1 to v{totalImage}.
                // The scale after concat forces the final size to the selected dimensions.
                result =
                    "$result0 -filter_complex \"$cmd02${cmd03}concat=n=$totalImage:v=1:a=0,scale=w=$widthSelected:h=$heightSelected,format=yuv420p[v]\" " +
                            "-map [v] -r 25 -preset ultrafast -y $resultPath"
            }
            ThemeEntity.THEME_HORIZONTAL_RTL_ID -> {
                //bar horizontal
                val finalScale = scaleX
                var index = 0

                // The bar height: in square mode it is 480 - 8 = 472, which leaves a 4-pixel black
                // border above and below after the centered pad.
                val barSize = heightSelected - 8

                // Input 0 is an endless black source at 25 fps at the selected size. The filter
                // uses it as a blank panel at both ends of the strip and as the background under
                // the scrolling overlay.
                var result0 = "-f lavfi -i color=black:s=$finalScale,fps=25"
                var cmd02 = ""
                var cmd03 = ""

                val pathCount = list.size

                for (it in 1..totalImage) {
                    if (index >= pathCount)
                        index = 0

                    val path = list[index]
                    result0 = "$result0 -loop 0 -i $path"
                    // Each image is scaled to barSize high and padded to the selected size. Every
                    // panel is then widthSelected wide and the same height, which hstack requires.
                    val cmdTemp = "[${it}:v]scale=-1:$barSize:,setsar=sar=1/1,fps=25,pad=$scale:x='(ow-iw)/2':y='(oh-ih)/2'[v$it];"
                    cmd02 += cmdTemp
                    cmd03 += "[v$it]"
                    index++
                }

                // Three seconds for each panel, including the two black ones. Example: 3 images
                // give 5 panels and 15 seconds; in square mode the strip is 5 * 480 = 2400 wide,
                // so x moves from 0 to -(2400 - 472) = -1928 by t = 15.
                val length = (totalImage + 2) * 3
                result =
                    "$result0 -filter_complex \"${cmd02}[0:v]${cmd03}[0:v]hstack=inputs=${totalImage + 2}[stack];[0:v][stack]overlay" +
                            "=x='-(overlay_w-$barSize)*t/$length':y=0,trim=duration=$length,format=yuv420p[v]\" -map [v] -r 25 " +
                            "-preset ultrafast -y $resultPath"
            }
            ThemeEntity.THEME_VERTICAL_BTT_ID -> {
                //bar Vertical
                val finalScale = scaleX
                var index = 0

                // The bars are scaled to the selected width minus 8, for example 472 in square
                // mode. The same value then bounds the vertical scroll.
                val barSize = widthSelected - 8

                // Same layout as the horizontal theme, rotated: a black source, then the images,
                // stacked top to bottom between two black panels.
                var result0 = "-f lavfi -i color=black:s=$finalScale,fps=25"
                var cmd02 = ""
                var cmd03 = ""

                val pathCount = list.size

                for (it in 1..totalImage) {
                    if (index >= pathCount)
                        index = 0

                    val path = list[index]
                    result0 = "$result0 -loop 0 -i $path"
                    // Each image is scaled to barSize wide and padded, so every panel is
                    // heightSelected tall and widthSelected wide for vstack.
                    val cmdTemp = "[${it}:v]scale=$barSize:-1,setsar=sar=1/1,fps=25,pad=$scale:x='(ow-iw)/2':y='(oh-ih)/2'[v$it];"
                    cmd02 += cmdTemp
                    cmd03 += "[v$it]"
                    index++
                }

                // Example in portrait with 2 images: 4 panels, a strip 4 * 640 = 2560 high and
                // barSize 352, so y ends at -(2560 - 352) = -2208 after 12 seconds.
                val length = (totalImage + 2) * 3
                result =
                    "$result0 -filter_complex \"$cmd02[0:v]${cmd03}[0:v]vstack=inputs=${totalImage + 2}[stack];[0:v][stack]overlay" +
                            "=x=0:y='-(overlay_h-$barSize)*t/$length',trim=duration=$length,format=yuv420p[v]\" -map [v] -r 25 " +
                            "-preset ultrafast -y $resultPath"
            }

            ThemeEntity.THEME_SLIDE_HORIZONTAL_ID -> {
                val finalScale = scaleX
                var index = 0
                var cmd01 = ""
                var cmd02 = ""
                var cmd03 = ""
                var cmd04 = ""
                val pathCount = list.size
                val slideHorizontal0 = FFmpegCommandC.getSlideHorizontal0()
                val slideHorizontal1 = FFmpegCommandC.getSlideHorizontal1()

                for (it in 0 until totalImage) {
                    if (index >= pathCount)
                        index = 0

                    // Each input is a 0.4-second looped still. Every piece starts with a space,
                    // which trimStart later removes from the front of the command.
                    cmd01 += " -loop 1 -t 0.4 -i ${list[index]}"

                    // Each image splits into out1 and add1 to add5, plus out2 and out3 for middle
                    // images. The first image has no out3 and the last has no out2, so middle
                    // images split 8 ways and the two ends 7 ways.
                    cmd02 += if (it == 0) {
                        "[$it:v]scale=$finalScale,setsar=sar=1/1,fps=25,split=7[stream${it}out1][stream${it}out2][stream${it}add1]" +
                                "[stream${it}add2][stream${it}add3][stream${it}add4][stream${it}add5];"
                    } else if (it == (totalImage -1)){
                        "[$it:v]scale=$finalScale,setsar=sar=1/1,fps=25,split=7[stream${it}out1][stream${it}out3][stream${it}add1]" +
                                "[stream${it}add2][stream${it}add3][stream${it}add4][stream${it}add5];"
                    } else {
                        "[$it:v]scale=$finalScale,setsar=sar=1/1,fps=25,split=8[stream${it}out1][stream${it}out2][stream${it}out3]" +
                                "[stream${it}add1][stream${it}add2][stream${it}add3][stream${it}add4][stream${it}add5];"
                    }

                    // Every image except the last formats slideHorizontal0 with its own index and
                    // the next one, for example 0 and 1. The last image uses slideHorizontal1 with
                    // its own index only.
                    if (it < (totalImage-1)) {
                        val cmdTemp = String.format(Locale.US, slideHorizontal0, it, it+1)
                        cmd03 += cmdTemp
                        cmd04 += "[stream${it}overlaid][stream${it}overlaid1][stream${it}overlaid2][stream${it}overlaid3][stream" +
                                "${it}overlaid4][stream${it}overlaid5][stream${it + 1}blended]"
                    } else {
                        val cmdTemp = String.format(Locale.US, slideHorizontal1, it)
                        cmd03 += cmdTemp
                        cmd04 += "[stream${it}overlaid][stream${it}overlaid1][stream${it}overlaid2][stream${it}overlaid3][stream" +
                                "${it}overlaid4][stream${it}overlaid5]"
                    }
                    index++
                }

                // Each image except the last adds seven segments (six overlaid parts plus the next
                // image's blended part), and the last adds six. That gives
                // 7 * (totalImage - 1) + 6 = 7 * totalImage - 1; for example, 4 images give n=27.
                // Changing the labels in cmd04 means changing this count too.
                result = "$cmd01 -filter_complex \"$cmd02$cmd03$cmd04" +
                        "concat=n=${(totalImage*7)-1}:v=1:a=0,format=yuv420p[v]\" -map [v] -r 25 -preset ultrafast -y $resultPath"

                // cmd01 starts with a space, so trimStart removes it from the start of the
                // command.
                result = result.trimStart()
            }
            ThemeEntity.THEME_ROTATE_ONE_ID -> {
                val finalScale = scaleX
                var index = 0

                val rotateOne0 = FFmpegCommandC.getRotateOne0()
                val rotateOne1 = FFmpegCommandC.getRotateOne1()
                val secondRotateOne0 = FFmpegCommandC.getSecondRotateOne0()
                val secondRotateOne1 = FFmpegCommandC.getSecondRotateOne1()
                // Input 0 is a black background at the selected size, so the image inputs and
                // labels run from 1 to totalImage.
                var cmd01 = "-f lavfi -i color=black:s=$finalScale,fps=25"
                var cmd03 = ""
                var cmd04 = ""

                // cmd02 starts with the first rotate piece. Each later piece links image it + 1
                // back to image it, so only images 1 to totalImage - 1 add one.
                var cmd02 = String.format(Locale.US, secondRotateOne0, widthSelected)

                val pathCount = list.size

                for (it in 1..totalImage) {
                    if (index >= pathCount)
                        index = 0

                    val path = list[index]

                    // Each image is a 0.3-second looped still, with input numbers starting at 1
                    // after the black source.
                    cmd01 += " -loop 1 -t 0.3 -i $path"

                    if (it < totalImage) {
                        // Every image except the last uses rotateOne0 with its number, the WxH
                        // size, and width and height as ints; the last image uses rotateOne1 with
                        // the same arguments. In the final graph the cmd03 pieces come before
                        // cmd02.
                        var cmdTemp = String.format(Locale.US, rotateOne0, it, finalScale, widthSelected, heightSelected)
                        cmd03 += cmdTemp
                        cmdTemp = String.format(Locale.US, secondRotateOne1, it + 1, it, widthSelected)
                        cmd02 += cmdTemp
                    } else {
                        val cmdTemp = String.format(Locale.US, rotateOne1, it, finalScale, widthSelected, heightSelected)
                        cmd03 += cmdTemp
                    }

                    // Each image adds its rotating clip and out3 to out8, which are seven labels.
                    cmd04 += "[stream${it}rotating][stream${it}out3][stream${it}out4][stream${it}out5][stream${it}out6][stream${it}out7][stream${it}out8]"
                    index++
                }

                // Every image appends exactly seven labels to cmd04, so the count is totalImage * 7.
                // For example, 3 images give n=21.
                result = "$cmd01 -filter_complex \"$cmd03$cmd02$cmd04" +
                        "concat=n=${totalImage*7}:v=1:a=0,format=yuv420p[v]\" -map [v] -r 25 -preset ultrafast -y $resultPath"

            }
            ThemeEntity.THEME_FAST_ZOOM_OUT_ID -> {
                val finalScale = scaleX
                var index = 0

                val pathCount = list.size

                val fastZoomOut0 = FFmpegCommandC.getFastZoomOut0()
                val fastZoomOut1 = FFmpegCommandC.getFastZoomOut1()
                var cmd01 = ""
                var cmd02 = ""
                var cmd03 = ""

                for (it in 0 until totalImage) {
                    if (index >= pathCount)
                        index = 0

                    val path = list[index]

                    // The first image is an 8-second loop that uses template 0. Later images use
                    // -loop 0 and template 1. Both templates are formatted with the input number
                    // and the WxH size.
                    if (it == 0) {
                        cmd01 += " -loop 1 -t 8 -i $path"
                        val cmdTemp = String.format(Locale.US, fastZoomOut0, it, finalScale)
                        cmd02 += cmdTemp
                    } else {
                        cmd01 += " -loop 0 -i $path"
                        val cmdTemp = String.format(Locale.US, fastZoomOut1, it, finalScale)
                        cmd02 += cmdTemp
                    }

                    cmd03 += "[v$it]"
                    index++
                }

                // This theme and the two after it output 30 fps, not the 25 fps of the earlier
                // themes, and their commands are trimmed because cmd01 starts with a space.
                result = "$cmd01 -filter_complex \"$cmd02${cmd03}concat=n=$totalImage:v=1:a=0,format=yuv420p[v]\" -map [v] -r 30 -preset ultrafast -y $resultPath"

                result = result.trimStart()
            }
            ThemeEntity.THEME_SLIDE_FROM_TOP_ZOOM_OUT_ID -> {
                val finalScale = scaleX
                var index = 0

                val pathCount = list.size

                val slideFromTopAndRoomOutCmd = FFmpegCommandC.getSlideFromTopAndRoomOut()
                var cmd01 = ""
                var cmd02 = ""
                var cmd03 = ""

                for (it in 0 until totalImage) {
                    if (index >= pathCount)
                        index = 0

                    cmd01 += " -loop 0 -i ${list[index]}"

                    // The same template is used for every image, given its input number and the
                    // WxH size.
                    val cmdTemp = String.format(Locale.US, slideFromTopAndRoomOutCmd, it, finalScale)
                    cmd02 += cmdTemp

                    cmd03 += "[v$it]"
                    index++
                }

                result = "$cmd01 -filter_complex \"$cmd02${cmd03}concat=n=$totalImage:v=1:a=0,format=yuv420p[v]\" -map [v] -r 30 -preset ultrafast -y $resultPath"

                result = result.trimStart()

            }
            ThemeEntity.THEME_NEXT_IMAGE_SO_FAST_ID -> {
                var cmd01 = ""
                var cmd02 = ""
                var cmd03 = ""

                val finalScale = scaleX
                var index = 0

                val pathCount = list.size
                val nextImageSoFast0 = FFmpegCommandC.getNextImageSoFast0()
                val nextImageSoFast1 = FFmpegCommandC.getNextImageSoFast1()
                val nextImageSoFast2 = FFmpegCommandC.getNextImageSoFast2()

                for (it in 0 until totalImage) {
                    if (index >= pathCount)
                        index = 0

                    val path = list[index]

                    // Duration depends on position: image 0 lasts 2.7 s, positions 1, 2, 5, 13,
                    // 14, 17, 25 and 26 last 0.7 s, and all others last 0.3 s. For example, 4
                    // images give 2.7 + 0.7 + 0.7 + 0.3 = 4.4 s of input.
                    when(it) {
                        0 -> {
                            cmd01 += " -loop 1 -t 2.7 -i $path"
                            val cmdTemp = String.format(Locale.US, nextImageSoFast0, it, finalScale)
                            cmd02 += cmdTemp
                        }
                        17, 14, 13, 2, 1, 5, 25, 26 -> {
                            cmd01 += " -loop 1 -t 0.7 -i $path"
                            val cmdTemp = String.format(Locale.US, nextImageSoFast1, it, finalScale)
                            cmd02 += cmdTemp
                        }
                        else -> {
                            cmd01 += " -loop 1 -t 0.3 -i $path"
                            val cmdTemp = String.format(Locale.US, nextImageSoFast2, it, finalScale)
                            cmd02 += cmdTemp
                        }
                    }

                    cmd03 += "[v$it]"
                    index++
                }

                result = "$cmd01 -filter_complex \"$cmd02${cmd03}concat=n=$totalImage:v=1:a=0,format=yuv420p[v]\" -map [v] -r 30 -preset ultrafast -y $resultPath"

                result = result.trimStart()
            }
        }

        // Empty when id matches no theme branch.
        return result
    }

    /**
     * Adds optional filter, frame and audio inputs to a rendered video; an empty path skips that
     * input. index counts inputs as they are added, so the input numbers stay correct whichever
     * paths are present.
     */
    @JvmStatic
    fun createFinalVideoFromTheme(
        videoPath: String,
        framePath: String,
        filterPath: String,
        audioPath: String,
        resultPath: String
    ): String {
        var cmd = "-i $videoPath"
        var filterGraph = ""

        // Next input number; input 0 is the video.
        var index = 1
        // Label of the latest video result. It starts as the raw video and is replaced by each
        // overlay output.
        var lastLabel = "[0:v]"

        if (filterPath.isNotEmpty()) {
            cmd += " -i $filterPath"
            // Filter example in square mode: [1:v]scale=480x480[v1],[0:v][v1]overlay[rs1], and the
            // post-increment leaves index at 2.
            filterGraph += "[${index++}:v]scale=$scaleX[v1],${lastLabel}[v1]overlay[rs1],"
            lastLabel = "[rs1]"
        }

        if (framePath.isNotEmpty()) {
            cmd += " -i $framePath"
            // The frame gets input 2 if a filter came before it, otherwise input 1. It is overlaid
            // on whatever lastLabel holds. After this, index points at the audio input.
            filterGraph += "[${index}:v]scale=$scaleX[v$index],${lastLabel}[v$index]overlay[rs${index}],"
            lastLabel = "[rs$index]"
            index++
        }

        if (audioPath.isNotEmpty()) {
            // -stream_loop -1 repeats the audio without end and -itsoffset delays it by 250 ms.
            // -shortest later cuts the output where the video ends.
            cmd += " -stream_loop -1 -itsoffset 00:00:00.250 -i $audioPath"
        }

        // Without overlays, the video stream of input 0 is mapped directly and only the pixel
        // format is set. The audio is input index, for example 1 when only audio is given.
        if (filterGraph.isEmpty()) {
            if (audioPath.isNotEmpty())
                // -c:a copy passes the audio stream through without re-encoding it.
                cmd += " -map 0:v -map $index:a -c:a copy -shortest -pix_fmt yuv420p -preset ultrafast -y $resultPath"
            else
                cmd += " -map 0:v -pix_fmt yuv420p -preset ultrafast -y $resultPath"
        } else {
            if (audioPath.isNotEmpty()) {
                // This drops the trailing comma left by the last overlay step. lastLabel then names
                // the final overlay output to map. For example, with filter, frame and audio, the
                // video comes from [rs2] and the audio from input 3.
                filterGraph = filterGraph.substring(0, filterGraph.lastIndex)
                cmd += " -filter_complex $filterGraph -map $lastLabel -map $index:a -c:a copy -shortest -pix_fmt yuv420p -preset ultrafast -y $resultPath"
            } else {
                // Same trailing-comma trim as in the audio branch, then only the last overlay
                // result is mapped.
                filterGraph = filterGraph.substring(0, filterGraph.lastIndex)
                cmd += " -filter_complex $filterGraph -map $lastLabel -pix_fmt yuv420p -preset ultrafast -y $resultPath"
            }
        }

        // Logs the full command, file paths included, at error level.
        Log.e("cmd", "cmd = $cmd")
        return cmd
    }

    /**
     * Splits at every single space and does not interpret quotes, so each space-separated token
     * becomes one argument. getCreateVideoFromImageCmd is the only caller.
     */
    private fun String.cmdToArray(): Array<String> {
        return this.split(" ").toTypedArray()
    }

}

/**
 * Runs the command on Dispatchers.IO between onStart and onComplete, returning FFmpeg's code. If the
 * coroutine is cancelled, withContext throws and onComplete() is skipped.
 */
suspend fun ffmpegExecuteIO(command: String, onStart: () -> Unit, onComplete: () -> Unit): Int {
    // FFmpeg.execute blocks until the run ends, so it is moved to Dispatchers.IO. If it throws,
    // onComplete is skipped, as it is on cancellation.
    onStart()
    // onStart and onComplete run on the caller's context.
    val rc = withContext(Dispatchers.IO) { FFmpeg.execute(command) }
    onComplete()
    // 0 means success, 255 means the run was cancelled
    when (rc) {
        0 ->
            Log.e("FFMPEG SUCCESS", "ffmpegExecuteIO: $command")
        255 ->
            Log.e("FFMPEG CANCALLED", "ffmpegExecuteIO: ")
        else -> {
            Log.e("FFMPEG ERROR", "ffmpegExecuteIO: $command")
        }
    }
    // The code is returned unchanged, so callers can tell success, cancellation and failure apart.
    return rc
}
