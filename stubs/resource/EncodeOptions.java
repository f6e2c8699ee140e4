package resource;

/** Stand-in for Glide's Options. */
public class EncodeOptions {
}
