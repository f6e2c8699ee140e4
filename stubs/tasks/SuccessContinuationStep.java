package tasks;

/** Stand-in for Play services Tasks internals: a continuation that sees only a successful result. */
public interface SuccessContinuationStep {
    PendingTaskImpl then(Object result) throws Exception;
}
