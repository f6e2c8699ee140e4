package gifdecoder;

import java.nio.ByteBuffer;

/** Stand-in for Glide's StandardGifDecoder: the raw GIF data. */
public class FrameDecoder {
    public ByteBuffer rawData;
}
