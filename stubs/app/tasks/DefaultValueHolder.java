package app.tasks;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for the UMP consent SDK internals: the shared worker state with its thread counter. */
public class DefaultValueHolder {
    public final AtomicInteger threadCount = new AtomicInteger(1);
    public WeakReference<Thread> lastThread;
}
