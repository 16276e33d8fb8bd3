package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.utility.BaseActivity;

/** Live category list of LiveTvActivity (rows click through ClickDispatcher kind 2). */
public abstract class LiveCategoryAdapter extends RecyclerView.Adapter {
    public BaseActivity activity;
    public int selectedPosition = -1;
}
