package unnamed;

import android.view.View;

/** Bounds of a layout's children: child start/end (c/p), parent start/end (g/j), child at (n). */
public interface fJ {
    int c(View view);

    int g();

    int j();

    View n(int index);

    int p(View view);
}
