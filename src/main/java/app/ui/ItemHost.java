package app.ui;

/** Marks the screen that takes the sticker picked in the sticker grid. */
public interface ItemHost {
}
