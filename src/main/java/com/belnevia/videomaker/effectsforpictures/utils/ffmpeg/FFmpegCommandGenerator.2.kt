package com.belnevia.videomaker.effectsforpictures.utils.ffmpeg

import android.util.Log
import com.arthenica.mobileffmpeg.FFmpeg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the command on Dispatchers.IO between start and end, returning FFmpeg's code. If the
 * coroutine is cancelled, withContext throws and end() is skipped.
 */
suspend fun ffmpegExecuteIO(command: String, start: () -> Unit, end: () -> Unit): Int {
        val rc: Int
        start()
        // start and end run on the caller's context.
        rc = withContext(Dispatchers.IO) {
            return@withContext FFmpeg.execute(command)
        }
        end()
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
    return rc
}
