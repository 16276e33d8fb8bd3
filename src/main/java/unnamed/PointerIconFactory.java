package unnamed;

import android.content.Context;
import android.view.PointerIcon;

/** The mouse pointer shown over the player. */
public final class PointerIconFactory {
    public static PointerIcon create(Context context) {
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND);
    }
}
