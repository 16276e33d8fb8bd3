/*
 * Creates EncoderImpl objects only for encoding types in the set given at construction, and every
 * encoder shares the factory's codec source and resource provider.
 */
package unnamed;

import java.util.Set;

public final class EncoderFactory implements EncoderFactoryBase {
    public final Set supportedEncodings;
    public final CodecSource decoderSource;
    public final ResourceProvider handler;

    public EncoderFactory(Set set, CodecSource codecSource, ResourceProvider resourceProvider) {
        this.supportedEncodings = set;
        this.decoderSource = codecSource;
        this.handler = resourceProvider;
    }

    public final EncoderImpl create(String str, EncodingType encodingType, EncoderOptions encoderOptions) {
        Set set = this.supportedEncodings;
        if (set.contains(encodingType)) {
            return new EncoderImpl(this.decoderSource, str, encodingType, encoderOptions, this.handler);
        }
        // An unsupported type fails at once, and the message lists the whole supported set through
        // its string form.
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encodingType, set));
    }
}
