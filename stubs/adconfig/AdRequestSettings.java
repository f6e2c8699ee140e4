package adconfig;

/** Stand-in for AdMob RequestConfiguration: the child-directed and under-age tags, -1 when unset. */
public final class AdRequestSettings {
    public int primaryTag = -1;
    public int secondaryTag = -1;
}
