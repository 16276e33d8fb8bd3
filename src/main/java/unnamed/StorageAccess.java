package unnamed;

import android.content.Context;

/** Whether the app may write shared storage (0 granted, -1 denied). */
public final class StorageAccess {
    public static int checkPermission(Context context) {
        return context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
