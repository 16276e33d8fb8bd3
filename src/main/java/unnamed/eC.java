/*
 * Wraps a string key whose UTF-8 bytes go into a MessageDigest; equality and hash code depend only
 * on that string.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/** A cache key: a feeds its bytes into a digest. */
public class eC {
    public final String key;

    public eC(String key) {
        this.key = key;
    }

    public void a(MessageDigest digest) throws UnsupportedEncodingException {
        // UTF-8 is named so the digest never depends on the platform's default charset.
        digest.update(key.getBytes("UTF-8"));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof eC && ((eC) o).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
