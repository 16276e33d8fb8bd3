package unnamed;

import android.view.ViewTreeObserver;

/** appcompat StandardMenuPopup: the tree observer and layout listener it registers on its anchor. */
public class StandardPopup {
    public ViewTreeObserver viewTreeObserver;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
}
