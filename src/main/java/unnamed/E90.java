package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/** View helpers (ViewCompat): a caches per-view data; i offsets a view horizontally. */
public final class E90 {
    public static final WeakHashMap a = new WeakHashMap();

    public static void i(int offset, View view) {
        view.offsetLeftAndRight(offset);
    }
}
