package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;
import com.telrotec.player.R;

import java.util.ArrayList;

/**
 * The live screen's channel list. A tap plays the channel (a second tap on the playing row asks
 * for full screen), a long press opens the channel menu. The shown list is the static `streams`
 * (the same list as `channels`, which the player reads); the search box narrows it by name.
 */
public class ChannelListAdapter extends RecyclerView.Adapter {
    public static ArrayList streams = new ArrayList();
    public static ArrayList<LiveStreamGetterSetter> channels = streams;
    public static View focusedView;

    public final ChannelLiveActivity activity;
    public ArrayList allStreams;
    public int expandedPosition = -1;
    public ArrayList epgRecords = new ArrayList();
    public String streamUrl;
    public boolean showRemoveRecent;
    public boolean isFavourites;

    public ChannelListAdapter(ChannelLiveActivity activity, ArrayList list, Object listener1, Object listener2, Object listener3, Object listener4) {
        this.activity = activity;
        this.allStreams = list;
        show(list);
    }

    private static void show(ArrayList list) {
        streams = list;
        channels = list;
    }

    /** A new list; isFav for the favourites, keepOrder for the recently watched (can be removed). */
    public void setItems(ArrayList list, boolean isFav, boolean keepOrder) {
        this.allStreams = list;
        this.isFavourites = isFav;
        this.showRemoveRecent = keepOrder;
        this.expandedPosition = -1;
        show(list);
        notifyDataSetChanged();
    }

    /** Shows the channels whose name contains the text, ignoring case ("" shows all). */
    public void filter(String text) {
        ArrayList shown = new ArrayList();
        for (Object o : this.allStreams) {
            if (((LiveStreamGetterSetter) o).getName().toLowerCase().contains(text.toLowerCase())) {
                shown.add(o);
            }
        }
        this.expandedPosition = -1;
        show(shown);
        // Sort and next/previous act on the list the user sees
        this.activity.streams = shown;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return streams.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_live_channel, parent, false);
        ChannelAdapter holder = new ChannelAdapter(view);
        holder.favouriteIcon = view.findViewById(R.id.channel_row_fav);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChannelAdapter holder = (ChannelAdapter) viewHolder;
        LiveStreamGetterSetter item = (LiveStreamGetterSetter) streams.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.channel_row_num)).setText(String.valueOf(item.getNum()));
        ((TextView) row.findViewById(R.id.channel_row_name)).setText(item.getName());
        ImageView logo = row.findViewById(R.id.channel_row_logo);
        if (item.getStream_icon() != null && !item.getStream_icon().isEmpty()) {
            ImageLoader.instance.with(this.activity).load(item.getStream_icon()).into(logo);
        } else {
            logo.setImageDrawable(null);
        }
        holder.favouriteIcon.setVisibility(this.isFavourites || item.isFave() ? View.VISIBLE : View.GONE);
        row.setBackgroundResource(position == this.expandedPosition ? R.drawable.bg_content_item_selected : R.drawable.bg_content_item_unselected);
        row.setOnClickListener(v -> {
            boolean alreadyExpanded = position == this.expandedPosition;
            this.expandedPosition = position;
            notifyDataSetChanged();
            this.activity.startStream(item, position, item.getStream_id(), item.getName(), alreadyExpanded);
        });
        row.setOnLongClickListener(new ChannelLongClickListener(this, position, holder, item));
        row.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                focusedView = v;
            }
        });
    }
}
