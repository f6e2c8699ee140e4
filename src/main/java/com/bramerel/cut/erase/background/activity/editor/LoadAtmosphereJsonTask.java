/*
 * Loads atmosphere entries for EditorActivity in three steps. onPreExecute sets an empty list on
 * the main thread, doInBackground parses the JsonStore contents with Gson into atmosphereItems
 * using AtmosphereListType's generic type, and onPostExecute calls setupStickerList(false) on the
 * main thread.
 */
package com.bramerel.cut.erase.background.activity.editor;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import storage.JsonStore;

public final class LoadAtmosphereJsonTask extends AsyncTask<Void, Void, Void> {
    public final EditorActivity activity;

    public LoadAtmosphereJsonTask(EditorActivity activity) {
        this.activity = activity;
    }

    public final Void doInBackground(Void[] params) {
        // This assignment happens on the background thread; only onPostExecute is ordered after
        // it.
        this.activity.atmosphereItems = (List) new Gson().fromJson(new JsonStore(2, "Atmosphere", "data.json").read(), new AtmosphereListType().getType());
        return null;
    }

    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        this.activity.setupStickerList(false);
    }

    public final void onPreExecute() {
        super.onPreExecute();
        // atmosphereItems is an empty list until parsing finishes, so readers before then see no
        // entries.
        this.activity.atmosphereItems = new ArrayList<>();
    }
}
