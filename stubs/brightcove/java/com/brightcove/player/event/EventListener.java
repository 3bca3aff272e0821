// Stand-in for the Brightcove Player SDK: receives player events.
package com.brightcove.player.event;

public interface EventListener {

    void processEvent(Event event);
}
