/*
 * Hex-encodes bytes, two lower-case digits each, high nibble first.
 */
package unnamed;

/** Lower-case hex of bytes. */
public final class A80 {
    public static String f(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The & 15 masks drop the sign extension of a negative byte, so byte -1 gives "ff".
            sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return sb.toString();
    }
}
