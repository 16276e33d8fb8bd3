/*
 * Sends a row tap to the adapter's listener. kind decides which listener interface it is cast to
 * and which item type is expected.
 */
package unnamed;

import android.view.View;

import com.telrotec.player.GetterSetter.FilterItem;
import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;

/** A row of SelectionListAdapter: 5 a genre/actor picked, 10 a channel picked for playback. */
public final class StartClickListener implements View.OnClickListener {
    public final int kind;
    public final SelectionListAdapter adapter;
    public final Object item;

    public StartClickListener(int kind, SelectionListAdapter adapter, Object item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Kind 5 needs a FeedbackReasonListener2 and a FilterItem; every other kind needs an
        // ItemListener and a LiveStreamGetterSetter, whose stream id is played.
        if (kind == 5) {
            ((FeedbackReasonListener2) adapter.listener).onFilterItemSelected((FilterItem) item);
        } else {
            ((ItemListener) adapter.listener).startPlayback(((LiveStreamGetterSetter) item).getStream_id());
        }
    }
}
