// Stand-in for Material Components (not served): the vertical navigation rail; m and n say whether it pads for the top and bottom insets (null: as fitsSystemWindows says).
package com.google.android.material.navigationrail;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.navigation.NavigationBarView;

public class NavigationRailView extends NavigationBarView {
    public Boolean m;
    public Boolean n;

    public NavigationRailView(Context context) {
        this(context, null);
    }

    public NavigationRailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
