/*
 * Click handler that runs the store activity's back handling, so the clicked view behaves like the
 * back key.
 */
package store;

import android.view.View;

import com.bramerel.cut.erase.background.activity.store.StoreActivity;

public final class BackClickListener implements View.OnClickListener {
    public final StoreActivity activity;

    public BackClickListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
