/*
 * This is the success side of a parallel load, tied to ParallelErrorListener through the shared
 * remaining counter. Each reply is first stored raw in AppState.dataMap under its key and then
 * parsed. The two latest-list keys go to the static parsers below, and every other key goes to the
 * activity's handleLoadedData. The key is then marked loaded and the counter counted down, and the
 * last reply of the group runs onComplete.
 */
package unnamed;

import com.android.volley.Response;
import com.telrotec.player.Activities.SplashActivity;
import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;
import com.telrotec.player.GetterSetter.SeriesStreamsGetterSetter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reply of one request of a parallel load: parses it by key, marks it loaded and runs
 * onComplete once the last request of the group has answered.
 */
public final class ParallelResponseListener implements Response.Listener<String> {
    public final SplashActivity activity;
    public final String key;
    public final AtomicInteger remaining;
    public final Runnable onComplete;

    public ParallelResponseListener(SplashActivity activity, String key, AtomicInteger remaining, Runnable onComplete) {
        this.activity = activity;
        this.key = key;
        this.remaining = remaining;
        this.onComplete = onComplete;
    }

    @Override
    public final void onResponse(String response) {
        // The raw text is stored before parsing, so it is kept even when a parser below gives up
        // on bad JSON.
        AppState.dataMap.put(key, response);
        if (key.equals("latestMovieStreams")) {
            parseLatestMovies(activity, response);
        } else if (key.equals("latestSeriesStreams")) {
            parseLatestSeries(activity, response);
        } else {
            activity.handleLoadedData(key, response);
        }
        // The key is marked loaded even if a latest-list parser returned early on bad JSON.
        SplashActivity.markStreamLoaded(key);
        // The countdown comes last, so onComplete runs only after this reply has been stored and
        // parsed.
        if (remaining.decrementAndGet() == 0) {
            onComplete.run();
        }
    }

    /** get_vod_latest reply (the get_vod_streams shape) into the latest-movies list. */
    public static void parseLatestMovies(SplashActivity activity, String json) {
        ArrayList<MovieStreamsGetterSetter> list = new ArrayList<>();
        try {
            // Any JSON error drops the whole reply. The return below skips both the store and the
            // count, so the previous latest list stays.
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                String cat = o.optString("category_id");
                // Entries with a missing, empty or "null" category are skipped. Example: 10
                // entries, 2 of them without a category, give a list of 8 and a saved
                // latestMoviesCount of "8".
                if (cat.isEmpty() || cat.equals("null")) {
                    continue;
                }
                list.add(new MovieStreamsGetterSetter(o.optInt("num"), o.optString("name"), o.optString("genre"),
                        o.optString("actors"), o.optString("stream_type"), o.optInt("stream_id"), o.optString("stream_icon"),
                        o.optString("rating"), o.optString("rating_5based"), o.optString("added"), o.optInt("category_id"),
                        o.optString("container_extension"), o.optInt("custom_sid"), o.optString("direct_source")));
            }
        } catch (Exception e) {
            return;
        }
        AppState.allData.setLatestMovieStreamsGetterSetters(list);
        // The count is saved as text, built from the list size.
        activity.getPrefsEditor().putString("latestMoviesCount", "" + list.size()).apply();
    }

    /** get_series_latest reply (the get_series shape) into the latest-series list. */
    public static void parseLatestSeries(SplashActivity activity, String json) {
        ArrayList<SeriesStreamsGetterSetter> list = new ArrayList<>();
        try {
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                // backdrop_path may be an array or a plain value. An array is kept as its JSON
                // text, and otherwise the plain string is used.
                JSONArray backdrops = o.optJSONArray("backdrop_path");
                // Unlike movies, series entries are not filtered by category.
                list.add(new SeriesStreamsGetterSetter(o.optInt("num"), o.optString("name"), o.optInt("series_id"),
                        o.optString("cover"), o.optString("plot"), o.optString("cast"), o.optString("director"),
                        o.optString("genre"), o.optString("releaseDate"), o.optString("last_modified"), o.optString("rating"),
                        o.optString("rating_5based"), backdrops != null ? backdrops.toString() : o.optString("backdrop_path"),
                        o.optString("youtube_trailer"), o.optString("episode_run_time"), o.optInt("category_id")));
            }
        } catch (Exception e) {
            // As with movies, a parse error leaves the earlier latest-series list and count in
            // place.
            return;
        }
        AppState.allData.setLatestSeriesStreamsGetterSetters(list);
        activity.getPrefsEditor().putString("latestSeriesCount", "" + list.size()).apply();
    }
}
