package common;

import java.util.concurrent.Executor;

/** Stand-in for Play services Tasks internals: an executor of task callbacks. */
public interface TaskExecutor extends Executor {
}
