/*
 * Handles a tap on one key of the colour keypad by appending that key's text to the activity's
 * colour-code input. Once the input reaches seven characters, it parses the input as a colour and
 * applies it to the picker hue, code label, preview box, button and card.
 */
package app.cutout.ui;

import android.graphics.Color;
import android.view.View;

import app.blend.MultiTypeAdapter;
import app.color.ColorHost;

import com.bramerel.cut.erase.background.activity.ColorActivity;

public final class ColorKeyClickListener implements View.OnClickListener {
    public final ColorKeyViewHolder holder;

    public ColorKeyClickListener(ColorKeyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        MultiTypeAdapter adapter = holder.owner;
        // Both casts assume the adapter's host is a ColorHost whose target is the ColorActivity;
        // any other host or target throws ClassCastException here.
        ColorHost host = (ColorHost) adapter.host;
        // The holder's adapter position is used directly as the index into activity.keys, so the
        // keypad items and the keys list must stay in the same order.
        int position = holder.getAdapterPosition();
        ColorActivity activity = (ColorActivity) host.target;
        String text = activity.colorCodeInput.getText().toString();
        activity.colorCodeInput.setText(text + (String) activity.keys.get(position));
        // A complete "#rrggbb" code has been typed
        if (activity.colorCodeInput.length() == 7) {
            activity.colorPickerView.setHue(Color.parseColor(activity.colorCodeInput.getText().toString()));
            activity.colorCodeText.setText(activity.colorCodeInput.getText().toString());
            activity.colorBox.setBackgroundColor(Color.parseColor(activity.colorCodeInput.getText().toString()));
            // Only the exact lowercase string "#ffffff" gets black button text; every other code,
            // including "#FFFFFF", gets white.
            if (activity.colorCodeInput.getText().toString().equals("#ffffff")) {
                activity.colorButton.setTextColor(Color.BLACK);
            } else {
                activity.colorButton.setTextColor(Color.WHITE);
            }
            activity.colorButton.setBackgroundColor(Color.parseColor(activity.colorCodeInput.getText().toString()));
            activity.colorCard.setCardBackgroundColor(Color.parseColor(activity.colorCodeInput.getText().toString()));
        }
    }
}
