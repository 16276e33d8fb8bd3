package unnamed;

/** Options of one encoder. */
public class EncoderOptions {
}
