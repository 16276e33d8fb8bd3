/*
 * RecyclerView adapter for the parental-lock category list. Each LockCat row shows its name and
 * exactly one of the locked or unlocked icons. Clicks on a row go to a ClickDispatcher of kind 6,
 * built with this adapter, the holder, the position and the item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.GetterSetter.LockCat;
import com.telrotec.player.R;

import java.util.ArrayList;

/** Parental-lock category list whose rows toggle through ClickDispatcher kind 6. */
public class LockCategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Holds LockCat items, which onBindViewHolder casts by position; the constructor replaces this
     * default with the caller's list.
     */
    public ArrayList categories = new ArrayList();
    public int lastClickedPosition = -1;

    public LockCategoryAdapter(Context context, ArrayList categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_lock_category, parent, false);
        LockCategoryViewHolder holder = new LockCategoryViewHolder(view);
        // The inflated root itself is cast to RelativeLayout, so the top element of
        // item_lock_category must be a RelativeLayout.
        holder.rootLayout = (RelativeLayout) view;
        // The icons are looked up once here and cached in the holder, so binding does not search
        // the row again.
        holder.lockedIcon = view.findViewById(R.id.tv_locked);
        holder.unlockedIcon = view.findViewById(R.id.tv_unlocked);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LockCategoryViewHolder holder = (LockCategoryViewHolder) viewHolder;
        LockCat lockCat = (LockCat) this.categories.get(position);
        ((TextView) holder.itemView.findViewById(R.id.category_name)).setText(lockCat.getName());
        // Both icons take opposite visibilities from the same isLocked value, so a recycled row
        // never shows both or neither.
        holder.lockedIcon.setVisibility(lockCat.isLocked() ? View.VISIBLE : View.GONE);
        holder.unlockedIcon.setVisibility(lockCat.isLocked() ? View.GONE : View.VISIBLE);
        // A new listener is set on every bind with the current position and item, replacing the
        // one left on a recycled row.
        holder.rootLayout.setOnClickListener(new ClickDispatcher(this, holder, position, lockCat, 6));
    }
}
