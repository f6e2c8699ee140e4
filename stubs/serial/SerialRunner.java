package serial;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for ML Kit's TaskQueue: runs its tasks one after another. */
public class SerialRunner {
    public final Object runningThread = new AtomicReference<Thread>();

    public void scheduleNext() {
    }
}
