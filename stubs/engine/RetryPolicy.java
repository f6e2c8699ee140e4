package engine;

/** Stand-in for Crashlytics' Settings.FeatureFlagData: which reports are collected. */
public class RetryPolicy {
    public final boolean collectReports;
    public final boolean collectAnrs;
    public final boolean collectBuildIds;

    public RetryPolicy(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
        this.collectBuildIds = collectBuildIds;
    }
}
