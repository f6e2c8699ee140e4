package app.analytics;

/** Stand-in for Firebase Analytics measurement: the trigger registration thread body. */
public class TriggerTask implements Runnable {
    public TriggerTask(Object triggers, int kind) {
    }

    @Override
    public void run() {
    }
}
