package bitmap;

/** Stand-in for a library bitmap callback. */
public interface BitmapCallback {
}
