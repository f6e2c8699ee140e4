package stickerevents;

import android.view.View;

import app.sticker.Sticker2;
import app.sticker.StickerListener;
import app.sticker.TextSticker;

import com.bramerel.cut.erase.background.activity.editor.EditorActivity;

import mode.EditorMode;

/**
 * Sticker canvas events of the editor (kind 22): a tapped text sticker becomes the one the text
 * panel edits, with its style loaded into the controls; a tapped image sticker, while the STICKER
 * tool is open, brings up the opacity slider.
 */
public final class StickerEventListener implements StickerListener {
    public final int kind;
    public final Object host;

    public StickerEventListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onStickerClicked(Sticker2 sticker) {
        EditorActivity activity = (EditorActivity) host;
        if (sticker instanceof TextSticker) {
            activity.textSticker = (TextSticker) sticker;
            if (activity.textSticker.textStyle != null) {
                activity.currentTextStyle = activity.textSticker.textStyle;
            }
            // Loading the controls must not count as the user moving them.
            activity.sliderTracking = false;
            activity.updateTextControls();
            if (activity.currentTool == EditorMode.TEXT) {
                activity.addTextLayout.setVisibility(View.VISIBLE);
            }
        } else if (activity.currentTool == EditorMode.STICKER) {
            activity.llWrapStickerList.setVisibility(View.GONE);
            activity.stickerProgressLayout.setVisibility(View.VISIBLE);
        }
    }
}
