package unnamed;

import android.app.Fragment;

/** Runtime permission request from a platform fragment. */
public final class FragmentPermissions {
    public static void request(Fragment fragment, String[] permissions) {
        fragment.requestPermissions(permissions, 0);
    }
}
