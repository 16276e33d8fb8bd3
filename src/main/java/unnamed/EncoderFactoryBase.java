package unnamed;

/** datatransport: makes encoders for a set of encodings. */
public interface EncoderFactoryBase {
}
