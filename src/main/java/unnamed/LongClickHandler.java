package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.R;

/**
 * Long presses on the live player's buttons. Kind 0 (PiP button) turns automatic PiP on leaving
 * the app on or off and saves it; kind 1 (settings button) opens the track selection.
 */
public final class LongClickHandler implements View.OnLongClickListener {
    public final ChannelLiveActivity activity;
    public final int kind;

    public LongClickHandler(ChannelLiveActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0: {
                ChannelSource source = activity.sourceManager;
                source.autoPip = !source.autoPip;
                SharedPreferences.Editor editor = source.prefs.edit();
                editor.putBoolean("autoPip", source.autoPip);
                editor.commit();
                Toast.makeText(activity, activity.getString(source.autoPip ? R.string.player_auto_pip_on
                        : R.string.player_auto_pip_off), Toast.LENGTH_SHORT).show();
                return true;
            }
            default:
                new ChannelLiveClickListener(activity, 16).onClick(view);
                return true;
        }
    }
}
