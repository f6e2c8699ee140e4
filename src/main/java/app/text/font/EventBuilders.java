/*
 * Static pass-through helpers that create android.media.metrics event builders, set
 * TrackChangeEvent fields and request package checksums. Each one forwards its arguments to a
 * single platform call and adds no logic of its own. These platform APIs exist only on newer
 * Android releases, so callers must guard each call by API level.
 */
package app.text.font;

import android.content.pm.PackageManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

import com.google.android.gms.internal.ads.ChecksumsListener;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class EventBuilders {

    public static void setLanguageRegion(TrackChangeEvent.Builder builder, String languageRegion) {
        builder.setLanguageRegion(languageRegion);
    }

    public static NetworkEvent.Builder newNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    public static PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackMetrics.Builder newPlaybackMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }

    public static PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
        return new PlaybackStateEvent.Builder();
    }

    public static void requestChecksums(PackageManager packageManager, String packageName, ArrayList trustedInstallers, ChecksumsListener listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // Passes includeSplits as false and a fixed required-checksums value of 8.
        // NameNotFoundException and CertificateEncodingException propagate unchanged to the
        // caller.
        packageManager.requestChecksums(packageName, false, 8, trustedInstallers, listener);
    }

    public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float frameRate) {
        builder.setVideoFrameRate(frameRate);
    }

    public static void setAudioSampleRate(TrackChangeEvent.Builder builder, int sampleRate) {
        builder.setAudioSampleRate(sampleRate);
    }

    public static void setLanguage(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }
}
