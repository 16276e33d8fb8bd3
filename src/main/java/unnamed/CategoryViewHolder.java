/*
 * Holds the views of one category row for a RecyclerView. The constructor only passes the row view
 * up, so every field stays null until the code that creates the holder assigns it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView categoryName;
    public TextView countText;
    public View selectedBg;
    public View bottomLine;
    public CardView imageLayout;
    public ImageView imageView;
    public View lockView;
    public RelativeLayout rootLayout;

    public CategoryViewHolder(View view) {
        super(view);
    }
}
