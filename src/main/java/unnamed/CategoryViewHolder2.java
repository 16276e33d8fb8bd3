/*
 * Holds the views of one series category row so an adapter can fill them; every field stays null
 * until the adapter assigns it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/** A series category row (custom_category_live_layout); the adapter fills the views in. */
public class CategoryViewHolder2 extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView countText;
    public ImageView imageView;
    public CardView imageLayout;
    public View selectedBg;
    public View bottomLine;
    public View lockView;

    /**
     * Only hands the row view to RecyclerView; the view lookups are left to the adapter.
     */
    public CategoryViewHolder2(View itemView) {
        super(itemView);
    }
}
