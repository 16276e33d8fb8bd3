/*
 * Keeps three sort radio buttons exclusive by hand. When the watched button becomes checked, the
 * listener stores its label in the activity's sortOrder: mode 0 gives "Normal", mode 1 gives
 * "A-Z", and any other mode gives "Z-A". It then unchecks the two other buttons it was given.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.telrotec.player.Activities.EpgCategoryActivity;

public final class SortModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final EpgCategoryActivity activity;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;

    public SortModeCheckListener(EpgCategoryActivity activity, RadioButton firstRadio, RadioButton secondRadio, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Calls with isChecked false are ignored in every branch, so unchecking a button here
        // never rewrites sortOrder.
        switch (this.mode) {
            case 0:
                if (isChecked) {
                    this.activity.sortOrder = "Normal";
                    this.firstRadio.setChecked(false);
                    this.secondRadio.setChecked(false);
                }
                break;
            case 1:
                if (isChecked) {
                    this.activity.sortOrder = "A-Z";
                    this.firstRadio.setChecked(false);
                    this.secondRadio.setChecked(false);
                }
                break;
            default:
                if (isChecked) {
                    this.activity.sortOrder = "Z-A";
                    this.firstRadio.setChecked(false);
                    this.secondRadio.setChecked(false);
                }
                break;
        }
    }
}
