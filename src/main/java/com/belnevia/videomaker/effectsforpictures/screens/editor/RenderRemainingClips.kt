/*
 * Renders transition clips for the media entries past the first five whose video file is missing.
 * It crops their images concurrently, splits the cropped ones into chunks of five and builds one
 * random-transition FFmpeg command per picture. Each chunk's commands are joined into one string
 * and handed to ffmpegExecuteIO with start and end callbacks bound to the activity. Each picture's
 * chosen transition is copied onto its session.mediaList entry. The block's elapsed time is stored
 * in timeExcuteFFmpeg, raised to at least 1 ms on normal completion; cancellation propagates and
 * any other exception is logged and ends the run.
 */
package com.belnevia.videomaker.effectsforpictures.screens.editor

import android.util.Log

import com.belnevia.videomaker.effectsforpictures.entities.MediaEntity
import com.belnevia.videomaker.effectsforpictures.entities.TransitionRandom
import com.belnevia.videomaker.effectsforpictures.utils.ffmpeg.FFmpegCommandGenerator
import com.belnevia.videomaker.effectsforpictures.utils.ffmpeg.ffmpegExecuteIO

import java.io.File

import kotlin.system.measureTimeMillis

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.yield

/**
 * scope is only used for a log tag here; resetTimeExcuteFFmpeg only decides whether the field
 * starts at -1 before measuring.
 */
internal suspend fun EditorActivity.renderRemainingClips(scope: CoroutineScope, resetTimeExcuteFFmpeg: Boolean) {
    try {
        Log.e("cropImageThenNavigateEditorActivity", "cropImageThenNavigateEditorActivity")

        if (resetTimeExcuteFFmpeg) {
            Log.e(
                "cropImageThenNavigateEditorActivity",
                "cropImageThenNavigateEditorActivity>>resetTimeExcuteFFmpeg"
            )
            // If the measured block then throws, the assignment below never happens and the field
            // keeps this -1; without a reset it keeps its previous value.
            timeExcuteFFmpeg = -1L
        }

        // measureTimeMillis is inline, so the suspend calls inside it are allowed, and the field
        // is written only after the whole block returns.
        timeExcuteFFmpeg = measureTimeMillis {
            Log.e(
                "cropImageThenNavigateEditorActivity",
                "cropImageThenNavigateEditorActivity>>measureTimeMillis>>session.mediaList.size - 5: " + (session.mediaList.size - 5)
            )

            // Only entries after the first five are considered: with 8 entries, takeLast(3) picks
            // indices 5, 6 and 7.
            if (session.mediaList.size > 5) {
                // Entries whose videoPath already exists on disk are skipped, so a repeated call
                // renders only what is still missing.
                val mediaListNotExistVideo: List<MediaEntity> =
                    session.mediaList.takeLast(session.mediaList.size - 5)
                        .filter { !File(it.videoPath).exists() }

                if (mediaListNotExistVideo.isNotEmpty()) {
                    Log.e(
                        "cropImageThenNavigateEditorActivity",
                        "cropImageThenNavigateEditorActivity>>measureTimeMillis>>mediaListNotExistVideo: " + mediaListNotExistVideo.size
                    )

                    // All crop jobs run before any command is built; entries whose
                    // imageCroppedPath stays empty get neither a transition nor a command.
                    val mediaList =
                        cropImage(mediaListNotExistVideo).awaitAll().filter { it.imageCroppedPath.isNotEmpty()  }

                    // Suspension point so a cancelled coroutine stops before any FFmpeg work
                    // starts.
                    yield()

                    Log.e(
                        "cropImageThenNavigateEditorActivity",
                        "cropImageThenNavigateEditorActivity>>measureTimeMillis>>111>>>mediaList size: " + mediaList.size
                    )

                    // Transitions are rendered by one FFmpeg command per chunk of 5 media
                    val chunkedList = mediaList.chunked(5)
                    Log.e(
                        "cropImageThenNavigateEditorActivity",
                        "cropImageThenNavigateEditorActivity>>measureTimeMillis>>22222>>>chunkedList: " + chunkedList.size
                    )
                    // One FFmpeg run per chunk: 12 cropped media give chunks of 5, 5 and 2, so
                    // three runs.
                    chunkedList.forEach { list ->

                        var indexTransition = 0
                        // indexTransition restarts at 0 for every chunk and grows by each chosen
                        // transition's totalIndex. With totals 3 and 4, the first picture gets 0,
                        // the second 3 and the third 7.
                        val listCmd = list.mapIndexed { index, media ->
                            Log.e(
                                "cropImageThenNavigateEditorActivity",
                                "cropImageThenNavigateEditorActivity>>index: " + index + "-----media.getVideoPath: " + media.videoPath
                            )


                            val transitionForRandom = TransitionRandom.getTransitionForRandom()
                            // An empty transition list would make random() throw, which the outer
                            // catch logs, ending the run.
                            val positionRandom =
                                transitionForRandom.indices.random()
                            Log.e(
                                "cropImageThenNavigateEditorActivity",
                                "cropImageThenNavigateEditorActivity>>position random: " + positionRandom
                            )
                            val randomTransition =
                                transitionForRandom[positionRandom]
                            Log.e(
                                "cropImageThenNavigateEditorActivity",
                                "cropImageThenNavigateEditorActivity>>transitionRandom>>id: " + randomTransition.position
                            )
                            // When no transition matches this position, the media keeps its old
                            // transition, but its command is still generated with the random
                            // position.
                            val transition =
                                magicAdapter.getTransitionById(randomTransition.position)
                            if (transition != null) {
                                Log.e(
                                    "cropImageThenNavigateEditorActivity",
                                    "cropImageThenNavigateEditorActivity>>transition: " + transition.id
                                )

                                // Each picture gets its own copy of the list's transition, so two
                                // pictures drawing the same one keep their own index. Lookup relies
                                // on equality against the session list, so the session entry
                                // receives that same object.
                                val indexMedia = session.mediaList.indexOf(media)
                                media.transition = transition.copy()
                                media.transition!!.indexMedia = indexMedia
                                media.transition!!.positionMagic = -1
                                // videoEditedPath points at videoRealPath, the same path passed to
                                // the command generator below.
                                media.videoEditedPath = media.videoRealPath
                                // indexOf returns -1 when no equal entry exists; this indexing
                                // then throws and the outer catch ends the whole run.
                                session.mediaList[indexMedia].transition = media.transition
                            } else {
                                Log.e(
                                    "cropImageThenNavigateEditorActivity",
                                    "cropImageThenNavigateEditorActivity>>transition null"
                                )
                            }


                            val cmd = FFmpegCommandGenerator.getTransitionCmdRandom(
                                media.imageCroppedPath, "", "", media.videoRealPath, randomTransition.position, indexTransition
                            )

                            indexTransition += randomTransition.totalIndex

                            cmd
                        }
                        // The chunk's per-picture commands are joined with spaces into a single
                        // command string.
                        val cmd = listCmd.joinToString(" ")
                        Log.e(scope.javaClass.simpleName, "cmdtest : $cmd")

                        if (listCmd.isNotEmpty()) {
                            val onStart = RenderRemainingClipsStart(this)

                            val onComplete = RenderRemainingClipsEnd(this)

                            ffmpegExecuteIO(cmd,  onStart,  onComplete)
                        }

                        // Lets cancellation stop the loop between chunks.
                        yield()
                    }

                    yield()

                }
            }


        }

        yield()

        Log.e(
            javaClass.simpleName,
            "measureTimeMillis: $timeExcuteFFmpeg ms"
        )
        // A block that did no work can measure 0 ms, so after a normal finish the field is at
        // least 1, distinguishing it from the -1 reset value.
        if (timeExcuteFFmpeg <= 0L) timeExcuteFFmpeg = 1L

    } catch (e: Exception) {
        // Cancellation goes on to the caller. Any other exception is logged and swallowed,
        // leaving timeExcuteFFmpeg at its last assigned value.
        if (e is CancellationException) throw e
        // Logged with the exception so its stack trace appears; the function then returns
        // normally.
        Log.e(
            javaClass.simpleName,
            "cropImageThenNavigateEditorActivity: ",
            e
        )
    }
}
