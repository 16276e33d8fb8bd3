/*
 * Draws random key ids from SecureRandom: the sign bit is masked off and zero is drawn again, so
 * every id lies in 1..2^31-1.
 */
package unnamed;

import java.security.SecureRandom;

/** Random positive key ids. */
public final class C80 {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static int a() {
        int id = 0;
        while (id == 0) {
            id = RANDOM.nextInt() & Integer.MAX_VALUE;
        }
        return id;
    }
}
