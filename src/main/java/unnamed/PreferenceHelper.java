package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.TimeZone;

/**
 * The app's preference store: the login session (username, password, max_connections, the
 * server's timezone) and the user's choices (StreamFormat, sorts, players, EPG options, path...).
 * PrefsHelper, AppPreferences and ServerPreferences are the same store under other names;
 * `prefs` and `preferences` are the same SharedPreferences.
 */
public class PreferenceHelper {
    public static final String PREFS_NAME = "app_prefs";

    public final SharedPreferences prefs;
    public final SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PreferenceHelper(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.preferences = this.prefs;
        this.editor = this.prefs.edit();
    }

    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public static PreferenceHelper get(Context context) {
        return getInstance(context);
    }

    /** Logout: forgets the stored login. */
    public void clearSession() {
        this.prefs.edit().remove("username").remove("password").remove("max_connections").apply();
    }

    public void setLiveSort(String value) {
        this.prefs.edit().putString("liveSort", value).apply();
    }

    public void setPath(String value) {
        this.prefs.edit().putString("path", value).apply();
    }

    public void setEpgTimezoneMode(String value) {
        this.prefs.edit().putString("epgTimezoneMode", value).apply();
    }

    public void setEpgTimeShift(String value) {
        this.prefs.edit().putString("setTimeShiftEPG", value).apply();
    }

    public void setLiveVodAutomation(String value) {
        this.prefs.edit().putString("automationLive", value).apply();
    }

    public void setEpgAutomation(String value) {
        this.prefs.edit().putString("automationEPG", value).apply();
    }

    public void setLiveVodUpdateTime(long value) {
        this.prefs.edit().putLong("liveVodUpdateTime", value).apply();
    }

    public void setEpgUpdateTime(long value) {
        this.prefs.edit().putLong("epgUpdateTime", value).apply();
    }

    /** The panel's timezone (server_info "timezone" saved at login), UTC if none. */
    public static TimeZone getServerTimeZone(Context context) {
        return TimeZone.getTimeZone(getInstance(context).prefs.getString("timezone", "UTC"));
    }

    /**
     * The zone EPG times are shown in: the device's own in "auto" mode (or with no shift saved),
     * else the server's zone moved by the saved whole-hour shift ("+2", "-4").
     */
    public static TimeZone getTimeZone(Context context) {
        SharedPreferences sp = getInstance(context).prefs;
        String shift = sp.getString("setTimeShiftEPG", "");
        if ("auto".equals(sp.getString("epgTimezoneMode", "auto")) || shift == null || shift.isEmpty()) {
            return TimeZone.getDefault();
        }
        try {
            int hours = Integer.parseInt(shift.replace("+", "").trim());
            int offset = getServerTimeZone(context).getOffset(System.currentTimeMillis()) + hours * 3600000;
            return new java.util.SimpleTimeZone(offset, "EPG");
        } catch (NumberFormatException e) {
            return TimeZone.getDefault();
        }
    }
}
