package unnamed;

import android.view.View;

/** An accessibility page action on a pager: true if handled. */
public interface AccessibilityCommand {
    boolean advancePage(View view);
}
