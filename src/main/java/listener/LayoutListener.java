/*
 * One class serves several screens. The constructor's kind picks the branch, and target is cast to
 * that branch's type, so a kind paired with the wrong target throws ClassCastException.
 */
package listener;

import android.view.ViewTreeObserver;

import com.bramerel.cut.erase.background.activity.blend.BlendActivity;
import com.bramerel.cut.erase.background.activity.clipboard.colorPicker.ImageColorPickerView;

/**
 * Runs a screen's set-up once its view has been laid out, then stops listening. The case says which
 * set-up: 5 gives the blend view its size and builds its layers; 6 places the image colour picker's
 * bitmap.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public LayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 5: {
                BlendActivity activity = (BlendActivity) target;
                // The listener is removed at once, so the relayouts caused by the loads below do
                // not re-enter it.
                activity.blendView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The measured size is copied into the view's fields before loadSticker, which
                // builds the layers from it.
                activity.blendView.width = activity.blendView.getWidth();
                activity.blendView.height = activity.blendView.getHeight();
                activity.loadSticker(activity.defaultStickerUri);
                activity.updateBackgroundSelection();
                return;
            }
            case 6: {
                ImageColorPickerView view = (ImageColorPickerView) target;
                // As in case 5, the listener is unregistered before the set-up runs.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                view.updatePicker();
                return;
            }
            // An unknown kind does nothing and stays registered.
            default:
                return;
        }
    }
}
