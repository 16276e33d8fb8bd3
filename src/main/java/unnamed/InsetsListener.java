package unnamed;

import android.view.View;

/** Window insets applied to a view; returns the insets left over. */
public interface InsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
