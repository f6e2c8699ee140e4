/*
 * Receives the result of the text editing screen. onApply takes the new TextStyle, replaces the
 * handled sticker with a fresh TextSticker carrying that style and shows the text tools again.
 * onCancel drops the sticker when the preview text is empty; otherwise it makes the handled
 * sticker visible again.
 */
package com.bramerel.cut.erase.background.activity.editor;

import android.view.View;

import callback.StickerEditCallback;
import com.bramerel.cut.erase.background.stickerr.StickerView;
import app.sticker.Sticker;
import app.sticker.TextSticker;
import app.textedit.TextEditCallback;
import app.textedit.TextStyle;
import mode.EditorMode;

public final class EditorStickerListener implements TextEditCallback, StickerEditCallback {
    public final EditorActivity activity;

    public EditorStickerListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onApply(TextStyle textStyle) {
        EditorActivity act = activity;
        // The activity now shares this TextStyle object, so later slider and color listeners
        // change it in place.
        act.currentTextStyle = textStyle;
        act.textToolRecyclerView.setVisibility(View.VISIBLE);
        act.toolsRecyclerView.setVisibility(View.VISIBLE);
        // The last handled sticker is removed before the new one is added, so the edit replaces it
        // instead of adding a copy.
        act.stickerView.getStickers().remove(act.stickerView.getLastHandlingSticker());
        TextSticker it = new TextSticker(act.activity);
        act.textSticker = it;
        act.stickerView.addSticker(act.textSticker);
        // With the flag cleared, the slider listeners ignore progress changes until the user next
        // touches a slider.
        act.sliderTracking = false;
        act.updateTextControls();
        act.textSticker.applyStyle(act.currentTextStyle);
        act.textToolAdapter.selectTab(1);
        act = activity;
        act.setAdjustToolVisibility(0, View.GONE, View.GONE,
                View.GONE, View.GONE, true);
    }

    @Override
    public final void onCancel() {
        EditorActivity act = activity;
        act.toolsRecyclerView.setVisibility(View.VISIBLE);
        // An empty text drops the sticker; otherwise the handled sticker is shown again.
        if (EditorActivity.operationText.getText().toString().isEmpty()) {
            act.addTextLayout.setVisibility(View.GONE);
            act.currentTool = EditorMode.TEXT;
            // The tool is set to TEXT before onBackPressed runs, and the sticker is removed only
            // after that call returns.
            act.onBackPressed();
            StickerView stickerView = act.stickerView;
            stickerView.getStickers().remove(stickerView.getLastHandlingSticker());
        } else {
            StickerView it = act.stickerView;
            Sticker handlingSticker = it.handlingSticker;
            if (handlingSticker != null && !handlingSticker.visible) {
                handlingSticker.visible = true;
                // invalidate runs only when the visibility actually changed, so the sticker is
                // redrawn.
                it.invalidate();
            }
        }
    }
}
