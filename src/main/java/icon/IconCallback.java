/*
 * Only onTouchUp must be implemented. The default down and move bodies do nothing, so a lift-only
 * icon needs just one method.
 */
package icon;

import android.view.MotionEvent;

import com.bramerel.cut.erase.background.stickerr.StickerView;

/**
 * Action behind a StickerView corner icon. The view calls down, move and up while a touch that
 * started on the icon lasts, and only while a sticker is being handled. Icons that act on lift only
 * leave down and move empty.
 */
public interface IconCallback {
    default void onTouchDown(StickerView stickerView, MotionEvent event) {
    }

    default void onTouchMove(StickerView stickerView, MotionEvent event) {
    }

    void onTouchUp(StickerView stickerView, MotionEvent event);
}
