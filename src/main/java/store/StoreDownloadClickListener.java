/*
 * Handles a click on a store pack's download button. It looks up the pack at this row in the
 * adapter's items and passes it, with the row index, to the adapter's host. The host must
 * implement StoreListener and every item must be a Sticker, or the casts throw.
 */
package store;

import android.view.View;

import com.bramerel.cut.erase.background.activity.store.Model.Sticker;

import java.util.List;

import app.blend.MultiTypeAdapter;
import storeui.StoreListener;

/** A store pack's download button: opens the pack's download screen. */
public final class StoreDownloadClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final int position;

    public StoreDownloadClickListener(MultiTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((StoreListener) adapter.host).openDownload((Sticker) ((List) adapter.items).get(position), position);
    }
}
