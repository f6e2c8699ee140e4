/*
 * Loads the cached clipboard background list off the main thread. onPreExecute first sets an empty
 * list, doInBackground parses the cached data.json with Gson into the activity's list, and
 * onPostExecute then sets up the list on the main thread.
 */
package com.bramerel.cut.erase.background.activity.clipboard;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import storage.JsonStore;

public final class FetchClipboardTask extends AsyncTask {
    public final ClipboardActivity activity;

    public FetchClipboardTask(ClipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        Gson gson = new Gson();
        // BackgroundListType supplies the generic list type, so Gson knows the element class.
        Type type = new BackgroundListType().getType();
        List list = (List) gson.fromJson(new JsonStore(2, "ClipboardBG", "data.json").read(), type);
        activity.clipBackgroundModels = list;
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        activity.setupBackgroundList();
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        ArrayList list = new ArrayList<>();
        activity.clipBackgroundModels = list;
    }
}
