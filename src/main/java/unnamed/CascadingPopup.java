package unnamed;

import android.view.ViewTreeObserver;

/** appcompat CascadingMenuPopup: the tree observer and layout listener it registers on its anchor. */
public class CascadingPopup {
    public ViewTreeObserver viewTreeObserver;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
}
