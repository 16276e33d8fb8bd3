package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * Two things share this obfuscated name: the VPN-policy check of the start-up flow (C) and the
 * Kotlin null/range checks the decompiled helpers call (b, g, i, k, l, m, n, K).
 */
public final class YA {
    /**
     * The VPN policy: true when the check is on and a blocked package is installed.
     */
    public static boolean C(Context context, boolean vpnCheck, String[] vpnPolicy) {
        return CommonUtils.isVpnApplicationInstalled(context, vpnCheck, vpnPolicy);
    }

    /** Null-safe equals. */
    public static boolean b(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** A platform call's result must not be null. */
    public static void g(Object value, String expression) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    public static void k(Object value, String expression) {
        g(value, expression);
    }

    public static void i(Object value) {
        if (value == null) throw new NullPointerException();
    }

    /** A non-null parameter was given null. */
    public static void l(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    public static void m(Object value, String name) {
        l(value, name);
    }

    /** copyOfRange bound check: toIndex must not pass the size. */
    public static void n(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    /** The certificate lists of a font request, from an array resource (0 = none). */
    public static List K(Resources resources, int arrayId) {
        ArrayList<List<byte[]>> result = new ArrayList<>();
        if (arrayId == 0) return result;
        ArrayList<byte[]> certs = new ArrayList<>();
        for (String cert : resources.getStringArray(arrayId)) {
            certs.add(android.util.Base64.decode(cert, 0));
        }
        result.add(certs);
        return result;
    }
}
