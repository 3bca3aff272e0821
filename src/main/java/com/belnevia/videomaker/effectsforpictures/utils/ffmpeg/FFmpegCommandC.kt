package com.belnevia.videomaker.effectsforpictures.utils.ffmpeg

import kotlin.jvm.JvmStatic

/**
 * Every property is a native getter, and no value is defined in Kotlin. JNI binds each one by
 * package, object name and getter name, for example getCmdCreateVideoFromImage. Renaming a
 * property, the object or the package breaks that link, and the first read then throws
 * UnsatisfiedLinkError.
 */
object FFmpegCommandC {
    @JvmStatic
    external val cmdCreateVideoFromImage: String

    @JvmStatic
    external val cmdBarHorizontalScript: String

    @JvmStatic
    external val cmdShowEffectFromCenter: String

    @JvmStatic
    external val cmdPipesScript: String

    @JvmStatic
    external val cmdDropAndDragScreen: String

    @JvmStatic
    external val cmdOverlayTopToBottom: String

    @JvmStatic
    external val cmdOverlayBottomToTop: String

    @JvmStatic
    external val cmdCheckerBoardScript: String

    @JvmStatic
    external val cmdBoxInVerticalScript: String

    @JvmStatic
    external val cmdZoomOutAndFadeIn: String

    @JvmStatic
    external val cmdConcatVideo: String

    @JvmStatic
    external val cmdShakingScript: String

    @JvmStatic
    external val cmdExpandCircularScript: String

    @JvmStatic
    external val cmdSlideImageBottomToTop: String

    @JvmStatic
    external val cmdSlideImageTopToBottom: String

    @JvmStatic
    external val cmdSlideImageLeftToRight: String

    @JvmStatic
    external val cmdSlideImageRightToLeft: String

    @JvmStatic
    external val cmdFadeInOut: String

    @JvmStatic
    external val cmdFadeInOutLongTime: String

    @JvmStatic
    external val cmdZoomInAndOutFast: String

    @JvmStatic
    external val cmdZoomInAndOutSlow: String

    @JvmStatic
    external val cmdOverlayCenterToRightWithRotate: String

    @JvmStatic
    external val cmdZoomInWithPathFromCenter: String

    @JvmStatic
    external val cmdZoomInWithPathFromCenterAndRotate: String

    @JvmStatic
    external val cmdZoomInWithPathFromTopLeft: String

    @JvmStatic
    external val cmdZoomInWithPathFromTopRight: String

    @JvmStatic
    external val cmdZoomInWithPathFromBottomLeft: String

    @JvmStatic
    external val cmdZoomInWithPathFromBottomRight: String

    @JvmStatic
    external val cmdAddEffectToVideo: String

    @JvmStatic
    external val cmdAddEffectToImage: String

    @JvmStatic
    external val cmdZoomOutAndFadeInDynamic: String

    @JvmStatic
    external val cmdZoomInWithPathFromCenterDynamic: String

    @JvmStatic
    external val cmdZoomInWithPathFromTopLeftDynamic: String

    @JvmStatic
    external val cmdZoomInWithPathFromTopRightDynamic: String

    @JvmStatic
    external val cmdZoomInWithPathFromBottomLeftDynamic: String

    @JvmStatic
    external val cmdZoomInWithPathFromBottomRightDynamic: String

    @JvmStatic
    external val cmdSlideImageRightToLeftDynamic: String

    @JvmStatic
    external val cmdSlideImageLeftToRightDynamic: String

    @JvmStatic
    external val cmdSlideImageTopToBottomDynamic: String

    @JvmStatic
    external val cmdSlideImageBottomToTopDynamic: String

    @JvmStatic
    external val cmdSlideEffectBottomTopIn: String

    @JvmStatic
    external val cmdSlideEffectBottomTop: String

    @JvmStatic
    external val cmdAddFilterOrFrame: String

    @JvmStatic
    external val cmdAddFrameAndFilter: String

    /**
     * Despite the "generate" prefix, these are plain string getters, and nothing is computed in
     * Kotlin.
     */
    @JvmStatic
    external val generateCreateVideoWithExpandScript: String

    @JvmStatic
    external val generateCreateVideoSlidingBarsScript: String

    @JvmStatic
    external val generateCreateVideoWithCollapseCircularScript: String

    @JvmStatic
    external val cmdRainbowLeftToRight: String

    @JvmStatic
    external val videoFrameJson: String

    @JvmStatic
    external val shaking: String

    @JvmStatic
    external val fastZoomOut0: String

    @JvmStatic
    external val fastZoomOut1: String

    @JvmStatic
    external val rotateOne0: String

    @JvmStatic
    external val rotateOne1: String

    @JvmStatic
    external val secondRotateOne0: String

    @JvmStatic
    external val secondRotateOne1: String

    @JvmStatic
    external val slideHorizontal0: String

    @JvmStatic
    external val slideHorizontal1: String

    @JvmStatic
    external val randomWithFrame0: String

    @JvmStatic
    external val randomWithFrame1: String

    @JvmStatic
    external val randomWithFrame2: String

    @JvmStatic
    external val randomWithFrame3: String

    @JvmStatic
    external val zoomOutAndSlide0: String

    @JvmStatic
    external val zoomOutAndSlide1: String

    @JvmStatic
    external val zoomOutAndSlide2: String

    @JvmStatic
    external val zoomOutAndSlide3: String

    @JvmStatic
    external val frameAsVideoWithEffect: String

    @JvmStatic
    external val frameAsVideoWithEffectLoop: String

    @JvmStatic
    external val queryFaceInOut: String

    @JvmStatic
    external val rotateOneTransitionFromLeft: String

    @JvmStatic
    external val rotateOneTransitionFromRight: String

    @JvmStatic
    external val fastZoomInOut: String

    @JvmStatic
    external val fastZoomOutFromRight: String

    @JvmStatic
    external val slideHorizontalFromLeft: String

    @JvmStatic
    external val slideHorizontalFromRight: String

    @JvmStatic
    external val nextImageSoFast0: String

    @JvmStatic
    external val nextImageSoFast1: String

    @JvmStatic
    external val nextImageSoFast2: String

    @JvmStatic
    external val slideFromTopAndRoomOut: String

    @JvmStatic
    external val fastZoomOutFromRightDynamic: String

    @JvmStatic
    external val slideFromTopAndRoomOutTransition: String

    @JvmStatic
    external val rotateOneTransitionFromLeftDynamic: String

    @JvmStatic
    external val rotateOneTransitionFromRightDynamic: String

    @JvmStatic
    external val slideFromTopAndRoomOutTransitionDynamic: String

    /**
     * Each URL has a Backup sibling. Both come from the native library, so changing either means
     * rebuilding it.
     */
    @JvmStatic
    external val effectUrl: String

    @JvmStatic
    external val effectUrlBackup: String

    @JvmStatic
    external val frameVideoUrl: String

    @JvmStatic
    external val frameVideoUrlBackup: String

    @JvmStatic
    external val frameAsVideoWithEffectAndFilter: String

    @JvmStatic
    external val frameAsVideoWithEffectLoopAndFilter: String

    @JvmStatic
    external val filterUrl: String

    @JvmStatic
    external val filterUrlBackup: String

    @JvmStatic
    external val soundUrl: String

    @JvmStatic
    external val soundUrlBackup: String

    /**
     * The object initialiser runs on first access, so the library is loaded before any getter
     * runs. The name resolves to libvideo-editor-native.so, and a missing library fails here with
     * UnsatisfiedLinkError.
     */
    init {
        System.loadLibrary("video-editor-native")
    }
}
