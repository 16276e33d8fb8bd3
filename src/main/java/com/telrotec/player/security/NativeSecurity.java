package com.telrotec.player.security;

import android.content.Context;

public class NativeSecurity {

    private static boolean loaded = false;

    static {
        // If the library fails to load, loaded stays false and callers skip the native checks.
        try {
            System.loadLibrary("security");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            loaded = false;
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * Calling any native method while isLoaded() is false throws UnsatisfiedLinkError.
     */
    public static native boolean nativeInit(Context context);

    public static native boolean isTampered();

    public static native boolean checkEnvironment();

    public static native String getDecKey();

    public static native String getRDecKey();

    public static native boolean verifyApkSignature(Context context, String expectedSig);
}
