/*
 * Lists a series' seasons as rows that show the season's name or a formatted season number, with
 * an indicator visible only on the row at selectedPosition. A tap on a row is handed to a
 * ClickDispatcher of kind 8 along with the season, position and holder. selectedPosition starts at
 * -1, so no row is marked until it is set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.Activities.SeasonActivity;
import com.telrotec.player.GetterSetter.SeasonGetterSetter;
import com.telrotec.player.R;

import java.util.ArrayList;

/** The season list of a series; a tap loads that season's episodes and marks the row. */
public class EpisodesAdapter extends RecyclerView.Adapter {
    public final SeasonActivity activity;
    public final ArrayList seasons;
    public final SeasonSelectionListener seasonListener;
    public int selectedPosition = -1;

    public EpisodesAdapter(SeasonActivity activity, ArrayList seasons, SeasonSelectionListener listener) {
        this.activity = activity;
        this.seasons = seasons;
        this.seasonListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.seasons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_season, parent, false);
        SeasonViewHolder holder = new SeasonViewHolder(view);
        // The indicator is looked up once here, so binding only toggles its visibility.
        holder.indicatorView = view.findViewById(R.id.season_row_indicator);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SeasonViewHolder holder = (SeasonViewHolder) viewHolder;
        SeasonGetterSetter season = (SeasonGetterSetter) this.seasons.get(position);
        // A null or empty name falls back to the season_format string with the season number.
        String name = season.getName();
        ((TextView) holder.itemView.findViewById(R.id.season_row_name))
                .setText(name != null && !name.isEmpty() ? name : this.activity.getString(R.string.season_format, season.getSeason()));
        // Set on every bind because a recycled holder keeps the visibility of the row it showed
        // before.
        holder.indicatorView.setVisibility(position == this.selectedPosition ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new ClickDispatcher(this, season, position, holder, 8));
    }
}
