package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.Activities.SeasonActivity;
import com.telrotec.player.GetterSetter.EpisodeGetterSetter2;
import com.telrotec.player.R;

/**
 * Entries of the episode long-press menu: 0 report a problem (the report form), 1 play. The menu
 * closes; play acts as a tap on the episode's Play button.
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
            ((EpisodeViewHolder) menu.itemRef).playCard.performClick();
        } else if (kind == 0) {
            SeasonActivity a = (SeasonActivity) ((EpisodeAdapter) menu.adapterRef).context;
            a.reasonValue = "";
            a.dialogFeedback = openReport(a, ((EpisodeGetterSetter2) menu.holder).getEpisodeID(), a, d -> a.reasonDialog = d);
        }
    }

    /**
     * The report form of an episode: its reason row opens the picker (kept by the screen through
     * keepPicker), Submit sends the report, Close closes it.
     */
    static Dialog openReport(Activity a, int episodeId, FilterItemListener screen, java.util.function.Consumer<Dialog> keepPicker) {
        Dialog form = ClickListener.showDialog(a, R.layout.dialog_feedback);
        form.findViewById(R.id.txtReason).setOnClickListener(v -> {
            Dialog reasons = ClickListener.showDialog(a, R.layout.feedback_reasons);
            keepPicker.accept(reasons);
            ((RecyclerView) reasons.findViewById(R.id.reasonsRecycler)).setAdapter(new FeedbackReasonAdapter(a, AppState.getFeedbackReasons(a), screen));
            reasons.findViewById(R.id.bgView).setOnClickListener(w -> reasons.dismiss());
        });
        form.findViewById(R.id.btnSubmit).setOnClickListener(new SaveButtonListener(episodeId, 7, a));
        form.findViewById(R.id.bt_close).setOnClickListener(v -> form.dismiss());
        return form;
    }
}
