package tasks;

/** Stand-in for UMP ConsentRequestParameters (and its Builder): the under-age tag of a consent request. */
public final class TaskOptions {
    public final boolean tagForUnderAgeOfConsent;

    public TaskOptions() {
        this.tagForUnderAgeOfConsent = false;
    }

    public TaskOptions(TaskOptions builder) {
        this.tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
    }
}
