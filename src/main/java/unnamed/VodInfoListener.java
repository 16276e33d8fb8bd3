/*
 * Fills the movie detail screen from a get_vod_info reply string. onResponse hides the loader,
 * parses the reply's info object, writes the text fields through show, scales the rating and loads
 * the images through ImageLoader. Any exception along the way hands over to VodErrorListener, so
 * fields already written before the failure are overwritten with N/A.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.telrotec.player.Activities.MovieDetailActivity;
import com.telrotec.player.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply of get_vod_info: the "info" part fills the detail fields (missing ones read N/A), the
 * rating (out of 10, shown as five stars), the poster and the backdrop.
 */
public final class VodInfoListener implements Response.Listener {
    public final MovieDetailActivity activity;

    public VodInfoListener(MovieDetailActivity activity) {
        this.activity = activity;
    }

    private void show(TextView view, JSONObject info, String key) {
        String value = info.optString(key);
        // A missing key gives optString's empty string, and a JSON null gives the text "null";
        // both show as N/A.
        view.setText(value.isEmpty() || value.equals("null") ? activity.getString(R.string.placeholder_na) : value);
    }

    @Override
    public final void onResponse(Object response) {
        MovieDetailActivity a = activity;
        a.progressBar.setVisibility(View.GONE);
        try {
            JSONObject info = new JSONObject((String) response).getJSONObject("info");
            show(a.tvDirector, info, "director");
            show(a.tvReleaseDate, info, "releasedate");
            show(a.tvDuration, info, "duration");
            show(a.tvGenre, info, "genre");
            show(a.tvCast, info, "cast");
            show(a.tvMovieInfo, info, "plot");
            // Halves the 0 to 10 rating for a five-star bar, so 7.4 becomes 3.7 stars; a missing
            // or non-numeric rating falls back to 0.
            a.ratingBar.setRating((float) info.optDouble("rating", 0) / 2f);
            String poster = info.optString("movie_image");
            if (!poster.isEmpty()) {
                ImageLoader.instance.with(a).load(poster).into(a.ivMovieImage);
            }
            JSONArray backdrops = info.optJSONArray("backdrop_path");
            // Only the first backdrop entry is loaded, and only when the array exists and is not
            // empty.
            if (backdrops != null && backdrops.length() > 0) {
                ImageLoader.instance.with(a).load(backdrops.getString(0)).into(a.coverImage);
            }
        } catch (Exception e) {
            new VodErrorListener(a).onErrorResponse(null);
        }
    }
}
