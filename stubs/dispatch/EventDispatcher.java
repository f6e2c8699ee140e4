package dispatch;

import callbacks.EventListener;
import events.DispatchEvent;

/** Stand-in for Firebase components: the event bus that hands events to its listener. */
public class EventDispatcher {
    private EventListener listener;

    public static void deliver(EventDispatcher dispatcher, DispatchEvent event) {
        if (dispatcher.listener != null) {
            dispatcher.listener.onEvent(event);
        }
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }
}
