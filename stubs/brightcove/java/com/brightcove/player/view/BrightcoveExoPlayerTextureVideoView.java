// Stand-in for the Brightcove Player SDK's video view: it renders nothing (an empty view). It
// holds the added videos, the playing state and the position, and emits "play", "pause",
// "seekTo" and "stop" through its event emitter when they change. Since nothing is decoded, the
// position does not advance, the duration is unknown (-1) and "completed" is never emitted.
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.MediaController;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;
import java.util.ArrayList;
import java.util.List;

public class BrightcoveExoPlayerTextureVideoView extends FrameLayout {

    private final EventEmitter eventEmitter = new EventEmitter();
    private final List<Video> videos = new ArrayList<>();
    private MediaController mediaController;
    private boolean playing;
    private int position;

    public BrightcoveExoPlayerTextureVideoView(Context context) {
        super(context);
    }

    public BrightcoveExoPlayerTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrightcoveExoPlayerTextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    /** Kept only; the stand-in shows no controls. */
    public void setMediaController(MediaController controller) {
        mediaController = controller;
    }

    public void add(Video video) {
        videos.add(video);
    }

    /** Plays when a video was added and it is not already playing. */
    public void start() {
        if (videos.isEmpty() || playing) return;
        playing = true;
        eventEmitter.emit("play");
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        eventEmitter.emit("pause");
    }

    public boolean canPause() {
        return playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Drops the videos and stops, without an event. */
    public void clear() {
        videos.clear();
        playing = false;
        position = 0;
    }

    public void stopPlayback() {
        playing = false;
        position = 0;
        eventEmitter.emit("stop");
    }

    public void seekTo(int msec) {
        position = Math.max(0, msec);
        eventEmitter.emit("seekTo");
    }

    public int getCurrentPosition() {
        return position;
    }

    public int getDuration() {
        return -1;
    }
}
