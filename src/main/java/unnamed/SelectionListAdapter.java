/*
 * Fills a RecyclerView in one of two fixed styles chosen by the constructor: filter rows that show
 * a name and a bracketed count, or channel rows that show a name and a loaded icon. The viewType
 * field, not the view type argument passed by RecyclerView, decides which holder is created and
 * how it is bound. Row clicks go to a StartClickListener, with mode 5 for filters and 10 for
 * channels. The focusPosition field has two uses: a row index to focus in filter style, and an
 * icon size in pixels in channel style.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.GetterSetter.FilterItem;
import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;
import com.telrotec.player.R;
import com.telrotec.player.utility.BaseActivity;

import java.util.ArrayList;

public final class SelectionListAdapter extends RecyclerView.Adapter {
    public final int viewType;
    public final BaseActivity activity;
    public final ArrayList items;
    public final Object listener;
    public final int focusPosition;

    public SelectionListAdapter(BaseActivity activity, ArrayList items, FeedbackReasonListener2 listener, int focusPosition) {
        this.viewType = 0;
        this.activity = activity;
        this.items = items;
        // The listener is cast to BaseActivity, so the object passed in must also be a
        // BaseActivity or construction throws a ClassCastException.
        this.listener = (BaseActivity) listener;
        this.focusPosition = focusPosition;
    }

    public SelectionListAdapter(BaseActivity activity, ArrayList items, ItemListener listener) {
        this.viewType = 1;
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        float density = activity.getResources().getDisplayMetrics().density;
        // Converts 27 dp to whole pixels by rounding half up. At density 2.0 this gives 54.5 and
        // then 54; at density 1.5 it gives 41.
        this.focusPosition = (int) ((density * 27.0f) + 0.5f);
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (this.viewType) {
            case 0:
                ArrayList items = this.items;
                FilterItem filterItem = (FilterItem) items.get(position);
                FilterViewHolder viewHolder = (FilterViewHolder) holder;
                // Focus is requested each time the matching row is bound, not only on first
                // display.
                if (position == this.focusPosition) {
                    viewHolder.itemView.setFocusableInTouchMode(true);
                    viewHolder.itemView.requestFocus();
                }
                viewHolder.nameText.setText(filterItem.getName());
                // A count of 12 is shown as "(12)".
                StringBuilder sb = new StringBuilder("(");
                sb.append(filterItem.getCount());
                sb.append(")");
                viewHolder.countText.setText(sb.toString());
                // The last row hides its divider. Nothing here makes the divider visible again.
                if (position == items.size() - 1) {
                    viewHolder.lineView.setVisibility(View.GONE);
                }
                viewHolder.itemView.setOnClickListener(new StartClickListener(5, this, filterItem));
                // Because the holder is marked non-recyclable, a row whose divider was hidden is
                // not rebound to another position.
                viewHolder.setIsRecyclable(false);
                break;
            default:
                ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
                LiveStreamGetterSetter item = (LiveStreamGetterSetter) this.items.get(position);
                channelViewHolder.channelName.setText(item.getName());
                // Loads the stream icon as a square of iconSize pixels with a 0.1 thumbnail first;
                // the noposter drawable is shown if loading fails.
                ImageRequest imageRequest = ImageLoader.instance.with(this.activity).load(item.getStream_icon());
                int iconSize = this.focusPosition;
                imageRequest.override(iconSize, iconSize);
                imageRequest.diskCacheStrategy = DiskCacheStrategy.RESULT;
                imageRequest.thumbnail(0.1f);
                imageRequest.errorResId = R.drawable.noposter;
                imageRequest.into(channelViewHolder.channelIcon);
                channelViewHolder.container.setOnClickListener(new StartClickListener(10, this, item));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                // Inflating with a null parent means the layout parameters on the XML root are not
                // applied to the row.
                View layout =
                        LayoutInflater.from(this.activity).inflate(R.layout.item_filter_selection, null);
                FilterViewHolder viewHolder = new FilterViewHolder(layout);
                LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.rootView);
                viewHolder.nameText = (TextView) layout.findViewById(R.id.txtName);
                viewHolder.countText = (TextView) layout.findViewById(R.id.count);
                viewHolder.lineView = (ImageView) layout.findViewById(R.id.lineView);
                return viewHolder;
            default:
                View layout2 =
                        LayoutInflater.from(this.activity)
                                .inflate(R.layout.layout_channels_on_video, null);
                ChannelViewHolder channelViewHolder = new ChannelViewHolder(layout2);
                channelViewHolder.channelName = (TextView) layout2.findViewById(R.id.tv_movie_category_name);
                channelViewHolder.container = (RelativeLayout) layout2.findViewById(R.id.rl_list_of_categories);
                channelViewHolder.channelIcon = (ImageView) layout2.findViewById(R.id.channelIcon);
                return channelViewHolder;
        }
    }
}
