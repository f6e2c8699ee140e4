package editing;

/** Stand-in for a library's flip handler with its renderer. */
public class FlipHandler {
    public Renderer renderer;

    /** Redraws the flipped content. */
    public interface Renderer {
        void refresh();
    }
}
