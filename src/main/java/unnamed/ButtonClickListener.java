package unnamed;

import android.content.Intent;
import android.view.View;

import com.telrotec.player.Activities.LoginActivity;
import com.telrotec.player.Activities.LoginUsernamePasswordActivity;
import com.telrotec.player.Activities.SplashActivity;

/**
 * Buttons of LoginActivity: 0 submits the activation code, 1 opens the username/password screen,
 * 2 refreshes by starting over from the splash screen (config and login routing run again).
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int kind;

    public ButtonClickListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.submitActivationCode();
                return;
            case 1:
                LoginUsernamePasswordActivity.start(activity);
                return;
            default:
                activity.startActivity(new Intent(activity, SplashActivity.class));
                activity.finish();
        }
    }
}
