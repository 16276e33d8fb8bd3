/*
 * Binds a list of live categories to a grid. Each row is inflated once with its name and count
 * views looked up, then rebound with a category's name and count and a click handler that passes
 * the category's id and name to CategoryListener.onCategoryClicked.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.GetterSetter.LiveCategoryGetterSetter;
import com.telrotec.player.R;

import java.util.ArrayList;
import java.util.List;

/** The live categories grid of the multi-screen picker; a tap hands the category to the screen. */
public class CategoriesAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final CategoryListener listener;
    public List items;

    public CategoriesAdapter(Activity activity, ArrayList items, CategoryListener listener) {
        this.activity = activity;
        // A null list is replaced by an empty one, so getItemCount and binding never see null.
        this.items = items != null ? items : new ArrayList();
        this.listener = listener;
    }

    /** Shows other categories; null empties the grid. */
    public void setItems(List items) {
        this.items = items != null ? items : new ArrayList();
        // notifyDataSetChanged rebinds every row, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.custom_category_live_layout, parent, false);
        LiveCategoryViewHolder holder = new LiveCategoryViewHolder(view);
        holder.nameView = view.findViewById(R.id.category_name);
        holder.countView = view.findViewById(R.id.count);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LiveCategoryViewHolder holder = (LiveCategoryViewHolder) viewHolder;
        LiveCategoryGetterSetter category = (LiveCategoryGetterSetter) this.items.get(position);
        holder.nameView.setText(category.getCategory_name());
        // The count shows in brackets only when positive: 12 gives "(12)", 0 gives empty text.
        holder.countView.setText(category.getCount() > 0 ? "(" + category.getCount() + ")" : "");
        // Each bind sets a new listener capturing this row's category, so a recycled row reports
        // the item it now shows.
        holder.itemView.setOnClickListener(v -> this.listener.onCategoryClicked(category.getCategory_id(), category.getCategory_name()));
    }
}
