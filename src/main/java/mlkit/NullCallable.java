/*
 * Shared Callable whose call returns null; reading MobileVisionBase.LOGGER first initializes that
 * class if it has not been initialized yet.
 */
package mlkit;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.concurrent.Callable;

import logging.TagLogger;

public final class NullCallable implements Callable {
    public static final NullCallable INSTANCE = new NullCallable();

    @Override
    public final Object call() {
        TagLogger logger = MobileVisionBase.LOGGER;
        return null;
    }
}
