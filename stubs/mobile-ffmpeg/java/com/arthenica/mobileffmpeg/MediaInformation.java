// Stand-in for mobile-ffmpeg (not served): what FFprobe found out about a media file. Only the
// duration is kept.
package com.arthenica.mobileffmpeg;

public class MediaInformation {

    private final Long duration;

    MediaInformation(Long duration) {
        this.duration = duration;
    }

    /** The duration in milliseconds, or null when unknown (e.g. a still image). */
    public Long getDuration() {
        return duration;
    }
}
