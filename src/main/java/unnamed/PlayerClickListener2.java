/*
 * Each instance handles one of PlayerActivity's player buttons, chosen by kind. Most kinds build a
 * list of labels and a selected index, then pass them to showSettingsSubMenu with a callback. The
 * callback maps the chosen row back onto the player or the activity's state. Speed and the A-B
 * loop live in PlayerActivity's fields and statics, so later player rebuilds can reapply them. The
 * decoder choice makes the callback rebuild the player. Track menus get their groups from
 * trackGroups, which reads the track selector's current mapping.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.telrotec.player.CustomPlayerUI.PlayerActivity;
import com.telrotec.player.R;

import java.util.ArrayList;

/**
 * PlayerActivity's buttons: 0 audio sync panel, 1 PiP, 2 resize mode, 3 play/pause, 6 speed,
 * 7 audio track, 8 subtitle track, 9 repeat / A-B loop, 10 decoder, 11 back to the settings menu.
 */
public final class PlayerClickListener2 implements View.OnClickListener {
    /**
     * Menu rows follow this order. The 1f entry is labelled "normal", and a speed not in this list
     * leaves no row selected.
     */
    public static final float[] SPEEDS = {0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f};
    /**
     * Cycled in this order by kind 2, wrapping from ZOOM back to FIT.
     */
    public static final int[] RESIZE_MODES = {AspectRatioFrameLayout.RESIZE_MODE_FIT, AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_ZOOM};
    /**
     * Menu row i (auto, software preferred, hardware only) maps to mode i.
     */
    public static final int[] DECODER_MODES = {DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF};
    public final PlayerActivity activity;
    public final int kind;

    public PlayerClickListener2(PlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PlayerActivity a = activity;
        switch (kind) {
            case 0: {
                if (a.audioSyncView == null) {
                    a.audioSyncView = LayoutInflater.from(a).inflate(R.layout.player_audio_sync, a.rootLayout, false);
                    a.rootLayout.addView(a.audioSyncView);
                }
                ((SeekBar) a.audioSyncView.findViewById(R.id.audio_sync_seekbar)).setProgress(Math.max(0, Math.min(200, (int) (a.audioSyncMs / 50) + 100)));
                a.setAudioSyncText(a.audioSyncView.findViewById(R.id.audio_sync_value), a.audioSyncMs);
                a.audioSyncView.setVisibility(View.VISIBLE);
                a.isAudioSyncOpen = true;
                PlayerActivity.audioSyncDismissed = false;
                // A negative timeout keeps the controls from hiding on their own while the panel
                // is open.
                a.playerView.setControllerShowTimeoutMs(-1);
                a.scheduleHideControls();
                return;
            }
            case 1:
                a.enterPictureInPicture();
                return;
            case 2: {
                // The default applies when the current mode is not in the list. FILL (index 1)
                // moves to ZOOM, and ZOOM wraps to FIT.
                int next = RESIZE_MODES[0];
                for (int i = 0; i < RESIZE_MODES.length; i++) {
                    if (RESIZE_MODES[i] == a.channelSource.resizeMode) next = RESIZE_MODES[(i + 1) % RESIZE_MODES.length];
                }
                a.channelSource.resizeMode = next;
                a.playerView.setResizeMode(next);
                // The saved scale is applied only in zoom mode. Other modes reset it to 1.
                a.playerView.setScale(next == AspectRatioFrameLayout.RESIZE_MODE_ZOOM ? a.channelSource.scale : 1.0f);
                return;
            }
            case 3:
                // Through the controller, so an idle or ended player is prepared first
                a.syncControllerPlayState();
                return;
            case 6: {
                String[] options = new String[SPEEDS.length];
                int selected = -1;
                // The live player's speed is preferred; without a player, the stored static speed
                // is used.
                float speed = PlayerActivity.player != null ? PlayerActivity.player.getPlaybackParameters().speed : PlayerActivity.playbackSpeed;
                for (int i = 0; i < SPEEDS.length; i++) {
                    options[i] = SPEEDS[i] == 1f ? a.getString(R.string.player_settings_normal) : a.getString(R.string.player_speed_suffix, String.valueOf(SPEEDS[i]));
                    // Floats are compared exactly; they match only when a value from SPEEDS was
                    // applied.
                    if (SPEEDS[i] == speed) selected = i;
                }
                a.showSettingsSubMenu(a.getString(R.string.player_settings_speed), options, selected, index -> {
                    // Kept in the static so PlayerEventListener can reapply it after the player is
                    // rebuilt.
                    PlayerActivity.playbackSpeed = SPEEDS[index];
                    if (PlayerActivity.player != null) PlayerActivity.player.setPlaybackParameters(new PlaybackParameters(SPEEDS[index]));
                });
                return;
            }
            case 7: {
                // Auto, then the groups of the first non-ffmpeg audio renderer
                TrackGroupArray groups = trackGroups(C.TRACK_TYPE_AUDIO);
                ArrayList<String> options = new ArrayList<>();
                options.add(a.getString(R.string.player_settings_auto));
                for (int i = 0; groups != null && i < groups.length; i++) options.add(a.buildTrackLabel(groups.get(i).getFormat(0), i));
                int current = a.getAudioTrackIndex(false);
                // Row 0 is Auto and track i is row i+1, so a negative current index selects Auto.
                // Choosing row 2 sets track 1, and row 0 passes -1.
                a.showSettingsSubMenu(a.getString(R.string.player_settings_audio), options.toArray(new String[0]), current < 0 ? 0 : current + 1,
                        index -> a.setAudioTrackOverride(index == 0 ? -1 : index - 1, false));
                return;
            }
            case 8: {
                // Off, auto, then the embedded text groups
                TrackGroupArray groups = trackGroups(C.TRACK_TYPE_TEXT);
                ArrayList<String> options = new ArrayList<>();
                options.add(a.getString(R.string.player_settings_off));
                options.add(a.getString(R.string.player_settings_auto));
                for (int i = 0; groups != null && i < groups.length; i++) options.add(a.buildTrackLabel(groups.get(i).getFormat(0), i));
                int current = a.getTextTrackIndex();
                // MIN_VALUE maps to Off (row 0), -1 to Auto (row 1), and track n to row n+2. The
                // callback reverses this, so row 3 sets track 1.
                a.showSettingsSubMenu(a.getString(R.string.player_settings_subtitle), options.toArray(new String[0]), current == Integer.MIN_VALUE ? 0 : current == -1 ? 1 : current + 2,
                        index -> a.setTextTrackOverride(index == 0 ? Integer.MIN_VALUE : index == 1 ? -1 : index - 2));
                return;
            }
            case 9: {
                String[] options = {a.getString(R.string.player_settings_off), a.getString(R.string.player_repeat_one), a.getString(R.string.player_ab_loop)};
                // An active or half-set A-B loop takes precedence over repeat-one when choosing
                // the highlighted row.
                int selected = a.abLoopState != 0 ? 2 : PlayerActivity.player != null && PlayerActivity.player.getRepeatMode() == Player.REPEAT_MODE_ONE ? 1 : 0;
                a.showSettingsSubMenu(a.getString(R.string.player_settings_repeat), options, selected, index -> {
                    // Without a player the choice is dropped and no state changes.
                    if (PlayerActivity.player == null) return;
                    if (index < 2) {
                        // Off or repeat-one also discards any A-B points.
                        a.resetAbLoop();
                        PlayerActivity.player.setRepeatMode(index == 1 ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
                    } else if (a.abLoopState == 0) {
                        // First choice sets A, the second sets B and starts the loop
                        a.abLoopStart = PlayerActivity.player.getCurrentPosition();
                        a.abLoopState = 1;
                    } else if (a.abLoopState == 1 && PlayerActivity.player.getCurrentPosition() > a.abLoopStart) {
                        a.abLoopEnd = PlayerActivity.player.getCurrentPosition();
                        a.abLoopState = 2;
                        a.scheduleProgressUpdates();
                    }
                });
                return;
            }
            case 10: {
                String[] options = {a.getString(R.string.player_settings_auto), a.getString(R.string.player_decoder_software_preferred), a.getString(R.string.player_decoder_hardware_only)};
                int selected = 0;
                // Row 0 is selected if the current mode is not in the list.
                for (int i = 0; i < DECODER_MODES.length; i++) if (DECODER_MODES[i] == a.decoderMode) selected = i;
                a.showSettingsSubMenu(a.getString(R.string.player_settings_decoder), options, selected, index -> {
                    // Re-picking the current mode skips the costly player rebuild.
                    if (a.decoderMode == DECODER_MODES[index]) return;
                    // The renderers are chosen when the player is built
                    a.decoderMode = DECODER_MODES[index];
                    // The old player is released before a new one is built with the new mode.
                    a.releasePlayer();
                    a.initializePlayer();
                });
                return;
            }
            // Kind 11 and any kind without its own case go back to the settings menu.
            default:
                a.refreshSettingsMenu();
                a.updateSettingsPopupPosition();
        }
    }

    /**
     * Returns the groups of the first renderer of the given type. For audio, renderers whose name
     * contains "ffmpeg" are skipped. Returns null without a selector, before tracks are mapped, or
     * with no matching renderer; callers then list only their fixed rows.
     */
    public TrackGroupArray trackGroups(int type) {
        if (activity.trackSelector == null) return null;
        MappingTrackSelector.MappedTrackInfo info = activity.trackSelector.getCurrentMappedTrackInfo();
        if (info == null) return null;
        for (int r = 0; r < info.getRendererCount(); r++) {
            if (info.getRendererType(r) != type) continue;
            if (type == C.TRACK_TYPE_AUDIO && info.getRendererName(r).toLowerCase().contains("ffmpeg")) continue;
            return info.getTrackGroups(r);
        }
        return null;
    }
}
