/*
 * Shows series posters for the category screen and opens a series on tap. allStreams is the
 * unfiltered source, streams is the list on screen, and applyFilter rebuilds streams from
 * allStreams. A tap publishes the shown list in cachedSeries and passes the row's position and
 * series id to SeriesDetailActivity, so the position matches cachedSeries.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.Activities.SeriesCategoryActivity;
import com.telrotec.player.Activities.SeriesDetailActivity;
import com.telrotec.player.GetterSetter.SeriesStreamsGetterSetter;
import com.telrotec.player.R;

import java.util.ArrayList;

/**
 * The series poster grid. allStreams is the category's whole list, streams the shown (filtered)
 * one; cachedSeries is the list the detail screen indexes, the shown one at the time of a click.
 */
public final class SeriesCache2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static and shared: whatever fills it is what every filter starts from.
     */
    public static ArrayList<SeriesStreamsGetterSetter> allStreams = new ArrayList<>();
    /**
     * Assigned on each tap, so it points at the list that was on screen when the row was clicked.
     */
    public static ArrayList<SeriesStreamsGetterSetter> cachedSeries = new ArrayList<>();
    public final SeriesCategoryActivity activity;
    public final SeriesCategoryActivity owner;
    public ArrayList<SeriesStreamsGetterSetter> streams;
    /**
     * When true, every poster shows the favourite star, whatever the series' own flag.
     */
    public boolean isFavourites;

    public SeriesCache2(SeriesCategoryActivity activity, ArrayList<SeriesStreamsGetterSetter> streams, SeriesCategoryActivity owner) {
        this.activity = activity;
        this.streams = streams;
        this.owner = owner;
    }

    /** Keeps the series whose genre and cast contain the given texts ("" matches all). */
    public void applyFilter(String genre, String cast) {
        // A new list each time, so a filter never narrows a previous filter's result, and a list
        // already taken as cachedSeries is left as it was.
        streams = new ArrayList<>();
        for (SeriesStreamsGetterSetter s : allStreams) {
            // Plain case-sensitive substring tests: genre Drama keeps Drama, Comedy but not drama,
            // and empty texts keep every series.
            if (s.getGenre().contains(genre) && s.getCast().contains(cast)) {
                streams.add(s);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return streams.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StreamViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_stream_poster, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StreamViewHolder holder = (StreamViewHolder) viewHolder;
        SeriesStreamsGetterSetter series = streams.get(position);
        holder.nameText.setText(series.getName());
        holder.favouriteIcon.setVisibility(series.isFave() || isFavourites ? View.VISIBLE : View.GONE);
        // Posters load through ImageLoader, and theme attributes supply the loading and failure
        // images.
        ImageRequest request = ImageLoader.instance.with(activity).load(series.getCover());
        request.placeholder = CacheSerializer.resolveAttr(activity, R.attr.loading_poster_thumbnail);
        request.error = CacheSerializer.resolveAttr(activity, R.attr.no_poster_thumbnail);
        request.into(holder.posterImage);
        holder.itemView.setOnClickListener(v -> {
            cachedSeries = streams;
            Intent intent = new Intent(activity, SeriesDetailActivity.class);
            // position indexes the shown list, which cachedSeries now is.
            intent.putExtra("position", position);
            intent.putExtra("series_id", series.getSeries_id());
            activity.startActivity(intent);
        });
        holder.itemView.setOnLongClickListener(new StreamLongClickListener(this, holder, position));
        // On TV the row can take focus even in touch mode.
        if (AppState.isTv) {
            holder.itemView.setFocusableInTouchMode(true);
        }
    }
}
