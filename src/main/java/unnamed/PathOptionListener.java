/*
 * Saves a download location choice into a shared one-slot array when a radio becomes checked.
 */
package unnamed;

import android.widget.CompoundButton;

/** Download location radios: checking 0 picks "phone", 1 picks "card". */
public final class PathOptionListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final String[] selected;

    public PathOptionListener(int kind, String[] selected) {
        this.kind = kind;
        this.selected = selected;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // Unchecks are ignored, so the radio losing its check never clears the value the checked
        // one wrote.
        if (checked) {
            selected[0] = kind == 0 ? "phone" : "card";
        }
    }
}
