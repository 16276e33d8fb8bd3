/*
 * Holds, in final public fields set once by the constructor, the source, name, encoding, options
 * and output resource of one encoder; it has no behaviour of its own.
 */
package unnamed;

/** One encoder made by EncoderFactory. */
public class EncoderImpl {
    public final CodecSource source;
    public final String name;
    public final EncodingType encoding;
    public final EncoderOptions options;
    public final ResourceProvider output;

    public EncoderImpl(CodecSource source, String name, EncodingType encoding, EncoderOptions options, ResourceProvider output) {
        this.source = source;
        this.name = name;
        this.encoding = encoding;
        this.options = options;
        this.output = output;
    }
}
