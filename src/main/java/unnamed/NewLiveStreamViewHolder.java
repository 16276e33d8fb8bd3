package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A NewLiveStreamAdapter row: the row and its detail part. */
public class NewLiveStreamViewHolder extends RecyclerView.ViewHolder {
    public View rowView;
    public View detailView;

    public NewLiveStreamViewHolder(View itemView) {
        super(itemView);
    }
}
