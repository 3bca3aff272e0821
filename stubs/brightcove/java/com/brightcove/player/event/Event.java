// Stand-in for the Brightcove Player SDK: one player event, named by its type ("play", "pause",
// ...). A listener may prevent its default action or stop it reaching later listeners.
package com.brightcove.player.event;

public class Event {

    private final String type;
    private boolean defaultPrevented;
    private boolean propagationStopped;

    public Event(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void preventDefault() {
        defaultPrevented = true;
    }

    public void stopPropagation() {
        propagationStopped = true;
    }

    boolean isPropagationStopped() {
        return propagationStopped;
    }
}
