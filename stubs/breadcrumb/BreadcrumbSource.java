package breadcrumb;

import common.ResourceAdapter;

/** Stand-in for Crashlytics' BreadcrumbSource. */
public interface BreadcrumbSource {
    void setAnalyticsReceiver(ResourceAdapter receiver);
}
