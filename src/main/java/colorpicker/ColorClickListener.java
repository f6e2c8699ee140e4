/*
 * Handles a tap on one color circle by selecting the tapped color in the adapter, then reports
 * that color to the adapter's listener if one is set.
 */
package colorpicker;

import android.view.View;

import colorlistener.ColorPickedListener;

public final class ColorClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final ColorViewHolder holder;

    public ColorClickListener(ColorAdapter adapter, ColorViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ColorAdapter adapter = this.adapter;
        // The position is read at click time, so it follows the holder's current place in the
        // adapter.
        int position = holder.getAdapterPosition();
        adapter.setSelectedColor(adapter.colors[position]);
        ColorPickedListener listener = adapter.listener;
        if (listener != null) {
            // The first argument is the literal null, so only the color value is passed.
            listener.onColorPicked(null, adapter.selectedColor);
        }
    }
}
