/*
 * Callback that takes a view, its window insets and its saved padding state, and returns insets.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewPaddingState viewPaddingState);
}
