package settings;

import compat.BackoffPolicy;
import engine.RetryPolicy;

/** Stand-in for Crashlytics' Settings: expiry, session and feature policies and upload rates. */
public class CacheSettings {
    public final long expiresAt;
    public final BackoffPolicy sessionPolicy;
    public final RetryPolicy featurePolicy;
    public final double uploadRate;
    public final double backoffBase;
    public final int backoffStepSeconds;

    public CacheSettings(long expiresAt, BackoffPolicy sessionPolicy, RetryPolicy featurePolicy, double uploadRate,
            double backoffBase, int backoffStepSeconds) {
        this.expiresAt = expiresAt;
        this.sessionPolicy = sessionPolicy;
        this.featurePolicy = featurePolicy;
        this.uploadRate = uploadRate;
        this.backoffBase = backoffBase;
        this.backoffStepSeconds = backoffStepSeconds;
    }
}
