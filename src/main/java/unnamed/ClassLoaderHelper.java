/*
 * Wraps DelegateLastClassLoader creation, passing the string as its path and the loader as its
 * parent.
 */
package unnamed;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaderHelper {
    public static DelegateLastClassLoader createDelegateLoader(ClassLoader classLoader, String str) {
        return new DelegateLastClassLoader(str, classLoader);
    }

    public static void doNothing() {
    }
}
