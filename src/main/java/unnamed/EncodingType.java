package unnamed;

/** An encoding an encoder factory supports. */
public class EncodingType {
    public final String name;

    public EncodingType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
