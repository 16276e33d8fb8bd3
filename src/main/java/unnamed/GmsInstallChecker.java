/*
 * Reports whether the GMS package is being installed or is present and enabled. First it scans the
 * package installer's sessions for one targeting that package; if none is found, it returns the
 * enabled flag from the package's ApplicationInfo.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GmsInstallChecker {

    public static final int STATE_NONE;
    public static final AtomicBoolean installPending;
    public static final AtomicBoolean installChecked;

    static {
        STATE_NONE = 0;
        installPending = new AtomicBoolean(false);
        installChecked = new AtomicBoolean(false);
    }

    /**
     * Returns true as soon as any installer session names the package. Otherwise it returns
     * info.enabled, and false when the package is not found.
     */
    public static boolean isGmsInstalling(Context context) {
        List<PackageInstaller.SessionInfo> sessions;
        try {
            sessions = context.getPackageManager().getPackageInstaller().getAllSessions();
        } catch (Exception e) {
            // If we can't query, don't block
            return false;
        }

        // Check active sessions — catches in-progress installations
        for (PackageInstaller.SessionInfo session : sessions) {
            if ("com.google.android.gms".equals(session.getAppPackageName())) {
                return true;
            }
        }

        // Otherwise report whether the GMS package, installed or not, is enabled
        PackageManager pm = context.getPackageManager();
        try {
            // MATCH_UNINSTALLED_PACKAGES also finds a package that was uninstalled while keeping
            // its data, rather than throwing NameNotFoundException.
            ApplicationInfo info = pm.getApplicationInfo("com.google.android.gms", PackageManager.MATCH_UNINSTALLED_PACKAGES);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed at all
            return false;
        }
    }
}
