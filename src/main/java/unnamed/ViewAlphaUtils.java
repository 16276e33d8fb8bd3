package unnamed;

import android.view.View;

/** androidx.transition ViewUtils: the transition alpha of a view, through the API the platform has. */
public final class ViewAlphaUtils {
    public static final ViewAlphaUtils impl = new ViewAlphaUtils();

    public void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }
}
