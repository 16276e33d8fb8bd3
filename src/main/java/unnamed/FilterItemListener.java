package unnamed;

import com.telrotec.player.GetterSetter.FeedbackReason;

/** The screens that take the reason picked in the feedback dialog. */
public interface FilterItemListener {
    void onFeedbackReasonSelected(FeedbackReason reason);
}
