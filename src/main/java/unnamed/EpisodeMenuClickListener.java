package unnamed;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.Activities.SeasonActivity;
import com.telrotec.player.GetterSetter.EpisodeGetterSetter2;
import com.telrotec.player.R;

/**
 * Entries of the episode long-press menu: 0 report a problem (the report form), 1 play. The menu
 * closes; play acts as a tap on the episode's row.
 */
public final class EpisodeMenuClickListener implements View.OnClickListener {
    public final ChannelLongClickListener menu;
    public final Dialog dialog;
    public final int kind;

    public EpisodeMenuClickListener(ChannelLongClickListener menu, Dialog dialog, int kind) {
        this.menu = menu;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (kind == 1) {
            ((RecyclerView.ViewHolder) menu.itemRef).itemView.performClick();
        } else if (kind == 0) {
            // The report form of the episode: the reason picker, Submit sends the report.
            SeasonActivity a = (SeasonActivity) ((EpisodeAdapter) menu.adapterRef).context;
            a.reasonValue = "";
            a.dialogFeedback = ClickListener.showDialog(a, R.layout.dialog_feedback);
            a.dialogFeedback.findViewById(R.id.txtReason).setOnClickListener(v -> {
                a.reasonDialog = ClickListener.showDialog(a, R.layout.feedback_reasons);
                ((RecyclerView) a.reasonDialog.findViewById(R.id.reasonsRecycler))
                        .setAdapter(new FeedbackReasonAdapter(a, AppState.getFeedbackReasons(a), a));
                a.reasonDialog.findViewById(R.id.bgView).setOnClickListener(w -> a.reasonDialog.dismiss());
            });
            a.dialogFeedback.findViewById(R.id.btnSubmit).setOnClickListener(
                    new SaveButtonListener(((EpisodeGetterSetter2) menu.holder).getEpisodeID(), 7, a));
            a.dialogFeedback.findViewById(R.id.bt_close).setOnClickListener(v -> a.dialogFeedback.dismiss());
        }
    }
}
