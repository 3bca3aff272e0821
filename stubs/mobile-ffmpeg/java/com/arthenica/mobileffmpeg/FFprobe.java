// Stand-in for mobile-ffmpeg (not served): runs the system's ffprobe (Debian's) as a process,
// without a shell, to read a media file's duration.
package com.arthenica.mobileffmpeg;

import android.util.Log;
import java.io.IOException;
import java.util.Deque;
import java.util.Iterator;

public final class FFprobe {

    private static final String TAG = "mobile-ffmpeg";

    private FFprobe() {
    }

    /**
     * The file's information, or null when ffprobe fails (e.g. the file is missing or not media).
     * The duration is null when ffprobe reports none ("N/A").
     */
    public static MediaInformation getMediaInformation(String path) {
        Process process;
        try {
            process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "default=noprint_wrappers=1:nokey=1", path).redirectErrorStream(true).start();
        } catch (IOException e) {
            Log.e(TAG, "ffprobe could not be started", e);
            return null;
        }
        Deque<String> lines = FFmpeg.drain(process);
        if (FFmpeg.waitFor(process) != 0) return null;
        // The duration line is the last one that reads as seconds; error lines may come before.
        for (Iterator<String> it = lines.descendingIterator(); it.hasNext(); ) {
            try {
                double seconds = Double.parseDouble(it.next().trim());
                return new MediaInformation(Math.round(seconds * 1000));
            } catch (NumberFormatException e) {
                // not the duration; "N/A" included
            }
        }
        return new MediaInformation(null);
    }
}
