/*
 * Turns the get_series_info reply into the season screen's state. The reply is kept on the
 * activity and its info object fills the panel. Each key of its episodes object becomes a season
 * row, and the rows are sorted by the saved order. The first row's episodes are then loaded before
 * the season list gets a fresh adapter, and any parse failure ends in a short toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.telrotec.player.Activities.SeasonActivity;
import com.telrotec.player.GetterSetter.SeasonGetterSetter;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Reply of get_series_info: fills the info panel, lists the seasons (the keys of "episodes") and
 * shows the first season's episodes.
 */
public final class SeasonInfoResponseListener implements Response.Listener {
    public final SeasonActivity activity;
    public final int seriesId;
    public final String username;
    public final String password;

    public SeasonInfoResponseListener(SeasonActivity activity, int seriesId, String username, String password) {
        this.activity = activity;
        this.seriesId = seriesId;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void onResponse(Object response) {
        SeasonActivity a = activity;
        // Hidden first, so the loader goes away on every path, including the failures caught
        // below.
        a.pb_loader.setVisibility(View.GONE);
        try {
            JSONObject reply = new JSONObject((String) response);
            a.seriesInfo = reply;
            // A reply without an info object still fills the panel, from an empty object, so
            // missing info does not stop the season list.
            SeasonActivity.populateSeriesInfo(a, reply.optJSONObject("info") != null ? reply.optJSONObject("info") : new JSONObject());
            JSONObject episodes = reply.optJSONObject("episodes");
            a.episodes.clear();
            // Keys come in the JSON object's own order. A key that is not a whole number throws
            // here and jumps to the toast, leaving the list cleared and no new adapter set.
            for (Iterator<String> keys = episodes != null ? episodes.keys() : new JSONObject().keys(); keys.hasNext(); ) {
                int season = Integer.parseInt(keys.next());
                a.episodes.add(new SeasonGetterSetter(season, a.getString(com.telrotec.player.R.string.season_format, season)));
            }
            // The saved season order (as onResume applies it): Z-A descending, else ascending.
            boolean descending = AppPreferences.getInstance(a).prefs.getString("seasonSort", "").equals("Z-A");
            // Sort code 21 is used only when the saved value is exactly Z-A; otherwise 20 is used,
            // including when nothing is saved.
            java.util.Collections.sort(a.episodes, new SortComparator2(descending ? 21 : 20));
            if (!a.episodes.isEmpty()) {
                // After sorting, index 0 is the first season in the chosen order, e.g. season 5 of
                // seasons 1 to 5 under Z-A. With no seasons, nothing is loaded.
                a.selectedSeason = ((SeasonGetterSetter) a.episodes.get(0)).getSeason();
                a.loadEpisodes(seriesId, reply, a.seriesName);
            }
            // The adapter is built even for an empty list, with row 0 marked selected to match
            // selectedSeason.
            a.episodesAdapter = new EpisodesAdapter(a, a.episodes, a);
            a.episodesAdapter.selectedPosition = 0;
            a.series_season_recyclerView.setAdapter(a.episodesAdapter);
        } catch (Exception e) {
            Toast.makeText(a, a.getString(com.telrotec.player.R.string.vod_no_stream), Toast.LENGTH_SHORT).show();
        }
    }
}
