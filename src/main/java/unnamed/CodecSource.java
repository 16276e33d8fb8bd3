package unnamed;

/** Where an encoder gets its codec. */
public interface CodecSource {
}
