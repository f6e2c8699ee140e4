/*
 * Rebuilds the blend item list from the cached data.json after the network request fails.
 * onPreExecute resets blendItems on the UI thread. doInBackground reads the file and parses it
 * with Gson, using ApiModelListType to keep the List<ApiModel> element type. onPostExecute builds
 * a new shared sticker adapter and attaches it to the sub-category list.
 */
package com.bramerel.cut.erase.background.activity.blend;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.blend.MultiTypeAdapter;

import storage.JsonStore;

@SuppressLint("StaticFieldLeak")
public final class OfflineJsonLoader extends AsyncTask<Void,Void,Void> {
    public final BlendActivity activity;

    public OfflineJsonLoader(BlendActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        activity.blendItems = new ArrayList<>();
    }

    @Override
    public final Void doInBackground(Void... voids) {
        Gson gson = new Gson();
        Type listType = new ApiModelListType().getType();
        JsonStore jsonCache = new JsonStore(2, "Blend", "data.json");
        // blendItems is written off the UI thread and is only read by onPostExecute after this
        // returns.
        activity.blendItems = gson.fromJson(jsonCache.read(), listType);
        return null;
    }

    @Override
    public final void onPostExecute(Void voids) {
        super.onPostExecute(voids);
        activity.subCategoryList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        BlendActivity.stickerAdapter = new MultiTypeAdapter(activity, activity.blendItems, activity, 0);
        activity.subCategoryList.setAdapter(BlendActivity.stickerAdapter);
    }
}
