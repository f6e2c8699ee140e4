/*
 * One shared MediaConfig, created at class load; a change made by any caller is seen by all.
 */
package app.core;

import config.MediaConfig;

/**
 * Holds the picker settings the whole app shares: single selection of images.
 */
public final class DefaultMediaConfig {
    public static final MediaConfig instance = new MediaConfig();

    private DefaultMediaConfig() {
    }
}
