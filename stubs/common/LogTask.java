package common;

/** Stand-in for Crashlytics internals: writes one log line for the controller. */
public class LogTask implements Runnable {
    public final EffectCallback controller;
    public final long timestamp;
    public final String message;

    public LogTask(EffectCallback controller, long timestamp, String message) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
        controller.log.add(timestamp + " " + message);
    }
}
