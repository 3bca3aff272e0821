/*
 * Provides a set of argument-free String getters whose values live only in the native library
 * video-editor-native; Kotlin defines none of them. The object's initializer loads that library on
 * first access, so any getter call is preceded by the load. Callers read a getter by name. There
 * is no lookup table, cache or choice logic here, and each call crosses JNI again. @JvmStatic
 * makes every getter a static method that Java callers can reach directly.
 */
package com.belnevia.videomaker.effectsforpictures.utils.ffmpeg

import kotlin.jvm.JvmStatic

/**
 * Every member is a native getter, and no value is defined in Kotlin. JNI binds each one by
 * package, object name and getter name, for example getCmdCreateVideoFromImage. Renaming a
 * getter, the object or the package breaks that link, and the first read then throws
 * UnsatisfiedLinkError.
 */
object FFmpegCommandC {
    /**
     * With no arguments, each getter binds to one fixed native function. Its value comes entirely
     * from the native side and Kotlin keeps no copy.
     */
    @JvmStatic
    external fun getCmdCreateVideoFromImage(): String

    @JvmStatic
    external fun getCmdBarHorizontalScript(): String

    @JvmStatic
    external fun getCmdShowEffectFromCenter(): String

    @JvmStatic
    external fun getCmdPipesScript(): String

    @JvmStatic
    external fun getCmdDropAndDragScreen(): String

    @JvmStatic
    external fun getCmdOverlayTopToBottom(): String

    @JvmStatic
    external fun getCmdOverlayBottomToTop(): String

    @JvmStatic
    external fun getCmdCheckerBoardScript(): String

    @JvmStatic
    external fun getCmdBoxInVerticalScript(): String

    @JvmStatic
    external fun getCmdZoomOutAndFadeIn(): String

    /**
     * Adding a getter here only declares it. The library must provide a function with the matching
     * JNI name; otherwise the declaration still compiles and UnsatisfiedLinkError appears at the
     * first call, not when the library loads.
     */
    @JvmStatic
    external fun getCmdConcatVideo(): String

    @JvmStatic
    external fun getCmdShakingScript(): String

    @JvmStatic
    external fun getCmdExpandCircularScript(): String

    @JvmStatic
    external fun getCmdSlideImageBottomToTop(): String

    @JvmStatic
    external fun getCmdSlideImageTopToBottom(): String

    @JvmStatic
    external fun getCmdSlideImageLeftToRight(): String

    @JvmStatic
    external fun getCmdSlideImageRightToLeft(): String

    @JvmStatic
    external fun getCmdFadeInOut(): String

    @JvmStatic
    external fun getCmdFadeInOutLongTime(): String

    @JvmStatic
    external fun getCmdZoomInAndOutFast(): String

    @JvmStatic
    external fun getCmdZoomInAndOutSlow(): String

    @JvmStatic
    external fun getCmdOverlayCenterToRightWithRotate(): String

    @JvmStatic
    external fun getCmdZoomInWithPathFromCenter(): String

    @JvmStatic
    external fun getCmdZoomInWithPathFromCenterAndRotate(): String

    @JvmStatic
    external fun getCmdZoomInWithPathFromTopLeft(): String

    @JvmStatic
    external fun getCmdZoomInWithPathFromTopRight(): String

    @JvmStatic
    external fun getCmdZoomInWithPathFromBottomLeft(): String

    @JvmStatic
    external fun getCmdZoomInWithPathFromBottomRight(): String

    @JvmStatic
    external fun getCmdAddEffectToVideo(): String

    @JvmStatic
    external fun getCmdAddEffectToImage(): String

    /**
     * The getters from here through the bottom-to-top pair carry a Dynamic suffix on a stem also
     * used by a getter above. Each suffixed one is still its own native symbol, so changing one
     * side leaves its counterpart untouched.
     */
    @JvmStatic
    external fun getCmdZoomOutAndFadeInDynamic(): String

    @JvmStatic
    external fun getCmdZoomInWithPathFromCenterDynamic(): String

    @JvmStatic
    external fun getCmdZoomInWithPathFromTopLeftDynamic(): String

    @JvmStatic
    external fun getCmdZoomInWithPathFromTopRightDynamic(): String

    @JvmStatic
    external fun getCmdZoomInWithPathFromBottomLeftDynamic(): String

    @JvmStatic
    external fun getCmdZoomInWithPathFromBottomRightDynamic(): String

    @JvmStatic
    external fun getCmdSlideImageRightToLeftDynamic(): String

    @JvmStatic
    external fun getCmdSlideImageLeftToRightDynamic(): String

    @JvmStatic
    external fun getCmdSlideImageTopToBottomDynamic(): String

    @JvmStatic
    external fun getCmdSlideImageBottomToTopDynamic(): String

    @JvmStatic
    external fun getCmdSlideEffectBottomTopIn(): String

    @JvmStatic
    external fun getCmdSlideEffectBottomTop(): String

    @JvmStatic
    external fun getCmdAddFilterOrFrame(): String

    @JvmStatic
    external fun getCmdAddFrameAndFilter(): String

    @JvmStatic
    external fun getGenerateCreateVideoWithExpandScript(): String

    @JvmStatic
    external fun getGenerateCreateVideoSlidingBarsScript(): String

    @JvmStatic
    external fun getGenerateCreateVideoWithCollapseCircularScript(): String

    @JvmStatic
    external fun getCmdRainbowLeftToRight(): String

    /**
     * Not every getter has the getCmd prefix. The JNI name follows the getter name exactly either
     * way, so getVideoFrameJson and getShaking bind by those names.
     */
    @JvmStatic
    external fun getVideoFrameJson(): String

    @JvmStatic
    external fun getShaking(): String

    /**
     * A numbered getter such as getFastZoomOut0 or getFastZoomOut1 is its own native function. The
     * digit is part of the symbol name, so callers pick one by name, with no index parameter.
     */
    @JvmStatic
    external fun getFastZoomOut0(): String

    @JvmStatic
    external fun getFastZoomOut1(): String

    @JvmStatic
    external fun getRotateOne0(): String

    @JvmStatic
    external fun getRotateOne1(): String

    @JvmStatic
    external fun getSecondRotateOne0(): String

    @JvmStatic
    external fun getSecondRotateOne1(): String

    @JvmStatic
    external fun getSlideHorizontal0(): String

    @JvmStatic
    external fun getSlideHorizontal1(): String

    @JvmStatic
    external fun getRandomWithFrame0(): String

    @JvmStatic
    external fun getRandomWithFrame1(): String

    @JvmStatic
    external fun getRandomWithFrame2(): String

    @JvmStatic
    external fun getRandomWithFrame3(): String

    @JvmStatic
    external fun getZoomOutAndSlide0(): String

    @JvmStatic
    external fun getZoomOutAndSlide1(): String

    @JvmStatic
    external fun getZoomOutAndSlide2(): String

    @JvmStatic
    external fun getZoomOutAndSlide3(): String

    @JvmStatic
    external fun getFrameAsVideoWithEffect(): String

    @JvmStatic
    external fun getFrameAsVideoWithEffectLoop(): String

    @JvmStatic
    external fun getQueryFaceInOut(): String

    @JvmStatic
    external fun getRotateOneTransitionFromLeft(): String

    @JvmStatic
    external fun getRotateOneTransitionFromRight(): String

    @JvmStatic
    external fun getFastZoomInOut(): String

    @JvmStatic
    external fun getFastZoomOutFromRight(): String

    @JvmStatic
    external fun getSlideHorizontalFromLeft(): String

    @JvmStatic
    external fun getSlideHorizontalFromRight(): String

    @JvmStatic
    external fun getNextImageSoFast0(): String

    @JvmStatic
    external fun getNextImageSoFast1(): String

    @JvmStatic
    external fun getNextImageSoFast2(): String

    @JvmStatic
    external fun getSlideFromTopAndRoomOut(): String

    /**
     * Dynamic getters appear here too, and each still needs its own native function.
     */
    @JvmStatic
    external fun getFastZoomOutFromRightDynamic(): String

    @JvmStatic
    external fun getSlideFromTopAndRoomOutTransition(): String

    @JvmStatic
    external fun getRotateOneTransitionFromLeftDynamic(): String

    @JvmStatic
    external fun getRotateOneTransitionFromRightDynamic(): String

    @JvmStatic
    external fun getSlideFromTopAndRoomOutTransitionDynamic(): String

    /**
     * URL getters come in pairs, each with a Backup twin: effect, frame video, filter and sound.
     * Nothing in this object chooses between the two.
     */
    @JvmStatic
    external fun getEffectUrl(): String

    @JvmStatic
    external fun getEffectUrlBackup(): String

    @JvmStatic
    external fun getFrameVideoUrl(): String

    @JvmStatic
    external fun getFrameVideoUrlBackup(): String

    @JvmStatic
    external fun getFrameAsVideoWithEffectAndFilter(): String

    @JvmStatic
    external fun getFrameAsVideoWithEffectLoopAndFilter(): String

    @JvmStatic
    external fun getFilterUrl(): String

    @JvmStatic
    external fun getFilterUrlBackup(): String

    @JvmStatic
    external fun getSoundUrl(): String

    @JvmStatic
    external fun getSoundUrlBackup(): String

    /**
     * Runs once, on first access to the object, before that access goes on. If loading fails,
     * UnsatisfiedLinkError is thrown there; the object is then left uninitialized, and later
     * accesses fail with NoClassDefFoundError.
     */
    init {
        System.loadLibrary("video-editor-native")
    }
}
