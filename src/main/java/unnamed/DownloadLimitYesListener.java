/*
 * Closes the download dialog, stores the url and a built file name on the SeasonActivity, then
 * starts the download with those stored values.
 */
package unnamed;

import android.view.View;

import com.telrotec.player.Activities.SeasonActivity;
import com.telrotec.player.GetterSetter.EpisodeGetterSetter2;

/** "Yes" of the episode download dialog: the episode is downloaded to the saved location. */
public final class DownloadLimitYesListener implements View.OnClickListener {
    public final SeasonActivity activity;
    public final String path;
    public final String url;
    public final EpisodeGetterSetter2 episode;

    public DownloadLimitYesListener(SeasonActivity activity, String path, String url, EpisodeGetterSetter2 episode) {
        this.activity = activity;
        this.path = path;
        this.url = url;
        this.episode = episode;
    }

    @Override
    public final void onClick(View v) {
        activity.downloadLimitDialog.dismiss();
        activity.downloadUrl = url;
        // The name joins the series, season, episode and extension. For example, "Show", season 2,
        // episode 5 and "mkv" give "Show S2E5.mkv"; the numbers are not zero-padded.
        activity.downloadTitle = activity.seriesName + " S" + episode.getSeason() + "E" + episode.getEpisodeNum() + "." + episode.getContainer_extension();
        SeasonActivity.startDownload(activity, activity.downloadUrl, activity.downloadTitle);
    }
}
