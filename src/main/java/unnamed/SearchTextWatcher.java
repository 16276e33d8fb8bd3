/*
 * Filters lists as the user types, always using the whole current text after each edit. The target
 * is chosen first by the activity's runtime class, then by kind. On the movie screen, filterByName
 * runs for every kind. On the live and series screens, kind 0 filters categories through the
 * adapter's Filter. Any other kind filters the channels, or rebuilds the series list here.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;

import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.Activities.MovieStreamActivity;
import com.telrotec.player.Activities.SeriesCategoryActivity;
import com.telrotec.player.GetterSetter.SeriesStreamsGetterSetter;

import java.util.ArrayList;

/**
 * Search boxes: kind 0 filters the categories, 1 the channels (live screen) or the series; the
 * movie screen's box (with its LPTV_PREF preferences) filters the movies. Names match ignoring case.
 */
public final class SearchTextWatcher implements TextWatcher {
    /**
     * Typed as Object so one watcher can serve three screens; the constructor that was called
     * decides which.
     */
    public final Object activity;
    public final SharedPreferences prefs;
    public final int kind;

    public SearchTextWatcher(ChannelLiveActivity activity, int kind) {
        this.activity = activity;
        this.prefs = null;
        this.kind = kind;
    }

    public SearchTextWatcher(SeriesCategoryActivity activity, int kind) {
        this.activity = activity;
        this.prefs = null;
        this.kind = kind;
    }

    public SearchTextWatcher(MovieStreamActivity activity, SharedPreferences prefs, int kind) {
        this.activity = activity;
        this.prefs = prefs;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (this.activity instanceof MovieStreamActivity) {
            ((MovieStreamActivity) this.activity).movieAdapter.filterByName(text);
        } else if (this.activity instanceof ChannelLiveActivity) {
            ChannelLiveActivity a = (ChannelLiveActivity) this.activity;
            if (this.kind == 0) {
                // Filter.filter works in the background and publishes its result later, so the
                // list may not update at once.
                a.categoryAdapter.getFilter().filter(text);
            } else {
                a.channelAdapter.filter(text);
            }
        } else {
            SeriesCategoryActivity a = (SeriesCategoryActivity) this.activity;
            if (this.kind == 0) {
                a.categoryAdapter.getFilter().filter(text);
            } else {
                // The list is rebuilt from SeriesCache2.allStreams each time, so deleting
                // characters widens the results again. Empty text matches every series, because
                // contains("") is always true.
                ArrayList<SeriesStreamsGetterSetter> shown = new ArrayList<>();
                for (SeriesStreamsGetterSetter series : SeriesCache2.allStreams) {
                    // Both sides are lowercased, so "Break" matches "breaking bad".
                    if (series.getName().toLowerCase().contains(text.toLowerCase())) {
                        shown.add(series);
                    }
                }
                // The adapter's list is swapped for the new one, and then every row is refreshed.
                a.streamAdapter.streams = shown;
                a.streamAdapter.notifyDataSetChanged();
            }
        }
    }
}
