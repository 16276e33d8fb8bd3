package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.Activities.SeriesCategoryActivity;

/**
 * While the search boxes are open, each list's box shows only when that list is scrolled to the
 * top: 0 the series grid, 1 the category list.
 */
public final class SeriesRecyclerListener extends ScrollListenerBase {
    public final SeriesCategoryActivity activity;
    public final int type;

    public SeriesRecyclerListener(SeriesCategoryActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (activity.isPending) {
            boolean top = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0;
            View box = type == 0 ? activity.searchCard : activity.searchLayout;
            box.setVisibility(top ? View.VISIBLE : View.GONE);
        }
    }
}
