package app.ui;

/** Marks the screen that takes the filter picked in the filter list. */
public interface FilterListener {
}
