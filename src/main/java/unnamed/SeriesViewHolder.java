package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of a series list; the favourite star decides the long-press menu's entry. */
public final class SeriesViewHolder extends RecyclerView.ViewHolder {
    public ImageView favouriteIcon;

    public SeriesViewHolder(View itemView) {
        super(itemView);
    }
}
