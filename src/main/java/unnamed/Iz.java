package unnamed;

import android.view.View;

/** Holds the view a transition runs on (may be null). */
public class Iz {
    public View b;
}
