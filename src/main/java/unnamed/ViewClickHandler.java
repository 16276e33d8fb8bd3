/*
 * Dispatches each live-screen button click by its fixed kind. Most kinds call straight into
 * ChannelLiveActivity. The settings sub-menu kinds build option lists whose positions line up with
 * the indices that ItemSelectionCallback receives. Kind 0 downloads a program guide on a new
 * thread, using the static download helper, and passes the text back to the activity. Any kind
 * without a case, not just 13, rebuilds and repositions the settings menu.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.Activities.MovieStreamActivity;
import com.telrotec.player.Activities.SeriesCategoryActivity;
import com.telrotec.player.GetterSetter.EpgSource;
import com.telrotec.player.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

/**
 * Clicks on the live screen's buttons: 0 reload the EPG source on screen, 1 Movies tab, 2 Series
 * tab, 3 PiP, 4 aspect ratio, 5 play/pause, 6 audio-sync panel, 7-10 settings sub-menus (speed,
 * audio, subtitles, decoder), 13 back to the settings main menu.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final ChannelLiveActivity activity;
    public final int kind;

    public ViewClickHandler(ChannelLiveActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ChannelLiveActivity a = this.activity;
        switch (kind) {
            case 0: {
                EpgSource source = null;
                // The loop has no break, so if several stored sources share the on-screen name,
                // the last one wins.
                for (Object s : EpgSourceStore.getInstance(a).getSources()) {
                    if (((EpgSource) s).getName().equals(a.epgSourceName)) {
                        source = (EpgSource) s;
                    }
                }
                // If no stored source has the name, the click does nothing and the button stays
                // enabled.
                if (source == null) {
                    return;
                }
                // The source is marked as reloading and the button is disabled before the thread
                // starts, so a second tap cannot start a second download of the same source.
                a.reloadingEpgSources.add(source.getName());
                a.reloadEpgButton.setText(a.getString(R.string.player_reloading));
                a.reloadEpgButton.setEnabled(false);
                EpgSource reloaded = source;
                // The download runs off the main thread. fetchEpgSource gets its text, which is ""
                // on any failure.
                new Thread(() -> a.fetchEpgSource(reloaded, download(reloaded.getUrl()))).start();
                return;
            }
            case 1:
                a.startActivity(new Intent(a, MovieStreamActivity.class));
                return;
            case 2:
                a.startActivity(new Intent(a, SeriesCategoryActivity.class));
                return;
            case 3:
                a.enterPipMode();
                return;
            case 4: {
                // Fit, fill and zoom in turn
                int mode = a.playerView.getResizeMode();
                // Cycles 0 → 3 → 4 → 0, which is fit, fill and zoom in ExoPlayer's resize modes.
                // Any other current mode, such as 1 or 2, goes back to 0.
                mode = mode == 0 ? 3 : mode == 3 ? 4 : 0;
                a.playerView.setResizeMode(mode);
                // The new mode is also stored on the source manager alongside the player view.
                a.sourceManager.resizeMode = mode;
                return;
            }
            case 5:
                ChannelLiveActivity.togglePlayPause();
                return;
            case 6: {
                if (a.audioSyncView == null) {
                    // The panel is inflated once and kept, so later clicks only show it again.
                    a.audioSyncView = LayoutInflater.from(a).inflate(R.layout.player_audio_sync, a.playerView, false);
                    ((SeekBar) a.audioSyncView.findViewById(R.id.audio_sync_seekbar)).setMax(200);
                    a.playerView.addView(a.audioSyncView);
                }
                a.audioSyncView.setVisibility(View.VISIBLE);
                a.isAudioSyncVisible = true;
                // The adjustment is called with 0 every time the panel opens.
                a.adjustAudioSync(0L);
                return;
            }
            case 7: {
                String[] options = new String[ItemSelectionCallback.SPEEDS.length];
                int current = -1;
                for (int i = 0; i < options.length; i++) {
                    float speed = ItemSelectionCallback.SPEEDS[i];
                    // The speed 1.0 is shown by its "normal" label. Every other speed uses the
                    // suffix format, for example 1.5 shown through the format with "1.5".
                    options[i] = speed == 1.0F ? a.getString(R.string.player_settings_normal)
                            : a.getString(R.string.player_speed_suffix, String.valueOf(speed));
                    // An exact float match marks the current entry. If the current speed is not in
                    // SPEEDS, current stays -1.
                    if (speed == ChannelLiveActivity.playbackSpeed) {
                        current = i;
                    }
                }
                a.showSubmenu(a.getString(R.string.player_settings_speed), options, current, new ItemSelectionCallback(a, 0));
                return;
            }
            case 8: {
                ArrayList<String> options = new ArrayList<>();
                // "Auto" takes position 0, so audio track i appears at position i + 1.
                options.add(a.getString(R.string.player_settings_auto));
                addTrackLabels(options, C.TRACK_TYPE_AUDIO);
                int index = a.getAudioTrackIndex(false);
                a.showSubmenu(a.getString(R.string.player_settings_audio), options.toArray(new String[0]),
                        index == Integer.MIN_VALUE ? -1 : index + 1, new ItemSelectionCallback(a, 1));
                return;
            }
            case 9: {
                ArrayList<String> options = new ArrayList<>();
                // "Off" is position 0 and "Auto" is position 1, so subtitle track i appears at
                // position i + 2.
                options.add(a.getString(R.string.player_settings_off));
                options.add(a.getString(R.string.player_settings_auto));
                addTrackLabels(options, C.TRACK_TYPE_TEXT);
                int index = a.getSubtitleTrackIndex();
                a.showSubmenu(a.getString(R.string.player_settings_subtitle), options.toArray(new String[0]),
                        index == Integer.MIN_VALUE ? 0 : index + 2, new ItemSelectionCallback(a, 2));
                return;
            }
            case 10: {
                String[] options = {a.getString(R.string.player_decoder_hardware_only), a.getString(R.string.player_settings_auto),
                        a.getString(R.string.player_decoder_software_preferred)};
                // The stored extension renderer mode is used directly as the current position, so
                // the option order must stay hardware only, auto, software preferred.
                a.showSubmenu(a.getString(R.string.player_settings_decoder), options, a.extensionRendererMode,
                        new ItemSelectionCallback(a, 3));
                return;
            }
            default:
                a.refreshSettingsMenu();
                a.repositionPopup();
                return;
        }
    }

    /** Labels of the first renderer of this type (audio: the non-FFmpeg one). */
    public final void addTrackLabels(ArrayList<String> options, int trackType) {
        // With no track selector or no mapped track info, nothing is added, and the menu keeps
        // only its fixed entries.
        MappingTrackSelector.MappedTrackInfo info = activity.trackSelector == null ? null
                : activity.trackSelector.getCurrentMappedTrackInfo();
        if (info == null) {
            return;
        }
        for (int r = 0; r < info.getRendererCount(); r++) {
            // Audio renderers whose name contains "ffmpeg", in any case, are skipped. Text
            // renderers are taken as found.
            if (info.getRendererType(r) == trackType && (trackType != C.TRACK_TYPE_AUDIO
                    || !info.getRendererName(r).toLowerCase().contains("ffmpeg"))) {
                TrackGroupArray groups = info.getTrackGroups(r);
                for (int g = 0; g < groups.length; g++) {
                    // Each group is labeled from its first format, and the group's position
                    // becomes the track index in the menu.
                    options.add(activity.getTrackLabel(groups.get(g).getFormat(0), g));
                }
                // Only the first matching renderer contributes, and the loop stops right after it.
                return;
            }
        }
    }

    /** The source's guide, gzip as the panels send it; "" when it cannot be had. */
    public static String download(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are 120000 ms, which is two minutes each.
            connection.setConnectTimeout(120000);
            connection.setReadTimeout(120000);
            // Any status other than 200, including redirects, gives "" after disconnecting.
            if (connection.getResponseCode() != 200) {
                connection.disconnect();
                return "";
            }
            // The body is always read as gzip. A body that is not gzip makes the stream throw, and
            // the catch turns that into "".
            try (InputStream in = new GZIPInputStream(connection.getInputStream())) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // The collected bytes are decoded as UTF-8 only after the whole body has been read
                // into memory.
                return out.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Every failure, whether a bad URL, a network error or a read error, ends here with
            // "".
            return "";
        }
    }
}
