package app.ui;

import android.view.View;

import app.blend.RatioAdapter;

/**
 * Stores the tapped position as a string selection, calls holder.d(), then reports the position to
 * the index listener.
 */
public final class RatioClickListener implements View.OnClickListener {

    public final int position;
    public final RatioAdapter holder;

    public RatioClickListener(RatioAdapter holder, int position) {
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        final int currentPosition = position;
        holder.selectedValue = String.valueOf(position);
        holder.notifyDataSetChanged();
        ((IndexListener) holder.indexListener).onIndexSelected(currentPosition);
    }
}
