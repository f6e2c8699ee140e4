/*
 * Callback receiving an item's index, as RatioClickListener reports taps.
 */
package app.ui;

public interface IndexListener {

    void onIndexSelected(int position);
}
