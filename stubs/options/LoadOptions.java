package options;

/** Stand-in for Glide's Options. */
public class LoadOptions {
}
