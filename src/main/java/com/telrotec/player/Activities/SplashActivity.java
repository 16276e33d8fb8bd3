/*
 * Runs the launch screen of the player. It checks for an app update and fetches remote settings,
 * decides whether the cached catalogue is still fresh, and then either runs PrepareDataTask or
 * downloads categories, streams, latest items and the XMLTV guide from the server's player_api.php
 * and xmltv.php endpoints before opening the dashboard or the login screen. Requests go through
 * the shared Volley queue with listener classes that call back into this activity, mainly into
 * handleLoadedData, loadParallel and loadSequentially, which chain the stages by key. Parsed
 * results live in the static AppState (allData, dataMap and four per-type loaded flags), while
 * counts and the cache expiry live in the LPTV_PREF preferences and stream lists are also written
 * to a serialized disk cache. The window starts untouchable, and clearNotTouchable must run before
 * the screen accepts input or hands off to another activity.
 */
package com.telrotec.player.Activities;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.telrotec.player.GetterSetter.AllData;
import com.telrotec.player.GetterSetter.LiveCategoryGetterSetter;
import com.telrotec.player.GetterSetter.LiveEpg;
import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;
import com.telrotec.player.GetterSetter.MovieCategoryGetterSetter;
import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;
import com.telrotec.player.GetterSetter.SeriesCategoryGetterSetter;
import com.telrotec.player.GetterSetter.SeriesStreamsGetterSetter;
import com.telrotec.player.GetterSetter.XMLTVCallback;
import com.telrotec.player.GetterSetter.XMLTVProgrammePojo;
import com.telrotec.player.R;
import com.telrotec.player.fetch.fetch2.Fetch;
import com.telrotec.player.fetch.fetch2.FetchConfiguration;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;

import unnamed.ApiHelper;
import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.BatchChainRunnable;
import unnamed.CacheUtils;
import unnamed.CategoriesLoadedRunnable;
import unnamed.CloseAppClickListener;
import unnamed.ConfigFailureListener;
import unnamed.Constants;
import unnamed.ContentLoadListener;
import unnamed.ContentOptionListener;
import unnamed.Crypto;
import unnamed.CryptoProxyHandler;
import unnamed.DG;
import unnamed.DatabaseHelper;
import unnamed.DispatchAdapter;
import unnamed.EpgErrorListener;
import unnamed.EpgListener;
import unnamed.ErrorPostTask;
import unnamed.ExecutorHolder;
import unnamed.HttpDownloader;
import unnamed.ImageLoader;
import unnamed.LatestMoviesErrorListener;
import unnamed.LatestMoviesListener;
import unnamed.LatestSeriesErrorListener;
import unnamed.LatestSeriesListener;
import unnamed.LiveCategoriesErrorListener;
import unnamed.LiveCategoriesListener;
import unnamed.LiveStreamsErrorListener;
import unnamed.LiveStreamsListener;
import unnamed.LogoClickListener;
import unnamed.MovieCategoriesErrorListener;
import unnamed.MovieCategoriesListener;
import unnamed.MovieStreamsErrorListener;
import unnamed.MovieStreamsListener;
import unnamed.MovieUtils;
import unnamed.ParallelErrorListener;
import unnamed.ParallelResponseListener;
import unnamed.PreferenceHelper;
import unnamed.PrepareDataTask;
import unnamed.RemoteConfigLoader;
import unnamed.SequentialResponseListener;
import unnamed.SeriesCategoriesErrorListener;
import unnamed.SeriesCategoriesListener;
import unnamed.SeriesStreamsErrorListener;
import unnamed.SeriesStreamsListener;
import unnamed.SettingsHolder;
import unnamed.ThemeHelper;
import unnamed.UiTaskRunnable;
import unnamed.UpdatePromptRunnable;
import unnamed.VolleyQueue;
import unnamed.YA;
import unnamed.c50;
import unnamed.g50;
import unnamed.ge0;
import unnamed.yd0;

/**
 * Holds the view references, credentials and flags that the listener classes read and write while
 * loading. The static load* helpers take the activity as a parameter and read its baseUrl,
 * username and password fields.
 */
@SuppressLint({"CustomSplashScreen"})
public class SplashActivity extends AppCompatActivity {
    public static final int defaultFlag = 0;
    // Shown by showNetworkError with the chosen message, and hidden again by fetchRemoteConfig.
    public TextView errorText;

    public AppUpdateManager appUpdateManager;
    public ProgressBar progressBar;
    public Button retryButton;
    public ImageView logoImage;
    public ImageView centerLogoImage;
    public ImageView logoBackground;
    public final String packageName = "com.telrotec.player";
    public TextView statusText;

    public int retryCount = 0;
    public Dialog vpnAlertDialog;
    // Set by checkAppVersion when an update prompt is queued. openDashboard and
    // checkSessionAndRoute return early while it is true, so routing stops behind the prompt.
    public boolean finished = false;
    // Filled in onCreate, with the credentials from PreferenceHelper and the base URL from
    // SettingsHolder. Every request URL is built from these fields, with username and password
    // passed through Uri.encode.
    public String username = "", password = "", baseUrl = "";
    // True only when the launching intent carries isFromLogin=true. It selects the forced-reload
    // route in checkSessionAndRoute and is forwarded to the dashboard.
    public boolean fromLogin = false;
    // Read and discarded by CryptoProxyHandler's update check (like the login screens' defaultFlag).
    public static int updateState;
    // Loaded lazily from LPTV_PREF by checkSessionAndRoute; the other methods open the same file
    // directly.
    public SharedPreferences prefs = null;
    // Created on first use by getPrefsEditor and shared afterwards by every caller that stores
    // counts, lists or the expiry.
    public SharedPreferences.Editor prefsEditor = null;
    public ApiHelper apiHelper;
    // Parses XMLTV stop times: fourteen digits running from year to seconds, then a space, then a
    // numeric zone offset.
    public final SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyyMMddHHmmss Z");
    // Used only to round-trip parsed stop times, which drops their seconds before they are
    // compared with the current time.
    public final SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a");

    /**
     * Measures the TCP connect time (ms) to the host of the given URL, trying each resolved address.
     * Returns -1 if no address is reachable.
     */
    public static long measureLatency(String urlOrHost) {
        // Reduces the input to a host and a port. The http or https prefix is removed, then
        // everything from the first slash; for a value h:8080/p the host is h and the port is
        // 8080. Without a colon the port is 80, or 443 when the original string starts with https.
        try {
            String host = urlOrHost.replaceFirst("^https?://", "");
            int slash = host.indexOf('/');
            if (slash != -1) host = host.substring(0, slash);
            int port = 80;
            if (host.contains(":")) {
                String[] parts = host.split(":");
                host = parts[0];
                port = Integer.parseInt(parts[1]);
            } else if (urlOrHost.startsWith("https")) {
                port = 443;
            }

            // Each resolved address gets its own connect attempt with a 3000 ms timeout. The first
            // address that connects returns its elapsed time; a failed attempt falls through to
            // the next address. An unresolvable host or a bad port number ends in the outer catch
            // and gives -1.
            InetAddress[] addresses = InetAddress.getAllByName(host);
            for (InetAddress addr : addresses) {
                try {
                    long start = System.currentTimeMillis();
                    Socket sock = new Socket();
                    sock.connect(new InetSocketAddress(addr, port), 3000);
                    sock.close();
                    return System.currentTimeMillis() - start;
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        }
        return -1;
    }

    // Decodes Constants.encodedConfig as Base64 without line wrapping and returns it as a UTF-8
    // string. Null, empty or malformed input is logged and yields an empty string, so callers must
    // treat an empty result as no value.
    public static String decodeBase64Constant() {
        String encoded = Constants.encodedConfig;
        try {
            if (encoded == null || encoded.isEmpty()) {
                Log.e("SplashActivity", "Base64 string is null or empty");
                return "";
            }
            byte[] decodedBytes = Base64.decode(encoded, Base64.NO_WRAP);
            return new String(decodedBytes, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            Log.e("SplashActivity", "Invalid Base64 string: " + e.getMessage());
            return "";
        } catch (Exception e) {
            AppUtils.logError(e, new StringBuilder("Error decoding Base64: "), "SplashActivity");
            return "";
        }
    }

    // Sets the AppState loaded flag for one of the four stream or guide keys. Category keys and
    // unknown keys leave every flag unchanged.
    public static void markStreamLoaded(String key) {
        switch (key) {
            case "seriesStreams":
                AppState.seriesStreamsLoaded = true;
                break;
            case "liveEpg":
                AppState.liveEpgLoaded = true;
                break;
            case "movieStreams":
                AppState.movieStreamsLoaded = true;
                break;
            case "liveStreams":
                AppState.liveStreamsLoaded = true;
                break;
            default:
                break;
        }
    }

    // Requests the latest movies with the get_vod_latest action and updates the status line.
    // LatestMoviesListener and LatestMoviesErrorListener receive the outcome; an exception while
    // queuing is logged and the method returns.
    public static void loadLatestMovies(SplashActivity activity) {
        activity.statusText.setText(activity.getString(R.string.splash_loading_latest_movies));
        // The URL is baseUrl plus /player_api.php with the encoded credentials, then the action,
        // then AppState.getUrlSuffix. Every request in this class uses this layout and differs
        // only in the action, or in the xmltv.php path for the guide.
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET, activity.baseUrl + "/player_api.php?username=" + Uri.encode(activity.username) + "&password=" + Uri.encode(activity.password) + "&action=get_vod_latest" + AppState.getUrlSuffix(activity),
                new LatestMoviesListener(activity),
                new LatestMoviesErrorListener(activity));
        // Uses the same 120000, 1 and 1.0 retry settings as every other request in this class.
        AppUtils.setRetryPolicy(
                120000,
                1,
                1.0f,
                stringRequest
        );
        try {
            VolleyQueue.getInstance(activity.getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            AppUtils.logError(e, new StringBuilder("Error adding request: "), "SplashActivity");
        }
    }

    // Same flow as loadLatestMovies, using the get_series_latest action and the LatestSeries
    // listener pair.
    public static void loadLatestSeries(SplashActivity activity) {
        activity.statusText.setText(activity.getString(R.string.splash_loading_latest_series));
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET, activity.baseUrl + "/player_api.php?username=" + Uri.encode(activity.username) + "&password=" + Uri.encode(activity.password) + "&action=get_series_latest" + AppState.getUrlSuffix(activity),
                new LatestSeriesListener(activity),
                new LatestSeriesErrorListener(activity));
        AppUtils.setRetryPolicy(
                120000,
                1,
                1.0f,
                stringRequest
        );
        try {
            VolleyQueue.getInstance(activity.getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            AppUtils.logError(e, new StringBuilder("Error adding request: "), "SplashActivity");
        }
    }

    // Requests the full XMLTV guide from xmltv.php with the same credentials and suffix. No status
    // text is set, and a queuing failure is dropped without a log.
    public static void loadEpg(SplashActivity activity) {
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET, activity.baseUrl + "/xmltv.php?username=" + Uri.encode(activity.username) + "&password=" + Uri.encode(activity.password) + AppState.getUrlSuffix(activity),
                new EpgListener(activity),
                new EpgErrorListener(activity));
        AppUtils.setRetryPolicy(
                120000,
                1,
                1.0f,
                stringRequest
        );
        try {
            VolleyQueue.getInstance(activity.getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
        }
    }

    // Requests every live stream with get_live_streams. The status text is left as it is and
    // queuing failures are ignored; LiveStreamsListener and LiveStreamsErrorListener take the
    // result.
    public static void loadLiveStreams(SplashActivity activity) {
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET, activity.baseUrl + "/player_api.php?username=" + Uri.encode(activity.username) + "&password=" + Uri.encode(activity.password) + "&action=get_live_streams" + AppState.getUrlSuffix(activity),
                new LiveStreamsListener(activity),
                new LiveStreamsErrorListener(activity));
        AppUtils.setRetryPolicy(
                120000,
                1,
                1.0f,
                stringRequest
        );
        try {
            VolleyQueue.getInstance(activity.getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
        }
    }

    // Shows the movie-loading status and requests get_vod_categories. The MovieCategories listener
    // pair continues from the response.
    public static void loadMovieCategories(SplashActivity activity) {
        activity.statusText.setText(activity.getString(R.string.splash_loading_movies));
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET, activity.baseUrl + "/player_api.php?username=" + Uri.encode(activity.username) + "&password=" + Uri.encode(activity.password) + "&action=get_vod_categories" + AppState.getUrlSuffix(activity),
                new MovieCategoriesListener(activity),
                new MovieCategoriesErrorListener(activity));
        AppUtils.setRetryPolicy(
                120000,
                1,
                1.0f,
                stringRequest
        );
        try {
            VolleyQueue.getInstance(activity.getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
        }
    }

    // Shows the movie-stream status and requests the full get_vod_streams list for the
    // MovieStreams listener pair.
    public static void loadMovieStreams(SplashActivity activity) {
        activity.statusText.setText(activity.getString(R.string.splash_loading_movie_streams));
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET, activity.baseUrl + "/player_api.php?username=" + Uri.encode(activity.username) + "&password=" + Uri.encode(activity.password) + "&action=get_vod_streams" + AppState.getUrlSuffix(activity),
                new MovieStreamsListener(activity),
                new MovieStreamsErrorListener(activity));
        AppUtils.setRetryPolicy(
                120000,
                1,
                1.0f,
                stringRequest
        );
        try {
            VolleyQueue.getInstance(activity.getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
        }
    }

    // Requests the full get_series list without changing the status text. Queuing errors are
    // swallowed.
    public static void loadSeriesStreams(SplashActivity activity) {
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET, activity.baseUrl + "/player_api.php?username=" + Uri.encode(activity.username) + "&password=" + Uri.encode(activity.password) + "&action=get_series" + AppState.getUrlSuffix(activity),
                new SeriesStreamsListener(activity),
                new SeriesStreamsErrorListener(activity));
        AppUtils.setRetryPolicy(
                120000,
                1,
                1.0f,
                stringRequest
        );
        try {
            VolleyQueue.getInstance(activity.getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
        }
    }

    // Shows the series-loading status and requests get_series_categories for the SeriesCategories
    // listener pair.
    public static void loadSeriesCategories(SplashActivity activity) {
        activity.statusText.setText(activity.getString(R.string.splash_loading_series));
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET, activity.baseUrl + "/player_api.php?username=" + Uri.encode(activity.username) + "&password=" + Uri.encode(activity.password) + "&action=get_series_categories" + AppState.getUrlSuffix(activity),
                new SeriesCategoriesListener(activity),
                new SeriesCategoriesErrorListener(activity));
        AppUtils.setRetryPolicy(
                120000,
                1,
                1.0f,
                stringRequest
        );
        try {
            VolleyQueue.getInstance(activity.getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Marks the window untouchable before any content is set, so taps are ignored during
        // loading. clearNotTouchable lifts the flag when an error, the retry button, the dashboard
        // or the login screen appears.
        try { getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE); } catch (Exception ignored) {}
        // Runs SettingActivity.setLocale with the stored my_lang value before the layout is
        // inflated.
        SettingActivity.setLocale(this, getSharedPreferences("language", MODE_PRIVATE).getString("my_lang", ""));
        setContentView(R.layout.activity_splash);

        statusText = (TextView) findViewById(R.id.txtApiNum);
        errorText = (TextView) findViewById(R.id.txtError);
        logoImage = (ImageView) findViewById(R.id.iv_logo);
        centerLogoImage = (ImageView) findViewById(R.id.iv_logo_center);
        logoBackground = (ImageView) findViewById(R.id.iv_splash_bg);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        retryButton = (Button) findViewById(R.id.btn_retry);
        // The retry button is wired to LogoClickListener with code 7.
        retryButton.setOnClickListener(new LogoClickListener(this, 7));
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.main_layout);

        // Computed once here. When it is true, the content and VPN dialogs become cancelable,
        // loading switches to batches and a different system UI flag set is used.
        AppState.isTvMode = AppState.checkTvMode(this);

        // The app label comes from labelRes, or from the non-localized label when labelRes is 0.
        // Any failure falls back to the literal abc.
        String appName;
        try {
            ApplicationInfo applicationInfo = getApplicationInfo();
            int labelRes = applicationInfo.labelRes;
            if (labelRes == 0) {
                appName = applicationInfo.nonLocalizedLabel.toString();
            } else {
                appName = getString(labelRes);
            }
        } catch (Exception e) {
            appName = "abc";
        }

        try {
            String endpoint = Constants.endpoint;

            // Compares two values returned by Crypto.decrypt with packageName and with the app
            // label. Only when the first differs from packageName and the second differs from the
            // label is RR=1 stored in LPTV_PREF. Decoding errors are logged and leave that
            // preference untouched.
            String bytApp = Crypto.decrypt("jEiyWV4Hn0LqkYZBhajqB94oCkP5nLE=");
            if (!Crypto.decrypt("okanHl4ykVoXC/KIffwxaQmQWkrRTOIsVcUgEagPp7HgJw==").equals(packageName)) {
                if (!bytApp.equals(appName)) {
                    getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit().putString("RR", "1").apply();
                }
            }
        } catch (IllegalArgumentException e) {
            Log.e("SplashActivity", "Base64 decode error in runSplash: " + e.getMessage());
        } catch (Exception e) {
            Log.e("SplashActivity", "Error in runSplash: " + e.getMessage());
            e.printStackTrace();
        }

        // Initialize Fetch
        try {
            // Builds the shared Fetch instance into AppState.fetch with logging on, at most 3
            // concurrent downloads, the app's HttpDownloader and a progress report every 1000 ms.
            // If building fails, AppState.fetch keeps its previous value.
            FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(this)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3)
                    .setHttpDownloader(new HttpDownloader())
                    .setProgressReportingInterval(1000L)
                    .build();
            AppState.fetch = Fetch.Impl_2.getInstance(fetchConfiguration);
        } catch (Exception e) {
            AppUtils.logError(e, new StringBuilder("Error initializing Fetch: "), "SplashActivity");
        }

        // Constructed only for its side effects; the instance is not kept.
        new DatabaseHelper(this);

        // A null theme_control counts as empty. Only the exact value dark selects night mode 2 and
        // the darkImage path; anything else selects mode 1 and lightImage.
        String theme = ((SharedPreferences) SettingsHolder.provider.get(this).preferences).getString("theme_control", "");
        if ((theme == null ? "" : theme).equals("dark")) {
            ThemeHelper.setNightMode(2);
            AppState.backgroundImage = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("darkImage", "default");
        } else {
            ThemeHelper.setNightMode(1);
            AppState.backgroundImage = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("lightImage", "default");
        }
        // A stored value other than default is a file path loaded with Drawable.createFromPath. If
        // the file cannot be decoded, that call returns null and the layout background is cleared.
        if (!AppState.backgroundImage.equals("default")) {
            mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImage));
        }

        SettingsHolder globalPrefs = SettingsHolder.provider.get(getApplicationContext());

        // Load background image from API if available
        if (!globalPrefs.getSplashBackgroundUrl().isEmpty()) {
            // The splash background view is filled from the remote URL only when SettingsHolder
            // has a non-empty one.
            ImageLoader.instance.with(this)
                    .load(globalPrefs.getSplashBackgroundUrl())
                    .into(logoBackground);
        }

        // Both logo views get the remote logo when a URL is set, and the bundled logo drawable
        // otherwise.
        if (!globalPrefs.getLogoUrl().isEmpty()) {
            ImageLoader.instance.with(this).load(globalPrefs.getLogoUrl()).into(logoImage);
            ImageLoader.instance.with(this).load(globalPrefs.getLogoUrl()).into(centerLogoImage);
        } else {
            logoImage.setImageResource(R.drawable.logo);
            centerLogoImage.setImageResource(R.drawable.logo);
        }

        fromLogin = false;
        // The extra is read only when present, so a plain launch keeps fromLogin false.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isFromLogin")) {
            fromLogin = getIntent().getExtras().getBoolean("isFromLogin");
        }

        // Username and password come from PreferenceHelper, and an absent value becomes an empty
        // string. checkSessionAndRoute later reads the username again to decide whether login is
        // needed.
        SharedPreferences loginPrefs = PreferenceHelper.getInstance(this).prefs;
        username = loginPrefs.getString("username", "");
        password = loginPrefs.getString("password", "");
        baseUrl = globalPrefs.getBaseUrl();

        ((RelativeLayout) findViewById(R.id.main_layout)).setSystemUiVisibility(AppState.isTvMode ? 4871 : 2823);

        try {
            // Registers CryptoProxyHandler with code 24 and DispatchAdapter with code 20 on the
            // update-info task through g50.a. If creating or registering throws, routing starts at
            // once instead: checkSessionAndRoute after a login, fetchRemoteConfig otherwise.
            appUpdateManager = AppUpdateManagerFactory.create(this);
            c50 appUpdateInfo = appUpdateManager.getAppUpdateInfo();
            CryptoProxyHandler onUpdateInfo = new CryptoProxyHandler(24, this);
            ge0 updateTask = (ge0) appUpdateInfo;
            DG mainExecutor = g50.a;
            updateTask.d(mainExecutor, onUpdateInfo);
            updateTask.c(mainExecutor, new DispatchAdapter(20, this));
        } catch (Exception e) {
            Log.w("SplashActivity", "Play Services unavailable, skipping update check: " + e.getMessage());
            if (fromLogin) {
                checkSessionAndRoute();
            } else {
                fetchRemoteConfig();
            }
        }

        // Clears the translucent status bar and lets the window draw the status bar in
        // colorPrimaryDark.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(yd0.b0(this, R.color.colorPrimaryDark));
    }

    // Used when the cache is still fresh. It hands the on-demand setting to PrepareDataTask, which
    // runs on ExecutorHolder.executor rather than on the calling thread.
    public final void prepareDataLoad() {
        statusText.setText(getString(R.string.splash_getting_ready));
        boolean useOnDemandLoading = SettingsHolder.provider.get(this).isOnDemandLoading();

        ExecutorHolder.executor.execute(new PrepareDataTask(this, useOnDemandLoading));
    }

    // Restores the loading layout, with status, progress and center logo visible and error and
    // retry hidden. This lets it run again after showNetworkError has switched the screen to its
    // error layout.
    public final void fetchRemoteConfig() {
        statusText.setText(getString(R.string.splash_fetching_dns));
        statusText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        centerLogoImage.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);

        FirebaseRemoteConfig mFirebaseRemoteConfig;
        // Without a Firebase instance the stored configuration is used when one exists; otherwise
        // the error screen appears and nothing is fetched.
        try {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        } catch (Exception e) {
            Log.w("SplashActivity", "Firebase unavailable (no Play Services?): " + e.getMessage());
            if (!useCachedConfig()) {
                showNetworkError(e);
            }
            return;
        }
        // A zero minimum interval together with fetch(0) makes every launch request fresh values
        // rather than reuse a cached copy. The fetch has a 15-second timeout.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(15L)
                .setMinimumFetchIntervalInSeconds(0L)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // RemoteConfigLoader, holding the config instance, and ConfigFailureListener with code 18
        // are registered on the fetch task through g50.a.
        c50 fetchTask = mFirebaseRemoteConfig.fetch(0L);
        RemoteConfigLoader onFetched = new RemoteConfigLoader(this, mFirebaseRemoteConfig);
        ge0 fetchTaskImpl = (ge0) fetchTask;
        DG mainExecutor = g50.a;
        fetchTaskImpl.d(mainExecutor, onFetched);
        fetchTaskImpl.c(mainExecutor, new ConfigFailureListener(18, this));
    }

    // Treats a non-empty stored base URL as a usable cached configuration. In that case it shows
    // the cached-config status, posts ErrorPostTask code 7 to the main looper after 500 ms and
    // returns true. With no base URL it returns false and does nothing else.
    public final boolean useCachedConfig() {
        String cachedConfig = SettingsHolder.provider.get(getApplicationContext()).getBaseUrl();
        if (!cachedConfig.isEmpty()) {
            statusText.setText(getString(R.string.splash_using_cached_config));
            new Handler(getMainLooper()).postDelayed(new ErrorPostTask(this, 7), 500L);
            return true;
        }
        return false;
    }

    // Sends every {url, key} pair at once. One AtomicInteger, starting at the list size, is shared
    // with each pair's ParallelResponseListener and ParallelErrorListener, together with
    // onComplete. A null or empty list runs onComplete immediately on the calling thread.
    public final void loadParallel(List<String[]> requests, Runnable onComplete) {
        if (requests == null || requests.isEmpty()) {
            onComplete.run();
            return;
        }

        // For three requests the counter starts at 3. Each request that fails to queue decrements
        // it here, and a decrement that reaches 0 runs onComplete, so a list whose requests all
        // fail to queue still completes.
        AtomicInteger remaining = new AtomicInteger(requests.size());

        for (String[] req : requests) {
            // req[0] is the full URL, and req[1] is the key that handleLoadedData, getLabelForKey
            // and markStreamLoaded switch on.
            String urlStr = req[0];
            String key = req[1];

            StringRequest request = new StringRequest(
                    Request.Method.GET,
                    urlStr,
                    new ParallelResponseListener(this, key, remaining, onComplete),
                    new ParallelErrorListener(key, remaining, 11, onComplete)
            );
            AppUtils.setRetryPolicy(
                    120000,
                    1,
                    1.0f,
                    request
            );
            try {
                VolleyQueue.getInstance(getApplicationContext()).addToRequestQueue(request);
            } catch (Exception e) {
                Log.e("SplashActivity", AppUtils.newBuilder("Error adding parallel request for ", key, ": ").append(e.getMessage()).toString());
                if (remaining.decrementAndGet() == 0) {
                    onComplete.run();
                }
            }
        }
    }

    /**
     * Returns the cached prefsEditor, initializing it on first call.
     */
    public final SharedPreferences.Editor getPrefsEditor() {
        // Every caller shares this one editor, so each apply commits everything put on it so far,
        // including values put by other callers.
        if (prefsEditor != null) return prefsEditor;
        prefsEditor = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit();
        return prefsEditor;
    }

    // Maps a load key to the label shown through splash_loading_format. Keys outside the seven
    // data keys, such as latestMovieStreams, get the generic data label.
    public final String getLabelForKey(String key) {
        switch (key) {
            case "liveCategories":
                return getString(R.string.label_live_categories);
            case "liveStreams":
                return getString(R.string.label_live_tv);
            case "liveEpg":
                return getString(R.string.label_epg);
            case "movieCategories":
                return getString(R.string.label_movie_categories);
            case "movieStreams":
                return getString(R.string.label_movies);
            case "seriesCategories":
                return getString(R.string.label_series_categories);
            case "seriesStreams":
                return getString(R.string.label_series);
            default:
                return getString(R.string.label_data);
        }
    }

    // Fallback used by resetCacheAndLoad when startDataLoad throws. After the same VPN gate it
    // clears AppState.dataMap and requests live categories alone; LiveCategoriesListener and its
    // error listener handle what follows.
    public final void loadLiveCategoriesSequential() {
        SettingsHolder dns = SettingsHolder.provider.get(this);
        // When YA.C returns true for the stored VPN check and policy values, the alert is shown
        // and nothing is requested.
        if (YA.C(this, dns.getVpnCheck(), dns.getVpnPolicy())) {
            showVpnAlert();
            return;
        }
        statusText.setText(getString(R.string.splash_loading_live_tv));
        AppState.dataMap = new HashMap<>();

        StringRequest stringRequest = new StringRequest(
                Request.Method.GET, baseUrl + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&action=get_live_categories" + AppState.getUrlSuffix(this),
                new LiveCategoriesListener(this),
                new LiveCategoriesErrorListener(this));
        AppUtils.setRetryPolicy(
                120000,
                1,
                1.0f,
                stringRequest
        );
        try {
            VolleyQueue.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
        }
    }

    // Parses a live-category array into two lists: a visible list that drops matching hidden
    // categories, and a full list. They are stored through setLiveCategoryGetterSetters and
    // setHLiveCategoryGetterSetters only after the whole array parses. A missing field or a
    // non-numeric count throws into the empty catch and leaves AppState.allData as it was.
    public final void parseLiveCategories(String jsonResponse) {
        boolean checkApiConfig = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean("checkApiConfig", true);
        boolean hideCats = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean("hideCats", false);
        SettingsHolder internalPrefs = SettingsHolder.provider.get(this);
        boolean shouldHideCategory = internalPrefs.getHiddenCategoryState();
        boolean allowHiddenCat = internalPrefs.isHideCategoriesEnabled();
        String[] pinnedCategories = internalPrefs.getHiddenCategoryNames();

        ArrayList<LiveCategoryGetterSetter> categories = new ArrayList<>();
        ArrayList<LiveCategoryGetterSetter> allCategories = new ArrayList<>();

        // Null or empty input returns here, after the preference reads above and before anything
        // is stored.
        if (jsonResponse == null || jsonResponse.isEmpty()) return;

        try {
            JSONArray jsonArray = new JSONArray(jsonResponse);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                final int categoryId = obj.getInt("category_id");
                String categoryName = obj.getString("category_name");
                // Matching against the hidden names uses the name as received, before apostrophes
                // are stripped.
                final boolean hideCategory = AppState.matchesAny(categoryName, pinnedCategories);

                // The count is taken from count, then from stream_count, and otherwise defaults to
                // 0. A JSON null there gives the text null, and the parseInt below then throws and
                // ends the parse.
                String countStr = "0";
                if (obj.has("count")) countStr = obj.getString("count");
                else if (obj.has("stream_count")) countStr = obj.getString("stream_count");
                int catCount = Integer.parseInt(countStr);
                // A missing logo, or a JSON null that reads as the text null, becomes an empty
                // string.
                String logo = obj.has("logo") ? obj.get("logo").toString() : "";
                if (logo.equals("null")) logo = "";

                int parentId = obj.getInt("parent_id");
                if (categoryName.contains("'")) categoryName = categoryName.replaceAll("'", "");

                // For each matching category, the configured hidden state is stored under its
                // numeric id as the preference key, even when the category stays visible.
                if (hideCategory) {
                    getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit().putBoolean(String.valueOf(categoryId), shouldHideCategory).apply();
                }
                // A matching category is left out of the visible list when the API config is in
                // charge (checkApiConfig, default true) and hiding is enabled there, or when it is
                // not in charge and the local hideCats flag is set. With checkApiConfig true and
                // isHideCategoriesEnabled false, a match still appears in both lists.
                if (!(hideCategory && ((checkApiConfig && allowHiddenCat) || (!checkApiConfig && hideCats)))) {
                    categories.add(new LiveCategoryGetterSetter(categoryId, categoryName, parentId, catCount, logo));
                }
                allCategories.add(new LiveCategoryGetterSetter(categoryId, categoryName, parentId, catCount, logo));
            }
            AppState.allData.setLiveCategoryGetterSetters(categories);
            AppState.allData.setHLiveCategoryGetterSetters(allCategories);

            // In on-demand mode only top-level categories (parent_id 0) are summed. Counts of 10
            // and 7 at parent 0, plus 5 under parent 3, store a channelsCount of 17.
            if (SettingsHolder.provider.get(this).isOnDemandLoading()) {
                int count = 0;
                for (LiveCategoryGetterSetter cat : allCategories) {
                    if (cat.getParent_id() == 0) {
                        count += cat.getCount();
                    }
                }
                getPrefsEditor()
                        .putString("channelsCount", String.valueOf(count))
                        .apply();
            }
        } catch (Exception e) {
        }
    }

    // Follows the same rules as parseLiveCategories for the movie lists and moviesCount. Here
    // category_id must read as an integer, so an empty or null id throws and the whole list is
    // abandoned.
    public final void parseMovieCategories(String jsonStr) {
        boolean checkApiConfig = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean("checkApiConfig", true);
        boolean hideCats = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean("hideCats", false);
        SettingsHolder internalPrefs = SettingsHolder.provider.get(this);
        boolean shouldHideCategory = internalPrefs.getHiddenCategoryState();
        boolean allowHiddenCat = internalPrefs.isHideCategoriesEnabled();
        String[] pinnedCategories = internalPrefs.getHiddenCategoryNames();

        ArrayList<MovieCategoryGetterSetter> notAllCategories = new ArrayList<>();
        ArrayList<MovieCategoryGetterSetter> allCategories = new ArrayList<>();

        if (jsonStr == null || jsonStr.isEmpty()) return;

        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                final int id = obj.getInt("category_id");
                String name = obj.getString("category_name");
                final boolean hideCategory = AppState.matchesAny(name, pinnedCategories);

                int parentId = obj.getInt("parent_id");
                String countStr = "0";
                if (obj.has("count")) countStr = obj.getString("count");
                else if (obj.has("stream_count")) countStr = obj.getString("stream_count");
                int count = Integer.parseInt(countStr);
                String logo = obj.has("logo") ? obj.get("logo").toString() : "";
                if (logo.equals("null")) logo = "";
                if (name.contains("'")) name = name.replaceAll("'", "");

                if (hideCategory) {
                    getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit().putBoolean(String.valueOf(id), shouldHideCategory).apply();
                }
                if (!(hideCategory && ((checkApiConfig && allowHiddenCat) || (!checkApiConfig && hideCats)))) {
                    notAllCategories.add(new MovieCategoryGetterSetter(id, name, parentId, count, logo));
                }
                allCategories.add(new MovieCategoryGetterSetter(id, name, parentId, count, logo));
            }
            AppState.allData.setMovieCategoryGetterSetters(notAllCategories);
            AppState.allData.setHMovieCategoryGetterSetters(allCategories);

            if (SettingsHolder.provider.get(this).isOnDemandLoading()) {
                int count = 0;
                for (MovieCategoryGetterSetter cat : allCategories) {
                    if (cat.getParent_id() == 0) {
                        count += cat.getCount();
                    }
                }
                getPrefsEditor()
                        .putString("moviesCount", String.valueOf(count))
                        .apply();
            }
        } catch (Exception e) {
        }
    }

    // Follows the same rules as the live and movie parsers, except that an entry whose category_id
    // reads as empty or null is skipped instead of ending the parse. The top-level sum goes to
    // seriesCount.
    public final void parseSeriesCategories(String jsonStr) {
        boolean checkApiConfig = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean("checkApiConfig", true);
        boolean hideCats = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean("hideCats", false);
        SettingsHolder internalPrefs = SettingsHolder.provider.get(this);
        boolean shouldHideCategory = internalPrefs.getHiddenCategoryState();
        boolean allowHiddenCat = internalPrefs.isHideCategoriesEnabled();
        String[] pinnedCategories = internalPrefs.getHiddenCategoryNames();

        ArrayList<SeriesCategoryGetterSetter> notAllCategories = new ArrayList<>();
        ArrayList<SeriesCategoryGetterSetter> allCategories = new ArrayList<>();

        if (jsonStr == null || jsonStr.isEmpty()) return;

        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);

                String catIdStr = obj.get("category_id").toString();
                if (catIdStr.isEmpty() || catIdStr.equals("null")) continue;
                final int id = Integer.parseInt(catIdStr);
                String name = obj.getString("category_name");
                final boolean hideCategory = AppState.matchesAny(name, pinnedCategories);

                int parentId = obj.getInt("parent_id");
                String countStr = "0";
                if (obj.has("count")) countStr = obj.getString("count");
                else if (obj.has("stream_count")) countStr = obj.getString("stream_count");
                int count = Integer.parseInt(countStr);
                String logo = obj.has("logo") ? obj.get("logo").toString() : "";
                if (logo.equals("null")) logo = "";
                if (name.contains("'")) name = name.replaceAll("'", "");

                if (hideCategory) {
                    getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit().putBoolean(String.valueOf(id), shouldHideCategory).apply();
                }
                if (!(hideCategory && ((checkApiConfig && allowHiddenCat) || (!checkApiConfig && hideCats)))) {
                    notAllCategories.add(new SeriesCategoryGetterSetter(id, name, parentId, count, logo));
                }
                allCategories.add(new SeriesCategoryGetterSetter(id, name, parentId, count, logo));
            }
            AppState.allData.setSeriesCategoryGetterSetters(notAllCategories);
            AppState.allData.setHSeriesCategoryGetterSetters(allCategories);

            if (SettingsHolder.provider.get(this).isOnDemandLoading()) {
                int count = 0;
                for (SeriesCategoryGetterSetter cat : allCategories) {
                    if (cat.getParent_id() == 0) {
                        count += cat.getCount();
                    }
                }
                getPrefsEditor()
                        .putString("seriesCount", String.valueOf(count))
                        .apply();
            }
        } catch (Exception e) {
        }
    }

    // Forgets all loaded data and starts a fresh download. It resets the expiry, completion flags
    // and counts in LPTV_PREF, replaces AppState.allData and dataMap, clears the four loaded flags
    // and deletes cached files. It then runs startDataLoad, with loadLiveCategoriesSequential as
    // the fallback if that throws.
    public final void resetCacheAndLoad() {
        // Every load sets the cache's expiry one day from now.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        getPrefsEditor().putLong("savedTimestamp", cal.getTimeInMillis()).apply();
        // The counts become empty strings rather than being removed, so readers see an empty value
        // until a parser writes a new number.
        getPrefsEditor().putBoolean("isLiveAllLoaded", false).apply();
        getPrefsEditor().putBoolean("isMoviesAllLoaded", false).apply();
        getPrefsEditor().putBoolean("isSeriesAllLoaded", false).apply();
        getPrefsEditor().putString("latestMoviesCount", "").apply();
        getPrefsEditor().putString("latestSeriesCount", "").apply();
        getPrefsEditor().putString("moviesCount", "").apply();
        getPrefsEditor().putString("seriesCount", "").apply();
        getPrefsEditor().putString("channelsCount", "").apply();
        // New containers replace the old ones instead of clearing them, so code still holding the
        // previous AllData keeps its old contents.
        AppState.allData = new AllData();
        AppState.dataMap = new HashMap<>();

        AppState.liveStreamsLoaded = false;
        AppState.movieStreamsLoaded = false;
        AppState.seriesStreamsLoaded = false;
        AppState.liveEpgLoaded = false;

        // Clear serialized cache files, but preserve watch progress
        File cacheDir = new File(getFilesDir() + "/data_cache/");
        // A missing folder or a failed listing skips deletion, and the results of delete are not
        // checked.
        if (cacheDir.exists() && cacheDir.isDirectory()) {
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (!"watch_progress.ser".equals(f.getName())) {
                        f.delete();
                    }
                }
            }
        }

        // The single-file cache is removed as well, so no earlier catalogue survives the reload.
        File cacheFile = new File(getFilesDir() + "/alldata.txt");
        if (cacheFile.exists()) cacheFile.delete();

        try {
            // Any exception thrown while starting the load is logged before the sequential path
            // runs, and a failure there is ignored.
            startDataLoad();
        } catch (Exception e) {
            AppUtils.logError(e, new StringBuilder("Parallel loading failed, falling back to sequential: "), "SplashActivity");
            try {
                loadLiveCategoriesSequential();
            } catch (Exception e2) {
            }
        }
    }

    // Starts the download for the mode set in SettingsHolder. On-demand mode fetches only
    // categories and the latest lists. At-once mode either reloads a saved selection or asks which
    // content to load. The VPN gate runs first in both modes.
    public final void startDataLoad() {
        SettingsHolder dns = SettingsHolder.provider.get(this);
        if (YA.C(this, dns.getVpnCheck(), dns.getVpnPolicy())) {
            showVpnAlert();
            return;
        }

        boolean isOnDemandLoad = SettingsHolder.provider.get(this).isOnDemandLoading();
        if (isOnDemandLoad) {
            statusText.setText(getString(R.string.splash_loading_data));
            AppState.dataMap = new HashMap<>();

            // On-demand mode downloads no full stream lists or guide here, so all four loaded
            // flags are set to true up front.
            AppState.liveStreamsLoaded = true;
            AppState.movieStreamsLoaded = true;
            AppState.seriesStreamsLoaded = true;
            AppState.liveEpgLoaded = true;

            String footer = AppState.getUrlSuffix(this);
            String url = baseUrl + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password);
            // ErrorPostTask with code 3 is the completion step, run after the category and latest
            // requests have been handled.
            Runnable completion = new ErrorPostTask(this, 3);

            ArrayList<String[]> categories = new ArrayList<>();
            ArrayList<String[]> latestStreams = new ArrayList<>();

            // The second element of each pair is the key that handleLoadedData and getLabelForKey
            // switch on.
            categories.add(new String[]{AppUtils.concat(url, "&action=get_live_categories", footer), "liveCategories"});
            categories.add(new String[]{AppUtils.concat(url, "&action=get_vod_categories", footer), "movieCategories"});
            categories.add(new String[]{AppUtils.concat(url, "&action=get_series_categories", footer), "seriesCategories"});

            // Latest VOD and series are pre-fetched
            latestStreams.add(new String[]{AppUtils.concat(url, "&action=get_vod_latest", footer), "latestMovieStreams"});
            latestStreams.add(new String[]{AppUtils.concat(url, "&action=get_series_latest", footer), "latestSeriesStreams"});

            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            boolean isLowRam = am != null && am.isLowRamDevice();
            boolean useBatches = isLowRam || AppState.isTvMode;

            // Low-RAM devices and TV mode take the batched route. Otherwise all three category
            // requests run together, and UiTaskRunnable with code 12 then sends the two latest
            // requests before the completion step.
            if (useBatches) {
                // Run the requests in batches of 2, each batch after the previous one completes
                List<String[]> allReqs = new ArrayList<>(categories);
                // The five requests split into batches of two: live and movie categories, then
                // series categories and latest movies, then latest series. BatchChainRunnable
                // starts at batch index 0 with the completion task and code 3.
                allReqs.addAll(latestStreams);

                if (allReqs.isEmpty()) {
                    completion.run();
                } else {
                    List<List<String[]>> batches = new ArrayList<>();
                    int batchSize = 2;
                    for (int i = 0; i < allReqs.size(); i += batchSize) {
                        int end = Math.min(i + batchSize, allReqs.size());
                        batches.add(new ArrayList<>(allReqs.subList(i, end)));
                    }
                    if (batches.size() > 0) {
                        loadParallel(batches.get(0), new BatchChainRunnable(this, batches, 0, completion, 3));
                    } else {
                        completion.run();
                    }
                }
            } else {
                // Fetch categories in parallel first, then the latest streams
                loadParallel(categories, new UiTaskRunnable(this, latestStreams, 12, completion));
            }
        } else {
            // If it's "At Once" mode, show a pre-loading question on every launch
            SharedPreferences prefs = getSharedPreferences("LPTV_PREF", MODE_PRIVATE);

            // Mark as NOT loaded yet for this session
            prefs.edit().putBoolean("at_once_data_loaded", false).apply();

            // The skip flag is used once: it is reset before loading, so the next launch shows the
            // dialog again. The saved choices default to live, movies and series on and EPG off.
            if (prefs.getBoolean("at_once_skip_dialog", false)) {
                // Reset trigger
                prefs.edit().putBoolean("at_once_skip_dialog", false).apply();
                loadSelectedContent(
                        prefs.getBoolean("content_load_live", true),
                        prefs.getBoolean("content_load_movies", true),
                        prefs.getBoolean("content_load_series", true),
                        prefs.getBoolean("content_load_epg", false)
                );
                return;
            }

            // Show a pre-loading question on every launch for "At Once" mode
            {
                // prefs2 reads the same LPTV_PREF file as prefs. The saved choices preselect the
                // checkboxes and the row backgrounds.
                SharedPreferences prefs2 = getSharedPreferences("LPTV_PREF", MODE_PRIVATE);
                boolean legacyLive = prefs2.getBoolean("content_load_live", true);
                boolean legacyMovies = prefs2.getBoolean("content_load_movies", true);
                boolean legacySeries = prefs2.getBoolean("content_load_series", true);
                boolean legacyEpg = prefs2.getBoolean("content_load_epg", false);

                Dialog contentDialog = new Dialog(this, R.style.DarkDialogTheme);
                contentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                contentDialog.setContentView(R.layout.dialog_content_selection);
                // The dialog is cancelable only in TV mode; elsewhere the load button is the only
                // way on.
                contentDialog.setCancelable(false);
                if (AppState.isTvMode) contentDialog.setCancelable(true);

                CheckBox cbLive = contentDialog.findViewById(R.id.cb_live);
                CheckBox cbMovies = contentDialog.findViewById(R.id.cb_movies);
                CheckBox cbSeries = contentDialog.findViewById(R.id.cb_series);
                CheckBox cbEpg = contentDialog.findViewById(R.id.cb_epg);
                LinearLayout itemLive = contentDialog.findViewById(R.id.item_live);
                LinearLayout itemMovies = contentDialog.findViewById(R.id.item_movies);
                LinearLayout itemSeries = contentDialog.findViewById(R.id.item_series);
                LinearLayout itemEpg = contentDialog.findViewById(R.id.item_epg);

                cbLive.setChecked(legacyLive);
                cbMovies.setChecked(legacyMovies);
                cbSeries.setChecked(legacySeries);
                cbEpg.setChecked(legacyEpg);
                itemLive.setBackgroundResource(legacyLive ? R.drawable.bg_content_item_selected : R.drawable.bg_content_item_unselected);
                itemMovies.setBackgroundResource(legacyMovies ? R.drawable.bg_content_item_selected : R.drawable.bg_content_item_unselected);
                itemSeries.setBackgroundResource(legacySeries ? R.drawable.bg_content_item_selected : R.drawable.bg_content_item_unselected);
                itemEpg.setBackgroundResource(legacyEpg ? R.drawable.bg_content_item_selected : R.drawable.bg_content_item_unselected);

                // One ContentOptionListener serves all four rows and receives every checkbox and
                // row.
                View.OnClickListener toggleListener = new ContentOptionListener(cbLive, itemLive, cbMovies, itemMovies, cbSeries, itemSeries, cbEpg, itemEpg);
                itemLive.setOnClickListener(toggleListener);
                itemMovies.setOnClickListener(toggleListener);
                itemSeries.setOnClickListener(toggleListener);
                itemEpg.setOnClickListener(toggleListener);

                // ContentLoadListener receives the four checkboxes, the preferences and the
                // dialog, with code 1, and loading continues from that listener.
                contentDialog.findViewById(R.id.btnLoad).setOnClickListener(new ContentLoadListener(
                        this, cbLive, cbMovies, cbSeries, cbEpg, prefs2, contentDialog, 1
                ));

                contentDialog.show();
            }
        }
    }

    // Records that an at-once load finished. checkSessionAndRoute reads this flag, so the next
    // non-login launch with an unexpired cache takes prepareDataLoad instead of a full reload.
    // startDataLoad clears the flag at the start of each at-once load.
    public final void markAtOnceLoaded() {
        getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit().putBoolean("at_once_data_loaded", true).apply();
    }

    // Parses one response by key into AppState.allData and its counts, then writes stream and
    // guide results to the serialized cache. Category keys go to the three category parsers, while
    // latest keys and unknown keys parse nothing here. Each stream parse stores its list only
    // after the whole array succeeds; any exception is swallowed and the previous lists stay.
    public final void handleLoadedData(String key, String responseData) {
        switch (key) {
            case "liveCategories":
                parseLiveCategories(responseData);
                break;
            case "movieCategories":
                parseMovieCategories(responseData);
                break;
            case "seriesCategories":
                parseSeriesCategories(responseData);
                break;
            case "liveStreams":
                ArrayList<LiveStreamGetterSetter> liveAllData = new ArrayList<>();
                if (responseData != null && !responseData.isEmpty()) {
                    try {
                        JSONArray arr = new JSONArray(responseData);
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject obj = arr.getJSONObject(i);
                            // num, name, category_id, epg_channel_id, custom_sid and direct_source
                            // are optional and default to 0 or an empty string. stream_type,
                            // stream_id, stream_icon, added, tv_archive and tv_archive_duration
                            // are required, and one missing required field drops the whole list.
                            int num = obj.optInt("num");
                            String name = obj.optString("name");
                            String type = obj.getString("stream_type");
                            int streamId = obj.getInt("stream_id");
                            String icon = obj.getString("stream_icon");
                            int catId = obj.optInt("category_id");
                            String added = obj.getString("added");
                            String custSid = obj.optString("epg_channel_id");
                            int directSource = obj.optInt("custom_sid");
                            String tvArc = obj.getString("tv_archive");
                            String container = obj.optString("direct_source");
                            String duration = obj.getString("tv_archive_duration");

                            if (name.contains("'"))
                                name = name.replaceAll("'", "");
                            // Arguments go to the constructor in this order: epg_channel_id as
                            // custSid, custom_sid as directSource, and direct_source as container.
                            LiveStreamGetterSetter gs = new LiveStreamGetterSetter(num, name, type, streamId, icon, added, catId, tvArc, directSource, custSid, duration, container);

                            liveAllData.add(gs);
                        }
                        AppState.allData.setLiveStreamGetterSetters(liveAllData);
                        // Saves categories and streams through MovieUtils with the shared editor.
                        // channelsCount then becomes the real number of streams, replacing the
                        // on-demand category sum.
                        MovieUtils.saveLiveData(getPrefsEditor(), username, AppState.allData.getLiveCategoryGetterSetters(this), AppState.allData.getLiveStreamGetterSetters());
                        getPrefsEditor()
                                .putString("channelsCount", "" + liveAllData.size())
                                .apply();
                        Log.e("EEEEEEEEEEEEEEEE", "Count: " + AppState.allData.getLiveStreamGetterSetters().size());
                    } catch (Exception e) {
                    }
                }
                break;
            case "movieStreams":
                ArrayList<MovieStreamsGetterSetter> movieAllData = new ArrayList<>();
                if (responseData != null && !responseData.isEmpty()) {
                    try {
                        JSONArray arr = new JSONArray(responseData);
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject obj = arr.getJSONObject(i);

                            // Entries with an empty or null category_id are skipped. getString
                            // turns a JSON null into the text null, which this check catches.
                            String checkIfCatIn = obj.getString("category_id");
                            if (checkIfCatIn.isEmpty() || checkIfCatIn.equals("null"))
                                continue;
                            int cat = obj.getInt("category_id");

                            // num, stream_type, stream_id, stream_icon, added, rating_5based and
                            // container_extension are required; one entry missing any of them
                            // abandons every movie.
                            int num = obj.getInt("num");
                            String name = obj.optString("name");

                            String genre = obj.has("genre") ? obj.getString("genre") : "";
                            String actors = obj.has("actors") ? obj.getString("actors") : "";
                            String streamType = obj.getString("stream_type");
                            int streamId = obj.getInt("stream_id");
                            String streamIcon = obj.getString("stream_icon");
                            String rating = obj.optString("rating");
                            String likedString = obj.getString("added");
                            int custSid = obj.optInt("custom_sid");
                            String rating5 = obj.getString("rating_5based");
                            String directSource = obj.optString("direct_source");
                            String containerExt = obj.getString("container_extension");

                            if (name.contains("'"))
                                name = name.replaceAll("'", "");

                            MovieStreamsGetterSetter mx = new MovieStreamsGetterSetter(num, name, genre, actors, streamType, streamId, streamIcon, rating, rating5, likedString, cat, containerExt, custSid, directSource);

                            movieAllData.add(mx);
                        }
                        AppState.allData.setMovieStreamsGetterSetters(movieAllData);
                        MovieUtils.saveMovieData(getPrefsEditor(), username, AppState.allData.getMovieCategoryGetterSetters(this), AppState.allData.getMovieStreamsGetterSetters());
                        getPrefsEditor()
                                .putString("moviesCount", "" + movieAllData.size())
                                .apply();
                        // Only at-once mode derives the latest list from the full list here.
                        // On-demand mode gets it from its own get_vod_latest request.
                        if (!SettingsHolder.provider.get(this).isOnDemandLoading()) {
                            List<MovieStreamsGetterSetter> latestList = MovieUtils.getLatestMovies(movieAllData);
                            AppState.allData.setLatestMovieStreamsGetterSetters(latestList);
                            getPrefsEditor().putString("latestMoviesCount", "" + latestList.size()).apply();
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case "seriesStreams":
                ArrayList<SeriesStreamsGetterSetter> seriesAllData = new ArrayList<>();
                if (responseData != null && !responseData.isEmpty()) {
                    try {
                        JSONArray arr = new JSONArray(responseData);
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject obj = arr.getJSONObject(i);

                            // Reads the id as text first, so numeric and string ids both work;
                            // empty and null ids are skipped.
                            String catStr = obj.get("category_id").toString();
                            if (catStr.isEmpty() || catStr.equals("null"))
                                continue;
                            int cat = Integer.parseInt(catStr);
                            int num = obj.optInt("num");
                            String name = obj.optString("name");
                            int seriesId = obj.optInt("series_id");
                            String cover = obj.optString("cover");
                            String plot = obj.optString("plot");
                            String oid = obj.optString("cast");
                            String director = obj.optString("director");
                            String genre = obj.optString("genre");
                            String releaseDate = obj.optString("releaseDate");
                            String lastModified = obj.optString("last_modified");
                            String rating = obj.optString("rating");
                            String rating5 = obj.optString("rating_5based");
                            String backs = obj.optString("youtube_trailer");
                            String getex = obj.optString("episode_run_time");
                            String backdrop;
                            // A backdrop_path array is kept as its JSON text; a plain value is
                            // kept as a string, defaulting to empty.
                            try {
                                JSONArray backdropArr = obj.optJSONArray("backdrop_path");
                                backdrop = backdropArr != null ? backdropArr.toString() : obj.optString("backdrop_path", "");
                            } catch (Exception e) {
                                backdrop = obj.optString("backdrop_path", "");
                            }

                            // Both branches build the same object. The first strips apostrophes
                            // from name, plot, cast, director and genre whenever any one of them
                            // contains one.
                            if (name.contains("'") || plot.contains("'") || oid.contains("'") || director.contains("'") || genre.contains("'")) {
                                name = name.replaceAll("'", "");
                                plot = plot.replaceAll("'", "");
                                oid = oid.replaceAll("'", "");
                                director = director.replaceAll("'", "");
                                genre = genre.replaceAll("'", "");
                                SeriesStreamsGetterSetter sg = new SeriesStreamsGetterSetter(num, name, seriesId, cover, plot, oid, director, genre, releaseDate, lastModified, rating, rating5, backdrop, backs, getex, cat);

                                seriesAllData.add(sg);
                            } else {
                                SeriesStreamsGetterSetter sg = new SeriesStreamsGetterSetter(num, name, seriesId, cover, plot, oid, director, genre, releaseDate, lastModified, rating, rating5, backdrop, backs, getex, cat);

                                seriesAllData.add(sg);
                            }
                        }
                        AppState.allData.setSeriesStreamsGetterSetters(seriesAllData);
                        MovieUtils.saveSeriesData(getPrefsEditor(), username, AppState.allData.getSeriesCategoryGetterSetters(this), AppState.allData.getSeriesStreamsGetterSetters());
                        getPrefsEditor()
                                .putString("seriesCount", "" + seriesAllData.size())
                                .apply();
                        // As with movies, the latest series list is derived locally only outside
                        // on-demand mode.
                        if (!SettingsHolder.provider.get(this).isOnDemandLoading()) {
                            List<SeriesStreamsGetterSetter> latestList = MovieUtils.getLatestSeries(seriesAllData);
                            AppState.allData.setLatestSeriesStreamsGetterSetters(latestList);
                            getPrefsEditor().putString("latestSeriesCount", "" + latestList.size()).apply();
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case "liveEpg":
                if (responseData != null && !responseData.isEmpty()) {
                    try {
                        // The XMLTV text is read into XMLTVCallback with Simple XML. A null result
                        // or an empty programme list stores nothing, not even epgCount.
                        Persister persister = new Persister();
                        XMLTVCallback tv = persister.read(XMLTVCallback.class, responseData);
                        if (tv != null && tv.programmes != null && !tv.programmes.isEmpty()) {
                            Date currentTime = Calendar.getInstance().getTime();
                            ArrayList<LiveEpg> epgData = new ArrayList<>();
                            for (XMLTVProgrammePojo pojo : tv.programmes) {
                                String stop = pojo.stop;
                                try {
                                    // startTime here holds the parsed stop time. Formatting and
                                    // reparsing it drops the seconds, and only programmes that
                                    // stop after now are kept, so finished programmes never reach
                                    // allData.
                                    Date startTime = inputDateFormat.parse(stop);
                                    String fStartTime = outputDateFormat.format(startTime);
                                    startTime = outputDateFormat.parse(fStartTime);
                                    if (startTime.after(currentTime)) {
                                        epgData.add(new LiveEpg(pojo.title, pojo.desc, pojo.start, pojo.stop, pojo.channel));
                                    }
                                } catch (Exception e) {
                                    // Programmes with an unparsable stop time are skipped
                                }
                            }
                            Log.e("EEEEEEEEEEEE", "Epg: " + epgData.size());
                            // Compute unique channel count instead of EPG entries count
                            HashSet<String> channelIds = new HashSet<>();
                            // Three programmes on two channels store an epgCount of 2.
                            for (LiveEpg epg : epgData) {
                                channelIds.add(epg.getChannelId());
                            }
                            getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit().putInt("epgCount", channelIds.size()).apply();
                            AppState.allData.setLiveEpgGetterSetters(epgData);
                        }
                    } catch (Exception e) {
                        AppUtils.logError(e, new StringBuilder("Epg Error: "), "EEEEEEEEEEEE");
                    }
                } else {
                    Log.e("EEEEEEEEEEEE", "Empty Epg");
                }
                break;
        }
        // Save the loaded streams and EPG to the serialized disk cache
        try {
            // Only the four stream and guide keys are written to the disk cache, each as a fresh
            // copy of the current list or of the full guide map. Category keys map to -1 and write
            // nothing. A save failure is logged and leaves the parsed data in AppState.
            int type = -1;
            switch (key) {
                case "liveStreams":
                    type = 0;
                    break;
                case "movieStreams":
                    type = 1;
                    break;
                case "seriesStreams":
                    type = 2;
                    break;
                case "liveEpg":
                    type = 3;
                    break;
            }
            switch (type) {
                case 0:
                    CacheUtils.saveCache(this, "liveStreams", new ArrayList<>(AppState.allData.getLiveStreamGetterSetters()));
                    break;
                case 1:
                    CacheUtils.saveCache(this, "movieStreams", new ArrayList<>(AppState.allData.getMovieStreamsGetterSetters()));
                    break;
                case 2:
                    CacheUtils.saveCache(this, "seriesStreams", new ArrayList<>(AppState.allData.getSeriesStreamsGetterSetters()));
                    break;
                case 3:
                    CacheUtils.saveCache(this, "liveEpg", new HashMap<>(AppState.allData.getFullLiveEpgMap()));
                    break;
            }
        } catch (Exception e) {
            AppUtils.logError(e, AppUtils.newBuilder("Error saving serialized cache for ", key, ": "), "SplashActivity");
        }
    }

    // Chooses the error text. The connection error is shown when there is no connectivity service,
    // no active network, or no WiFi, cellular, Ethernet or VPN transport. Otherwise the
    // exception's localized message is shown, or the config-failure text when that message is
    // null. The method then switches to the error layout and enables input.
    public final void showNetworkError(Exception e) {
        String message;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) {
            message = getString(R.string.network_error_connection);
        } else {
            // From API 23 the active network and its capabilities are checked; older releases fall
            // back to NetworkInfo.isConnected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = cm.getActiveNetwork();
                if (network == null) {
                    message = getString(R.string.network_error_connection);
                } else {
                    NetworkCapabilities caps = cm.getNetworkCapabilities(network);
                    if (caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN))) {
                        message = e.getLocalizedMessage() != null ? e.getLocalizedMessage() : getString(R.string.error_failed_load_config);
                    } else {
                        message = getString(R.string.network_error_connection);
                    }
                }
            } else {
                NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni == null || !ni.isConnected()) {
                    message = getString(R.string.network_error_connection);
                } else {
                    message = e.getLocalizedMessage() != null ? e.getLocalizedMessage() : getString(R.string.error_failed_load_config);
                }
            }
        }

        // Hiding the status, progress and center logo leaves only the error text and the retry
        // button on screen.
        errorText.setText(message);
        statusText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        centerLogoImage.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        showRetryButton();
        clearNotTouchable();
    }

    // Focus moves to the retry button so remote or keyboard navigation starts there; the window is
    // also made touchable.
    public final void showRetryButton() {
        retryButton.setVisibility(View.VISIBLE);
        retryButton.requestFocus();
        clearNotTouchable();
    }

    // Builds the VPN dialog once and reuses it, showing it only when it is not already visible, so
    // repeated VPN gate hits never stack dialogs. Title and message come from SettingsHolder, and
    // the close button gets CloseAppClickListener with code 25.
    public final void showVpnAlert() {
        if (vpnAlertDialog == null) {
            vpnAlertDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            vpnAlertDialog.setContentView(R.layout.vpn_alert_dialog);
            vpnAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Back dismisses the dialog only in TV mode, and outside taps never dismiss it.
            vpnAlertDialog.setCancelable(false);
            if (AppState.isTvMode) vpnAlertDialog.setCancelable(true);

            TextView itemView = vpnAlertDialog.findViewById(R.id.txtTitle);
            TextView btnScan = vpnAlertDialog.findViewById(R.id.txtMessage);
            Button btnManual = vpnAlertDialog.findViewById(R.id.btnCloseApp);

            SettingsHolder prefs = SettingsHolder.provider.get(this);
            itemView.setText(prefs.getVpnAlertTitle());
            btnScan.setText(prefs.getVpnAlertMessage());

            btnManual.setOnClickListener(new CloseAppClickListener(25, this));

            vpnAlertDialog.setCanceledOnTouchOutside(false);
        }
        if (!vpnAlertDialog.isShowing()) vpnAlertDialog.show();
    }

    // Loads only the chosen content types in stages. Categories for the selected types run in
    // parallel, then CategoriesLoadedRunnable receives the selection, the base URL and the suffix
    // to continue.
    public final void loadSelectedContent(boolean live, boolean movies, boolean series, boolean epg) {

        AppState.dataMap = new HashMap<>();

        // Loaded flags start true for unselected types, the same state markStreamLoaded sets when
        // a type finishes. Choosing live only leaves liveStreamsLoaded false and the other three
        // true.
        AppState.liveStreamsLoaded = !live;
        AppState.movieStreamsLoaded = !movies;
        AppState.seriesStreamsLoaded = !series;
        AppState.liveEpgLoaded = !epg;

        String footer = AppState.getUrlSuffix(this);
        String statusUrl = baseUrl + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password);

        statusText.setText(getString(R.string.splash_loading_categories));

        // Stage 1: categories (parallel)
        List<String[]> catReqs = new ArrayList<>();
        if (live) catReqs.add(new String[]{AppUtils.concat(statusUrl, "&action=get_live_categories", footer), "liveCategories"});
        if (movies) catReqs.add(new String[]{AppUtils.concat(statusUrl, "&action=get_vod_categories", footer), "movieCategories"});
        if (series) catReqs.add(new String[]{AppUtils.concat(statusUrl, "&action=get_series_categories", footer), "seriesCategories"});

        // With no category types chosen, the EPG alone goes through loadSequentially with
        // ErrorPostTask code 1. With nothing chosen at all, the load counts as done and the
        // dashboard opens directly.
        if (catReqs.isEmpty()) {
            if (epg) {
                ArrayList<String[]> epgReqs = new ArrayList<>();
                epgReqs.add(new String[]{AppUtils.appendAll(new StringBuilder().append(baseUrl).append("/xmltv.php?username=").append(Uri.encode(username))
                        .append("&password="), Uri.encode(password), footer), "liveEpg"});
                loadSequentially(epgReqs, 0, new ErrorPostTask(this, 1));
            } else {
                markAtOnceLoaded();
                openDashboard();
            }
            return;
        }

        loadParallel(catReqs, new CategoriesLoadedRunnable(this, live, movies, series, statusUrl, footer, epg));
    }

    // Does nothing once finished is set. Otherwise it enables touch, forwards isFromLogin only
    // when true, opens NewDashboardActivity and finishes the splash so Back does not return to it.
    public final void openDashboard() {
        if (finished) return;
        clearNotTouchable();
        Intent intent = new Intent(SplashActivity.this, NewDashboardActivity.class);
        if (fromLogin) intent.putExtra("isFromLogin", fromLogin);
        startActivity(intent);
        finish();
    }

    // Enables touch, opens the username and password login screen and finishes the splash.
    public final void openLogin() {
        clearNotTouchable();
        startActivity(new Intent(SplashActivity.this, LoginUsernamePasswordActivity.class));
        finish();
    }

    // Lifts the untouchable flag set in onCreate. Repeated calls only clear the same flag again,
    // and any window error is ignored.
    public final void clearNotTouchable() {
        try { getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE); } catch (Exception ignored) {}
    }

    // Decides where the splash goes once configuration is settled: the VPN alert, the login screen
    // when no username is stored, a forced reload after login, or, on a normal launch, reuse or
    // reload of the cache.
    public final void checkSessionAndRoute() {
        if (finished) return;

        // 1. Check VPN
        SettingsHolder dns = SettingsHolder.provider.get(this);
        if (YA.C(this, dns.getVpnCheck(), dns.getVpnPolicy())) {
            showVpnAlert();
            return; // Stop here if VPN is active
        }

        // 2. Check Login
        String storedUsername = PreferenceHelper.getInstance(this).prefs.getString("username", "");
        // An empty stored username means no session, so login opens and no data is loaded.
        if (storedUsername.equals("")) {
            openLogin();
            return;
        }

        // 3. Check and Execute based on flow
        if (fromLogin) {
            // After a login the cache is always rebuilt, but only when a network is connected or
            // connecting; offline, a toast and the error screen with retry appear instead.
            NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            boolean isOnline = (activeNetwork != null) && activeNetwork.isConnectedOrConnecting();
            if (isOnline) {
                resetCacheAndLoad();
            } else {
                Toast.makeText(this, getString(R.string.error_network_device_offline), Toast.LENGTH_SHORT).show();
                showNetworkError(new Exception(getString(R.string.error_network_device_offline)));
            }
        } else {
            // The stored expiry defaults to 0 when no load has saved one.
            if (prefs == null) prefs = getSharedPreferences("LPTV_PREF", MODE_PRIVATE);
            long savedTimestamp = prefs.getLong("savedTimestamp", 0L);
            long currentTimestamp = Calendar.getInstance().getTimeInMillis();
            boolean isOnDemandLoad = SettingsHolder.provider.get(this).isOnDemandLoading();
            boolean isAtOnceDataLoaded = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean("at_once_data_loaded", false);

            // With savedTimestamp set one day ahead at the last load, a launch 12 hours later
            // passes the validity check and a launch 2 days later reloads. A stored 0 also counts
            // as valid. At-once mode without a completed load always reloads first.
            if (!isOnDemandLoad && !isAtOnceDataLoaded) {
                // User is in "At Once" mode but hasn't loaded data this session
                resetCacheAndLoad();
            } else if (currentTimestamp <= savedTimestamp || savedTimestamp == 0) {
                // Cache is still valid
                prepareDataLoad();
            } else {
                // Cache expired — wipe it so we hit the server fresh
                resetCacheAndLoad();
            }
        }
    }

    // Compares the app_version string from LPTV_PREF with the literal 1.6.2 part by part as
    // integers, padding the shorter side with zeros. The first larger part sets finished and posts
    // UpdatePromptRunnable with the version and app_link; the first smaller part ends the check.
    public final void checkAppVersion() {
        String latestVersion = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("app_version", "");
        String appLink = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("app_link", "");

        if (latestVersion.isEmpty()) return;

        try {
            String[] latestV = latestVersion.split("\\.");
            String[] currentV = "1.6.2".split("\\.");

            int maxLength = Math.max(latestV.length, currentV.length);
            for (int i = 0; i < maxLength; i++) {
                int latest = i < latestV.length ? Integer.parseInt(latestV[i]) : 0;
                int current = i < currentV.length ? Integer.parseInt(currentV[i]) : 0;

                if (latest > current) {
                    finished = true;
                    runOnUiThread(new UpdatePromptRunnable(this, latestVersion, appLink, 0));
                    break;
                } else if (latest < current) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Runs {url, key} requests one at a time, starting at index; once index passes the end,
    // onComplete is posted to the UI thread. A SequentialResponseListener built with the list, the
    // index and onComplete handles both success and error, and carries the chain on from there.
    public final void loadSequentially(ArrayList<String[]> requests, int index, Runnable onComplete) {
        if (index >= requests.size()) {
            runOnUiThread(onComplete);
            return;
        }
        String[] request = requests.get(index);
        String url = request[0];
        String key = request[1];
        // The status line names the current step through getLabelForKey, for example the EPG label
        // for the liveEpg key.
        statusText.setText(getString(R.string.splash_loading_format, getLabelForKey(key)));
        int nextIndex = index + 1;
        int totalRequests = requests.size();
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET, url,
                new SequentialResponseListener(this, key, requests, index, onComplete),
                new SequentialResponseListener(this, key, requests, index, onComplete));

        AppUtils.setRetryPolicy(
                120000,
                1,
                1.0f,
                stringRequest
        );
        // If queuing throws, the error is logged and the next index starts at once, so one request
        // that cannot be queued is skipped and the chain does not stall.
        try {
            VolleyQueue.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
        } catch (Exception e) {
            AppUtils.logError(e, AppUtils.newBuilder("Error queuing ", key, ": "), "SplashActivity");
            loadSequentially(requests, nextIndex, onComplete);
        }
    }
}
