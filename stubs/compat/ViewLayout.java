package compat;

import android.view.View;

/** Stand-in for AndroidX ViewCompat.getLayoutDirection. */
public final class ViewLayout {
    private ViewLayout() {
    }

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
