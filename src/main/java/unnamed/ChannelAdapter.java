package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of the live channel list; the favourite star decides the long-press menu's entry. */
public final class ChannelAdapter extends RecyclerView.ViewHolder {
    public ImageView favouriteIcon;

    public ChannelAdapter(View itemView) {
        super(itemView);
    }
}
