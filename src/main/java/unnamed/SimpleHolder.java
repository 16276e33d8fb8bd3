package unnamed;

import android.view.View;

/** Holder of a navigation menu row that is only shown: subheader, spacer or header. */
public final class SimpleHolder extends NavigationHolder {
    public SimpleHolder(View itemView) {
        super(itemView);
    }
}
