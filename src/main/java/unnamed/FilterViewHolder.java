/*
 * Holds a picker row's views; the constructor leaves the name, count and line fields null, so the
 * code using the holder must assign them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Row of the genre/actor picker. */
public final class FilterViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView countText;
    public ImageView lineView;

    public FilterViewHolder(View itemView) {
        super(itemView);
    }
}
