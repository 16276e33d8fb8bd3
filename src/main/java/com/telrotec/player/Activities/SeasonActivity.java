/*
 * Shows one series' seasons and episodes. onCreate builds the screen (optional blur behind the top
 * panel, background and cover images, two lists, navigation cards) and sends a get_series_info
 * request whose reply goes to SeasonInfoResponseListener. Other objects then call back in:
 * populateSeriesInfo fills the info panel from a reply, loadEpisodes fills the episode grid for
 * selectedSeason, and showDownloadLimitDialog and startDownload queue a file through the shared
 * AppState.fetch client. onResume rebuilds that client and the theme when AppState.fetch is null,
 * and reorders the season list by the "seasonSort" preference. Fields are public, and listener
 * objects receive this activity.
 */
package com.telrotec.player.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.net.Uri;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.telrotec.player.GetterSetter.EpisodeGetterSetter2;
import com.telrotec.player.GetterSetter.FeedbackReason;
import com.telrotec.player.R;
import com.telrotec.player.fetch.fetch2.Fetch;
import com.telrotec.player.fetch.fetch2.FetchConfiguration;
import com.telrotec.player.utility.BaseActivity;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

import unnamed.JsonStringRequest;
import unnamed.AppUtils;
import unnamed.BlurOptions;
import unnamed.BlurAlgorithmHelper;
import unnamed.FeedbackReasonListener;
import unnamed.SeasonSelectionListener;
import unnamed.EpisodesAdapter;
import unnamed.VolleyQueue;
import unnamed.BlurAlgorithm;
import unnamed.AppSettings;
import unnamed.CacheSerializer;
import unnamed.ThemeChangeListener;
import unnamed.AppState;
import unnamed.ItemClickListener;
import unnamed.EpisodeAdapter;
import unnamed.NativeBlurAlgorithm;
import unnamed.ImageLoader;
import unnamed.SortComparator2;
import unnamed.DatabaseHelper;
import unnamed.ImageRequest;
import unnamed.ActivityUtils;
import unnamed.SettingsProvider;
import unnamed.FilterItemListener;
import unnamed.PreferenceHelper;
import unnamed.DownloadLimitYesListener;
import unnamed.AppPreferences;
import unnamed.ThemeHelper;
import unnamed.ViewClickListener;
import unnamed.SeasonInfoResponseListener;
import unnamed.SeasonInfoErrorListener;
import unnamed.SeriesInfoResponseListener;
import unnamed.ColorUtils;
import unnamed.DiskCacheStrategy;
import unnamed.ImageCache;
import unnamed.SeriesInfoErrorListener;

/**
 * The activity is itself the callback for feedback reasons, item clicks, filters, theme changes
 * and season selection, and passes `this` to its adapters and listeners.
 */
public class SeasonActivity extends BaseActivity implements FeedbackReasonListener, ItemClickListener, FilterItemListener, ThemeChangeListener, SeasonSelectionListener {

    public static final int Zero_Value = 0;
    public View back_btn;
    public RecyclerView channel_rcv, series_season_recyclerView;
    public ImageView cover_image;
    public ProgressBar pb_loader;
    public EpisodeAdapter adapter;
    /**
     * Set from the "catId" intent extra in onCreate; 0 when the extra is absent.
     */
    public int catID = 0;
    public Dialog seasonswitchDialog;
    public String reasonValue = "";
    public Dialog dialogFeedback;
    public EpisodesAdapter episodesAdapter;
    public SharedPreferences preferences;
    public String seriesName = "";
    public Dialog reasonDialog;
    public Dialog downloadLimitDialog;
    /**
     * Set from the "seriesID" intent extra; 0 when absent, and 0 then goes into the request URL as
     * series_id=0.
     */
    public int seriesId;
    public String cover, username, password, server_url;
    public RelativeLayout parentRL;
    public BlurView parentLayout;

    public int grid_num = 1;
    public String defValue = "";
    public EpisodeGetterSetter2 yeah = null;
    public ImageView rootBgImage;

    public CardView homeCard, refreshAllCard, downloadsCard, settingsCard, logoutCard;

    /**
     * Applies only on a TV box (AppState.isBox). An Enter, numpad Enter or D-pad center press
     * becomes a click on the focused view, and returning true consumes the key so it is not also
     * handled by default. Only ACTION_DOWN is acted on, so one press gives one click. An EditText
     * keeps the key.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (!AppState.isBox) {
            return super.dispatchKeyEvent(event);
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                View focused = getCurrentFocus();
                if (focused != null && !(focused instanceof android.widget.EditText)) {
                    focused.performClick();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_series_season);

        new DatabaseHelper(this);
        AppState.fragmentManager = getSupportFragmentManager();
        Window window = getWindow();

        // Clearing the translucent flag and asking to draw system bar backgrounds is what lets
        // setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
        parentRL = (RelativeLayout) findViewById(R.id.main_layout);
        // "default" means no custom theme image. Any other value is a file path that is decoded
        // into the layout background.
        if (!AppState.themeImage.equals("default")) {
            Drawable drawable = Drawable.createFromPath(AppState.themeImage);
            parentRL.setBackground(drawable);
        }
        // Blur is set up only on non-box devices. Any exception is printed and the screen runs
        // without blur.
        if (!AppState.isBox) {
            try {
                parentLayout = (BlurView) findViewById(R.id.top);
                // Set drawable to draw in the beginning of each blurred frame (Optional).
                // Can be used in case your layout has a lot of transparent space and your content
                // gets a too low alpha value after blur is applied.
                final Drawable windowBackground = getWindow().getDecorView().getBackground();

                BlurAlgorithm algorithm = null;
                // Android 12 (API 31, S) and later use NativeBlurAlgorithm; older versions use
                // BlurAlgorithmHelper.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    algorithm = new NativeBlurAlgorithm(4);
                } else {
                    algorithm = new BlurAlgorithmHelper(SeasonActivity.this);
                }
                BlurOptions blurOptions = parentLayout.setupWith(parentRL, algorithm);
                blurOptions.frameClearDrawable = windowBackground;
                // The radius comes from the process-wide AppState.
                blurOptions.blurRadius = AppState.blurRadius;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        back_btn = (View) findViewById(R.id.backButton);
        rootBgImage = (ImageView) findViewById(R.id.rootBgImage);
        SettingsProvider settingsProvider = AppSettings.provider;
        AppSettings appSettings = settingsProvider.get(getApplicationContext());
        // An empty background URL leaves rootBgImage as the layout defines it.
        if (!appSettings.getBackgroundUrl().isEmpty()) {
            ImageLoader.instance.with(this).load(appSettings.getBackgroundUrl()).into(rootBgImage);
        }
        back_btn.setOnClickListener(new ViewClickListener(this, 2));
        cover_image = (ImageView) findViewById(R.id.coverImage);
        ImageView coverImageShadow = (ImageView) findViewById(R.id.coverImageShadow);
        channel_rcv = findViewById(R.id.channel_rcv);
        series_season_recyclerView = findViewById(R.id.series_season_recycler_view);
        // Episodes are laid out in a 2-column grid, and seasons in a vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        channel_rcv.setLayoutManager(mLayoutManager);

        channel_rcv.setNestedScrollingEnabled(false);
        // On touch devices the list containers are made non-focusable, leaving focus to their
        // items and the other views.
        if (!AppState.isBox) {
            channel_rcv.setFocusable(false);
        }

        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        series_season_recyclerView.setLayoutManager(mLayoutManager2);
        series_season_recyclerView.setNestedScrollingEnabled(false);
        if (!AppState.isBox) {
            series_season_recyclerView.setFocusable(false);
        }
        ActivityUtils.configure(SeasonActivity.this);
        preferences = PreferenceHelper.get(this).preferences;

        // Credentials default to empty strings when nothing is saved. They are sent with every
        // request built here.
        username = preferences.getString("username", "");
        password = preferences.getString("password", "");
        server_url = settingsProvider.get(this).getServerUrl();

        seriesId = getIntent().getIntExtra("seriesID", 0);
        catID = getIntent().getIntExtra("catId", 0);
        // Both extras may be null. seriesName is shown as the title, and cover is null-checked
        // before loading.
        seriesName = getIntent().getStringExtra("name");
        cover = getIntent().getStringExtra("cover");
        if (cover != null && !cover.isEmpty()){
            // The cover request is scaled to 800x450, caches the RESULT on disk and shows a 0.3
            // thumbnail first. The loading and missing drawables are resolved from theme
            // attributes so they follow the current theme.
            ImageRequest coverRequest = ImageLoader.instance.with(this).load(cover);
            coverRequest.placeholder = CacheSerializer.resolveAttr(this, R.attr.loading_poster_backdrop);
            coverRequest.error = CacheSerializer.resolveAttr(this, R.attr.no_poster_backdrop);
            coverRequest.override(800, 450);
            coverRequest.diskCacheStrategy = DiskCacheStrategy.RESULT;
            coverRequest.thumbnail(0.3f);
            coverRequest.into(cover_image);
        }else {
            cover_image.setImageDrawable(CacheSerializer.resolveAttr(this, R.attr.no_poster_backdrop));
        }

        // UI elements for series info
        pb_loader = (ProgressBar) findViewById(R.id.pb_loader);
        // These series-info fields are declared further down, and populateSeriesInfo writes into
        // them. They must be assigned here before any reply arrives.
        seriesInfoPanel = (android.widget.LinearLayout) findViewById(R.id.seriesInfoPanel);
        seriesPoster = (android.widget.ImageView) findViewById(R.id.seriesPoster);
        ratingBar = (android.widget.RatingBar) findViewById(R.id.ratingBar);
        genreText = (android.widget.TextView) findViewById(R.id.tvGenre);
        releaseDateText = (android.widget.TextView) findViewById(R.id.tvReleaseDate);
        directorText = (android.widget.TextView) findViewById(R.id.tvDirector);
        castText = (android.widget.TextView) findViewById(R.id.tvCast);
        RelativeLayout layout_app = findViewById(R.id.layout_app);

        TextView tv_settings = findViewById(R.id.tv_settings);
        tv_settings.setText(seriesName);
        
        homeCard = findViewById(R.id.itemHome);
        refreshAllCard = findViewById(R.id.itemRefreshAll);
        downloadsCard = findViewById(R.id.itemDownloads);
        // When downloads are off, the card is removed and the focus neighbours of Home and Refresh
        // All are pointed at each other, so D-pad left/right skips the gap.
        if (!appSettings.isDownloadsEnabled()) {
            downloadsCard.setVisibility(View.GONE);
            homeCard.setNextFocusRightId(R.id.itemRefreshAll);
            refreshAllCard.setNextFocusLeftId(R.id.itemHome);
        }
        settingsCard = findViewById(R.id.itemSettings);
        logoutCard = findViewById(R.id.itemLogout);

        // Request the series info with its seasons
        pb_loader.setVisibility(View.VISIBLE);
        // Credentials are escaped with Uri.encode, and the series id is appended as a decimal. For
        // seriesId 42 the query ends with action=get_series_info&series_id=42, followed by
        // whatever AppState.getExtraParams returns.
        String url = server_url + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&action=get_series_info&series_id=" + seriesId + AppState.getExtraParams(this);
        StringRequest seasonRequest = new StringRequest(
            Request.Method.GET,
            url,
            new SeasonInfoResponseListener(this, seriesId, username, password),
            new SeasonInfoErrorListener(this)
        );
        // 30 s timeout with one retry. Volley adds timeout × multiplier on each retry, so with
        // multiplier 1 the retry may wait 60 s.
        seasonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
        VolleyQueue.getInstance(getApplicationContext()).add(seasonRequest);

        // Every card shares ViewClickListener; the integer picks the action inside it.
        homeCard.setOnClickListener(new ViewClickListener(this, 9));
        refreshAllCard.setOnClickListener(new ViewClickListener(this, 10));
        downloadsCard.setOnClickListener(new ViewClickListener(this, 11));
        settingsCard.setOnClickListener(new ViewClickListener(this, 0));
        logoutCard.setOnClickListener(new ViewClickListener(this, 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Box and non-box devices get different system UI visibility flag sets. This runs on every
        // resume because the flags can be reset while the activity is in the background.
        findViewById(R.id.main_layout).setSystemUiVisibility(AppState.isBox ? 4871 : 2823);
        // A null AppState.fetch means the shared process state is not set up. It is rebuilt here:
        // fragment manager, TV detection, a logging Fetch client limited to 3 concurrent
        // downloads, and night mode.
        if (AppState.fetch == null) {
            AppState.fragmentManager = getSupportFragmentManager();
            AppState.isBox = AppState.detectTv(this);
            FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(SeasonActivity.this)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3)
                    .build();
            AppState.fetch = Fetch.Impl.getInstance(fetchConfiguration);
            SharedPreferences settings = (SharedPreferences) AppSettings.provider.get(this).prefs;
            String themeControl = settings.getString("theme_control", "");
            // A null theme_control is treated as "". Only "dark" selects night mode; anything
            // else, including unset, selects light mode.
            if ((themeControl == null ? "" : themeControl).equals("dark")) {
                ThemeHelper.setNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                SharedPreferences onScreen = getSharedPreferences("LPTV_PREF", MODE_PRIVATE);
                // The matching image path comes from LPTV_PREF and falls back to "default", which
                // means no image.
                AppState.themeImage = onScreen.getString("darkImage", "default");
            } else {
                ThemeHelper.setNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                SharedPreferences onScreen = getSharedPreferences("LPTV_PREF", MODE_PRIVATE);
                AppState.themeImage = onScreen.getString("lightImage", "default");
            }
            if (!AppState.themeImage.equals("default")) {
                Drawable drawable = Drawable.createFromPath(AppState.themeImage);
                parentRL.setBackground(drawable);
            }
        }
        // "Normal" keeps the server order, "A-Z" and "Z-A" sort with SortComparator2 modes 20 and
        // 21, and any other value, including unset, leaves the current adapter in place.
        // Collections.sort reorders episodes in place, so the sorted order stays in the list after
        // this resume. Each branch wraps the same list in a new adapter.
        if (AppPreferences.getInstance(SeasonActivity.this).preferences.getString("seasonSort", "").equals("Normal")) {
            episodesAdapter = new EpisodesAdapter(SeasonActivity.this, episodes, SeasonActivity.this);
            series_season_recyclerView.setAdapter(episodesAdapter);
            episodesAdapter.notifyDataSetChanged();
        } else if (AppPreferences.getInstance(SeasonActivity.this).preferences.getString("seasonSort", "").equals("A-Z")) {
            Collections.sort(episodes, new SortComparator2(20));
            episodesAdapter = new EpisodesAdapter(SeasonActivity.this, episodes, SeasonActivity.this);
            series_season_recyclerView.setAdapter(episodesAdapter);
            episodesAdapter.notifyDataSetChanged();
        } else if (AppPreferences.getInstance(SeasonActivity.this).preferences.getString("seasonSort", "").equals("Z-A")) {
            Collections.sort(episodes, new SortComparator2(21));
            episodesAdapter = new EpisodesAdapter(SeasonActivity.this, episodes, SeasonActivity.this);
            series_season_recyclerView.setAdapter(episodesAdapter);
            episodesAdapter.notifyDataSetChanged();
        }
        // Status bar setup is repeated so the colour is restored after returning from another
        // screen.
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
        // adapter stays null until loadEpisodes has run once.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Raw lists shared with EpisodesAdapter. episodes is reordered in place by onResume's sort.
     */
    public ArrayList episodes = new ArrayList<>();
    public ArrayList seasonList = new ArrayList<>();

    /**
     * dialogFeedback and reasonDialog must already exist; both fields start null. Only the "other"
     * reason shows the free-text query fields. Every choice clears the query text, so text typed
     * for an earlier "other" choice is not kept.
     */
    @Override
    public void onFeedbackReasonSelected(FeedbackReason reason) {
        reasonValue = reason.getValue();
        ((TextView) dialogFeedback.findViewById(R.id.txtReason)).setText(reason.getTitle());
        if (reason.getValue().equals("other")) {
            dialogFeedback.findViewById(R.id.edtQuery).setVisibility(View.VISIBLE);
            dialogFeedback.findViewById(R.id.txtQuery).setVisibility(View.VISIBLE);
        } else {
            dialogFeedback.findViewById(R.id.edtQuery).setVisibility(View.GONE);
            dialogFeedback.findViewById(R.id.txtQuery).setVisibility(View.GONE);
        }
        ((EditText) dialogFeedback.findViewById(R.id.edtQuery)).setText("");
        reasonDialog.dismiss();
    }

    /**
     * The saved "path" choice (default "phone") is passed on to the Yes listener. The dialog fills
     * 95% of the screen, so a 1920x1080 display gives 1824x1026. Because it is not cancelable,
     * back and outside touches do nothing; only Yes or No close it. Button listeners are attached
     * after show(), and the views already exist after setContentView.
     */
    public static void showDownloadLimitDialog(SeasonActivity activity, String url, EpisodeGetterSetter2 episode) {
        String path = activity.getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("path", "phone");
        activity.downloadLimitDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        activity.downloadLimitDialog.setContentView(R.layout.alert_download_limit);
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95);
        int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95);
        activity.downloadLimitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        activity.downloadLimitDialog.getWindow().setLayout(width, height);
        activity.downloadLimitDialog.setCancelable(false);
        Button yesButton = (Button) activity.downloadLimitDialog.findViewById(R.id.btn_yes);
        Button noButton = (Button) activity.downloadLimitDialog.findViewById(R.id.btn_no);
        activity.downloadLimitDialog.show();
        yesButton.setOnClickListener(new DownloadLimitYesListener(activity, path, url, episode));
        noButton.setOnClickListener(new ViewClickListener(activity, 6));
    }

    // Series info UI elements
    public LinearLayout seriesInfoPanel;
    public ImageView seriesPoster;
    public RatingBar ratingBar;
    public TextView genreText;
    public TextView releaseDateText;
    public TextView directorText;
    public TextView castText;

    /**
     * Builds the same get_series_info URL as onCreate from the caller's arguments, not the fields.
     * It uses JsonStringRequest and the series-info listeners. Note the parameter order: username,
     * seriesId, password.
     */
    public void loadSeriesInfo(String username, int seriesId, String password) {
        pb_loader.setVisibility(View.VISIBLE);
        String url = server_url + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&action=get_series_info&series_id=" + seriesId + AppState.getExtraParams(this);
        JsonStringRequest request = new JsonStringRequest(
            Request.Method.GET,
            url,
            new SeriesInfoResponseListener(this, seriesId),
            new SeriesInfoErrorListener(this)
        );
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 1, 1f));
        VolleyQueue.getInstance(getApplicationContext()).add(request);
    }

    /**
     * Static so a listener holding the activity can call it with a reply object. Every value read
     * with optString comes back as "" when missing and as "null" for a JSON null. That is why both
     * are checked before anything is shown.
     */
    public static void populateSeriesInfo(SeasonActivity activity, JSONObject info) {
        try {
            String coverUrl = info.optString("cover", "");
            if (coverUrl.isEmpty()) {
                // An empty "cover" in the reply falls back to the intent's cover, which may itself
                // be null; then no poster is loaded.
                coverUrl = activity.cover;
            }
            if (coverUrl != null && !coverUrl.isEmpty()) {
                ImageRequest posterRequest = ImageLoader.instance.with(activity).load(coverUrl);
                posterRequest.placeholder = CacheSerializer.resolveAttr(activity, R.attr.loading_poster_thumbnail);
                posterRequest.error = CacheSerializer.resolveAttr(activity, R.attr.no_poster_thumbnail);
                posterRequest.override(200, 300);
                posterRequest.diskCacheStrategy = DiskCacheStrategy.RESULT;
                posterRequest.thumbnail(0.3f);
                posterRequest.into(activity.seriesPoster);
            }            
            String ratingStr = info.optString("rating", "");
            String rating5Str = info.optString("rating_5based", "");
            // A 0–5 "rating_5based" is preferred. Otherwise "rating" is taken as 0–10 and halved,
            // so "8.4" shows 4.2 stars. Values "0", "null" or unparseable leave the bar as it was.
            if (!rating5Str.isEmpty() && !rating5Str.equals("0") && !rating5Str.equals("null")) {
                try {
                    float rating5Value = Float.parseFloat(rating5Str);
                    activity.ratingBar.setRating(rating5Value);
                    activity.ratingBar.setVisibility(View.VISIBLE);
                } catch (NumberFormatException ignored) {}
            } else if (!ratingStr.isEmpty() && !ratingStr.equals("0") && !ratingStr.equals("null")) {
                try {
                    float ratingValue = Float.parseFloat(ratingStr);
                    activity.ratingBar.setRating(ratingValue / 2f);
                    activity.ratingBar.setVisibility(View.VISIBLE);
                } catch (NumberFormatException ignored) {}
            }
            String genre = info.optString("genre", "");
            if (!genre.isEmpty() && !genre.equals("null")) {
                activity.genreText.setText(genre);
                activity.genreText.setVisibility(View.VISIBLE);
            }            
            String releaseDate = info.optString("releaseDate", "");
            if (!releaseDate.isEmpty() && !releaseDate.equals("null")) {
                // Each text field gets a label prefix and is made visible only when it has a
                // value. Otherwise it keeps its layout visibility.
                activity.releaseDateText.setText("Released: " + releaseDate);
                activity.releaseDateText.setVisibility(View.VISIBLE);
            }            
            String director = info.optString("director", "");
            if (!director.isEmpty() && !director.equals("null")) {
                activity.directorText.setText("Director: " + director);
                activity.directorText.setVisibility(View.VISIBLE);
            }            
            String cast = info.optString("cast", "");
            if (!cast.isEmpty() && !cast.equals("null")) {
                activity.castText.setText("Cast: " + cast);
                activity.castText.setVisibility(View.VISIBLE);
            }            
            // If anything above throws, control jumps to the catch, so the panel is not made
            // visible and the error is logged.
            activity.seriesInfoPanel.setVisibility(View.VISIBLE);            
        } catch (Exception e) {
            AppUtils.logError(e, new StringBuilder("Error populating series info: "), "SeasonActivity");
        }
    }

    // The picked season, the series info reply and the episode being downloaded (season list
    // clicks and the download checks read these).
    public int selectedSeason;
    public JSONObject seriesInfo;
    public EpisodeGetterSetter2 selectedEpisode;
    public String emptyString = "";
    public String downloadUrl, downloadTitle;

    /** Shows the selected season's episodes from the series info reply's "episodes". */
    public void loadEpisodes(int seriesId, JSONObject info, String name) {
        ArrayList<EpisodeGetterSetter2> list = new ArrayList<>();
        // The reply's "episodes" object is keyed by the season number as a string, so
        // selectedSeason 2 reads key "2". A null info, a missing "episodes" or a missing season
        // gives an empty list and an empty grid.
        JSONObject bySeason = info == null ? null : info.optJSONObject("episodes");
        org.json.JSONArray array = bySeason == null ? null : bySeason.optJSONArray(String.valueOf(selectedSeason));
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject ep = array.optJSONObject(i);
            // A missing "info" object is replaced by an empty one, so its optString reads yield
            // "". An episode with no "season" falls back to selectedSeason.
            JSONObject epInfo = ep.optJSONObject("info") != null ? ep.optJSONObject("info") : new JSONObject();
            list.add(new EpisodeGetterSetter2(ep.optString("id"), ep.optInt("id"), ep.optString("title"), username, epInfo.optString("tmdb_id"),
                    epInfo.optString("cover_big"), epInfo.optString("movie_image"), ep.optInt("season", selectedSeason), String.valueOf(seriesId),
                    ep.optString("container_extension"), ep.optInt("episode_num"), epInfo.optString("duration")));
        }
        // The image cache needs a context before the adapter starts loading thumbnails.
        ImageCache.getInstance().context = getApplicationContext();
        // A new adapter replaces the old one on every call. This is the adapter onResume later
        // refreshes.
        adapter = new EpisodeAdapter(this, list, cover, name, seriesId, this, null);
        channel_rcv.setAdapter(adapter);
    }

    /** Queues the download into the app's folder on the storage saved under "path". */
    public static void startDownload(SeasonActivity activity, String url, String title) {
        java.io.File[] dirs = activity.getExternalFilesDirs(null);
        // The SD card is used only when "path" is "card" and a second non-null external files dir
        // exists. Otherwise, including the default "phone", the first dir is used.
        boolean card = activity.getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("path", "phone").equals("card") && dirs.length > 1 && dirs[1] != null;
        java.io.File dir = new java.io.File(card ? dirs[1] : dirs[0], activity.getString(R.string.app_name));
        // The mkdirs result is not checked, so an existing folder is fine.
        dir.mkdirs();
        // The file is saved as title inside the app-named folder. AppState.fetch must be non-null,
        // which onResume ensures when it is missing.
        AppState.fetch.enqueue(new unnamed.Request(url, new java.io.File(dir, title).getPath()), null, null);
    }

}
