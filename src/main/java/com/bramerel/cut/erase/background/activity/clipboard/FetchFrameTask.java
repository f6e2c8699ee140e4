/*
 * Loads the cached frame list off the main thread. onPreExecute sets an empty list, doInBackground
 * parses the cached data.json with Gson into frameModels, and onPostExecute calls setupFrameList
 * on the main thread.
 */
package com.bramerel.cut.erase.background.activity.clipboard;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import storage.JsonStore;

public final class FetchFrameTask extends AsyncTask {
    public final ClipboardActivity activity;

    public FetchFrameTask(ClipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        Gson gson = new Gson();
        // FrameListType supplies the generic list type, so Gson knows the element class.
        Type type = new FrameListType().getType();
        List list = (List) gson.fromJson(new JsonStore(2, "Frame", "data.json").read(), type);
        activity.frameModels = list;
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        activity.setupFrameList();
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        ArrayList list = new ArrayList<>();
        activity.frameModels = list;
    }
}
