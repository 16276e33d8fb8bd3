/*
 * Shows a mixed list in a RecyclerView: plain channel items (EpgChannelItem) become name rows that
 * report a tap to the activity, and EPGChannel entries become guide rows whose programmes are laid
 * out as weighted cells across the activity's timeline window. The view type picks the layout, and
 * binding branches on the same instanceof test. Guide rows read the timeline start, the window
 * length and each row's events from the activity, so the guide data's channel order has to match
 * the adapter positions.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.Activities.EpgCategoryActivity;
import com.telrotec.player.GetterSetter.EpgChannelItem;
import com.telrotec.player.R;
import com.telrotec.player.epg.domain.EPGChannel;
import com.telrotec.player.epg.domain.EPGEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Channels of an EPG source on the TV guide screen; a tap chooses the channel. Guide channels
 * (EPGChannel) are rows of programmes on the timeline, the current one marked (selected).
 */
public final class EpgChannelAdapter extends RecyclerView.Adapter<EpgChannelAdapter.Holder> {
    public final EpgCategoryActivity activity;
    /**
     * Raw list of EpgChannelItem or EPGChannel entries; onBindViewHolder casts every entry that is
     * not an EPGChannel to EpgChannelItem.
     */
    public ArrayList items = new ArrayList();

    public EpgChannelAdapter(EpgCategoryActivity activity) {
        this.activity = activity;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final LinearLayout programmes;

        public Holder(View view) {
            super(view);
            nameText = view.findViewById(R.id.epg_channel_name);
            programmes = view.findViewById(R.id.epg_programmes);
        }
    }

    /**
     * Keeps the given list reference itself and redraws every row.
     */
    public final void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        // 1 marks a guide row and 0 a plain channel row; onCreateViewHolder maps these to the two
        // layouts.
        return items.get(position) instanceof EPGChannel ? 1 : 0;
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(viewType == 1 ? R.layout.item_epg_guide_row : R.layout.item_epg_channel, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        if (items.get(position) instanceof EPGChannel) {
            bindGuideRow(holder, position, (EPGChannel) items.get(position));
            return;
        }
        EpgChannelItem item = (EpgChannelItem) items.get(position);
        holder.nameText.setText(item.getDisplayText());
        holder.itemView.setOnClickListener(v -> activity.onChannelChosen(item));
    }

    /** Programme cells as wide as their minutes on the timeline; gaps stay empty. */
    private void bindGuideRow(Holder holder, int position, EPGChannel channel) {
        holder.nameText.setText(channel.getName());
        holder.nameText.setOnClickListener(v -> activity.onChannelClicked(position, channel));
        // Rows are recycled, so cells left over from a channel bound earlier must be cleared
        // first.
        holder.programmes.removeAllViews();
        // The weight sum equals the window length in minutes, so a child's weight in minutes is
        // its share of the width; if the window were 120 minutes, a 30-minute cell would take a
        // quarter.
        holder.programmes.setWeightSum(EpgCategoryActivity.GUIDE_MINUTES);
        long cursor = activity.timelineStart;
        long end = cursor + EpgCategoryActivity.GUIDE_MINUTES * 60000L;
        // Events are looked up by adapter position, not by channel, so the guide data's order has
        // to follow the list.
        List<EPGEvent> events = activity.epgData.getEvents(position);
        for (int i = 0; i < events.size(); i++) {
            EPGEvent event = events.get(i);
            // Clipping to the span from cursor to end trims a programme that began before the
            // window or before the previous cell's end, and one that runs past the window.
            long from = Math.max(event.getStart(), cursor);
            long to = Math.min(event.getEnd(), end);
            // Skips an event lying wholly outside the window or already covered by an earlier
            // cell.
            if (to <= from) {
                continue;
            }
            // A gap before this event becomes an empty spacer weighted by its minutes; a cursor at
            // 10:00 and an event from 10:15 give a spacer of weight 15.
            if (from > cursor) {
                holder.programmes.addView(new View(activity), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (from - cursor) / 60000f));
            }
            TextView cell = new TextView(activity);
            cell.setText(event.getTitle());
            cell.setTextColor(0xFFFFFFFF);
            cell.setTextSize(12);
            cell.setMaxLines(2);
            cell.setPadding(6, 0, 6, 0);
            cell.setFocusable(true);
            cell.setSelected(event.isCurrent());
            cell.setBackgroundColor(event.isCurrent() ? 0xFF1565C0 : 0xFF37474F);
            // Effectively final copy of the loop index for the click lambda.
            int index = i;
            cell.setOnClickListener(v -> activity.onEventClicked(position, index, event));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (to - from) / 60000f);
            params.setMarginEnd(2);
            holder.programmes.addView(cell, params);
            // Moving the cursor to this cell's end clips the next event to start no earlier, so
            // overlapping programmes never overlap on screen.
            cursor = to;
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
