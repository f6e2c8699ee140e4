/*
 * Reports as its count the current size of the shared static ImageDialogUtils.downloadList, so the
 * count follows that list. The BackgroundTask it receives is kept in source.
 */
package com.bramerel.cut.erase.background.activity.editor;

import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;

import adapter.BaseCountAdapter;
import app.background.task.BackgroundTask;

public final class StickerCountAdapter extends BaseCountAdapter {
    public final BackgroundTask source;

    public StickerCountAdapter(BackgroundTask source) {
        this.source = source;
    }

    @Override
    public final int getCount() {
        return ImageDialogUtils.downloadList.size();
    }
}
