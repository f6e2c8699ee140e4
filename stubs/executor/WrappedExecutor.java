package executor;

import android.util.Log;

import java.util.concurrent.Executor;

/** Stand-in for Google's datatransport SafeLoggingExecutor: runs work on a delegate and logs what it throws. */
public final class WrappedExecutor implements Executor {
    public final int kind;
    public final Executor delegate;

    public WrappedExecutor(int kind, Executor delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(() -> {
            try {
                command.run();
            } catch (Exception e) {
                Log.e("Executor", "Background execution failure.", e);
            }
        });
    }
}
