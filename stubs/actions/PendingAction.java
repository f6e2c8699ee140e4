package actions;

/** Stand-in for a library's deferred action. */
public interface PendingAction {
    void execute();
}
