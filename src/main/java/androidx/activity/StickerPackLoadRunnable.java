/*
 * Starts a background task for the editor when run; the stored kind is not read, so every instance
 * does the same work.
 */
package androidx.activity;

import app.background.task.BackgroundTask;

import com.bramerel.cut.erase.background.activity.editor.EditorActivity;

/** Delayed start of the editor (kind 11): loads the sticker packs into the sticker pager. */
public final class StickerPackLoadRunnable implements Runnable {
    public final int kind;
    public final EditorActivity activity;

    public StickerPackLoadRunnable(int kind, EditorActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        new BackgroundTask(activity, 4).execute();
    }
}
