package network;

/** Stand-in for a library response decoder. */
public class ResponseBodyDecoder {
}
