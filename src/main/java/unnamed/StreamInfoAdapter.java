/*
 * Binds the app list in the static records to rows that show each app's name. A tap stores the
 * choice in selectedPosition and selectedName, then sends a VIEW intent for the channel's stream
 * URL limited to that app's package.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.GetterSetter.AppInfo;
import com.telrotec.player.R;

import java.util.ArrayList;

/**
 * The user's external players in the channel long-press menu. Tapping one opens the channel's URL
 * (ChannelListAdapter.streamUrl) in that app.
 */
public final class StreamInfoAdapter extends RecyclerView.Adapter<StreamInfoAdapter.Holder> {
    /**
     * The list is static, so every adapter instance shows the same list; whoever fills it must
     * notify the adapter for the rows to change.
     */
    public static ArrayList records = new ArrayList();
    public int selectedPosition;
    public String selectedName;
    public ChannelLiveActivity activity;
    public int streamId;

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView nameText;

        public Holder(View view) {
            super(view);
            nameText = view.findViewById(R.id.appName);
        }
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_external_player, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        AppInfo app = (AppInfo) records.get(position);
        holder.nameText.setText(app.getAppName());
        holder.itemView.setOnClickListener(v -> {
            selectedPosition = position;
            selectedName = app.getAppName();
            // The URL is read from activity.channelAdapter at tap time, not at bind time, so it
            // follows the channel last set there. activity must be set before any tap.
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(activity.channelAdapter.streamUrl), "video/*")
                    .setPackage(app.getPkgName());
            // If no activity in that package accepts the intent, for example because the app was
            // uninstalled, startActivity throws and a short toast is shown instead.
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(activity, activity.getString(R.string.live_player_app_missing), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public final int getItemCount() {
        return records.size();
    }
}
