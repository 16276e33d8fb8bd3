package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the screens' list scroll listeners. */
public abstract class ScrollListenerBase extends RecyclerView.OnScrollListener {
}
