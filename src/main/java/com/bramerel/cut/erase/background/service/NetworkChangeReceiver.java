/*
 * Responds to connectivity broadcasts by updating the app's screens through their static fields.
 * When a network is connected, a screen that has not loaded its data yet gets a flag it checks
 * itself, and a screen that has loaded gets its list adapters refreshed. The static listener, if
 * set, is notified afterwards, and on offline broadcasts too.
 */
package com.bramerel.cut.erase.background.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.cut.erase.background.activity.blend.BlendActivity;
import com.bramerel.cut.erase.background.activity.clipboard.ClipboardActivity;
import com.bramerel.cut.erase.background.activity.cutout.EffectActivity;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;
import com.bramerel.cut.erase.background.activity.spiral.SpiralActivity;

import app.blend.MultiTypeAdapter;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Returns true only for an active network that is connected; a missing ConnectivityManager
     * surfaces as a NullPointerException and counts as offline.
     */
    private boolean isOnline(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return (networkInfo != null && networkInfo.isConnected());
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * One listener for the whole process; each call to setOnInternetData replaces the previous
     * one.
     */
    public static broadcastListener listener;

    public interface broadcastListener {
        void onInternetService();
    }

    public static void setOnInternetData(broadcastListener listener) {
        NetworkChangeReceiver.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reads static fields of the activities. A NullPointerException from an adapter not yet
        // created, or released with its screen, ends the refresh for the remaining screens, but
        // the listener is still called.
        try {
            if (isOnline(context.getApplicationContext())) {
                // Effect, editor, blend and spiral use the same test: while internetRestored or
                // refreshed is false, only the pending flag is set here, and once it is true the
                // adapters are redrawn.
                if (!EffectActivity.internetRestored) {
                    EffectActivity.waitingForInternet = true;
                } else {
                    EffectActivity.resourceAdapter.notifyDataSetChanged();
                    EffectActivity.categoryAdapter.notifyDataSetChanged();
                }
                // editor
                if (!EditorActivity.internetRestored) {
                    EditorActivity.waitingForInternet = true;
                } else {
                    EditorActivity.frameAdapter.notifyDataSetChanged();
                    EditorActivity.atmosphereAdapter.notifyDataSetChanged();
                }
                // blend
                if (!BlendActivity.internetRestored) {
                    BlendActivity.pendingDownload = true;
                } else {
                    BlendActivity.stickerAdapter.notifyDataSetChanged();
                }
                // clipboard
                if (ClipboardActivity.dataRefreshed) {
                    // Clipboard uses the opposite test: a true dataRefreshed means its data is
                    // already loaded, so its adapters are redrawn; otherwise needsDataRefresh is
                    // set.
                    ClipboardActivity.backgroundAdapter.notifyDataSetChanged();
                    ClipboardActivity.frameAdapter.notifyDataSetChanged();
                } else {
                    ClipboardActivity.needsDataRefresh = true;
                }
                // spiral
                if (!SpiralActivity.refreshed) {
                    // The two log messages show whether this broadcast reached the spiral screen
                    // before its first data bind or after it.
                    Log.d("isDataBind : ", "FirstTime");
                    SpiralActivity.pendingFetch = true;
                } else {
                    Log.d("isDataBind : ", "RefreshData");
                    SpiralActivity.categoryAdapter.notifyDataSetChanged();
                    SpiralActivity.resourceAdapter.notifyDataSetChanged();
                }
            } else {

                Bitmap defaultBitmap1 = EffectActivity.defaultBitmap;
                TextView textView = EditorActivity.operationText;
                MultiTypeAdapter multiTypeAdapter = BlendActivity.stickerAdapter;
                MultiTypeAdapter multiTypeAdapter1 = ClipboardActivity.backgroundAdapter;
                ImageView imageView = SpiralActivity.backSpiralView;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Also reached on offline broadcasts, so a listener that cares about the connection state
        // has to check it itself.
        if (listener != null) listener.onInternetService();
    }
}
