package unnamed;

import android.widget.CompoundButton;

/** A settings radio button: when checked it puts its value into the dialog's shared one-element array. */
public final class RadioCheckListener implements CompoundButton.OnCheckedChangeListener {

    // 0-2 stream format, 3-4 EPG timeline
    private static final String[] VALUES = {"native", ".ts", ".m3u8", "WithEPG", "AllChannels"};

    public final String[] value;
    public final int kind;

    public RadioCheckListener(String[] value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            value[0] = VALUES[kind];
        }
    }
}
