package versions;

import app.core2.VersionExtractor;

/** Stand-in for Firebase's version extractors: which platform value is read. */
public class PlatformVersionExtractor implements VersionExtractor {
    public final int kind;

    public PlatformVersionExtractor(int kind) {
        this.kind = kind;
    }
}
