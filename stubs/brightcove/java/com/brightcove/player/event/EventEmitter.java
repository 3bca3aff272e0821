// Stand-in for the Brightcove Player SDK: hands player events to listeners, synchronously and in
// the order they were added. A listener added for "*" receives every event. A listener that calls
// stopPropagation keeps the event from the listeners after it.
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.List;

public class EventEmitter {

    private static final String ALL = "*";

    private final List<String> types = new ArrayList<>();
    private final List<EventListener> listeners = new ArrayList<>();

    public void on(String type, EventListener listener) {
        types.add(type);
        listeners.add(listener);
    }

    public void emit(String type) {
        Event event = new Event(type);
        // A copy, so a listener may add listeners while the event is handed on.
        List<String> typesNow = new ArrayList<>(types);
        List<EventListener> listenersNow = new ArrayList<>(listeners);
        for (int i = 0; i < listenersNow.size() && !event.isPropagationStopped(); i++) {
            String listenedType = typesNow.get(i);
            if (ALL.equals(listenedType) || listenedType.equals(type)) {
                listenersNow.get(i).processEvent(event);
            }
        }
    }
}
