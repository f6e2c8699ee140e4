/*
 * Forwards a finger lifted from the sticker view's edit icon to the view's operation listener as a
 * double tap on the current sticker, so editing from the icon and double-tapping take one path.
 */
package actions;

import android.view.MotionEvent;

import com.bramerel.cut.erase.background.stickerr.StickerView;

import app.sticker.StickerListener;
import icon.IconCallback;

/**
 * Edit icon of the editor's StickerView: lifting the finger asks the view's listener to edit the
 * handled sticker, as a double tap on it does.
 */
public final class EditAction implements IconCallback {
    public EditAction(Object unused) {
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        StickerListener listener = stickerView.getOnStickerOperationListener();
        // Without a listener the release does nothing.
        if (listener != null) {
            listener.onStickerDoubleTapped(stickerView.getCurrentSticker());
        }
    }
}
