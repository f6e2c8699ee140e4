/*
 * Fills the screen's shared static category list and then refreshes the category strip. A response
 * that is unsuccessful, has no body or has no categories goes through onFailure, so both failure
 * paths end alike: pendingFetch is set and the list is left empty.
 */
package spiralhelper;

import com.bramerel.cut.erase.background.Model.Category;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.spiral.SpiralActivity;
import com.bramerel.cut.erase.background.activity.spiral.model.Spiral;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the spiral list. The server categories follow the on-disk FAVORITES category; without
 * an answer only FAVORITES (and REFRESH) are shown and the fetch is retried when the network returns.
 */
public final class SpiralResponseCallback implements Callback<Spiral> {
    public final SpiralActivity activity;

    public SpiralResponseCallback(SpiralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Spiral> call, Response<Spiral> response) {
        Spiral body = response.body();
        if (!response.isSuccessful() || body == null || body.getCategories() == null) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        List<Category> categories = body.getCategories();
        // Indexes are set before the categories reach the shared list, so they already carry them
        // when loadCategories runs.
        ImageUtils.setCategoryIndexes(categories);
        SpiralActivity.offline = false;
        // The list is cleared and then refilled, so a second response replaces the old list
        // instead of adding to it.
        SpiralActivity.categories.clear();
        SpiralActivity.categories.addAll(categories);
        showCategories();
    }

    @Override
    public void onFailure(Call<Spiral> call, Throwable t) {
        SpiralActivity.pendingFetch = true;
        SpiralActivity.categories.clear();
        showCategories();
    }

    private void showCategories() {
        this.activity.loadCategories();
        // The name label is set only when there is a first category; after a failure the list is
        // empty and the label keeps its text.
        if (!SpiralActivity.categories.isEmpty()) {
            this.activity.categoryNameText.setText(((Category) SpiralActivity.categories.get(0)).getCategory());
        }
    }
}
