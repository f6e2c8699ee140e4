/*
 * Forwards a tap on a colour row to the adapter's listener, cast to PositionListener, with the
 * position captured when the row was bound.
 */
package app.cutout.ui;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final int position;
    
    public PositionClickListener(MultiTypeAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        ((PositionListener) adapter.listener).onItemSelected(position);
    }
}
