package viewcompat;

import android.content.ClipData;

/** Stand-in for AndroidX ContentInfoCompat's builder before API 31. */
public class ContentBuilderLegacy {
    public final ClipData clip;
    public final int source;

    public ContentBuilderLegacy(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }
}
