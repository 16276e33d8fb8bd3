package unnamed;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.telrotec.player.GetterSetter.AllData;
import com.telrotec.player.GetterSetter.AppInfo;
import com.telrotec.player.GetterSetter.FeedbackReason;
import com.telrotec.player.R;
import com.telrotec.player.fetch.fetch2.Fetch;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

/**
 * App-wide state shared by the screens. Several screens use other names for the same value:
 * the TV flag (isTv, isTvMode, tvMode, isTvDevice, isBox, isDark) is set by every detection
 * method, Fetch (fetch, fetchInstance, downloader) by Fetch.Impl.getInstance, and the catalogue
 * names (allData, repository, dataStore, liveData, data, cache) share AllData's one store.
 */
public class AppState {
    // TV flag under each screen's name; detectTv() fills them all.
    public static boolean isTv;
    public static boolean isTvMode;
    public static boolean tvMode;
    public static boolean isTvDevice;
    public static boolean isBox;
    public static boolean isDark;

    // The shared Fetch2 instance (Fetch.Impl.getInstance sets all three).
    public static Fetch fetch;
    public static Fetch fetchInstance;
    public static Fetch downloader;

    // Background image path from LPTV_PREF darkImage/lightImage, "default" = none.
    public static String backgroundImage = "default";
    public static String backgroundImagePath = "default";
    public static String backgroundImageUrl = "default";
    public static String backgroundPath = "default";
    public static String themeImagePath = "default";
    public static String themeImage = "default";
    public static String themePath = "default";

    // BlurView settings of the blurred panels.
    public static float blurRadius = 20.0f;
    public static float blurStrength = 20.0f;
    public static int blurColor = 0x66000000;

    // The loaded catalogue (one store under several names, see AllData).
    public static AllData allData = new AllData();
    public static AllData repository = allData;
    public static AllData dataStore = allData;
    public static AllData liveData = allData;
    public static AllData data = allData;
    public static AllData cache = allData;
    public static HashMap<String, String> dataMap = new HashMap<>();
    public static HashMap<String, String> streamCache = new HashMap<>();
    public static HashMap stateMap = new HashMap();

    // What the splash screen has loaded in bulk.
    public static boolean liveStreamsLoaded;
    public static boolean movieStreamsLoaded;
    public static boolean seriesStreamsLoaded;
    public static boolean liveEpgLoaded;

    // Parental password entered in this session ("" = not yet); setEnteredPassword fills all names.
    public static String enteredPassword = "";
    public static String parentalPassword = "";
    public static String pin = "";
    public static String passwords = "";

    public static FragmentManager fragmentManager;
    public static ArrayList<FeedbackReason> feedbackReasons = new ArrayList<>();

    /** The report form's reasons, filled from the app's resources on first use. */
    public static ArrayList<FeedbackReason> getFeedbackReasons(Context context) {
        if (feedbackReasons.isEmpty()) {
            String[] values = context.getResources().getStringArray(com.telrotec.player.R.array.feedback_reason_values);
            String[] titles = context.getResources().getStringArray(com.telrotec.player.R.array.feedback_reason_titles);
            for (int i = 0; i < values.length; i++) feedbackReasons.add(new FeedbackReason(values[i], titles[i]));
        }
        return feedbackReasons;
    }

    public static ArrayList<String> qualityList;
    public static boolean cancelableDialogs;
    public static boolean focusEnabled;

    public static void setEnteredPassword(String password) {
        enteredPassword = password;
        parentalPassword = password;
        pin = password;
        passwords = password;
    }

    /** TV detection; every screen's name for it sets all the TV flags. */
    public static boolean detectTv(Context context) {
        boolean tv = false;
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            tv = true;
        }
        PackageManager pm = context.getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK) || pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
            tv = true;
        }
        isTv = tv;
        isTvMode = tv;
        tvMode = tv;
        isTvDevice = tv;
        isBox = tv;
        isDark = tv;
        return tv;
    }

    public static boolean isTvDevice(Context context) {
        return detectTv(context);
    }

    public static boolean checkTvMode(Context context) {
        return detectTv(context);
    }

    public static boolean checkTvDevice(Context context) {
        return detectTv(context);
    }

    public static boolean checkTv(Context context) {
        return detectTv(context);
    }

    public static boolean isTelevision(Context context) {
        return detectTv(context);
    }

    public static boolean loadDeviceFlag(Context context) {
        return detectTv(context);
    }

    /** Extra query suffix added to panel and stream URLs (none is configured). */
    public static String getUrlSuffix(Context context) {
        return "";
    }

    public static String urlSuffix(Context context) {
        return getUrlSuffix(context);
    }

    public static String getStreamSuffix(Context context) {
        return getUrlSuffix(context);
    }

    public static String getApiSuffix(Context context) {
        return getUrlSuffix(context);
    }

    public static String getUrlParams(Context context) {
        return getUrlSuffix(context);
    }

    public static String getExtraParams(Context context) {
        return getUrlSuffix(context);
    }

    public static String getPlayerSuffix(Context context) {
        return getUrlSuffix(context);
    }

    public static String getAuthSuffix(Context context) {
        return getUrlSuffix(context);
    }

    /** True when the name contains one of the words (ignoring case). */
    public static boolean matchesAny(String name, String[] words) {
        if (name == null || words == null) {
            return false;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (word != null && !word.trim().isEmpty() && lower.contains(word.trim().toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /** The device's network MAC address as AA:BB:CC:DD:EE:FF. */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.getName().equalsIgnoreCase("wlan0") && !nif.getName().equalsIgnoreCase("eth0")) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * Plays a stream in the player that the setting `key` names (recordingValue, epgValue): the
     * built-in one (the builtIn intent) when none is chosen, else the installed player of that name.
     */
    public static void playWith(Activity activity, String key, Intent builtIn, Uri uri) {
        if (!openInChosenPlayer(activity, key, uri)) activity.startActivity(builtIn);
    }

    /** Opens the stream in the external player that the setting `key` names; false for the built-in one. */
    public static boolean openInChosenPlayer(Activity activity, String key, Uri uri) {
        String playerName = AppPreferences.getInstance(activity).prefs.getString(key, "");
        for (AppInfo app : new DatabaseHelper(activity).getPlayerApps()) {
            if (!playerName.equalsIgnoreCase("Build-In Player") && app.getAppName().equals(playerName)) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(uri, "video/*").setPackage(app.getPkgName()));
                } catch (Exception e) {
                    Toast.makeText(activity, activity.getString(R.string.live_player_app_missing), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        }
        return false;
    }
}
