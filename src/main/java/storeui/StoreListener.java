/*
 * Callback through which a store list row asks its screen to open a pack for download.
 */
package storeui;

import com.bramerel.cut.erase.background.activity.store.Model.Sticker;

/** The sticker store's list host: told which pack to open for download. */
public interface StoreListener {
    void openDownload(Sticker category, int position);
}
