package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A LiveStreamAdapter row: the row and its detail part. */
public class LiveStreamViewHolder extends RecyclerView.ViewHolder {
    public View rowView;
    public View detailView;

    public LiveStreamViewHolder(View itemView) {
        super(itemView);
    }
}
