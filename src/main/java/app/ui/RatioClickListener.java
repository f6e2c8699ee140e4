package app.ui;

import android.view.View;

import app.blend.RatioAdapter;

/**
 * Stores the tapped position as a string selection, redraws the adapter, then reports the position
 * to the index listener.
 */
public final class RatioClickListener implements View.OnClickListener {

    public final int position;
    public final RatioAdapter adapter;

    public RatioClickListener(RatioAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final int currentPosition = position;
        adapter.selectedValue = String.valueOf(position);
        adapter.notifyDataSetChanged();
        ((IndexListener) adapter.indexListener).onIndexSelected(currentPosition);
    }
}
