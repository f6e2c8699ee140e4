package concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for UMP's request loader: runs consent requests on the main thread's queue. */
public final class ExecutorHolder {
    public final Object executor = (Executor) command -> new Handler(Looper.getMainLooper()).post(command);
}
