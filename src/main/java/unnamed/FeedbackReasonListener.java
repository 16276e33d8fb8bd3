package unnamed;

import com.telrotec.player.GetterSetter.FeedbackReason;

/** Told which reason was picked in the report dialog. */
public interface FeedbackReasonListener {
    void onFeedbackReasonSelected(FeedbackReason reason);
}
