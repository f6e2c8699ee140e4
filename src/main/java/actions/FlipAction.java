/*
 * Mirrors the sticker view's current sticker when the finger lifts from the flip icon; the view's
 * flip method does the work on whichever sticker is current at release.
 */
package actions;

import android.view.MotionEvent;

import com.bramerel.cut.erase.background.stickerr.StickerView;

import icon.IconCallback;

/**
 * Flip icon of a StickerView: lifting the finger mirrors the handled sticker left to right.
 */
public final class FlipAction implements IconCallback {
    public FlipAction(Object unused) {
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        stickerView.flip(stickerView.getCurrentSticker());
    }
}
