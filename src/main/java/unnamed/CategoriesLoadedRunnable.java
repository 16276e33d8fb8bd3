/*
 * Builds a list of [url, name] requests for the chosen types in the fixed order live, movies,
 * series, guide, and passes it to loadSequentially from index 0 with ErrorPostTask(activity, 1) as
 * the last argument. With only live and guide chosen, the list has two entries.
 */
package unnamed;

import android.net.Uri;

import com.telrotec.player.Activities.SplashActivity;

import java.util.ArrayList;

/**
 * Second stage of the "At Once" load, after the categories: the streams of each chosen type and
 * the guide, one after another, then the dashboard.
 */
public final class CategoriesLoadedRunnable implements Runnable {
    public final SplashActivity activity;
    public final boolean live, movies, series, epg;
    public final String statusUrl;
    public final String footer;

    public CategoriesLoadedRunnable(SplashActivity activity, boolean live, boolean movies, boolean series,
                                    String statusUrl, String footer, boolean epg) {
        this.activity = activity;
        this.live = live;
        this.movies = movies;
        this.series = series;
        this.statusUrl = statusUrl;
        this.footer = footer;
        this.epg = epg;
    }

    @Override
    public final void run() {
        ArrayList<String[]> requests = new ArrayList<>();
        // Each URL is statusUrl, the action and the footer joined by AppUtils.concat; the second
        // element is a name such as liveStreams, matching the keys CacheUtils saves.
        if (live) requests.add(new String[]{AppUtils.concat(statusUrl, "&action=get_live_streams", footer), "liveStreams"});
        if (movies) requests.add(new String[]{AppUtils.concat(statusUrl, "&action=get_vod_streams", footer), "movieStreams"});
        if (series) requests.add(new String[]{AppUtils.concat(statusUrl, "&action=get_series", footer), "seriesStreams"});
        if (epg) {
            // The guide comes from xmltv.php on the base URL; Uri.encode keeps characters such as
            // & or spaces in the credentials from breaking the query.
            requests.add(new String[]{activity.baseUrl + "/xmltv.php?username=" + Uri.encode(activity.username)
                    + "&password=" + Uri.encode(activity.password) + footer, "liveEpg"});
        }
        activity.loadSequentially(requests, 0, new ErrorPostTask(activity, 1));
    }
}
