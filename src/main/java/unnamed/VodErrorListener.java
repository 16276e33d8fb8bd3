/*
 * Handles a failed movie-info request by hiding the loading indicator and setting every detail
 * field to the N/A string resource. VodInfoListener also calls it with a null error when a reply
 * cannot be parsed; that works because the error argument is never read.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telrotec.player.Activities.MovieDetailActivity;
import com.telrotec.player.R;

/** No movie info: the loader goes and the detail fields read N/A. */
public final class VodErrorListener implements Response.ErrorListener {
    public final MovieDetailActivity activity;

    public VodErrorListener(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        MovieDetailActivity a = activity;
        a.progressBar.setVisibility(View.GONE);
        String na = a.getString(R.string.placeholder_na);
        a.tvDirector.setText(na);
        a.tvReleaseDate.setText(na);
        a.tvDuration.setText(na);
        a.tvGenre.setText(na);
        a.tvCast.setText(na);
        a.tvMovieInfo.setText(na);
    }
}
