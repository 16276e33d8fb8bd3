package unnamed;

import android.view.View;

/** An accessibility action on a view: true if it was performed. */
public interface XA {
    boolean d(View view);
}
