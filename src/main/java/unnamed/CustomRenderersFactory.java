package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.CustomPlayerUI.PlayerActivity;

/**
 * The player's renderers with an audio delay: it hands the screen the holder of that delay
 * (kind 0 the live screen, 1 the player), whose offset the audio-sync panel sets.
 */
public class CustomRenderersFactory extends DefaultRenderersFactory {
    public final AudioSyncHolder audioSync = new AudioSyncHolder();

    public CustomRenderersFactory(Context context, Object activity, int kind) {
        super(context);
        if (kind == 0) {
            ((ChannelLiveActivity) activity).audioSyncController = this.audioSync;
        } else {
            ((PlayerActivity) activity).audioSyncHolder = this.audioSync;
        }
    }
}
