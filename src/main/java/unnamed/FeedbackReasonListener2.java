package unnamed;

import com.telrotec.player.GetterSetter.FilterItem;

/** Told which genre or actor was picked in the filter picker. */
public interface FeedbackReasonListener2 {
    void onFilterItemSelected(FilterItem item);
}
