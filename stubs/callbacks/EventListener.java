package callbacks;

import events.DispatchEvent;

/** Stand-in for Firebase components: receives events. */
public interface EventListener {
    void onEvent(DispatchEvent event);
}
