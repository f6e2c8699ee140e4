/*
 * Ends the active text or sticker edit on a single tap, a double tap or a double-tap event. All
 * three callbacks run the same steps. TEXT mode calls resetFrameTool, STICKER mode calls
 * resetStickerTool, and other modes reset nothing. In every mode the sticker view's handling
 * sticker is then cleared.
 */
package com.bramerel.cut.erase.background.activity.editor;

import android.view.GestureDetector;
import android.view.MotionEvent;

import mode.EditorMode;

public final class StickerTapDismissListener implements GestureDetector.OnDoubleTapListener {
    public final EditorActivity activity;

    public StickerTapDismissListener(EditorActivity activity) {
        this.activity = activity;
    }

    public final boolean onDoubleTap(MotionEvent e) {
        EditorMode editorMode = activity.currentTool;
        if (editorMode == EditorMode.TEXT) {
            this.activity.resetFrameTool();
        } else if (editorMode == EditorMode.STICKER) {
            this.activity.resetStickerTool();
        }
        this.activity.stickerView.setHandlingSticker(null);
        // Returning false leaves the gesture unconsumed, so the GestureDetector reports it as not
        // handled.
        return false;
    }

    public final boolean onDoubleTapEvent(MotionEvent e) {
        EditorMode editorMode = activity.currentTool;
        if (editorMode == EditorMode.TEXT) {
            this.activity.resetFrameTool();
        } else if (editorMode == EditorMode.STICKER) {
            this.activity.resetStickerTool();
        }
        this.activity.stickerView.setHandlingSticker(null);
        return false;
    }

    public final boolean onSingleTapConfirmed(MotionEvent e) {
        EditorMode editorMode = activity.currentTool;
        if (editorMode == EditorMode.TEXT) {
            this.activity.resetFrameTool();
        } else if (editorMode == EditorMode.STICKER) {
            this.activity.resetStickerTool();
        }
        this.activity.stickerView.setHandlingSticker(null);
        return false;
    }
}
