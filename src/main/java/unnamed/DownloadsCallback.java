/*
 * Reacts to a list of downloads before a connection is used. The two constructors fix whether
 * activity is a ChannelLiveActivity, carrying the channel and its play arguments, or a
 * MovieDetailActivity; fields that do not apply are left null, 0 or false. onDownloadsChecked
 * scans the whole list first and reaches the screen-specific step only when no pending download of
 * this app is found.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.Activities.MovieDetailActivity;
import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;
import com.telrotec.player.R;

import java.util.List;

/**
 * Checks Fetch's downloads before a connection is used. While one of the app's downloads is
 * queued, running or paused it only asks to wait. Otherwise the live screen plays the channel
 * (an account with one connection) and the movie screen offers the download dialog.
 * kind 0 / 1: the Fetch instance was just built / already there.
 */
public final class DownloadsCallback implements FetchHost {
    public final Object activity;
    public final String name;
    public final LiveStreamGetterSetter item;
    public final int index;
    public final int streamId;
    public final boolean fullscreen;
    public final boolean confirmed;
    public final int kind;

    public DownloadsCallback(ChannelLiveActivity activity, String name, LiveStreamGetterSetter item, int index, int streamId, boolean fullscreen, int kind) {
        this.activity = activity;
        this.name = name;
        this.item = item;
        this.index = index;
        this.streamId = streamId;
        this.fullscreen = fullscreen;
        this.confirmed = false;
        this.kind = kind;
    }

    public DownloadsCallback(MovieDetailActivity activity, boolean confirmed, int kind) {
        this.activity = activity;
        this.name = null;
        this.item = null;
        this.index = 0;
        this.streamId = 0;
        this.fullscreen = false;
        this.confirmed = confirmed;
        this.kind = kind;
    }

    @Override
    public void onDownloadsChecked(Object result) {
        android.app.Activity screen = (android.app.Activity) this.activity;
        String appName = screen.getString(R.string.app_name);
        // result must be a List of Download; any other element type throws ClassCastException.
        for (Object o : (List) result) {
            Download download = (Download) o;
            DownloadStatus status = download.getStatus();
            // ADDED counts as pending along with queued, downloading and paused. Completed,
            // failed, cancelled and removed downloads never block.
            if ((status == DownloadStatus.QUEUED || status == DownloadStatus.ADDED || status == DownloadStatus.DOWNLOADING || status == DownloadStatus.PAUSED)
                    && download.getFile() != null && download.getFile().contains(appName)) {
                Toast.makeText(screen, R.string.player_wait_downloads_complete, Toast.LENGTH_SHORT).show();
                // One pending download is enough to stop, so the rest are not checked.
                return;
            }
        }
        if (this.activity instanceof MovieDetailActivity) {
            MovieDetailActivity.showDownloadDialog((MovieDetailActivity) this.activity);
            return;
        }
        // The same preparation as for an account with several connections.
        ChannelLiveActivity a = (ChannelLiveActivity) this.activity;
        a.channelNameText.setVisibility(View.VISIBLE);
        a.selectChannelText.setVisibility(View.GONE);
        a.selectChannelText2.setVisibility(View.GONE);
        a.reloadEpgButton.setVisibility(View.GONE);
        a.epgLoaderLayout.setVisibility(View.GONE);
        a.noGuideLayout.setVisibility(View.GONE);
        a.epgBox1.setVisibility(View.GONE);
        a.epgBox2.setVisibility(View.GONE);
        a.epgBox3.setVisibility(View.GONE);
        a.epgBox4.setVisibility(View.GONE);
        // epgProgress is the only view here that is checked for null.
        if (a.epgProgress != null) {
            a.epgProgress.setVisibility(View.GONE);
        }
        // A stored "0" shows the unknown-provider notice. A missing value defaults to "1", and
        // then the notice's visibility is left unchanged.
        if (a.getSharedPreferences("LPTV_PREF", 0).getString("isProviderValid", "1").equals("0")) {
            a.unknownProviderText.setVisibility(View.VISIBLE);
        }
        a.channelNameText.setText(this.name);
        a.playerTitleText.setText(this.name);
        // The channel and player labels are set before playback starts with the stored item,
        // index, stream id and fullscreen flag.
        a.playStream(this.item, this.index, this.streamId, this.fullscreen);
    }
}
