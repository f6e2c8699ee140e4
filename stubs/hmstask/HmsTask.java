package hmstask;

import android.os.Handler;
import android.os.Looper;

import app.analytics.ServiceTask;

import hmslistener.HmsCallbackEntry;

/** Stand-in for Huawei HMS task internals: a finished task whose listeners run on the main thread through ServiceTask 22/21. */
public class HmsTask {
    private Object result;
    private Exception exception;

    public static HmsTask forResult(Object result) {
        HmsTask task = new HmsTask();
        task.result = result;
        return task;
    }

    public static HmsTask forException(Exception exception) {
        HmsTask task = new HmsTask();
        task.exception = exception;
        return task;
    }

    public Object getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * Success here rests only on a null exception, whereas HMS tasks also require the task to be
     * complete and not cancelled.
     */
    public boolean isSuccessful() {
        return exception == null;
    }

    public HmsTask addOnSuccessListener(Object listener) {
        if (isSuccessful()) {
            post(listener, 22);
        }
        return this;
    }

    public HmsTask addOnFailureListener(Object listener) {
        if (!isSuccessful()) {
            post(listener, 21);
        }
        return this;
    }

    private void post(Object listener, int kind) {
        HmsCallbackEntry entry = new HmsCallbackEntry();
        entry.callback = listener;
        new Handler(Looper.getMainLooper()).post(new ServiceTask(entry, kind, this));
    }
}
