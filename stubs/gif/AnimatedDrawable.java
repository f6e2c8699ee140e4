package gif;

/** Stand-in for Glide's GifDrawable with its frame loader state. */
public class AnimatedDrawable {
    public final State state = new State();

    /** Drawable state. */
    public static class State {
        public FrameLoader frameLoader = new FrameLoader();
    }

    /** Frame loader with its decoder. */
    public static class FrameLoader {
        public Object decoder;
    }
}
