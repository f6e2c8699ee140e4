package common;

/** Stand-in for Crashlytics' core: start time and controller. */
public class CrashCore {
    public final long startTime = System.currentTimeMillis();
    public EffectCallback controller = new EffectCallback();
}
