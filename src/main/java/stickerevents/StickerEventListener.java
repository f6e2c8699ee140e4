/*
 * Host must be an EditorActivity and is cast on every call. A tap writes the sticker and its style
 * into the activity's fields before updateTextControls reads them, so that order matters. A double
 * tap gives the dialog the static operationText view as its preview and EditorStickerListener as
 * its callback.
 */
package stickerevents;

import android.view.View;

import app.sticker.Sticker;
import app.sticker.StickerListener;
import app.sticker.TextSticker;

import com.bramerel.cut.erase.background.activity.editor.EditorActivity;
import com.bramerel.cut.erase.background.activity.editor.EditorStickerListener;

import app.textedit.TextEditDialog;

import mode.EditorMode;

/**
 * Sticker canvas events of the editor (kind 22): a tapped text sticker becomes the one the text
 * panel edits, with its style loaded into the controls; a tapped image sticker, while the STICKER
 * tool is open, brings up the opacity slider. A double tap (or the EDIT icon) on a text sticker
 * reopens the text dialog with its style; the edited text replaces it.
 */
public final class StickerEventListener implements StickerListener {
    public final int kind;
    public final Object host;

    public StickerEventListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onStickerClicked(Sticker sticker) {
        EditorActivity activity = (EditorActivity) host;
        if (sticker instanceof TextSticker) {
            activity.textSticker = (TextSticker) sticker;
            // A sticker with no style keeps the previous style in the controls instead of clearing
            // them.
            if (activity.textSticker.textStyle != null) {
                activity.currentTextStyle = activity.textSticker.textStyle;
            }
            // Loading the controls must not count as the user moving them.
            activity.sliderTracking = false;
            activity.updateTextControls();
            // The text panel opens only when the TEXT tool is already active; under another tool a
            // tap just selects the sticker.
            if (activity.currentTool == EditorMode.TEXT) {
                activity.addTextLayout.setVisibility(View.VISIBLE);
            }
        } else if (activity.currentTool == EditorMode.STICKER) {
            activity.llWrapStickerList.setVisibility(View.GONE);
            activity.stickerProgressLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStickerDoubleTapped(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            EditorActivity activity = (EditorActivity) host;
            // A static field set before the dialog is shown, so every dialog instance shares this
            // preview view.
            TextEditDialog.previewView = EditorActivity.operationText;
            TextEditDialog dialog = new TextEditDialog();
            dialog.style = ((TextSticker) sticker).textStyle;
            dialog.callback = new EditorStickerListener(activity);
            dialog.show(activity.getSupportFragmentManager(), "e");
        }
    }
}
