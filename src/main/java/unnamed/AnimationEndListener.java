package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.telrotec.player.Activities.LoginUsernamePasswordActivity;

/**
 * End of the tab fade in LoginUsernamePasswordActivity.selectTab: 0 hides the user login content
 * and shows the activation code content, 1 the other way round. The shown one gets alpha 1 back.
 */
public final class AnimationEndListener implements Runnable {
    public final LoginUsernamePasswordActivity activity;
    public final int kind;

    public AnimationEndListener(LoginUsernamePasswordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        LinearLayout hidden = kind == 0 ? activity.userLoginContent : activity.activeCodeContent;
        LinearLayout shown = kind == 0 ? activity.activeCodeContent : activity.userLoginContent;
        hidden.setVisibility(View.GONE);
        shown.setAlpha(1f);
        shown.setVisibility(View.VISIBLE);
    }
}
