// Stand-in for Material Components (not served): a bar of navigation items; j is the largest item count it takes (obfuscated constant).
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class NavigationBarView extends FrameLayout {
    public static final int j = 5;

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
