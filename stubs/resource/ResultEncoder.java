package resource;

/** Stand-in for Glide's ResourceEncoder: writes a resource to a file, with its encode strategy. */
public interface ResultEncoder extends DataEncoder {
    int getEncodeType(EncodeOptions options);
}
