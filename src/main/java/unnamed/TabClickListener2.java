package unnamed;

import android.content.Intent;
import android.view.View;

import com.telrotec.player.Activities.LoginUsernamePasswordActivity;
import com.telrotec.player.Activities.SplashActivity;
import com.telrotec.player.vpnFiles.VpnTypeSelectionActivity;

/**
 * Clicks on LoginUsernamePasswordActivity: 0 submits username/password, 1 submits the activation
 * code, 2 and 3 select the code and user tabs, 4 refreshes from the splash screen, 5 opens the VPN
 * section.
 */
public final class TabClickListener2 implements View.OnClickListener {
    public final LoginUsernamePasswordActivity activity;
    public final int kind;

    public TabClickListener2(LoginUsernamePasswordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        LoginUsernamePasswordActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.submitUsernamePassword();
                return;
            case 1:
                activity.submitActivationCode();
                return;
            case 2:
                activity.selectTab(activity.activationCodeTab);
                return;
            case 3:
                activity.selectTab(activity.userLoginTab);
                return;
            case 4:
                activity.startActivity(new Intent(activity, SplashActivity.class));
                activity.finish();
                return;
            default:
                // The VPN section, as the settings screen opens it
                activity.startActivity(new Intent(activity, VpnTypeSelectionActivity.class).putExtra("extra_caller", "login"));
        }
    }
}
