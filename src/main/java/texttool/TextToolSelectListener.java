package texttool;

/** Marks the screen whose text tool tabs can be selected from outside the tab row. */
public interface TextToolSelectListener {
}
