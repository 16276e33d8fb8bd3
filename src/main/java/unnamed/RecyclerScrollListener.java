package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener base of the Material date picker's month list: scroll-state changes and scroll
 * steps arrive as onScrollSettled and onScrollUpdated.
 */
public abstract class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public void onScrollSettled(RecyclerView rv, int newState) {
    }

    public void onScrollUpdated(RecyclerView rv, int dx, int dy) {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        onScrollSettled(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        onScrollUpdated(recyclerView, dx, dy);
    }
}
