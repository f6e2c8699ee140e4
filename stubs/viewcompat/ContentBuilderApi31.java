package viewcompat;

import android.content.ClipData;

/** Stand-in for AndroidX ContentInfoCompat's API 31 builder. */
public class ContentBuilderApi31 {
    public final ClipData clip;
    public final int source;

    public ContentBuilderApi31(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }
}
