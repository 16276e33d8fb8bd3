/*
 * Relays play and pause commands from broadcasts to the activity's player, reading the command
 * from the "control_type" extra.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telrotec.player.Activities.VideoViewActivity;

/** VideoViewActivity's "media_control" receiver: play (1) and pause (2) its player. */
public final class VideoReceiver extends BroadcastReceiver {
    public final VideoViewActivity activity;

    public VideoReceiver(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before the player exists, or after it is gone, are ignored.
        if (activity.player == null) return;
        // A missing extra reads as 0, and 0 or any value other than 1 or 2 does nothing.
        int control = intent.getIntExtra("control_type", 0);
        if (control == 1) activity.player.play();
        else if (control == 2) activity.player.pause();
    }
}
