package unnamed;

import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.GetterSetter.LiveEpg;
import com.telrotec.player.GetterSetter.XMLTVCallback;
import com.telrotec.player.GetterSetter.XMLTVProgrammePojo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Background job of the live screen's EPG panel (kind 0): reads the stored guide of an external
 * source and keeps the programmes of one channel that have not ended. The panel is then filled on
 * the UI thread (UiTaskRunnable type 1), or shows "no guide" when nothing is left; a result that
 * arrives after the user moved to another stream is dropped.
 */
public final class EpgLoadTask implements Runnable {
    public final ChannelLiveActivity activity;
    public final EpgSourceStore store;
    public final int streamId;
    public final String sourceName;
    public final String channelId;
    public final int kind;

    public EpgLoadTask(ChannelLiveActivity activity, EpgSourceStore store, int streamId, String sourceName, String channelId, int kind) {
        this.activity = activity;
        this.store = store;
        this.streamId = streamId;
        this.sourceName = sourceName;
        this.channelId = channelId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ArrayList<LiveEpg> list = new ArrayList<>();
        XMLTVCallback callback = store.getCallback(sourceName);
        if (callback != null && callback.programmes != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z");
            Date now = new Date();
            for (XMLTVProgrammePojo p : callback.programmes) {
                if (!channelId.equals(p.channel)) {
                    continue;
                }
                try {
                    if (format.parse(p.stop).after(now)) {
                        list.add(new LiveEpg(p.title, p.desc, p.start, p.stop, p.channel));
                    }
                } catch (Exception e) {
                    // programmes with an unreadable stop time are skipped
                }
            }
        }
        activity.runOnUiThread(() -> {
            if (activity.epgStreamId != streamId) {
                return;
            }
            if (list.isEmpty()) {
                activity.showNoEpg(sourceName);
            } else {
                new UiTaskRunnable(activity, list, 1, sourceName).run();
            }
        });
    }
}
