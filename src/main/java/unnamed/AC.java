package unnamed;

/** A key template: the key type and output prefix of new keys. */
public class AC {
    public final String typeUrl;
    public final MO prefix;

    public AC(String typeUrl, MO prefix) {
        this.typeUrl = typeUrl;
        this.prefix = prefix;
    }

    public MO C() {
        return prefix;
    }
}
