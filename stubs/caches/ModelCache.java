package caches;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for ML Kit internals: cached models. */
public final class ModelCache {
    public static final Map entries = new ConcurrentHashMap();

    private ModelCache() {
    }
}
