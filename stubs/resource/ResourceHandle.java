package resource;

/** Stand-in for Glide's Resource. */
public interface ResourceHandle {
}
