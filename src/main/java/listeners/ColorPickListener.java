package listeners;

/** Marks the screen that takes the colours picked in the editor's colour rows. */
public interface ColorPickListener {
}
