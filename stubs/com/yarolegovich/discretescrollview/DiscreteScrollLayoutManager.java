// Stand-in for DiscreteScrollView (not served): its layout manager, a horizontal list; y is the child count and a the view helper (obfuscated members).
package com.yarolegovich.discretescrollview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class DiscreteScrollLayoutManager extends LinearLayoutManager {
    /** Removes children of the list. */
    public final class ViewHelper {
        /** Removes and recycles the child at the index. */
        public void w(int index) {
            removeViewAt(index);
        }
    }

    public final ViewHelper a = new ViewHelper();

    public DiscreteScrollLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public int y() {
        return getChildCount();
    }
}
