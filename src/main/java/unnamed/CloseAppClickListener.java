package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * "Close app" of the blocking VPN alert (kind 25): closes every screen of the app.
 */
public final class CloseAppClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public CloseAppClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ((Activity) owner).finishAffinity();
    }
}
