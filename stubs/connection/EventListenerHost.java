package connection;

import callbacks.EventListener;

/** Stand-in for Firebase components: takes an event listener. */
public interface EventListenerHost {
    void setEventListener(EventListener listener);
}
