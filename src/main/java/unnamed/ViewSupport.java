package unnamed;

import java.util.WeakHashMap;

/** androidx.core ViewCompat's per-view map. */
public final class ViewSupport {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
