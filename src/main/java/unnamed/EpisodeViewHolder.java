/*
 * Holds the views of one episode row in public fields; the constructor binds none of them, so the
 * adapter must assign each field before it is used.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/** An episode row (item_episode); the adapter fills the views in. */
public class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public CardView downloadCard;
    public CardView playCard;
    public TextView seasonNumber;
    public TextView episodeNumber;
    public TextView episodeName;
    public ImageView episodeImage;
    public ImageView favouriteIcon;
    public TextView episodeDuration;
    public View watchProgress;
    public View watchProgressBg;

    public EpisodeViewHolder(View itemView) {
        super(itemView);
    }
}
