// Stand-in for androidx.appcompat (not served): the toolbar's menu view; x is its presenter (obfuscated field).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import unnamed.MenuBarPresenter;

public class ActionMenuView extends LinearLayout {
    /** The presenter that shows the overflow menu. */
    public MenuBarPresenter x;

    public ActionMenuView(Context context) {
        super(context);
    }
}
