/*
 * Base for components bound to one AnalyticsEngine: the constructor hands the engine's runtime to
 * ComponentBase and keeps the engine, and each getter reads one engine field and passes it through
 * AnalyticsEngine.checkComponent before returning it.
 */
package app.analytics;

import component.ComponentBase;

public abstract class ServiceComponent extends ComponentBase {

    public final AnalyticsEngine owner;

    public ServiceComponent(AnalyticsEngine engine) {
        super(engine.runtime);
        owner = engine;
    }

    public final Uploader getUploader() {
        Uploader uploader = owner.uploader;
        AnalyticsEngine.checkComponent(uploader);
        return uploader;
    }

    public final AnalyticsStore getAnalytics() {
        AnalyticsStore analytics = owner.store;
        AnalyticsEngine.checkComponent(analytics);
        return analytics;
    }

    public final EventSource getSource() {
        EventSource source = owner.eventSource;
        AnalyticsEngine.checkComponent(source);
        return source;
    }
}
