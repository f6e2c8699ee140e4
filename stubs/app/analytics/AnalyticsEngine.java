package app.analytics;

import java.util.List;
import component.ComponentBase;

/** Stand-in for Firebase Analytics measurement: the upload engine and its components. */
public class AnalyticsEngine extends ComponentBase {
    public List pendingTasks;
    public NetworkWatcher networkWatcher;
    public AnalyticsStore store;
    public EventSource eventSource;
    public EngineState state;
    public EventProcessor eventProcessor;
    public SessionTracker sessionTracker;
    public ReportBuilder reportBuilder;
    public UploadSender uploadSender;
    public Uploader uploader;
    public int componentsInitialized;
    public int componentsExpected;
    public boolean initialized;

    public AnalyticsEngine(Object runtime) {
        super(runtime);
    }

    public static void checkComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }

    /**
     * Empty in this stub, so no component checks or setup run.
     */
    public void ensureInitialized() {
    }

    public AnalyticsEngine getScheduler() {
        return this;
    }

    public void runPendingTasks() {
        if (pendingTasks != null) {
            for (Object task : pendingTasks) {
                ((Runnable) task).run();
            }
            pendingTasks.clear();
        }
    }

    public SourceRegistry getSourceRegistry() {
        return new SourceRegistry();
    }

    /**
     * Empty in this stub; nothing is started.
     */
    public void start() {
    }
}
