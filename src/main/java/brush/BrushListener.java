package brush;

/** Marks the screen that takes the magic brush picked in the MAGIC_BRUSH tool's stamp row. */
public interface BrushListener {
}
