package unnamed;

/** A key of a keyset: data, id, status and output prefix. Built through Gv (H()). */
public class JC {
    public oC keyData;
    public int keyId;
    public yC status = yC.UNKNOWN_STATUS;
    public MO outputPrefixType = MO.UNKNOWN_PREFIX;

    public static Gv H() {
        return new Gv();
    }

    public int D() {
        return keyId;
    }

    public yC F() {
        return status;
    }

    public static void y(JC key, oC keyData) {
        key.keyData = keyData;
    }

    public static void B(JC key, int keyId) {
        key.keyId = keyId;
    }

    // Marks the key enabled
    public static void A(JC key) {
        key.status = yC.ENABLED;
    }

    public static void z(JC key, MO outputPrefixType) {
        key.outputPrefixType = outputPrefixType;
    }
}
