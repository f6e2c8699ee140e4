package caches;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for ML Kit internals: cached results. */
public final class ResultCache {
    public static final Map entries = new ConcurrentHashMap();

    private ResultCache() {
    }
}
