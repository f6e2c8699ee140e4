/*
 * Raw-typed Retrofit callback whose kind decides how the body is cast: a CountResponse for kind 0,
 * a list of AppItem for kind 1. A body of the other type throws ClassCastException.
 */
package listeners;

import android.util.Log;
import android.view.View;

import com.absapps.lib.utils.ApiInterface;
import com.absapps.lib.utils.DWIConst;
import com.bramerel.cut.erase.background.activity.MainActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers of the maker's server on the home screen, by kind: 0 the install count, stored so it is
 * posted only once; 1 the list of the maker's other apps, shown in the "more apps" strip.
 */
public final class ResponseCallback implements Callback {
    public final MainActivity activity;
    public final int kind;

    public ResponseCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Object body = response.body();
        // An unsuccessful or empty answer goes through onFailure, so the strip is hidden the same
        // way as after a network error.
        if (!response.isSuccessful() || body == null) {
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        if (kind == 0) {
            String count = ((ApiInterface.CountResponse) body).count;
            // A missing count is stored as "1", so the key is always set once a successful
            // response arrives.
            activity.prefsEditor.putString(DWIConst.PRFS_INSTALL_COUNT, count == null ? "1" : count);
            activity.prefsEditor.commit();
            return;
        }
        List<ApiInterface.AppItem> apps = (List<ApiInterface.AppItem>) body;
        // An empty list hides the strip instead of showing an empty row.
        if (apps.isEmpty()) {
            activity.marketingLayout.setVisibility(View.GONE);
            return;
        }
        activity.recyclerViewMoreApps.setAdapter(new MoreAppsAdapter(activity, apps));
        activity.marketingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Every failure is logged. Only kind 1 changes the screen; a failed count leaves the
        // preference as it was.
        Log.e("ResponseCallback", "Request failed", t);
        if (kind == 1) {
            activity.marketingLayout.setVisibility(View.GONE);
        }
    }
}
