/*
 * Handles long presses on PlayerActivity's buttons. Kind 0 flips and saves the auto-PiP setting.
 * Any other kind opens the system document picker for a file of any type, with its result
 * delivered under request code 2.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.telrotec.player.CustomPlayerUI.PlayerActivity;
import com.telrotec.player.R;

/** PlayerActivity's long presses: 0 on PiP toggles auto-PiP, 1 on settings picks a subtitle file (result 2). */
public final class PlayerLongClickListener implements View.OnLongClickListener {
    public final PlayerActivity activity;
    public final int kind;

    public PlayerLongClickListener(PlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        if (kind == 0) {
            ChannelSource source = activity.channelSource;
            source.autoPip = !source.autoPip;
            // commit writes synchronously, so the new value is stored before the toast shows.
            source.prefs.edit().putBoolean("autoPip", source.autoPip).commit();
            Toast.makeText(activity, source.autoPip ? R.string.player_auto_pip_on : R.string.player_auto_pip_off, Toast.LENGTH_SHORT).show();
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        try {
            // The catch covers devices with no app that handles ACTION_OPEN_DOCUMENT.
            activity.startActivityForResult(intent, 2);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }
}
