/*
 * Handles a failed Volley movie-list request: it closes the loading dialog, shows the movies
 * already held again and hides the loader.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telrotec.player.Activities.MovieStreamActivity;

/** A failed movie list request: what is loaded stays shown and the loader goes. */
public final class StreamErrorListener implements Response.ErrorListener {
    public final MovieStreamActivity activity;

    public StreamErrorListener(MovieStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        MovieStreamActivity.dismissLoadingDialog(activity);
        // Rebinding with the current favourites and recent flags keeps the grid on the same
        // filtered view it had before the request.
        activity.movieAdapter.setItems(activity.movies, activity.showingFavourites, activity.showingRecent);
        activity.loader.setVisibility(View.GONE);
    }
}
