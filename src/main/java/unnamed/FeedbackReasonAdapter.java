package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.GetterSetter.FeedbackReason;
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

    public FeedbackReasonAdapter(Activity activity, List<FeedbackReason> reasons, FilterItemListener listener) {
        this.activity = activity;
        this.reasons = reasons;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.reasons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_feedback_reason, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedbackReason reason = this.reasons.get(position);
        ((TextView) holder.itemView).setText(reason.getTitle());
        holder.itemView.setOnClickListener(v -> this.listener.onFeedbackReasonSelected(reason));
    }
}
