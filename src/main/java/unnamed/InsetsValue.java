package unnamed;

import android.graphics.Insets;

/** Inset values: EMPTY is all zero. */
public final class InsetsValue {
    public static final Insets EMPTY = Insets.NONE;
}
