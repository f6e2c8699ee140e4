/*
 * Handles the editor's done button: each click creates and runs a new BackgroundTask for
 * BlendActivity in mode 1.
 */
package com.bramerel.cut.erase.background.activity.blend;

import android.view.View;

import app.background.task.BackgroundTask;

public final class DownloadClickListener implements View.OnClickListener {
    public final BlendActivity activity;

    public DownloadClickListener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        BackgroundTask backgroundTask = new BackgroundTask(activity, 1);
        backgroundTask.execute(new Void[0]);
    }
}
