/*
 * Whether files is set decides item count, row layout and binding, so one adapter serves two
 * lists. In reason mode each row is a bare TextView whose tap hands its reason to listener. In
 * file mode the name starts playback through the fragment, and the rename and delete buttons get a
 * SeriesFileActionListener carrying the file, its position and the action code.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.Fragments.DownloadedSeriesFragment;
import com.telrotec.player.GetterSetter.FeedbackReason;
import com.telrotec.player.GetterSetter.SeriesPath;
import com.telrotec.player.R;

import java.util.List;

/**
 * The reason picker of the report form: a tap hands the reason to the screen. The downloaded
 * episodes list goes by the same name; its file actions reach that screen through `fragment`.
 */
public class FeedbackReasonAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final List<FeedbackReason> reasons;
    public final FilterItemListener listener;
    public Object fragment;
    public List<SeriesPath> files;

    public FeedbackReasonAdapter(Activity activity, List<FeedbackReason> reasons, FilterItemListener listener) {
        this.activity = activity;
        this.reasons = reasons;
        this.listener = listener;
    }

    /** The downloaded episodes: a tap plays a file, its buttons rename (0) and delete (1) it. */
    public FeedbackReasonAdapter(DownloadedSeriesFragment fragment, List<SeriesPath> files) {
        this(fragment.getActivity(), null, null);
        this.fragment = fragment;
        this.files = files;
    }

    @Override
    public int getItemCount() {
        // The first constructor leaves files null, so reasons must then be non-null; the second
        // sets files, and reasons is never read.
        return this.files != null ? this.files.size() : this.reasons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Picked by the same files test as onBindViewHolder, so the inflated layout always matches
        // the ids that binding looks up.
        View view = LayoutInflater.from(this.activity).inflate(this.files != null ? R.layout.item_downloaded_file : R.layout.item_feedback_reason, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (this.files != null) {
            SeriesPath file = this.files.get(position);
            TextView name = holder.itemView.findViewById(R.id.tv_file_name);
            name.setText(file.getName());
            // The cast is safe only because fragment is set solely by the second constructor, the
            // one that also sets files.
            name.setOnClickListener(v -> ((DownloadedSeriesFragment) this.fragment).play(file));
            // The position is the one at bind time; the listener keeps it together with the file.
            holder.itemView.findViewById(R.id.btn_rename).setOnClickListener(new SeriesFileActionListener(this, file, position, 0));
            holder.itemView.findViewById(R.id.btn_delete).setOnClickListener(new SeriesFileActionListener(this, file, position, 1));
            return;
        }
        // The reason layout's root view must itself be a TextView, because itemView is cast
        // directly.
        FeedbackReason reason = this.reasons.get(position);
        ((TextView) holder.itemView).setText(reason.getTitle());
        holder.itemView.setOnClickListener(v -> this.listener.onFeedbackReasonSelected(reason));
    }
}
