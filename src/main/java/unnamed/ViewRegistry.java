package unnamed;

import java.util.WeakHashMap;

/** Per-view data kept while the views live (ViewCompat's maps). */
public final class ViewRegistry {
    public static final WeakHashMap views = new WeakHashMap();
}
