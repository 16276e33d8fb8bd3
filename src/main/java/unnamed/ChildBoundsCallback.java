package unnamed;

import android.view.View;

/** Bounds of a layout's children and of its padded area. */
public interface ChildBoundsCallback {
    View getChildAt(int index);

    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);
}
