package unnamed;

import android.util.Base64;

import com.android.volley.Response;
import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.GetterSetter.LiveEpg;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;

/**
 * Fills the player overlay's now/next lines from a get_short_epg answer
 * ({"epg_listings":[{title, description (both base64), start_timestamp, stop_timestamp}]}).
 * "Now" is the first listing on air, "next" the one after it. Every listing is also kept in
 * shortEpgItems as a LiveEpg, for the EPG panel when the built-in guide has nothing.
 */
public final class ShortEpgListener implements Response.Listener<String> {
    public final ChannelLiveActivity activity;

    public ShortEpgListener(ChannelLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        ChannelLiveActivity a = this.activity;
        a.epgNowProgram.setText("");
        a.epgNowDate.setText("");
        a.epgNextProgram.setText("");
        a.epgNextDate.setText("");
        try {
            JSONArray listings = new JSONObject(response).getJSONArray("epg_listings");
            int now = -1;
            for (int i = 0; i < listings.length(); i++) {
                JSONObject item = listings.getJSONObject(i);
                long start = item.getLong("start_timestamp");
                long stop = item.getLong("stop_timestamp");
                String title = decode(item.optString("title"));
                a.shortEpgItems.add(new LiveEpg(title, decode(item.optString("description")),
                        a.epgDateFormat.format(new Date(start * 1000L)), a.epgDateFormat.format(new Date(stop * 1000L)),
                        item.optString("channel_id")));
                if (now == -1 && ChannelLiveActivity.isProgrammeOnAir(a, ChannelLiveActivity.formatDateTime(a, start),
                        ChannelLiveActivity.formatStartDateTime(a, stop))) {
                    now = i;
                }
            }
            if (now == -1) {
                now = 0;
            }
            for (int slot = 0; slot < 2 && now + slot < listings.length(); slot++) {
                JSONObject item = listings.getJSONObject(now + slot);
                String time = ChannelLiveActivity.formatHourMinute(a, item.getLong("start_timestamp")) + " - "
                        + ChannelLiveActivity.formatShortTime(a, item.getLong("stop_timestamp"));
                if (slot == 0) {
                    a.epgNowProgram.setText(decode(item.optString("title")));
                    a.epgNowDate.setText(time);
                } else {
                    a.epgNextProgram.setText(decode(item.optString("title")));
                    a.epgNextDate.setText(time);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Panel texts are base64; text that does not decode is shown as it came. */
    public static String decode(String text) {
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
