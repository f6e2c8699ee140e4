package ads;

/** Stand-in for AdMob's initialisation-status listener: marks the SDK ready and notifies waiters. */
public final class SettingsCallback {
    public final AdsInitManager manager;

    public SettingsCallback(AdsInitManager manager) {
        this.manager = manager;
    }

    public void onInitialized() {
        synchronized (manager.lock) {
            manager.initializing = false;
            manager.initialized = true;
        }
        manager.flushPending();
    }
}
