package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A season row with its selection indicator. */
public class SeasonViewHolder extends RecyclerView.ViewHolder {
    public View indicatorView;

    public SeasonViewHolder(View itemView) {
        super(itemView);
    }
}
