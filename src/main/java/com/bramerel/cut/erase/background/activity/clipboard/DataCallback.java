/*
 * Retrofit callback for two lists, chosen by kind: 0 for clipboard backgrounds and any other value
 * for frames. A good response fills the activity's list, sets it up and writes the body to a local
 * JSON cache. A failure falls back to that cache through FetchClipboardTask or FetchFrameTask when
 * the cache folder exists.
 */
package com.bramerel.cut.erase.background.activity.clipboard;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import storage.JsonStore;

public final class DataCallback implements Callback {
    public final int kind;
    public final ClipboardActivity activity;

    public DataCallback(ClipboardActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        int i = this.kind;
        ClipboardActivity clipboardActivity = this.activity;
        switch (i) {
            case 0:
                Log.e("Error - ", th.toString());
                // With no cache folder, the backgrounds are set up from an empty list.
                if (!JsonStore.getFolder("ClipboardBG").exists()) {
                    clipboardActivity.clipBackgroundModels = new ArrayList();
                    clipboardActivity.setupBackgroundList();
                } else {
                    new FetchClipboardTask(clipboardActivity).execute(new Void[0]);
                }
                return;
            default:
                // Frames have no empty fallback: without a cache folder, the frame list stays as
                // it was and setupFrameList is not called.
                if (JsonStore.getFolder("Frame").exists()) {
                    new FetchFrameTask(clipboardActivity).execute(new Void[0]);
                }
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        int i = this.kind;
        ClipboardActivity clipboardActivity = this.activity;
        switch (i) {
            case 0:
                // Only an HTTP 200 with a body counts; any other response leaves the list and the
                // cache untouched.
                if (response.body() != null && response.code() == 200) {
                    try {
                        clipboardActivity.clipBackgroundModels = (List) response.body();
                        // The cache is written after setup, as for frames, so a failed write still
                        // leaves the list shown. It is written from a copy, because setup adds the
                        // two placeholders to the list itself.
                        List fetched = new ArrayList((List) response.body());
                        clipboardActivity.setupBackgroundList();
                        new JsonStore(2, "ClipboardBG", "data.json").write(fetched.toString());
                    } catch (Exception e) {
                        // Exceptions are swallowed, so any step that finished before one was
                        // thrown stays in effect.
                        e.getMessage();
                    }
                }
                return;
            default:
                if (response.body() != null && response.code() == 200) {
                    try {
                        clipboardActivity.frameModels = (List) response.body();
                        clipboardActivity.setupFrameList();
                        // The cache holds the list's toString text, which FetchFrameTask later
                        // parses with Gson.
                        new JsonStore(2, "Frame", "data.json").write(((List) response.body()).toString());
                    } catch (Exception e2) {
                        e2.getMessage();
                    }
                }
                return;
        }
    }
}
