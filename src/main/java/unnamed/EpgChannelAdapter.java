package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.Activities.EpgCategoryActivity;
import com.telrotec.player.GetterSetter.EpgChannelItem;
import com.telrotec.player.R;

import java.util.ArrayList;

/** Channels of an EPG source on the TV guide screen; a tap chooses the channel. */
public final class EpgChannelAdapter extends RecyclerView.Adapter<EpgChannelAdapter.Holder> {
    public final EpgCategoryActivity activity;
    public ArrayList items = new ArrayList();

    public EpgChannelAdapter(EpgCategoryActivity activity) {
        this.activity = activity;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView nameText;

        public Holder(View view) {
            super(view);
            nameText = view.findViewById(R.id.epg_channel_name);
        }
    }

    public final void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_epg_channel, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        EpgChannelItem item = (EpgChannelItem) items.get(position);
        holder.nameText.setText(item.getDisplayText());
        holder.itemView.setOnClickListener(v -> activity.onChannelChosen(item));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
