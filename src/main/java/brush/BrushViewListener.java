package brush;

/**
 * Told about changes of a brush drawing view.
 */
public interface BrushViewListener {
}
