// Stand-in for androidx.appcompat (not served): AppCompat's Toolbar is the framework Toolbar, with the obfuscated fields the decompiled code reads (c menu view, K menu providers, S menu callback).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.MenuHostHelper;

import unnamed.ComponentWrapper;

public class Toolbar extends android.widget.Toolbar {
    /** The menu view. */
    public ActionMenuView c;
    /** The menu providers added to this toolbar. */
    public final MenuHostHelper K = new MenuHostHelper();
    /** The callback told of menu mode changes. */
    public ComponentWrapper S;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        c = new ActionMenuView(context);
    }
}
