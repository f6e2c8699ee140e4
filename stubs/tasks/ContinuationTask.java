package tasks;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/** Stand-in for Play services Tasks internals: a continuation waiting on a task, feeding its result task. */
public class ContinuationTask implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public PendingTaskImpl resultTask;
    public Step continuation;

    /**
     * Sets the result directly and never runs the continuation, unlike Tasks' continueWith.
     */
    @Override
    public void onSuccess(Object result) {
        resultTask.setResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        resultTask.setException(e);
    }

    @Override
    public void onCanceled() {
        resultTask.setCanceled();
    }

    /** The continuation run on the finished task. */
    public interface Step {
        Object apply(Task task) throws Exception;
    }
}
