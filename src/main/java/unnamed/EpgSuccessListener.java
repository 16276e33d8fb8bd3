/*
 * Handles the short-guide JSON answer. Every listing object is appended to the player's epgList,
 * and the first one whose start and stop times enclose the present moment is taken as the current
 * programme. That listing and the one after it are shown in the two rows.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.Response;
import com.telrotec.player.CustomPlayerUI.PlayerActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/** Fills PlayerActivity's "now" and "next" EPG rows from the get_short_epg answer. */
public final class EpgSuccessListener implements Response.Listener<JSONObject> {
    public final PlayerActivity activity;

    public EpgSuccessListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray listings = response.optJSONArray("epg_listings");
        if (listings == null) return;
        // -1 means no current listing has been found yet; only the first match is kept.
        int now = -1;
        for (int i = 0; i < listings.length(); i++) {
            JSONObject item = listings.optJSONObject(i);
            if (item == null) continue;
            activity.epgList.add(item);
            long start = item.optLong("start_timestamp"), stop = item.optLong("stop_timestamp");
            if (now == -1 && PlayerActivity.isNowBetween(activity, PlayerActivity.formatStartDateTime(activity, start), PlayerActivity.formatEndDateTime(activity, stop))) {
                // The index comes from epgList's size rather than from i, because null items are
                // skipped and the list is appended to.
                now = activity.epgList.size() - 1;
            }
        }
        // With no current listing, for example when all listings lie in the future, the first
        // entry is shown as now.
        if (now == -1) now = 0;
        if (now < activity.epgList.size()) show((JSONObject) activity.epgList.get(now), activity.epg1ProgramText, activity.epg1DateText);
        if (now + 1 < activity.epgList.size()) show((JSONObject) activity.epgList.get(now + 1), activity.epg2ProgramText, activity.epg2DateText);
    }

    public void show(JSONObject item, android.widget.TextView program, android.widget.TextView date) {
        program.setText(decodeTitle(item.optString("title")));
        date.setText(PlayerActivity.formatClockTime(activity, item.optLong("start_timestamp")) + " - " + PlayerActivity.formatClockTime(activity, item.optLong("stop_timestamp")));
    }

    // Panel EPG titles are Base64 text
    public static String decodeTitle(String title) {
        try {
            // Decodes Base64 into UTF-8 text; a string that fails to decode is shown as it came.
            return new String(Base64.decode(title, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            return title;
        }
    }
}
