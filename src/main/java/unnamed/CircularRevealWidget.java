package unnamed;

import android.graphics.drawable.Drawable;

/** Material CircularRevealWidget: shows an overlay drawable while revealing. */
public interface CircularRevealWidget {
    void setCircularRevealOverlayDrawable(Drawable drawable);
}
