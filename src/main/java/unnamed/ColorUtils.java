package unnamed;

import android.content.Context;

/** A colour resource in the context's current theme (ContextCompat.getColor). */
public class ColorUtils {
    public static int getColor(Context context, int resId) {
        return context.getColor(resId);
    }

    public static int resolveColor(Context context, int resId) {
        return getColor(context, resId);
    }
}
