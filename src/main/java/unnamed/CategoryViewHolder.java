package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView countView;
    public RelativeLayout rootLayout;

    public CategoryViewHolder(View view) {
        super(view);
    }
}
