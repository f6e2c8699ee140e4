/*
 * Retrofit callback for two remote item lists, chosen by mode: 0 for frames and any other value
 * for atmosphere stickers. A 200 response with a body becomes the activity's item list and
 * rebuilds the matching list in the UI. It is then saved through JsonStore under that list's
 * folder as data.json. A failure logs the error and, if that folder exists, loads the saved copy
 * in a background task.
 */
package com.bramerel.cut.erase.background.activity.editor;

import android.util.Log;
import android.view.View;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import storage.JsonStore;

public final class OfflineDataCallback implements Callback {
    public final int mode;
    public final EditorActivity activity;

    public OfflineDataCallback(EditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        int i = mode;

        EditorActivity act = activity;
        switch (i) {
            case 0: {
                Log.e("Error - ", t.toString());

                // Fall back to the cached list when one was saved before.
                if (!JsonStore.getFolder("Frame").exists()) {

                    act.loadingLayout.setVisibility(View.VISIBLE);

                } else {
                    act.loadingLayout.setVisibility(View.GONE);
                    new LoadFrameJsonTask(act).execute(new Void[0]);
                }
                return;
            }
            default: {
                Log.e("Error - ", t.toString());
                // Unlike the frame case, a missing atmosphere cache changes no view.
                if (JsonStore.getFolder("Atmosphere").exists()) {
                    new LoadAtmosphereJsonTask(act).execute(new Void[0]);
                }
            }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        int i = mode;
        EditorActivity act = activity;
        switch (i) {
            case 0:
                // Any other status or an empty body leaves the UI as it was, including a visible
                // loading layout.
                if (response.body() != null && response.code() == 200) {
                    try {
                        act.loadingLayout.setVisibility(View.GONE);
                        act.frameItems = ((List) response.body());
                        act.setupFrameList();

                        // The list is saved only after setupFrameList returns. Any exception in
                        // this block is caught and ends it, so a failing setup also skips the
                        // save.
                        JsonStore cache = new JsonStore(2, "Frame", "data.json");
                        cache.write(((List) response.body()).toString());

                    } catch (Exception e) {
                        e.getMessage();
                    }

                }
                return;
            default:
                if (response.body() != null && response.code() == 200) {
                    try {
                        act.atmosphereItems = ((List) response.body());
                        act.setupStickerList(true);

                        JsonStore cache = new JsonStore(2, "Atmosphere", "data.json");
                        cache.write(((List) response.body()).toString());

                    } catch (Exception e) {
                        e.getMessage();
                    }

                }
        }
    }
}
