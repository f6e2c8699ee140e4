package tasks;

import common.TaskExecutor;

/** Stand-in for Play services Tasks internals: the executor that runs callbacks on the calling thread. */
public final class TaskExecutors {
    public static final TaskExecutor immediateExecutor = Runnable::run;

    private TaskExecutors() {
    }
}
