/*
 * Routes a palette tap to the screen that owns the palette, chosen by kind. Only kind 22, the
 * clipboard screen's outline palette, does anything; every other kind returns at once.
 */
package base;

import android.content.res.ColorStateList;
import android.view.View;

import app.cutout.ui.PositionListener;
import app.sticker.OutlineSticker;

import com.bramerel.cut.erase.background.activity.clipboard.ClipboardActivity;

/**
 * Answers a tap on a colour palette row; the case says which palette: 22 is the clipboard screen's
 * outline palette.
 */
public final class ColorListenerWrapper implements PositionListener {
    public final int kind;
    public final Object target;

    public ColorListenerWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemSelected(int position) {
        switch (kind) {
            case 22: {
                ClipboardActivity activity = (ClipboardActivity) target;
                int color = (Integer) activity.colorItems.get(position);
                // Integer.toHexString writes the alpha too: opaque red 0xFFFF0000 becomes
                // "#ffff0000".
                activity.outlineColor = "#" + Integer.toHexString(color);
                // Set statically before invalidate, so the redraw uses the new outline colour.
                OutlineSticker.setOutlineColor(activity.outlineColor);
                activity.stickerView.invalidate();
                activity.selectedBorderColorView.setVisibility(View.VISIBLE);
                // The selected-border swatch shows the picked colour, and the palette marks the
                // tapped row.
                activity.selectedBorderColorView.setBackgroundTintList(ColorStateList.valueOf(color));
                activity.colorAdapter.setSelectedPosition(position);
                // Picking from the palette hides the free colour picker.
                activity.imageColorPickerView.setVisibility(View.GONE);
                return;
            }
            default:
                return;
        }
    }
}
