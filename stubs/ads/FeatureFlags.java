package ads;

import com.google.android.gms.internal.ads.AdFlag;

/** Stand-in for AdMob's flag store: every flag answers its default value. */
public final class FeatureFlags {
    public static final FeatureFlags instance = new FeatureFlags();

    public final Store flags = new Store();

    /** Looks flags up by key. */
    public static final class Store {
        public Object get(Object key) {
            return key instanceof AdFlag ? ((AdFlag) key).defaultValue : null;
        }
    }
}
