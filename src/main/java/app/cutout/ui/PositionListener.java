/*
 * Receives the index of a tapped colour row from PositionClickListener.
 */
package app.cutout.ui;

public interface PositionListener {
    void onItemSelected(int position);
}
