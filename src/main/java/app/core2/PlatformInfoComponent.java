/*
 * Builds components from a container. Kind 0 derives a platform string from the container's
 * Context and returns it as a LibraryVersion under the given name. Every other kind delegates to a
 * registered component's factory inside a named trace section. The payload's type follows the
 * kind: a version extractor for 0 and a RegisteredComponent otherwise.
 */
package app.core2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import components.ComponentContainer;

import com.google.firebase.FirebaseCommonRegistrar;

import components.InstanceFactory;
import components.RegisteredComponent;
import versions.PlatformVersionExtractor;

public final class PlatformInfoComponent implements InstanceFactory {
    public final int kind;
    public final String name;
    public final Object payload;

    public PlatformInfoComponent(int kind, String name, Object payload) {
        this.kind = kind;
        this.name = name;
        this.payload = payload;
    }

    @Override
    public final Object build(ComponentContainer container) {
        switch (this.kind) {
            case 0:
                VersionExtractor extractor = (VersionExtractor) this.payload;
                Context context = (Context) container.get(Context.class);
                String version;
                // The extractor's own kind chooses which value becomes the version. Every branch
                // falls back to the empty string rather than null, because LibraryVersion rejects
                // a null version.
                switch (((PlatformVersionExtractor) extractor).kind) {
                    case 12: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            version = String.valueOf(applicationInfo.targetSdkVersion);
                            break;
                        }
                        version = "";
                        break;
                    }
                    case 13: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // ApplicationInfo has minSdkVersion only from API 24, so older devices
                        // report an empty string.
                        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                            version = String.valueOf(applicationInfo.minSdkVersion);
                            break;
                        }
                        version = "";
                        break;
                    }
                    case 14: {
                        // Device types are tested in a fixed order, so a device reporting both the
                        // television and the watch feature is reported as "tv". Automotive is
                        // checked only from API 23 and embedded only from API 26.
                        int sdk = Build.VERSION.SDK_INT;
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            version = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            version = "watch";
                            break;
                        }
                        if (sdk >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            version = "auto";
                            break;
                        }
                        if (sdk >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            version = "embedded";
                            break;
                        }
                        version = "";
                        break;
                    }
                    default: {
                        // Any other extractor kind reports the installing package's name passed
                        // through safeValue, or an empty string when no installer is recorded.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            version = FirebaseCommonRegistrar.safeValue(installerPackageName);
                            break;
                        }
                        version = "";
                        break;
                    }
                }
                return new LibraryVersion(this.name, version);
            default:
                // Wraps the delegated build in a trace section named after this component, and the
                // finally block ends the section even when the factory throws.
                RegisteredComponent component = (RegisteredComponent) this.payload;
                try {
                    Trace.beginSection(this.name);
                    return component.factory.build(container);
                } finally {
                    Trace.endSection();
                }
        }
    }
}
