package unnamed;

import android.widget.TextView;

/** Small compat helpers: a null check with a named value, and a text appearance on a TextView. */
public final class CompatUtils {
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void setTextAppearance(TextView view, int resId) {
        view.setTextAppearance(resId);
    }
}
