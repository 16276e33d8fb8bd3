/*
 * Holds two shared checks: a named null check and a lookup of whether any listed package is
 * installed.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Small shared checks.
 */
public final class CommonUtils {
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    /**
     * True when detection is enabled and one of the blocked packages is installed.
     */
    public static boolean isVpnApplicationInstalled(Context context, boolean enabled, String[] packages) {
        // Detection turned off or no package list always gives false.
        if (!enabled || packages == null) return false;
        PackageManager pm = context.getPackageManager();
        for (String pkg : packages) {
            // Blank names are skipped and never count as installed.
            if (pkg == null || pkg.isEmpty()) continue;
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so the first package that is found returns true.
                pm.getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }
}
