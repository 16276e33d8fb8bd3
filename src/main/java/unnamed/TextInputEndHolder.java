package unnamed;

import android.view.View;

/** Material StartCompoundLayout: the start label view and the view focus traverses to without it. */
public class TextInputEndHolder {
    public View labelView;
    public View fallbackView;
}
