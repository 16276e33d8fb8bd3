/*
 * While filtering is on, shows or hides a search bar in MovieStreamActivity each time the scroll
 * state changes. Type 0 watches the movie grid and searchLayout2; any other type watches the
 * category list and searchLayout1. The bar is visible only while the first visible item is
 * position 0, so it appears once the list is back at the top.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.Activities.MovieStreamActivity;

public final class MovieScrollListener extends ScrollListenerBase {
    public final int type;
    public final MovieStreamActivity activity;

    private final void handleScrollUp(RecyclerView recyclerView, int positionStart, int itemCount) {
    }

    private final void handleScrollDown(RecyclerView recyclerView, int positionStart, int itemCount) {
    }

    public MovieScrollListener(MovieStreamActivity activity, int type) {
        super();
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.type) {
            case 0:
                if (this.activity.isFiltering) {
                    // This reads the activity's own recycler, not the argument. The cast requires
                    // a GridLayoutManager; any other manager throws ClassCastException.
                    if (((GridLayoutManager) this.activity.movieRecycler.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                        this.activity.searchLayout2.setVisibility(View.VISIBLE);

                    } else {

                        this.activity.searchLayout2.setVisibility(View.GONE);
                    }
                }
                return;
            default:
                if (this.activity.isFiltering) {
                    // The category recycler must use a LinearLayoutManager here. GridLayoutManager
                    // is a subclass, so it passes too.
                    if (((LinearLayoutManager) this.activity.categoryRecycler.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                        this.activity.searchLayout1.setVisibility(View.VISIBLE);
                    } else {
                        this.activity.searchLayout1.setVisibility(View.GONE);
                    }
                }
                return;
        }

    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int type = this.type;
    }

}
