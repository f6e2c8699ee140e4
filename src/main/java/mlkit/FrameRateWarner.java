/*
 * Watches incoming frames and logs a warning about passing frames as Bitmap when frames of format
 * -1 arrive too quickly. It keeps the timestamps of the last five such frames and the time of the
 * last warning. That state lasts between calls, so each instance tracks one stream.
 */
package mlkit;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import logging.TagLogger;
import vision.ImageInput;

public final class FrameRateWarner {
    public static final TagLogger LOGGER = new TagLogger(0, "StreamingFormatChecker", "");

    public final LinkedList timestamps = new LinkedList<Long>();
    public long lastWarningTime = -1;

    public FrameRateWarner() {
    }

    public final void recordFrame(ImageInput frame) {
        // Frames of any other format return here and leave the history unchanged.
        if (frame.format != -1) {
            return;
        }

        long now = SystemClock.elapsedRealtime();
        timestamps.add(now);

        // Keeps at most five timestamps by dropping the oldest.
        if (timestamps.size() > 5) {
            timestamps.removeFirst();
        }

        // Warn when five bitmap frames arrive within five seconds, at most once every five seconds.
        if (timestamps.size() == 5) {
            Long oldest = (Long) timestamps.peekFirst();
            Preconditions.checkNotNull(oldest);
            // E.g. frames at 0, 1000, 2000, 3000 and 4000 ms span 4000 ms, which is under 5000, so
            // a warning fires at 4000. A sixth frame at 4500 is held back because only 500 ms have
            // passed since that warning.
            if (now - oldest < 5000) {
                if (lastWarningTime == -1 || (now - lastWarningTime) >= TimeUnit.SECONDS.toMillis(5)) {
                    lastWarningTime = now;
                    // The message is written only when the tag is loggable at WARN, with the
                    // logger's prefix put in front when one is set.
                    if (Log.isLoggable(LOGGER.tag, Log.WARN)) {
                        String prefix = LOGGER.prefix;
                        String message = "ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API or NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit.";
                        Log.w(
                                "StreamingFormatChecker",
                                prefix != null ? prefix.concat(message) : message
                        );
                    }
                }
            }
        }
    }
}
