package unnamed;

import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;

/** A channel row picked (detailShown: its details were open). */
public interface LiveStreamListener {
    void onStreamSelected(LiveStreamGetterSetter stream, int position, int streamId, String name, boolean detailShown);
}
