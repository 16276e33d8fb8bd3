/*
 * Click handler shared by two player screens. The mode chosen at construction decides whether the
 * host activity is treated as a ChannelLiveActivity or a PlayerActivity. On click it passes the
 * stored position to the matching selection callback, then refreshes that activity's settings menu
 * and repositions its popup, in that order.
 */
package unnamed;

import android.media.audiofx.LoudnessEnhancer;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.CustomPlayerUI.PlayerActivity;

public final class PlayerClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity activity;
    public final Object selectionCallback;
    public final int clickPos;

    /**
     * Argument order differs from field order: the third argument is the clicked position and the
     * fourth is the mode.
     */
    public PlayerClickListener(AppCompatActivity appCompatActivity, Object obj, int i, int i2) {
        this.mode = i2;
        this.activity = appCompatActivity;
        this.selectionCallback = obj;
        this.clickPos = i;
    }

    @Override
    public final void onClick(View view) {
        int position = this.clickPos;
        Object callback = this.selectionCallback;
        AppCompatActivity appCompatActivity = this.activity;
        // Mode 0 takes the live-channel path, and every other value takes the player path, not
        // only 1. The activity and callback must match the mode or the casts fail.
        switch (this.mode) {
            case 0: {
                String recordingFileName = ChannelLiveActivity.recordingFileName;
                ChannelLiveActivity channelLiveActivity = (ChannelLiveActivity) appCompatActivity;
                ((ChannelSelectionCallback) callback).onItemSelected(position);
                channelLiveActivity.refreshSettingsMenu();
                channelLiveActivity.repositionPopup();
                return;
            }
            default: {
                LoudnessEnhancer loudnessEnhancer = PlayerActivity.loudnessEnhancer;
                PlayerActivity playerActivity = (PlayerActivity) appCompatActivity;
                ((PlayerSelectionCallback) callback).onItemSelected(position);
                playerActivity.refreshSettingsMenu();
                playerActivity.updateSettingsPopupPosition();
                return;
            }
        }
    }
}
