package unnamed;

import android.view.View;

import com.telrotec.player.Activities.SettingActivity;

/** A tap beside a picker list closes it: 1 the EPG time picker, 2 the language picker. */
public final class MenuDismissListener implements View.OnClickListener {

    public final SettingActivity activity;
    public final int kind;

    public MenuDismissListener(SettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        (kind == 1 ? activity.epgTimeDialog : activity.languageDialog).dismiss();
    }
}
