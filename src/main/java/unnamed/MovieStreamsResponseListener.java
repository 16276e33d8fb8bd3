/*
 * Volley success listener that turns a JSON array of movie streams into MovieStreamsGetterSetter
 * items for the movie screen. It merges them into the app-wide data store and stream cache, then
 * refreshes the screen's filters, list, loader and sort order. The category index given at
 * construction decides whether genre and actor filters are rebuilt from the loaded movies or
 * cleared. An exception during parsing or refresh goes to the outer catch, which still gives the
 * adapter the movies gathered so far and hides the loader.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.telrotec.player.Activities.MovieStreamActivity;
import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;
import com.telrotec.player.R;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MovieStreamsResponseListener implements Response.Listener {
    public final MovieStreamActivity activity;
    public final int categoryIndex;

    public MovieStreamsResponseListener(MovieStreamActivity movieStreamActivity, int i) {
        this.activity = movieStreamActivity;
        this.categoryIndex = i;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        String str = (String) obj;
        MovieStreamActivity movieStreamActivity = this.activity;
        try {
            // A null or empty body skips parsing and all store and cache writes, but the filter
            // labels, adapter, loader and sort below still run.
            if (str != null && !str.isEmpty()) {
                JSONArray jSONArray = new JSONArray(str);
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    // A missing category_id throws and ends the whole loop through the outer
                    // catch, while an empty value or the literal text "null" only skips that
                    // entry.
                    String string = jSONObject.getString("category_id");
                    if (!string.isEmpty() && !string.equals("null")) {
                        // category_id is read again as an int, so a value that cannot be read as a
                        // number throws and stops processing.
                        int i2 = jSONObject.getInt("category_id");
                        int i3 = jSONObject.getInt("num");
                        // Fields read with get are required and throw when absent; name, rating,
                        // custom_sid and direct_source use opt, and genre and actors use has, so
                        // they default to an empty string or 0.
                        String optString = jSONObject.optString("name");
                        String string2 = jSONObject.has("genre") ? jSONObject.getString("genre") : "";
                        String string3 = jSONObject.has("actors") ? jSONObject.getString("actors") : "";
                        String string4 = jSONObject.getString("stream_type");
                        int i4 = jSONObject.getInt("stream_id");
                        String string5 = jSONObject.getString("stream_icon");
                        String optString2 = jSONObject.optString("rating");
                        String string6 = jSONObject.getString("added");
                        int optInt = jSONObject.optInt("custom_sid");
                        String string7 = jSONObject.getString("rating_5based");
                        String optString3 = jSONObject.optString("direct_source");
                        String string8 = jSONObject.getString("container_extension");
                        // Both branches add the same kind of item; the only difference is that
                        // single quotes are removed from the name first, e.g. "Ocean's Eleven"
                        // becomes "Oceans Eleven".
                        if (optString.contains("'")) {
                            optString = optString.replaceAll("'", "");
                            // The constructor order differs from the read order: rating_5based
                            // comes before added, and category_id, container_extension, custom_sid
                            // and direct_source come last.
                            movieStreamActivity.movies.add(new MovieStreamsGetterSetter(i3, optString, string2, string3, string4, i4, string5, optString2, string7, string6, i2, string8, optInt, optString3));
                        } else {
                            movieStreamActivity.movies.add(new MovieStreamsGetterSetter(i3, optString, string2, string3, string4, i4, string5, optString2, string7, string6, i2, string8, optInt, optString3));
                        }
                    }
                }
                // The parsed movies are appended to the store's list and written back, so repeated
                // responses add to it; this step does not de-duplicate, and distinctMovieItems
                // below is applied only to the latest list.
                List movieStreamsGetterSetters = AppState.dataStore.getMovieStreamsGetterSetters();
                movieStreamsGetterSetters.addAll(movieStreamActivity.movies);
                AppState.dataStore.setMovieStreamsGetterSetters(movieStreamsGetterSetters);
                // Per-category counts are saved under the activity's username, worked out from the
                // stored categories and the full stored stream list.
                AppUtils2.saveMovieCategoryCounts(MovieStreamActivity.getPrefsEditor(movieStreamActivity), movieStreamActivity.username, AppState.dataStore.getMovieCategoryGetterSetters(movieStreamActivity), AppState.dataStore.getMovieStreamsGetterSetters());
                // The counts and the latest-movies list are written only when content is not loaded
                // on demand.
                if (!AppSettings.instance.get(movieStreamActivity).isOnDemandLoading()) {
                    // Sizes are saved as strings, e.g. a stored list of 120 items writes "120".
                    MovieStreamActivity.getPrefsEditor(movieStreamActivity).putString("moviesCount", "" + AppState.dataStore.getMovieStreamsGetterSetters().size()).apply();
                    List distinctMovieItems = AppUtils2.distinctMovieItems(AppState.dataStore.getMovieStreamsGetterSetters());
                    AppState.dataStore.setLatestMovieStreamsGetterSetters(distinctMovieItems);
                    MovieStreamActivity.getPrefsEditor(movieStreamActivity).putString("latestMoviesCount", "" + distinctMovieItems.size()).apply();
                }
                // The raw response is merged into the in-memory cache under movieStreams, with
                // stream_id passed as the field to merge on.
                AppState.streamCache.put("movieStreams", CacheSerializer.mergeJson(movieStreamActivity, AppState.streamCache, "movieStreams", str, "stream_id"));
            }
            // Both filter labels go back to their prompt text on every response, so an earlier
            // genre or actor choice is no longer shown.
            movieStreamActivity.genresFilterView.setText(movieStreamActivity.getString(R.string.select_genre));
            movieStreamActivity.actorsFilterView.setText(movieStreamActivity.getString(R.string.select_actor));
            int i6 = this.categoryIndex;
            // -1 means no category filter, so the adapter filter is cleared and the filter layout
            // and card are hidden; any other index rebuilds the genre and actor lists from this
            // activity's movies.
            if (i6 != -1) {
                movieStreamActivity.genreList = AppUtils2.collectGenreFilters(movieStreamActivity.movies);
                movieStreamActivity.actorList = AppUtils2.collectActorFilters(movieStreamActivity.movies);
                // The card is hidden only when both lists are empty; otherwise each filter view is
                // shown only if its own list has entries, e.g. genres but no actors shows only the
                // genre view.
                if (movieStreamActivity.genreList.isEmpty() && movieStreamActivity.actorList.isEmpty()) {
                    movieStreamActivity.filterCard.setVisibility(View.GONE);
                } else {
                    if (movieStreamActivity.genreList.isEmpty()) {
                        movieStreamActivity.genresFilterView.setVisibility(View.GONE);
                    } else {
                        movieStreamActivity.genresFilterView.setVisibility(View.VISIBLE);
                    }
                    if (movieStreamActivity.actorList.isEmpty()) {
                        movieStreamActivity.actorsFilterView.setVisibility(View.GONE);
                    } else {
                        movieStreamActivity.actorsFilterView.setVisibility(View.VISIBLE);
                    }
                    movieStreamActivity.filterCard.setVisibility(View.VISIBLE);
                }
            } else {
                movieStreamActivity.movieAdapter.clearFilter();
                movieStreamActivity.filterLayout.setVisibility(View.GONE);
                movieStreamActivity.filterCard.setVisibility(View.GONE);
            }
            movieStreamActivity.updateFocusRoutes();
            movieStreamActivity.movieAdapter.setItems(movieStreamActivity.movies, movieStreamActivity.showingFavourites, movieStreamActivity.showingRecent);
            movieStreamActivity.loader.setVisibility(View.GONE);
            // The movieSort preference picks comparator mode 12 for Normal, 13 for A-Z and 14 for
            // Z-A, each followed by notifyDataSetChanged; a missing or other value leaves the
            // movies in response order.
            boolean equals = AppPreferences.getInstance(movieStreamActivity).prefs.getString("movieSort", "").equals("Normal");
            if (equals) {
                Collections.sort(movieStreamActivity.movies, new SortComparator2(12));
                movieStreamActivity.movieAdapter.notifyDataSetChanged();
            } else if (AppPreferences.getInstance(movieStreamActivity).prefs.getString("movieSort", "").equals("A-Z")) {
                Collections.sort(movieStreamActivity.movies, new SortComparator2(13));
                movieStreamActivity.movieAdapter.notifyDataSetChanged();
            } else if (AppPreferences.getInstance(movieStreamActivity).prefs.getString("movieSort", "").equals("Z-A")) {
                Collections.sort(movieStreamActivity.movies, new SortComparator2(14));
                movieStreamActivity.movieAdapter.notifyDataSetChanged();
            }
            try {
                // Refreshes the first four category rows; its own try keeps a failure here from
                // reaching the outer catch.
                movieStreamActivity.categoryAdapter.notifyItemRangeChanged(0, 4);
            } catch (Exception ignored) {
            }
        } catch (Exception ignored) {
            // On failure, the movies added before the exception are still shown and the loader is
            // hidden.
            movieStreamActivity.movieAdapter.setItems(movieStreamActivity.movies, movieStreamActivity.showingFavourites, movieStreamActivity.showingRecent);
            movieStreamActivity.loader.setVisibility(View.GONE);
        }
    }
}
