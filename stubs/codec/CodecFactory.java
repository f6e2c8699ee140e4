package codec;

/** Stand-in for an R8-merged library factory interface. */
public interface CodecFactory {
}
