package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrotec.player.vpnFiles.VpnDatabase;
import com.telrotec.player.vpnFiles.VpnProfile;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The app/server configuration taken from the remote config (written by the splash screen's
 * config step into the "app_settings" preferences under the keys below) and read by every screen.
 * SettingsHolder is the same object under another name; `prefs`, `preferences` and `sharedPrefs`
 * are the same SharedPreferences.
 */
public class AppSettings {
    public static final SettingsProvider provider = new SessionManager();
    public static final SettingsProvider instance = provider;
    public static final SettingsProvider Companion = provider;
    public static final SettingsProvider serverConfig = provider;
    public static final VpnDatabaseHolder vpnDatabaseHolder = new VpnDatabaseHolder(null);

    // Keys of the stored configuration.
    public static final String KEY_SERVER_URL = "server_url";
    public static final String KEY_LOGO_URL = "logo_url";
    public static final String KEY_THEME_BACKGROUND = "theme_background";
    public static final String KEY_TV_CONTENT_LOAD = "tv_content_load_method";
    public static final String KEY_MOB_CONTENT_LOAD = "mob_content_load_method";
    public static final String KEY_DOWNLOADS_ALLOWED = "downloads_allowed";
    public static final String KEY_TMDB_KEY = "tmdb_key";
    public static final String KEY_TMDB_ACTIVE = "tmdb_active";
    public static final String KEY_ADULT_LOCK = "adult_lock";
    public static final String KEY_HIDE_ADULT = "hide_adult";
    public static final String KEY_ADULT_PIN = "adult_pin";
    public static final String KEY_WORDS_LOCK = "words_lock";
    public static final String KEY_VPN_ENABLED = "vpn_detection_enabled";
    public static final String KEY_VPN_TITLE = "vpn_custom_title";
    public static final String KEY_VPN_MESSAGE = "vpn_custom_message";
    public static final String KEY_BLOCKED_PACKAGES = "blocked_packages";
    // The user's own choices from Settings, kept apart from the remote config's defaults.
    public static final String KEY_USER_TMDB_KEY = "tmdb_user_key";
    public static final String KEY_USER_TMDB_ACTIVE = "tmdb_user_active";
    public static final String KEY_USER_ADULT_LOCK = "user_adult_lock";

    public Context context;
    public Object prefs;
    public Object preferences;
    public Object sharedPrefs;

    public AppSettings() {
    }

    public AppSettings(Context context) {
        this.context = context;
        SharedPreferences sp = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        this.prefs = sp;
        this.preferences = sp;
        this.sharedPrefs = sp;
    }

    private SharedPreferences sp() {
        return (SharedPreferences) this.prefs;
    }

    private String text(String key) {
        String value = sp().getString(key, "");
        return value == null ? "" : value;
    }

    private String[] list(String key) {
        try {
            JSONArray array = new JSONArray(sp().getString(key, "[]"));
            String[] out = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                out[i] = array.getString(i);
            }
            return out;
        } catch (Exception e) {
            return new String[0];
        }
    }

    /** The chosen panel address (one of the remote config's DNS entries). */
    public String getServerUrl() {
        return text(KEY_SERVER_URL);
    }

    public String getBaseUrl() {
        return getServerUrl();
    }

    public String getServerAddress() {
        return getServerUrl();
    }

    public String getServer() {
        return getServerUrl();
    }

    public String getLogoUrl() {
        return text(KEY_LOGO_URL);
    }

    public String getBackgroundUrl() {
        return text(KEY_THEME_BACKGROUND);
    }

    public String getBackgroundImage() {
        return getBackgroundUrl();
    }

    public String getSplashBackgroundUrl() {
        return getBackgroundUrl();
    }

    /** Content is loaded one category at a time ("each") instead of all at once. */
    public boolean isOnDemandLoading() {
        String key = AppState.detectTv(this.context) ? KEY_TV_CONTENT_LOAD : KEY_MOB_CONTENT_LOAD;
        return "each".equals(text(key));
    }

    public boolean isDownloadsEnabled() {
        return sp().getBoolean(KEY_DOWNLOADS_ALLOWED, false);
    }

    public boolean isDownloadEnabled() {
        return isDownloadsEnabled();
    }

    public boolean isTmdbEnabled() {
        return sp().getBoolean(KEY_USER_TMDB_ACTIVE, sp().getBoolean(KEY_TMDB_ACTIVE, false));
    }

    public boolean isArtworkLookupEnabled() {
        return isTmdbEnabled();
    }

    /** The user's own key when set, else the config's. */
    public String getArtworkLookupKey() {
        String userKey = text(KEY_USER_TMDB_KEY);
        return userKey.isEmpty() ? text(KEY_TMDB_KEY) : userKey;
    }

    public String getParentalPassword() {
        return text(KEY_ADULT_PIN);
    }

    /** Whether categories whose names match the locked words are hidden/locked. */
    public boolean getHiddenCategoryState() {
        return sp().getBoolean(KEY_USER_ADULT_LOCK, sp().getBoolean(KEY_ADULT_LOCK, false));
    }

    public boolean isHideCategoriesEnabled() {
        return sp().getBoolean(KEY_HIDE_ADULT, false);
    }

    public String[] getHiddenCategoryNames() {
        return list(KEY_WORDS_LOCK);
    }

    public boolean getVpnCheck() {
        return sp().getBoolean(KEY_VPN_ENABLED, true);
    }

    public boolean isVpnCheckEnabled() {
        return getVpnCheck();
    }

    public String[] getVpnPolicy() {
        return list(KEY_BLOCKED_PACKAGES);
    }

    /** The servers of the remote config's VPN profiles: a tunnel to one of them is the app's own. */
    public String[] getVpnServers() {
        List<String> servers = new ArrayList<>();
        for (VpnProfile profile : VpnDatabase.getInstance(context).tunnelProfiles()) {
            if ("remote".equals(profile.getSource())) servers.add(profile.getServerHost());
        }
        return servers.toArray(new String[0]);
    }

    public String getVpnAlertTitle() {
        return text(KEY_VPN_TITLE);
    }

    public String getVpnDialogTitle() {
        return getVpnAlertTitle();
    }

    public String getVpnAlertMessage() {
        return text(KEY_VPN_MESSAGE);
    }

    public String getVpnDialogMessage() {
        return getVpnAlertMessage();
    }

    // The player screen reads the same check as the pair above under these names.
    public boolean isInternetCheckEnabled() {
        return getVpnCheck();
    }

    public String[] getAllowedHosts() {
        return getVpnPolicy();
    }

    /** Gives the VPN profile database: vpnDatabaseHolder.from(context).database. */
    public static class VpnDatabaseHolder {
        public final Object database;

        VpnDatabaseHolder(Object database) {
            this.database = database;
        }

        public VpnDatabaseHolder from(Context context) {
            return new VpnDatabaseHolder(VpnDatabase.getInstance(context));
        }
    }
}
