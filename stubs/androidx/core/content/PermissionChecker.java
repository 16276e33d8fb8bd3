// Stand-in for androidx.core (not served): PermissionChecker.checkSelfPermission, which Dexter calls, by the framework's Context check.
package androidx.core.content;

import android.content.Context;

public final class PermissionChecker {
    public static final int PERMISSION_GRANTED = 0;
    public static final int PERMISSION_DENIED = -1;

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == 0 ? PERMISSION_GRANTED : PERMISSION_DENIED;
    }
}
