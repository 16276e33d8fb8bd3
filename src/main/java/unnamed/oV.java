package unnamed;

import java.security.SecureRandom;

/** Makes new key material for a template (32 random bytes). */
public final class oV {
    public static oC d(AC template) {
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        return new oC(template.typeUrl, key);
    }
}
