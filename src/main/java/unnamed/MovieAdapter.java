/*
 * Adapter for the movie poster grid. allMovies keeps the full list from the constructor or from
 * setMovies. The static movieList, with its aliases movies and streams, holds the list on screen:
 * filters replace it with a new subset and clearFilter restores the full one. setMovies marks
 * favourites from the database before showing the list. A click opens MovieDetailActivity with a
 * position into that static list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.Activities.MovieDetailActivity;
import com.telrotec.player.Activities.MovieStreamActivity;
import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;
import com.telrotec.player.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The movie poster grid. movieList, movies and streams are one list under the names the detail
 * screen, the player and the long-press menu use: the list shown, which positions index.
 */
public final class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so other screens can read the displayed list by position; show reassigns all three
     * names together.
     */
    public static List movieList = new ArrayList();
    /**
     * Starts as the same object as movieList; show keeps all three names pointing at one list.
     */
    public static List movies = movieList;
    public static List streams = movieList;
    public final Context context;
    public final MovieStreamActivity movieActivity;
    public final MovieStreamActivity hostActivity;
    /**
     * The saved username, or "" when none is stored; it keys the favourites lookup in setMovies.
     */
    public final String userId;
    public List allMovies;
    public boolean favouritesOnly;
    public boolean recentOnly;

    public MovieAdapter(MovieStreamActivity context, ArrayList list, MovieStreamActivity movieActivity, MovieStreamActivity hostActivity) {
        this.context = context;
        this.movieActivity = movieActivity;
        this.hostActivity = hostActivity;
        this.userId = PreferenceHelper.getInstance(context).prefs.getString("username", "");
        this.allMovies = list;
        show(list);
    }

    /**
     * Assigns the same list object, not a copy, to all three names, so a change to it is seen
     * through each name.
     */
    private static void show(List list) {
        movieList = list;
        movies = list;
        streams = list;
    }

    public void setMovies(List list, boolean favouritesOnly, boolean recentOnly) {
        // The hearts follow movie_favorites, so they are back after a restart.
        ArrayList<Integer> faves = new ArrayList<>();
        // Collects this user's favourite stream ids once before marking items; faves is a list, so
        // each contains check scans it linearly.
        for (MovieStreamsGetterSetter m : new DatabaseHelper(context).getFavouriteMovies(userId)) {
            faves.add(m.getStream_id());
        }
        // Sets fave on every item, true or false, so hearts left over from an earlier marking are
        // cleared.
        for (Object o : list) {
            ((MovieStreamsGetterSetter) o).setFave(faves.contains(((MovieStreamsGetterSetter) o).getStream_id()));
        }
        this.allMovies = list;
        this.favouritesOnly = favouritesOnly;
        this.recentOnly = recentOnly;
        show(list);
        notifyDataSetChanged();
    }

    /**
     * Same as setMovies, under a second name.
     */
    public void setItems(List list, boolean favouritesOnly, boolean recentOnly) {
        setMovies(list, favouritesOnly, recentOnly);
    }

    /** Shows the movies whose genre and actors contain the given texts ("" matches all). */
    public void applyFilter(String genre, String actor) {
        ArrayList shown = new ArrayList();
        for (Object o : allMovies) {
            MovieStreamsGetterSetter m = (MovieStreamsGetterSetter) o;
            // Case-sensitive contains on both fields, where "" matches every movie; for example
            // applyFilter("", "Tom") keeps movies whose actors contain "Tom". It always starts
            // from allMovies, so successive filters do not stack.
            if (m.getGenre().contains(genre) && m.getActors().contains(actor)) {
                shown.add(m);
            }
        }
        show(shown);
        notifyDataSetChanged();
    }

    /** Shows the movies whose name contains the text, ignoring case ("" shows all). */
    public void filterByName(String text) {
        ArrayList shown = new ArrayList();
        for (Object o : allMovies) {
            // Both sides are lowercased, so the text "mat" matches "The Matrix".
            if (((MovieStreamsGetterSetter) o).getName().toLowerCase().contains(text.toLowerCase())) {
                shown.add(o);
            }
        }
        show(shown);
        notifyDataSetChanged();
    }

    public void clearFilter() {
        show(allMovies);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return movieList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StreamViewHolder(LayoutInflater.from(context).inflate(R.layout.item_stream_poster, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StreamViewHolder holder = (StreamViewHolder) viewHolder;
        MovieStreamsGetterSetter movie = (MovieStreamsGetterSetter) movieList.get(position);
        holder.nameText.setText(movie.getName());
        // With favouritesOnly set, every row shows the heart whatever its own flag says.
        holder.favouriteIcon.setVisibility(movie.isFave() || favouritesOnly ? View.VISIBLE : View.GONE);
        ImageRequest request = ImageLoader.instance.with(context).load(movie.getStream_icon());
        // The placeholder and error images come from theme attributes resolved against this
        // adapter's context.
        request.placeholder = CacheSerializer.resolveAttr(context, R.attr.loading_poster_thumbnail);
        request.error = CacheSerializer.resolveAttr(context, R.attr.no_poster_thumbnail);
        request.into(holder.posterImage);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, MovieDetailActivity.class);
            // The position is into the displayed list, which may be filtered, and is captured when
            // the row is bound.
            intent.putExtra("position", position);
            intent.putExtra("streamID", movie.getStream_id());
            context.startActivity(intent);
        });
        holder.itemView.setOnLongClickListener(new StreamLongClickListener(this, holder, position));
        // On TV, rows become focusable in touch mode so remote navigation can focus them.
        if (AppState.isTv) {
            holder.itemView.setFocusableInTouchMode(true);
        }
    }
}
