// Stand-in for androidx.viewpager2 (not served): a pager that shows one page of its RecyclerView adapter at a time (obfuscated members v user input enabled, d set page).
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ViewPager2 extends FrameLayout {
    /** Whether the user may change pages. */
    public boolean v = true;
    private final RecyclerView recyclerView;
    private int currentItem;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows the page at the index (clamped to the adapter's pages). */
    public void d(int item) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) return;
        currentItem = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        recyclerView.scrollToPosition(currentItem);
    }
}
