/*
 * Holds the views of one downloads-list row. They are looked up by id once, when the holder is
 * built, so binding code can set them without searching the row again. Any id missing from the
 * inflated layout leaves its field null.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.R;

/** Row holder of the downloads list (layout download_item). */
public final class DownloadHolder extends RecyclerView.ViewHolder {
    public final View rowView;
    public final TextView nameText;
    public final ProgressBar progressBar;
    public final TextView percentText;
    public final TextView sizeText;
    public final TextView speedText;
    public final TextView etaText;
    public final TextView statusText;
    /**
     * The pause, resume and retry buttons are typed as plain View, so the layout may use any
     * clickable view type for them.
     */
    public final View pauseButton;
    public final View resumeButton;
    public final View retryButton;

    public DownloadHolder(View view) {
        super(view);
        rowView = view;
        nameText = view.findViewById(R.id.download_name);
        progressBar = view.findViewById(R.id.download_progress);
        percentText = view.findViewById(R.id.download_percent);
        sizeText = view.findViewById(R.id.download_size);
        speedText = view.findViewById(R.id.download_speed);
        etaText = view.findViewById(R.id.download_eta);
        statusText = view.findViewById(R.id.download_status);
        pauseButton = view.findViewById(R.id.download_pause);
        resumeButton = view.findViewById(R.id.download_resume);
        retryButton = view.findViewById(R.id.download_retry);
    }
}
