/*
 * Holds a category row's views as public fields that the constructor leaves null; the adapter must
 * find and assign them before filling them in, since only the item view is passed in.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/** A category row (custom_category_live_layout); the adapter fills the views in. */
public class LiveCategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView countView;
    public View bottomLine;
    public View selectedBg;
    public ImageView imageView;
    public CardView imageLayout;
    public View lockView;

    public LiveCategoryViewHolder(View itemView) {
        super(itemView);
    }
}
