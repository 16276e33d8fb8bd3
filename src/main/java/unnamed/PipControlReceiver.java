/*
 * Turns "media_control" broadcasts into play or pause on the shared static player, using the
 * "control_type" extra.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telrotec.player.CustomPlayerUI.PlayerActivity;

/** Play (1) and pause (2) from the PiP window's "media_control" actions. */
public final class PipControlReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"media_control".equals(intent.getAction()) || PlayerActivity.player == null) return;
        // A missing extra reads as 0, which matches neither branch, so nothing happens.
        int control = intent.getIntExtra("control_type", 0);
        if (control == 1) PlayerActivity.player.play();
        else if (control == 2) PlayerActivity.player.pause();
    }
}
