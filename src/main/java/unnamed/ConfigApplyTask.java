/*
 * Picks a server URL by measuring the latency of each entry, writes the remote settings into two
 * SharedPreferences files and the four VPN profile lists into VpnDatabase, then posts a step to
 * the activity's UI thread. The constructor only captures values; all the work happens in run().
 * Inside run the order matters: both preference edits use commit(), which writes before returning,
 * so the stored values exist before the posted block sets the base URL, checks the app version and
 * routes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrotec.player.Activities.SplashActivity;
import com.telrotec.player.vpnFiles.Ikev2Profile;
import com.telrotec.player.vpnFiles.ProxyProfile;
import com.telrotec.player.vpnFiles.ServerFile;
import com.telrotec.player.vpnFiles.VpnDatabase;
import com.telrotec.player.vpnFiles.WgProfile;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Applies the activated remote config off the main thread: picks the fastest reachable server
 * of dns_entries (entries are URLs, or objects with "url"), saves every setting and the VPN
 * profiles, then checks the app version and routes on the main thread.
 */
public final class ConfigApplyTask implements Runnable {
    /**
     * Supplies the settings store through SettingsHolder, the LPTV_PREF file and VpnDatabase, and
     * receives the base URL and the routing calls on its UI thread.
     */
    public final SplashActivity activity;
    /**
     * Holds plain strings or JSONObjects with a "url" field; only pickServer reads it.
     */
    public final JSONArray dnsEntries;
    /**
     * Both values go to the separate LPTV_PREF file rather than the settings store.
     */
    public final String appVersion, appLinks;
    /**
     * Stored as JSON text, with "[]" written when the array is null.
     */
    public final JSONArray wordsLock, blockedPackages;
    /**
     * tvEach and mobEach are not stored as booleans but as the strings "each" or "all".
     */
    public final boolean downloadsAllowed, tvEach, mobEach;
    public final String themeColor, logoUrl, themeBackground, introVideo;
    public final boolean adultLock, hideAdult;
    public final String adultPin;
    public final boolean showUserPass, showActCode, allowSwitch;
    public final String primaryMethod;
    public final int fixedCodeLength;
    public final boolean vpnEnabled;
    public final String vpnTitle, vpnMessage;
    public final boolean matchEnabled;
    public final String matchLink;
    /**
     * The four profile lists are handed to VpnDatabase together in one call.
     */
    public final ArrayList<ServerFile> vpnList;
    public final ArrayList<WgProfile> wgList;
    public final ArrayList<ProxyProfile> proxyList;
    public final ArrayList<Ikev2Profile> ikev2List;
    public final String tmdbKey;
    public final boolean tmdbActive;
    public final String versionHistory;

    /**
     * Only assigns references: the lists and JSON arrays are kept as given, not copied, and
     * nothing is validated here.
     */
    public ConfigApplyTask(SplashActivity activity, JSONArray dnsEntries, String appVersion, String appLinks,
                           JSONArray wordsLock, JSONArray blockedPackages, boolean downloadsAllowed, boolean tvEach,
                           boolean mobEach, String themeColor, String logoUrl, String themeBackground, String introVideo,
                           boolean adultLock, boolean hideAdult, String adultPin, boolean showUserPass,
                           boolean showActCode, boolean allowSwitch, String primaryMethod, int fixedCodeLength,
                           boolean vpnEnabled, String vpnTitle, String vpnMessage, boolean matchEnabled, String matchLink,
                           ArrayList<ServerFile> vpnList, ArrayList<WgProfile> wgList, ArrayList<ProxyProfile> proxyList,
                           ArrayList<Ikev2Profile> ikev2List, String tmdbKey, boolean tmdbActive, String versionHistory) {
        this.activity = activity;
        this.dnsEntries = dnsEntries;
        this.appVersion = appVersion;
        this.appLinks = appLinks;
        this.wordsLock = wordsLock;
        this.blockedPackages = blockedPackages;
        this.downloadsAllowed = downloadsAllowed;
        this.tvEach = tvEach;
        this.mobEach = mobEach;
        this.themeColor = themeColor;
        this.logoUrl = logoUrl;
        this.themeBackground = themeBackground;
        this.introVideo = introVideo;
        this.adultLock = adultLock;
        this.hideAdult = hideAdult;
        this.adultPin = adultPin;
        this.showUserPass = showUserPass;
        this.showActCode = showActCode;
        this.allowSwitch = allowSwitch;
        this.primaryMethod = primaryMethod;
        this.fixedCodeLength = fixedCodeLength;
        this.vpnEnabled = vpnEnabled;
        this.vpnTitle = vpnTitle;
        this.vpnMessage = vpnMessage;
        this.matchEnabled = matchEnabled;
        this.matchLink = matchLink;
        this.vpnList = vpnList;
        this.wgList = wgList;
        this.proxyList = proxyList;
        this.ikev2List = ikev2List;
        this.tmdbKey = tmdbKey;
        this.tmdbActive = tmdbActive;
        this.versionHistory = versionHistory;
    }

    /** The fastest reachable entry; the first one when none answers. */
    public final String pickServer() {
        String best = null;
        long bestTime = Long.MAX_VALUE;
        String first = null;
        // Entries are measured one after another, so this loop takes as long as all the latency
        // checks added together.
        for (int i = 0; i < dnsEntries.length(); i++) {
            Object entry = dnsEntries.opt(i);
            // Anything that is not an object, such as a number or a string, is turned into text
            // with String.valueOf. An object without "url" yields an empty string.
            String url = entry instanceof JSONObject ? ((JSONObject) entry).optString("url", "") : String.valueOf(entry);
            // Trims the text and strips every trailing slash, so "host/path//" becomes
            // "host/path". The chosen URL therefore never ends in a slash.
            url = url.trim().replaceAll("/+$", "");
            // Blank entries are skipped before they can become the fallback or be measured.
            if (url.isEmpty()) continue;
            // Remembers the first usable entry as the fallback when no entry answers.
            if (first == null) first = url;
            long time = SplashActivity.measureLatency(url);
            // A negative time counts as no answer. Strict less-than keeps the earlier entry on a
            // tie. Example: times -1, 120, 80 pick the third entry; times -1, -1 fall back to the
            // first.
            if (time >= 0 && time < bestTime) {
                bestTime = time;
                best = url;
            }
        }
        // The result is null only when every entry was blank.
        return best != null ? best : first;
    }

    @Override
    public final void run() {
        // Blocks until every entry has been measured.
        String server = pickServer();
        // Edits the app's main settings store, which comes from SettingsHolder.provider for this
        // activity.
        SharedPreferences.Editor settings = ((SharedPreferences) SettingsHolder.provider.get(activity).preferences).edit();
        // With no usable entry the server key is left as it was, so the previously saved URL stays
        // in place.
        if (server != null) settings.putString(AppSettings.KEY_SERVER_URL, server);
        // Mixes AppSettings key constants with literal keys. All of them are written in one
        // commit.
        settings.putString(AppSettings.KEY_LOGO_URL, logoUrl)
                .putString(AppSettings.KEY_THEME_BACKGROUND, themeBackground)
                .putString(AppSettings.KEY_TV_CONTENT_LOAD, tvEach ? "each" : "all")
                .putString(AppSettings.KEY_MOB_CONTENT_LOAD, mobEach ? "each" : "all")
                .putBoolean(AppSettings.KEY_DOWNLOADS_ALLOWED, downloadsAllowed)
                .putString(AppSettings.KEY_TMDB_KEY, tmdbKey)
                .putBoolean(AppSettings.KEY_TMDB_ACTIVE, tmdbActive)
                .putBoolean(AppSettings.KEY_ADULT_LOCK, adultLock)
                .putBoolean(AppSettings.KEY_HIDE_ADULT, hideAdult)
                .putString(AppSettings.KEY_ADULT_PIN, adultPin)
                .putString(AppSettings.KEY_WORDS_LOCK, wordsLock != null ? wordsLock.toString() : "[]")
                .putBoolean(AppSettings.KEY_VPN_ENABLED, vpnEnabled)
                .putString(AppSettings.KEY_VPN_TITLE, vpnTitle)
                .putString(AppSettings.KEY_VPN_MESSAGE, vpnMessage)
                .putString(AppSettings.KEY_BLOCKED_PACKAGES, blockedPackages != null ? blockedPackages.toString() : "[]")
                .putString("theme_color", themeColor)
                .putString("intro_video", introVideo)
                .putBoolean("auth_show_username_password", showUserPass)
                .putBoolean("auth_show_activation_code", showActCode)
                .putBoolean("auth_allow_method_switch", allowSwitch)
                .putString("auth_primary_method", primaryMethod)
                .putInt("auth_code_length", fixedCodeLength)
                .putBoolean("match_enabled", matchEnabled)
                .putString("match_link", matchLink)
                .putString("version_history", versionHistory)
                .commit();
        // The version and link go to a second preferences file and are committed separately, after
        // the main settings.
        activity.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE).edit()
                .putString("app_version", appVersion)
                .putString("app_link", appLinks)
                .commit();
        // Replaces the stored remote VPN, WireGuard, proxy and IKEv2 profiles with these lists.
        VpnDatabase.getInstance(activity).setRemoteProfiles(vpnList, wgList, proxyList, ikev2List);

        // The activity's fields and screens must be touched on the main thread, so the rest is
        // posted there.
        activity.runOnUiThread(() -> {
            // The base URL is only replaced when a server was found; otherwise the activity keeps
            // its current one.
            if (server != null) activity.baseUrl = server;
            // The version check is started before routing.
            activity.checkAppVersion();
            activity.checkSessionAndRoute();
        });
    }
}
