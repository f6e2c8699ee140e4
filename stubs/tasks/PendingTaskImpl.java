package tasks;

import com.google.android.gms.tasks.Task;

/** Stand-in for Play services Tasks internals: the task implementation with its callback queue. */
public abstract class PendingTaskImpl extends Task {
    public boolean canceled;
    public CallbackQueue callbackQueue;

    public abstract void setCanceled();

    public abstract void setResult(Object result);

    public abstract void setException(Exception e);

    public abstract void flushCallbacks();

    /** Callbacks waiting for the task to finish. */
    public interface CallbackQueue {
        void enqueue(CallbackEntry entry);
    }
}
