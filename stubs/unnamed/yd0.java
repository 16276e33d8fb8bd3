// Stand-in for androidx.core's ContextCompat under its obfuscated name (not served): b0 reads a colour resource in the context's theme.
package unnamed;

import android.content.Context;

public final class yd0 {
    private yd0() {
    }

    /** ContextCompat.getColor. */
    public static int b0(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
