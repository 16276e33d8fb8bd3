package unnamed;

import java.util.WeakHashMap;

/** Per-view state kept for insets handling. */
public final class ViewCompatState {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
