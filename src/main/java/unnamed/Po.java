/*
 * Holds one shared immutable empty map; any put on it throws.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/** The empty map. */
public final class Po {
    public static final Map c = Collections.emptyMap();
}
