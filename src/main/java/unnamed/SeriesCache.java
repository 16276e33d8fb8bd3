/*
 * Binds recently watched episodes to rows and starts playback from them. On a tap, the adapter's
 * own list is published in the static episodes field and the player is opened with the row's
 * position, so that position refers to that shared list. A long press hands the row to
 * ChannelLongClickListener with kind 1.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.CustomPlayerUI.PlayerActivity;
import com.telrotec.player.GetterSetter.EpisodeGetterSetter;
import com.telrotec.player.R;

import java.util.ArrayList;

/**
 * The recently watched episodes list. `episodes` is the list the player plays from; a tap plays
 * the episode, a long press opens its menu.
 */
public class SeriesCache extends RecyclerView.Adapter {
    /**
     * Shared with the player launch: it is reassigned just before each launch, so it holds the
     * list the position extra refers to.
     */
    public static ArrayList<EpisodeGetterSetter> episodes = new ArrayList<>();

    public final Context context;
    public final ArrayList<EpisodeGetterSetter> items;

    public SeriesCache(Context context, ArrayList<EpisodeGetterSetter> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_recent_episode, parent, false);
        SeriesViewHolder holder = new SeriesViewHolder(view);
        // Looked up once per holder here; onBindViewHolder never touches it.
        holder.favouriteIcon = view.findViewById(R.id.recent_row_fav);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EpisodeGetterSetter episode = this.items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.recent_row_title)).setText(episode.getTitle());
        // The position is captured at bind time, and the listener is replaced each time the row is
        // bound again.
        holder.itemView.setOnClickListener(v -> {
            episodes = this.items;
            // The extras ask the player for item position of the shared list as a series entry,
            // under the episode's title and with isLive false.
            this.context.startActivity(new Intent(this.context, PlayerActivity.class).putExtra("type", "series").putExtra("position", position)
                    .putExtra("name", episode.getTitle()).putExtra("isLive", false).putExtra("LiveCheck", "Nothing"));
        });
        holder.itemView.setOnLongClickListener(new ChannelLongClickListener(this, holder, episode, position, 1));
    }
}
