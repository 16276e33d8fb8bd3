package unnamed;

/** Key material: type URL and the serialized key. */
public class oC {
    public final String typeUrl;
    public final byte[] value;

    public oC(String typeUrl, byte[] value) {
        this.typeUrl = typeUrl;
        this.value = value;
    }
}
