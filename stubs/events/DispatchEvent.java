package events;

/** Stand-in for Firebase components: one event. */
public class DispatchEvent {
}
