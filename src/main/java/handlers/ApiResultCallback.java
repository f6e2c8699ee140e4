/*
 * Retrofit callback for the cut-out request. A usable body replaces the static
 * EffectActivity.categories list, has its indexes set through ImageUtils, and then the activity's
 * list is rebuilt. Any unusable answer goes through onFailure, which also sets the shared
 * waitingForInternet flag.
 */
package handlers;

import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.cutout.EffectActivity;
import com.bramerel.cut.erase.background.activity.cutout.model.Cutout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the server's list of cut-out effect categories for the effect screen and lists them
 * after the saved (favourite) ones. When the request fails and nothing is listed yet, the saved
 * ones are listed alone and the request is repeated when the network returns.
 */
public final class ApiResultCallback implements Callback<Cutout> {
    public final EffectActivity activity;

    public ApiResultCallback(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Cutout> call, Response<Cutout> response) {
        Cutout body = response.body();
        // A non-2xx code, a missing body or a body with null categories all take the failure path,
        // so the fallback runs the same way as for a network error.
        if (!response.isSuccessful() || body == null || body.getCategories() == null) {
            onFailure(call, new IllegalStateException("No cut-out list: HTTP " + response.code()));
            return;
        }
        // The static list is cleared first, so a repeated request replaces the entries instead of
        // appending duplicates.
        EffectActivity.categories.clear();
        EffectActivity.categories.addAll(body.getCategories());
        // Indexes are assigned before buildCategories builds the list from them.
        ImageUtils.setCategoryIndexes(EffectActivity.categories);
        EffectActivity.buildCategories(activity);
    }

    @Override
    public void onFailure(Call<Cutout> call, Throwable t) {
        EffectActivity.waitingForInternet = true;
        // The list is built only while it is empty. A failure after an earlier success leaves the
        // categories already shown in place.
        if (EffectActivity.categories.isEmpty()) {
            EffectActivity.buildCategories(activity);
        }
    }
}
