/*
 * Loads frame entries for EditorActivity. onPreExecute sets an empty frameItems list,
 * doInBackground parses the JsonStore contents with Gson using FrameListType's generic type, and
 * onPostExecute calls setupFrameList on the main thread.
 */
package com.bramerel.cut.erase.background.activity.editor;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import storage.JsonStore;

public final class LoadFrameJsonTask extends AsyncTask<Void, Void, Void> {
    public final EditorActivity activity;

    public LoadFrameJsonTask(EditorActivity activity) {
        this.activity = activity;
    }

    public final Void doInBackground(Void[] params) {
        // This assignment happens on the background thread; only onPostExecute is ordered after
        // it.
        this.activity.frameItems = (List) new Gson().fromJson(new JsonStore(2, "Frame", "data.json").read(), new FrameListType().getType());
        return null;
    }

    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        this.activity.setupFrameList();
    }

    public final void onPreExecute() {
        super.onPreExecute();
        // frameItems is an empty list until parsing finishes, so readers before then see no frames.
        this.activity.frameItems = new ArrayList<>();
    }
}
