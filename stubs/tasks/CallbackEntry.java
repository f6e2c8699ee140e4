package tasks;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import java.util.concurrent.Executor;

/** Stand-in for Play services Tasks internals: one callback registered on a task, with its executor. */
public class CallbackEntry implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final Executor executor;
    public Object lockOrContinuation = new Object();
    public Object callback;

    public CallbackEntry(Executor executor, OnCanceledListener callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Exception e) {
    }

    /**
     * Empty here; Play services runs the listener on the executor.
     */
    @Override
    public void onCanceled() {
    }
}
