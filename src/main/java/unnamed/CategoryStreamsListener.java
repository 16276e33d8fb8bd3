/*
 * Parses a JSON array of live streams with optInt and optString, so missing fields become 0 or an
 * empty string. An empty answer shows an empty list straight away; otherwise the streams are
 * appended to AppState.allData and loadCategoryStreams is called with the first stream's category
 * id.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Answer of a per-category get_live_streams request. The streams are parsed as the splash screen
 * parses the full list, added to the cached data, and the category is then listed from the cache.
 */
public final class CategoryStreamsListener implements Response.Listener<String> {
    public final ChannelLiveActivity activity;

    public CategoryStreamsListener(ChannelLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        ArrayList<LiveStreamGetterSetter> parsed = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                parsed.add(new LiveStreamGetterSetter(o.optInt("num"), o.optString("name"), o.optString("stream_type"),
                        o.optInt("stream_id"), o.optString("stream_icon"), o.optString("added"), o.optInt("category_id"),
                        o.optString("tv_archive"), o.optInt("custom_sid"), o.optString("epg_channel_id"),
                        o.optString("tv_archive_duration"), o.optString("direct_source")));
            }
        } catch (Exception e) {
            // Any parse failure, malformed JSON included, takes the error listener's path with a
            // null error, which hides the loader and shows a toast.
            e.printStackTrace();
            new CategoryStreamsErrorListener(activity).onErrorResponse(null);
            return;
        }
        // Nothing is added to the cache for an empty answer; the activity's list, adapter and
        // loader are updated here instead.
        if (parsed.isEmpty()) {
            activity.streams = parsed;
            activity.channelAdapter.setItems(parsed, false, false);
            activity.loaderBar.setVisibility(View.GONE);
            return;
        }
        AppState.allData.getLiveStreamGetterSetters().addAll(parsed);
        activity.loadCategoryStreams(parsed.get(0).getCategory_id());
    }
}
