/*
 * Blurs activity.outputBitmap off the main thread at the given strength and shows the result in
 * splashView. The constructor writes the strength to activity.blurStrength when the task is
 * created, before execute is called.
 */
package com.bramerel.cut.erase.background.activity.editor;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import effects.BlurUtils;

public final class BlurBitmapTask extends AsyncTask<Void, Void, Bitmap> {
    public final EditorActivity activity;
    public final float strength;

    public BlurBitmapTask(EditorActivity activity, float strength) {
        this.activity = activity;
        this.strength = strength;
        activity.blurStrength = strength;
    }

    public final Bitmap doInBackground(Void[] params) {
        // Blurs whatever outputBitmap references when the background work begins.
        return BlurUtils.blur(this.activity.outputBitmap, this.strength);
    }

    public final void onPostExecute(Bitmap bitmap) {
        int i = this.activity.effectState;
        // Both branches set the same image, so splashView shows the blurred bitmap for any
        // effectState.
        if (i == 2 || i == 1) {
            this.activity.splashView.setImageBitmap(bitmap);
        } else {
            this.activity.splashView.setImageBitmap(bitmap);
        }
    }
}
