/*
 * The kind picks the screen and the cast. Any kind other than 0 is treated as the share screen.
 * Load and failure set opposite visibilities, so the most recent event decides what shows.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import com.bramerel.cut.erase.background.activity.MainActivity;
import com.bramerel.cut.erase.background.activity.ShareActivity;
import com.google.android.gms.ads.AdListener;

import adrequest.LoadFailure;

/**
 * Banner listener, by kind: 0 on the home screen swaps the banner container and the placeholder
 * image; 1 on the share screen shows the banner container only while a banner is loaded.
 */
public final class AdListenerImpl extends AdListener {
    public final Activity activity;
    public final int kind;

    public AdListenerImpl(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        if (kind == 0) {
            MainActivity main = (MainActivity) activity;
            // On load the banner container is shown and the placeholder hidden; a failure below
            // reverses both.
            main.adViewPlaceholder.setVisibility(View.VISIBLE);
            main.placeholder.setVisibility(View.GONE);
        } else {
            ((ShareActivity) activity).adPlaceholder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadFailure error) {
        if (kind == 0) {
            MainActivity main = (MainActivity) activity;
            main.adViewPlaceholder.setVisibility(View.GONE);
            main.placeholder.setVisibility(View.VISIBLE);
        } else {
            ((ShareActivity) activity).adPlaceholder.setVisibility(View.GONE);
        }
    }
}
