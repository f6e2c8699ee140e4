package limited;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/** Stand-in for kotlinx-coroutines' LimitedDispatcher: a dispatcher with a cap on parallel workers. */
public class BoundedDispatcher {
    public static final AtomicIntegerFieldUpdater runningWorkers = AtomicIntegerFieldUpdater.newUpdater(BoundedDispatcher.class, "running");
    public volatile int running;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public Delegate delegate;

    public Runnable obtainTask() {
        return queue.poll();
    }

    /** The underlying dispatcher. */
    public interface Delegate {
        boolean isDispatchNeeded();

        void dispatch(BoundedDispatcher context, Runnable block);
    }
}
