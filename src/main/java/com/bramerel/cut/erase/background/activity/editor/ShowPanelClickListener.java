/*
 * On click, slides the sticker list wrapper in with the activity's slide-up animation and hides
 * the sticker progress layout with its slide-down animation.
 */
package com.bramerel.cut.erase.background.activity.editor;

import android.view.View;

public final class ShowPanelClickListener implements View.OnClickListener {
    public final EditorActivity activity;

    public ShowPanelClickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        EditorActivity act = activity;
        act.llWrapStickerList.setAnimation(act.slideUpAnimation);
        act.llWrapStickerList.setVisibility(View.VISIBLE);
        act.stickerProgressLayout.setAnimation(act.slideDownAnimation);
        act.stickerProgressLayout.setVisibility(View.GONE);
    }
}
