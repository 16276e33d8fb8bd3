/*
 * Parses a get_series reply into SeriesStreamsGetterSetter objects, stores them in
 * AppState.dataStore and saves them with the categories. For one category, the new series are
 * added to the existing store; for -1, a new list replaces it and the all-loaded flag is set. If
 * any series was added, the category is reloaded; otherwise the adapter falls back to the
 * activity's streams and the error cleanup runs.
 */
package unnamed;

import com.android.volley.Response;
import com.telrotec.player.Activities.SeriesCategoryActivity;
import com.telrotec.player.GetterSetter.SeriesStreamsGetterSetter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Reply of get_series for one category (or all, -1): the series join the shared store and the
 * category is shown from there. An empty reply shows the empty list.
 */
public final class SeriesResponseListener implements Response.Listener {
    public final SeriesCategoryActivity activity;
    public final int categoryId;

    public SeriesResponseListener(SeriesCategoryActivity activity, int categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
    }

    @Override
    public final void onResponse(Object response) {
        SeriesCategoryActivity a = activity;
        // The full list (-1) replaces what the categories loaded on demand.
        List<SeriesStreamsGetterSetter> store = categoryId == -1 ? new java.util.ArrayList<>() : AppState.dataStore.getSeriesStreamsGetterSetters();
        // Counts only the series actually kept. It decides between reloading and the empty path,
        // even when parsing stopped part way.
        int added = 0;
        try {
            JSONArray array = new JSONArray((String) response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                String cat = o.optString("category_id");
                // Entries whose category_id is missing, empty or the text null are skipped;
                // optString gives an empty text for a missing key.
                if (cat.isEmpty() || cat.equals("null")) {
                    continue;
                }
                int catId;
                try {
                    // A non-numeric id such as 12a skips that entry instead of failing the whole
                    // reply.
                    catId = Integer.parseInt(cat);
                } catch (NumberFormatException e) {
                    continue;
                }
                // Apostrophes are removed from the name. Every other field is taken as the reply
                // gives it, with optString and optInt defaulting to empty text or 0.
                store.add(new SeriesStreamsGetterSetter(o.optInt("num"), o.optString("name").replace("'", ""), o.optInt("series_id"),
                        o.optString("cover"), o.optString("plot"), o.optString("cast"), o.optString("director"), o.optString("genre"),
                        o.optString("releaseDate"), o.optString("last_modified"), o.optString("rating"), o.optString("rating_5based"),
                        o.optString("backdrop_path"), o.optString("youtube_trailer"), o.optString("episode_run_time"), catId));
                added++;
            }
            // Reached only when the whole array parsed; a failure part way skips this store update
            // and the save.
            AppState.dataStore.setSeriesStreamsGetterSetters(store);
            MovieUtils.saveSeriesData(SeriesCategoryActivity.getPrefsEditor(a), a.username, AppState.dataStore.getSeriesCategoryGetterSetters(a), store);
        } catch (Exception ignored) {
            // Whatever was parsed is kept.
        }
        if (categoryId == -1) {
            // Only the -1 request marks everything as loaded and closes the load-all dialog opened
            // by kind 9.
            SeriesCategoryActivity.getPrefsEditor(a).putBoolean("isSeriesAllLoaded", true).apply();
            SeriesCategoryActivity.dismissContentDialog(a);
        }
        if (added > 0) {
            // The second argument is true for -1 and otherwise the stored flag, so a category
            // reply after an earlier load-all passes true.
            a.loadSeries(categoryId, categoryId == -1 || a.getSharedPreferences("LPTV_PREF", 0).getBoolean("isSeriesAllLoaded", false));
        } else {
            a.streamAdapter.streams = a.streams;
            a.streamAdapter.notifyDataSetChanged();
            // The error is null; the cleanup listener does not read it.
            new SeriesErrorListener(a).onErrorResponse(null);
        }
        // Only rows 0 to 3 of the category list are redrawn.
        a.categoryAdapter.notifyItemRangeChanged(0, 4);
    }
}
