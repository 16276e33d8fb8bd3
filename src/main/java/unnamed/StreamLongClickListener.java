/*
 * Chooses what a long press does from the adapter type. For a series adapter it toggles the
 * favourite in the database, in the activity and on the item itself. Any other adapter is treated
 * as a MovieAdapter and gets a menu dialog; the menu's buttons pass this listener and the dialog
 * to StreamMenuClickListener with an action code.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;
import com.telrotec.player.GetterSetter.SeriesStreamsGetterSetter;
import com.telrotec.player.R;

/**
 * Long press on a poster. A movie opens the menu (report, remove from recently watched, add or
 * remove favourite, see StreamMenuClickListener); a series is added to or removed from the
 * favourites at once.
 */
public final class StreamLongClickListener implements View.OnLongClickListener {
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder viewHolder;
    public final int position;

    public StreamLongClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Any adapter that is not a SeriesCache2 is cast to MovieAdapter below, so only these two
        // adapter types may be used.
        if (adapter instanceof SeriesCache2) {
            SeriesCache2 seriesAdapter = (SeriesCache2) adapter;
            SeriesStreamsGetterSetter series = seriesAdapter.streams.get(position);
            DatabaseHelper db = new DatabaseHelper(seriesAdapter.activity);
            // The database is updated from the old flag first, then the flipped flag goes to the
            // activity and the item. For example, a series that was not a favourite is added and
            // then marked true.
            if (series.isFave()) {
                db.removeFavouriteSeries(series.getSeries_id(), seriesAdapter.activity.username);
            } else {
                db.addFavouriteSeries(series, seriesAdapter.activity.username);
            }
            boolean fave = !series.isFave();
            seriesAdapter.activity.setSeriesFavourite(series.getSeries_id(), fave);
            series.setFave(fave);
            // Only this card is redrawn, so it shows the new flag.
            seriesAdapter.notifyItemChanged(position);
            // The flag is read after setFave, so the toast reports the new state.
            Toast.makeText(seriesAdapter.activity, series.isFave() ? R.string.msg_added_to_favorites : R.string.msg_removed_from_favorites, Toast.LENGTH_SHORT).show();
            return true;
        }
        MovieAdapter movieAdapter = (MovieAdapter) adapter;
        // The movie comes from the static MovieAdapter.movieList, not from this adapter instance,
        // at the position captured when the listener was created.
        MovieStreamsGetterSetter movie = (MovieStreamsGetterSetter) MovieAdapter.movieList.get(position);
        Dialog dialog = ClickListener.showDialog(movieAdapter.movieActivity, R.layout.menu_streams);
        dialog.setCancelable(true);
        // Exactly one of add and remove favourite is shown, depending on the current flag. Remove
        // from recently watched appears only while the recent list is shown.
        dialog.findViewById(R.id.itemAddFav).setVisibility(movie.isFave() ? View.GONE : View.VISIBLE);
        dialog.findViewById(R.id.itemRemoveFav).setVisibility(movie.isFave() ? View.VISIBLE : View.GONE);
        dialog.findViewById(R.id.itemRemoveRw).setVisibility(movieAdapter.movieActivity.showingRecent ? View.VISIBLE : View.GONE);
        // The shared menu layout's recording, play and external-player entries are hidden for
        // movies.
        dialog.findViewById(R.id.itemRecording).setVisibility(View.GONE);
        dialog.findViewById(R.id.itemPlay).setVisibility(View.GONE);
        dialog.findViewById(R.id.appInfosRecycler).setVisibility(View.GONE);
        // Codes 0 to 3 tell StreamMenuClickListener which action to run: feedback, remove from
        // recent, add favourite or remove favourite.
        dialog.findViewById(R.id.itemFeedback).setOnClickListener(new StreamMenuClickListener(this, dialog, 0));
        dialog.findViewById(R.id.itemRemoveRw).setOnClickListener(new StreamMenuClickListener(this, dialog, 1));
        dialog.findViewById(R.id.itemAddFav).setOnClickListener(new StreamMenuClickListener(this, dialog, 2));
        dialog.findViewById(R.id.itemRemoveFav).setOnClickListener(new StreamMenuClickListener(this, dialog, 3));
        dialog.findViewById(R.id.bgView).setOnClickListener(new DialogClickListener(dialog, 9));
        // Both branches return true, so the long press is consumed and no ordinary click follows
        // it.
        return true;
    }
}
