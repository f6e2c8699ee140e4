package common;

/** Stand-in for Crashlytics' breadcrumb receiver: holds the core. */
public class ResourceAdapter {
    public CrashCore core;
}
