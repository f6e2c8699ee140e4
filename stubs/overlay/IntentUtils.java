package overlay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Stand-in for AdMob internals: starts intents; resolveUri answers 5 when an activity took the URI. */
public class IntentUtils {
    public static int resolveUri(Context context, Uri uri) {
        startActivity(context, new Intent(Intent.ACTION_VIEW, uri));
        return 5;
    }

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void startCustomTab(Context context, Intent intent) {
    }
}
