/*
 * Static holder of shared state: whether the device runs API 27 or newer, a cached Method, and an
 * on/off flag.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public abstract class ReflectionCompat {
    public static final boolean apiAtLeast27 = Build.VERSION.SDK_INT >= 27;
    public static Method cachedMethod;
    public static boolean enabled;
}
