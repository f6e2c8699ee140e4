package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Stand-in for Universal Image Loader's DefaultConfigurationFactory.createExecutor. */
public final class ExecutorFactory {
    private ExecutorFactory() {
    }

    public static ExecutorService create(int corePoolSize, int maxPoolSize, int keepAliveSeconds) {
        return new ThreadPoolExecutor(corePoolSize, Math.max(corePoolSize, maxPoolSize), keepAliveSeconds,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }
}
