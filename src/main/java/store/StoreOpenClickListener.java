/*
 * Handles a click on a downloaded pack's open button. It records this row index as the store
 * screen's selected position and then calls that screen's return method, in that order. The
 * adapter's host must be a StoreActivity, or the cast throws.
 */
package store;

import android.view.View;

import com.bramerel.cut.erase.background.activity.store.StoreActivity;

import app.blend.MultiTypeAdapter;

/** A downloaded store pack's open button: returns the pack to the editor. */
public final class StoreOpenClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final int position;

    public StoreOpenClickListener(MultiTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        StoreActivity store = (StoreActivity) adapter.host;
        store.selectedPosition = position;
        store.returnSelectedSticker();
    }
}
