package app.background.task;

import overlay.IntentUtils;

/** Stand-in for AdMob internals: the container of shared helpers. */
public final class AppContainer {
    public static final AppContainer current = new AppContainer();
    public final IntentUtils intentUtils = new IntentUtils();
}
