/*
 * Holds the name, icon and container views of one multi-screen channel row; all three fields stay
 * null until an adapter assigns them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Row of the multi-screen channel list. */
public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public TextView channelName;
    public RelativeLayout container;
    public ImageView channelIcon;

    public ChannelViewHolder(View itemView) {
        super(itemView);
    }
}
