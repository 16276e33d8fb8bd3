/*
 * Runs the splash screen's startup from Firebase Remote Config. onSuccess resets the activity's
 * retry counter, activates the fetched values and registers a new loader as the completion
 * listener. onComplete then reads six config strings, decrypts them natively and parses the app
 * configuration JSON. It ends in one of three ways: it shows an error, shows a VPN alert, or
 * starts a background ConfigApplyTask with every parsed setting and profile list. The loader works
 * directly on the SplashActivity's views, retry counter and alert and retry methods.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telrotec.player.Activities.SplashActivity;
import com.telrotec.player.R;
import com.telrotec.player.utility.NativeCrypto;
import com.telrotec.player.vpnFiles.Ikev2Profile;
import com.telrotec.player.vpnFiles.ProxyProfile;
import com.telrotec.player.vpnFiles.ServerFile;
import com.telrotec.player.vpnFiles.WgProfile;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both listener types, so one object handles the fetch success and a new instance
 * handles activation completion.
 */
public final class RemoteConfigLoader implements TaskCompleteListener, TaskSuccessListener {
    /**
     * The splash screen whose views, retry counter, alert and retry button this loader drives
     * directly.
     */
    public final SplashActivity activity;
    /**
     * Source of the encrypted strings; onSuccess passes the same instance to the loader it
     * creates.
     */
    public final FirebaseRemoteConfig config;

    public RemoteConfigLoader(SplashActivity activity, FirebaseRemoteConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onComplete(PendingTask task) {
        // Puts the screen back into its loading state and hides any error text or retry button
        // left from an earlier attempt.
        activity.statusText.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.centerLogoImage.setVisibility(View.VISIBLE);
        activity.errorText.setVisibility(View.GONE);
        activity.retryButton.setVisibility(View.GONE);

        // All six keys are read first. appData and vpnData are always decrypted, and the other
        // four only when they are non-empty.
        String appData = config.getString("app_data");
        String vpnData = config.getString("vpn_profiles");
        String proxies = config.getString("proxies_profiles");
        String wg = config.getString("wireguard_profiles");
        String ikev2 = config.getString("ikev2_profiles");
        String versionHistory = config.getString("version_history");

        // Any exception thrown in this block and not caught inside it ends the load and is
        // reported on the UI thread by one of the two catch clauses at the end.
        try {
            // Reading this field makes sure CryptoInit is initialised before native decryption
            String initMarker = CryptoInit.marker;
            // A failure decrypting the app or VPN data is not caught locally, so it aborts the
            // whole load. Each decryptNative call passes SplashActivity.decodeBase64Constant()
            // again as its second argument.
            String post = NativeCrypto.decryptNative(appData, SplashActivity.decodeBase64Constant());
            String vpnProfiles = NativeCrypto.decryptNative(vpnData, SplashActivity.decodeBase64Constant());

            String versionHistoryData;
            try {
                // Version history is optional. An empty input and a failed decrypt both leave an
                // empty string, so later code never sees null here.
                versionHistoryData = (versionHistory != null && !versionHistory.isEmpty())
                        ? NativeCrypto.decryptNative(versionHistory, SplashActivity.decodeBase64Constant()) : "";
            } catch (Exception e) {
                Log.w("SplashActivity", "Version history decrypt failed: " + e.getMessage());
                versionHistoryData = "";
            }

            // The three optional profile payloads default to empty and only log a warning when
            // decryption fails, so one bad payload empties only that profile type.
            String wireGuardProfiles = "";
            if (wg != null && !wg.isEmpty()) {
                try {
                    initMarker = CryptoInit.marker;
                    wireGuardProfiles = NativeCrypto.decryptNative(wg, SplashActivity.decodeBase64Constant());
                } catch (Exception e) {
                    Log.w("SplashActivity", "WireGuard profiles decrypt failed: " + e.getMessage());
                }
            }

            String proxyProfiles = "";
            if (proxies != null && !proxies.isEmpty()) {
                try {
                    initMarker = CryptoInit.marker;
                    proxyProfiles = NativeCrypto.decryptNative(proxies, SplashActivity.decodeBase64Constant());
                } catch (Exception e) {
                    Log.w("SplashActivity", "Proxy profiles decrypt failed: " + e.getMessage());
                }
            }

            String ikev2Profiles = "";
            if (ikev2 != null && !ikev2.isEmpty()) {
                try {
                    initMarker = CryptoInit.marker;
                    ikev2Profiles = NativeCrypto.decryptNative(ikev2, SplashActivity.decodeBase64Constant());
                } catch (Exception e) {
                    Log.w("SplashActivity", "IKEv2 profiles decrypt failed: " + e.getMessage());
                }
            }

            // Invalid JSON or a missing status key throws JSONException, which the outer catch
            // turns into ErrorPostTask.
            JSONObject jsonObject = new JSONObject(post);
            String decryptedStatus = jsonObject.getString("status");

            // Any status other than the exact string success goes to the else branch, which
            // reports the server's message.
            if (decryptedStatus.equals("success")) {
                JSONObject configObject = jsonObject.getJSONObject("configuration");
                // Optional values use opt getters with fallbacks, so a missing key gives an empty
                // string or false rather than an exception.
                String appVersionData = configObject.optString("app_version", "");
                String appLinks = configObject.optString("app_links", "");
                boolean downloadsAllowed = configObject.optBoolean("downloads_allowed", false);
                String tmdbKey = configObject.optString("tmdb_key", "");
                boolean tmdbActive = configObject.optBoolean("tmdb_active", false);
                String tvContentLoadMethod = configObject.optString("tv_content_load_method", "");
                String mobContentLoadMethod = configObject.optString("mob_content_load_method", "");
                // Each content-load method becomes a boolean: only the exact string each gives
                // true, and anything else, including empty, gives false.
                boolean isTvContentLoadEach = tvContentLoadMethod.equals("each");
                boolean isMobContentLoadEach = mobContentLoadMethod.equals("each");
                String logoUrl = configObject.optString("logo_url", "");
                String themeColor = configObject.optString("theme_color", "");
                String themeBackground = configObject.optString("theme_background", "");
                String introVideoUrl = configObject.optString("intro_video", "");

                // === Adult Content Settings ===
                JSONObject adultSettings = jsonObject.getJSONObject("adult_settings");
                // The adult_settings object itself is required, because getJSONObject throws if it
                // is absent. words_lock is null when absent and is passed on as is.
                boolean lockAdultContent = adultSettings.optBoolean("adult_lock", false);
                boolean hideAdultCategories = adultSettings.optBoolean("hide_adult", false);
                String adultPin = adultSettings.optString("adult_pin", "");
                JSONArray blockedKeywordsArray = adultSettings.optJSONArray("words_lock");

                // === Authentication Settings ===
                JSONObject authSettings = jsonObject.getJSONObject("authentication");
                // These three flags default to true when missing, unlike most booleans here, so a
                // config without them turns all three on. fixed_code_length falls back to 0.
                boolean showUsernamePassword = authSettings.optBoolean("show_username_password", true);
                boolean showActivationCode = authSettings.optBoolean("show_activation_code", true);
                boolean allowMethodSwitch = authSettings.optBoolean("allow_method_switch", true);
                String primaryMethod = authSettings.optString("primary_method", "");
                int fixedCodeLength = authSettings.optInt("fixed_code_length", 0);

                // === Match Schedule Settings ===
                JSONObject matchSettings = jsonObject.getJSONObject("match_shadules");
                // The parent object is looked up under the key exactly as written above; any other
                // spelling in the remote JSON throws JSONException.
                boolean matchEnabled = matchSettings.optBoolean("enable", false);
                String matchLink = matchSettings.optString("link", "");

                // === Security Settings (VPN Detection) ===
                JSONObject securitySettings = jsonObject.getJSONObject("security_settings");
                JSONObject vpnDetectionSettings = securitySettings.getJSONObject("vpn_detection");
                // security_settings, vpn_detection and blocked_packages are all required lookups.
                // Detection defaults to enabled when its flag is missing.
                boolean vpnDetectionEnabled = vpnDetectionSettings.optBoolean("enabled", true);
                String vpnDetectionTitle = vpnDetectionSettings.optString("custom_title", "");
                String vpnDetectionMessage = vpnDetectionSettings.optString("custom_message", "");
                JSONArray blockedPackagesJson = vpnDetectionSettings.getJSONArray("blocked_packages");

                // Copies the package names into a plain array, one slot per JSON entry; for
                // example, ["a","b"] gives {"a","b"}.
                String[] blockedPackages;
                if (blockedPackagesJson != null) {
                    blockedPackages = new String[blockedPackagesJson.length()];
                    for (int i = 0; i < blockedPackagesJson.length(); i++) {
                        blockedPackages[i] = blockedPackagesJson.optString(i, "");
                    }
                } else {
                    blockedPackages = new String[0];
                }

                // When the check reports a blocked VPN app, the load stops here: no profiles are
                // parsed and no ConfigApplyTask starts.
                if (CommonUtils.isVpnApplicationInstalled(activity, vpnDetectionEnabled, blockedPackages)) {
                    // The alert reads its title and message from the settings: save this config's first.
                    ((SharedPreferences) SettingsHolder.provider.get(activity).preferences).edit()
                            .putString(AppSettings.KEY_VPN_TITLE, vpnDetectionTitle)
                            .putString(AppSettings.KEY_VPN_MESSAGE, vpnDetectionMessage).commit();
                    activity.showVpnAlert();
                    return;
                }

                // For classic VPN profiles, a missing key becomes an empty string. A malformed
                // vpnProfiles string is not caught here and aborts the load through the outer
                // JSONException handler.
                ArrayList<ServerFile> vpnProfileList = new ArrayList<>();

                if (vpnProfiles != null && !vpnProfiles.isEmpty()) {
                    JSONArray vpnArray = new JSONArray(vpnProfiles);
                    Log.e("SplashActivity", "ArraySize: " + vpnArray.length());
                    for (int i = 0; i < vpnArray.length(); i++) {
                        JSONObject vpnProfileObject = vpnArray.getJSONObject(i);
                        String country = vpnProfileObject.has("country") ? vpnProfileObject.optString("country", "") : "";
                        String profileName = vpnProfileObject.has("name") ? vpnProfileObject.optString("name", "") : "";
                        String vpnConfiguration = vpnProfileObject.has("config") ? vpnProfileObject.optString("config", "") : "";
                        String flag = vpnProfileObject.has("logo") ? vpnProfileObject.optString("logo", "") : "";
                        vpnProfileList.add(new ServerFile(0, profileName, "", "", vpnConfiguration, true, country, flag));
                    }
                }

                // --- Parse WireGuard profiles (remote) ---
                ArrayList<WgProfile> wgProfileList = new ArrayList<>();
                // WireGuard, proxy and IKEv2 parsing each run in their own try. A malformed
                // payload logs a warning and keeps the entries added before the failure.
                if (wireGuardProfiles != null && !wireGuardProfiles.isEmpty()) {
                    try {
                        JSONArray wgArray = new JSONArray(wireGuardProfiles);
                        wgArray.length();
                        for (int i = 0; i < wgArray.length(); i++) {
                            JSONObject wgObj = wgArray.getJSONObject(i);
                            String wgName = wgObj.optString("name", "");
                            String wgConfig = wgObj.optString("config", "");
                            String wgCountry = wgObj.optString("country", "");
                            String wgLogo = wgObj.optString("logo", "");
                            String wgEndpoint = wgObj.optString("endpoint", "");
                            // With no endpoint key, the endpoint is taken from the first config
                            // line that starts with endpoint, in any case. For example, "Endpoint
                            // = host:51820" splits at the first '=' and gives "host:51820". A
                            // matching line without '=' leaves the endpoint empty, because the
                            // loop stops at the first match.
                            if (wgEndpoint.isEmpty() && !wgConfig.isEmpty()) {
                                for (String line : wgConfig.split("\n")) {
                                    String trimmed = line.trim().toLowerCase();
                                    if (trimmed.startsWith("endpoint")) {
                                        String[] epParts = line.split("=", 2);
                                        if (epParts.length == 2) wgEndpoint = epParts[1].trim();
                                        break;
                                    }
                                }
                            }
                            // Each remote entry gets id 0, the source "remote", the flag false and
                            // the parse time in milliseconds.
                            wgProfileList.add(new WgProfile(
                                    0, wgName, wgConfig, "remote", wgCountry,
                                    wgLogo, wgEndpoint, false, System.currentTimeMillis()
                            ));
                        }
                    } catch (Exception e) {
                        Log.w("SplashActivity", "WireGuard parse error: " + e.getMessage());
                    }
                }

                // --- Parse Proxy profiles (remote) ---
                ArrayList<ProxyProfile> proxyProfileList = new ArrayList<>();
                if (proxyProfiles != null && !proxyProfiles.isEmpty()) {
                    try {
                        JSONArray proxyArray = new JSONArray(proxyProfiles);
                        proxyArray.length();
                        for (int i = 0; i < proxyArray.length(); i++) {
                            JSONObject pObj = proxyArray.getJSONObject(i);
                            // A missing name falls back to a 1-based label, so the third entry
                            // becomes "Proxy 3". Type defaults to http and port to 8080.
                            String pName = pObj.optString("name", "Proxy " + (i + 1));
                            String pType = pObj.optString("proxy_type", "http");
                            String pHost = pObj.optString("host", "");
                            int pPort = pObj.optInt("port", 8080);
                            String pUser = pObj.optString("username", "");
                            String pPass = pObj.optString("password", "");
                            String pCountry = pObj.optString("country", "");
                            String pLogo = pObj.optString("logo", "");
                            proxyProfileList.add(new ProxyProfile(
                                    0, pName, pType, pHost, pPort, pUser, pPass,
                                    "remote", pCountry, pLogo, false, System.currentTimeMillis()
                            ));
                        }
                    } catch (Exception e) {
                        Log.w("SplashActivity", "Proxy parse error: " + e.getMessage());
                    }
                }

                // --- Parse IKEv2 profiles (remote) ---
                ArrayList<Ikev2Profile> ikev2ProfileList = new ArrayList<>();
                if (ikev2Profiles != null && !ikev2Profiles.isEmpty()) {
                    try {
                        JSONArray ikArray = new JSONArray(ikev2Profiles);
                        ikArray.length();
                        for (int i = 0; i < ikArray.length(); i++) {
                            JSONObject ikObj = ikArray.getJSONObject(i);
                            // Uses the same 1-based fallback, so the first unnamed entry becomes
                            // "IKEv2 1".
                            String ikName = ikObj.optString("name", "IKEv2 " + (i + 1));
                            String ikServer = ikObj.optString("server", "");
                            String ikRemoteId = ikObj.optString("remote_id", "");
                            String ikUser = ikObj.optString("username", "");
                            String ikPass = ikObj.optString("password", "");
                            String ikCountry = ikObj.optString("country", "");
                            String ikLogo = ikObj.optString("logo", "");
                            ikev2ProfileList.add(new Ikev2Profile(
                                    0, ikName, ikServer, ikRemoteId, ikUser, ikPass,
                                    "remote", ikCountry, ikLogo, false, System.currentTimeMillis()
                            ));
                        }
                    } catch (Exception e) {
                        Log.w("SplashActivity", "IKEv2 parse error: " + e.getMessage());
                    }
                }

                // dns_entries is optional when parsing but required to go on: null or an empty
                // array shows the no-valid-DNS error instead.
                JSONArray dnsEntriesArray = jsonObject.optJSONArray("dns_entries");

                if (dnsEntriesArray != null && dnsEntriesArray.length() > 0) {
                    // Everything parsed above goes to ConfigApplyTask on a new background thread,
                    // and the splash keeps the loading state set at the start of this method.
                    new Thread(new ConfigApplyTask(
                            activity, dnsEntriesArray, appVersionData, appLinks, blockedKeywordsArray,
                            blockedPackagesJson, downloadsAllowed, isTvContentLoadEach, isMobContentLoadEach,
                            themeColor, logoUrl, themeBackground, introVideoUrl,
                            lockAdultContent, hideAdultCategories, adultPin,
                            showUsernamePassword, showActivationCode, allowMethodSwitch, primaryMethod, fixedCodeLength,
                            vpnDetectionEnabled, vpnDetectionTitle, vpnDetectionMessage,
                            matchEnabled, matchLink,
                            vpnProfileList, wgProfileList, proxyProfileList, ikev2ProfileList,
                            tmdbKey, tmdbActive, versionHistoryData)).start();
                } else {
                    // Switches the screen from loading to error and offers a retry.
                    activity.errorText.setText(activity.getString(R.string.error_no_valid_dns));
                    activity.statusText.setVisibility(View.GONE);
                    activity.progressBar.setVisibility(View.GONE);
                    activity.centerLogoImage.setVisibility(View.GONE);
                    activity.errorText.setVisibility(View.VISIBLE);
                    activity.showRetryButton();
                }
            } else {
                // Uses the server's message when present, or else the generic fetch-error string,
                // and posts it to the UI thread as TaskRunnable2 with code 17.
                String errorMsg = jsonObject.optString("message", activity.getString(R.string.error_unable_to_fetch_data));
                activity.runOnUiThread(new TaskRunnable2(17, activity, errorMsg));
            }
        } catch (JSONException e) {
            Log.e("SplashActivity", "JSON parsing error: ", e);
            activity.runOnUiThread(new ErrorPostTask(activity, 2));
        } catch (Exception e) {
            Log.e("SplashActivity", "Error processing data: ", e);
            activity.runOnUiThread(new TaskRunnable2(18, activity, e));
        }
    }

    @Override
    public void onSuccess(Object result) {
        activity.retryCount = 0;
        config.activate().addOnCompleteListener(new RemoteConfigLoader(activity, config));
    }
}
