package app.ui;

/** Marks the screen that takes the filter group picked in the group row. */
public interface MultiSelectListener {
}
