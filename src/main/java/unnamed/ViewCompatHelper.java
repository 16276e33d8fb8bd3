/*
 * Gives one weak map two names; an entry drops once its key is no longer strongly reachable.
 */
package unnamed;

import java.util.WeakHashMap;

/** androidx ViewCompat's per-view registry. */
public final class ViewCompatHelper {
    public static final WeakHashMap registry = new WeakHashMap();
    public static final WeakHashMap viewMap = registry;
}
