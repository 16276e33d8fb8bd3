package unnamed;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.telrotec.player.Activities.ChannelLiveActivity;

/**
 * Sort radios of the live screen's sort dialog. Checking one stores its order as the pending
 * choice (0 "Normal", 1 "A-Z", other "Z-A") and unchecks the two other buttons.
 */
public final class SortRadioListener implements CompoundButton.OnCheckedChangeListener {
    public final ChannelLiveActivity activity;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final int mode;

    public SortRadioListener(ChannelLiveActivity activity, RadioButton firstRadio, RadioButton secondRadio, int mode) {
        this.activity = activity;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        switch (mode) {
            case 0:
                activity.feedbackText = "Normal";
                break;
            case 1:
                activity.feedbackText = "A-Z";
                break;
            default:
                activity.feedbackText = "Z-A";
                break;
        }
        firstRadio.setChecked(false);
        secondRadio.setChecked(false);
    }
}
