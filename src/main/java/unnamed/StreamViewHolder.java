/*
 * Looks up a card's poster image, name text and favourite icon once, so the adapter can fill them
 * on each bind without searching the view tree.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.R;

/** Poster card of the movie and series grids (layout item_stream_poster). */
public final class StreamViewHolder extends RecyclerView.ViewHolder {
    public final ImageView posterImage;
    public final TextView nameText;
    public final ImageView favouriteIcon;

    public StreamViewHolder(View itemView) {
        super(itemView);
        // These ids must exist in the inflated layout; findViewById returns null for any that are
        // missing.
        posterImage = itemView.findViewById(R.id.iv_movie_image);
        nameText = itemView.findViewById(R.id.tv_movie_name);
        favouriteIcon = itemView.findViewById(R.id.iv_favourite);
    }
}
