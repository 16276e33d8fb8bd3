package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.Activities.ChannelLiveActivity;

/**
 * Scroll listener of the live screen's lists (0 channels, 1 categories): dragging a list closes
 * the keyboard of the search box above it.
 */
public final class ListScrollListener extends RecyclerView.OnScrollListener {
    public final ChannelLiveActivity activity;
    public final int kind;

    public ListScrollListener(ChannelLiveActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow((kind == 0 ? activity.streamSearchEdit : activity.categorySearchEdit).getWindowToken(), 0);
        }
    }
}
