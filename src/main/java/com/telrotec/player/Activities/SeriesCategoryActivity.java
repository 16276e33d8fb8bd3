/*
 * Shows the series browser: a list of categories on the left and a grid of series for the chosen
 * one. The category list starts with four fixed entries, ALL, FAVOURITES, RECENTLY WATCHED and
 * RECENTLY ADDED, with ids -1 to -4, followed by the stored categories. onCreate wires the views,
 * picks the first unlocked real category and calls loadSeries; onCategorySelected later sends user
 * choices through the same method. loadSeries fills the shared streams list from
 * AppState.dataStore, the favourites database or a server request, hands it to the grid adapter,
 * sorts it by the saved seriesSort preference and sets up the genre and cast filter bar. Locked
 * categories are booleans in the LPTV_PREF preferences, keyed by category id.
 */
package com.telrotec.player.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.telrotec.player.GetterSetter.FilterItem;
import com.telrotec.player.GetterSetter.SeriesCategoryGetterSetter;
import com.telrotec.player.GetterSetter.SeriesStreamsGetterSetter;
import com.telrotec.player.R;
import com.telrotec.player.fetch.fetch2.Fetch;
import com.telrotec.player.fetch.fetch2.FetchConfiguration;
import com.telrotec.player.utility.BaseActivity;
import com.telrotec.player.utility.CLinearLayoutManager;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.SeriesCategoryAdapter;
import unnamed.DialogKeyListener2;
import unnamed.FocusChangeListener;
import unnamed.AppUtils;
import unnamed.BlurOptions;
import unnamed.BlurAlgorithmHelper;
import unnamed.VolleyQueue;
import unnamed.AppUtils2;
import unnamed.BlurAlgorithm;
import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.NativeBlurAlgorithm;
import unnamed.ConstraintLayoutParams;
import unnamed.ImageLoader;
import unnamed.SortComparator2;
import unnamed.DatabaseHelper;
import unnamed.PreferenceHelper;
import unnamed.AppPreferences;
import unnamed.SeriesCache2;
import unnamed.TabClickListener;
import unnamed.SeriesCategoryClickListener;
import unnamed.SearchTextWatcher;
import unnamed.SeriesRecyclerListener;
import unnamed.LoadSeriesRunnable;
import unnamed.SeriesResponseListener;
import unnamed.SeriesErrorListener;
import unnamed.Constants;
import unnamed.Crypto;
import unnamed.FeedbackReasonListener2;
import unnamed.SelectionListAdapter;
import unnamed.ThemeHelper;
import unnamed.ColorUtils;

/**
 * Implements FeedbackReasonListener2 so the genre or cast picker built in showPlayerDialog can
 * hand back the chosen FilterItem through onFilterItemSelected.
 */
public class SeriesCategoryActivity extends BaseActivity implements FeedbackReasonListener2 {
    public static boolean sortPlaceholderFlag = false, sortLoadedFlag = false;

    public TextView noStreamText;
    public SeriesCache2 streamAdapter;
    public RecyclerView categoryRecycler, channelRecycler;
    public EditText searchCategoryEdit, searchMoviesEdit;

    public SeriesCategoryAdapter categoryAdapter;
    /**
     * Indexes 0 to 3 hold the four fixed entries added in onCreate, so real categories start at
     * index 4; the category adapter is given this same list instance.
     */
    public ArrayList<SeriesCategoryGetterSetter> categories = new ArrayList<>();
    /**
     * loadSeries replaces this with a new list each time and assigns it to the grid adapter and
     * SeriesCache2.allStreams, so a reference taken before a load does not see later loads.
     */
    public ArrayList<SeriesStreamsGetterSetter> streams = new ArrayList<>();

    public Dialog loadingDialog;
    public Dialog unusedDialog;
    public ProgressBar loader;
    public AppPreferences settingsHelper;
    /**
     * When true, series for a category are requested from the server the first time it has none
     * locally; when false, loadSeries waits until AppState.seriesStreamsLoaded is set.
     */
    public boolean onDemandLoading = false;
    public String baseUrl;
    public String username;
    public String password;
    public DatabaseHelper favouritesDb = null;

    public String searchText = "";
    public final String appPackage = "com.example.player";
    public boolean isPending = false;
    /**
     * Created on first need by loadSeries for its 500 ms retries and cleared in onDestroy so no
     * retry runs after the screen is gone.
     */
    public Handler handler;
    public ImageView logoImage, backgroundImage;

    public LinearLayout searchLayout, filterLayout;
    public CardView searchCard;

    public Dialog contentDialog;
    public ProgressBar dialogProgressBar;
    public LinearLayout dialogContentLayout;

    public RelativeLayout mainLayout;
    public BlurView headerBlurView;

    // Filter UI
    public CardView filterCard;
    public TextView genresFilterText, actorsFilterText, resetFilterText;
    public CardView searchItemCard, homeCard, refreshCard, downloadsCard, sortCard, settingsCard, logoutCard;

    public Dialog playerDialog;
    public SelectionListAdapter playerAdapter;
    public ArrayList<FilterItem> playerList = new ArrayList<>(), genreList = new ArrayList<>(), actorList = new ArrayList<>();
    /**
     * 0 makes onFilterItemSelected apply a genre and 1 a cast member; any other value only closes
     * the picker.
     */
    public int filterMode = -1;

    /**
     * Holds -1 to -4 for the fixed entries or a real category id; onCategorySelected compares
     * against it to avoid reloading the category already shown.
     */
    public int selectedCategoryId = -1; // Track currently selected category

    public TextView loadingText;
    public SharedPreferences.Editor prefsEditor = null;

    /**
     * Creates the editor on first use and caches it in prefsEditor, so every caller shares one
     * editor on LPTV_PREF; callers still have to apply or commit their changes.
     */
    public static SharedPreferences.Editor getPrefsEditor(SeriesCategoryActivity activity) {
        SharedPreferences.Editor editor = activity.prefsEditor;
        if (editor == null) {
            editor = activity.getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit();
            activity.prefsEditor = editor;
        }
        return editor;
    }

    /**
     * Does nothing when the load-all dialog was never built or is already hidden, so it can be
     * called at any time.
     */
    public static void dismissContentDialog(SeriesCategoryActivity activity) {
        Dialog dialog = activity.contentDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.contentDialog.dismiss();
        }
    }

    /**
     * Builds a new dialog on every call and replaces playerDialog and playerAdapter, so
     * onFilterItemSelected always dismisses the most recent one. The rows come from playerList,
     * which the caller must fill first, and playerIndex is passed to the adapter unchanged.
     */
    public static void showPlayerDialog(SeriesCategoryActivity activity, int playerIndex) {

        activity.playerDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        activity.playerDialog.setContentView(R.layout.selector_player);

        int width, height;
        DisplayMetrics displaymetrics = activity.getResources().getDisplayMetrics();
        width = displaymetrics.widthPixels;

        // The picker takes 45% of the screen width, for example 1920 px becomes 864 px, while its
        // height follows the content.
        width = (int) (width * 0.45);
        height = WindowManager.LayoutParams.WRAP_CONTENT;

        activity.playerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        activity.playerDialog.getWindow().setLayout(width, height);

        activity.playerDialog.setOnKeyListener(new DialogKeyListener2(activity.playerDialog, 4));
        activity.playerAdapter = new SelectionListAdapter(activity, activity.playerList, activity, playerIndex);

        RecyclerView rvGroupName = activity.playerDialog.findViewById(R.id.playersRecycler);
        rvGroupName.setAdapter(activity.playerAdapter);

        activity.playerDialog.show();
    }

    @Override
    public final void onFilterItemSelected(FilterItem item) {

        // Genre and cast filters are exclusive: choosing one resets the other label and passes an
        // empty string for it to applyFilter.
        if (filterMode == 0) {
            // Genre filter
            actorsFilterText.setText(getString(R.string.select_actor));
            genresFilterText.setText(item.getName());
            streamAdapter.applyFilter(item.getName(), "");

        } else if (filterMode == 1) {
            // Cast filter
            genresFilterText.setText(getString(R.string.select_genre));
            actorsFilterText.setText(item.getName());
            streamAdapter.applyFilter("", item.getName());

        }

        playerDialog.dismiss();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events become clicks; the matching key-up still goes through super.
        if (AppState.isTv && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                View focusedView = getCurrentFocus();
                // Let EditText handle ENTER normally
                if (focusedView != null && !(focusedView instanceof EditText)) {
                    focusedView.performClick(); // Simulate button click
                    // Returning true consumes the event, so the focused view gets a single click
                    // and no default ENTER handling.
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_series_activty_new_flow);

        searchCategoryEdit = findViewById(R.id.search_view_cat);
        searchMoviesEdit = findViewById(R.id.search_view_movies);
        loader = findViewById(R.id.pb_loader);
        noStreamText = findViewById(R.id.tv_noStream);
        settingsHelper = AppPreferences.getInstance(this);

        Window window = getWindow();
        // setStatusBarColor only takes effect with translucent status cleared and system bar
        // backgrounds drawn by the window, hence these two flags first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));

        String defaultAppName;

        try {

            ApplicationInfo applicationInfo = getApplicationInfo();
            int stringId = applicationInfo.labelRes;
            // labelRes is 0 when the label is a literal string, so nonLocalizedLabel is used
            // instead; any failure here leaves the fallback name.
            defaultAppName = stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : getString(stringId);
        } catch (Exception unused) {
            defaultAppName = "abc";
        }

        String constantValue = Constants.value;
        String expectedAppName = Crypto.decode("jEiyWV4Hn0LqkYZBhajqB94oCkP5nLE=");
        // ID is set to 1 in LPTV_PREF only when both comparisons fail: the first decoded value
        // differs from appPackage and the second differs from the resolved app label.
        if (!Crypto.decode("okanHl4ykVoXC/KIffwxaQmQWkrRTOIsVcUgEagPp7HgJw==").equals(appPackage) && !expectedAppName.equals(defaultAppName)) {
            getSharedPreferences("LPTV_PREF", MODE_PRIVATE).edit().putInt("ID", 1).apply();
        }

        mainLayout = findViewById(R.id.main_layout);
        // The value "default" means no custom background image has been chosen.
        if (!AppState.backgroundImagePath.equals("default"))
            mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));

        if (!AppState.isTv) {
            // The blurred header is set up only off TV; any exception is logged and the screen
            // carries on without blur.
            try {
                headerBlurView = findViewById(R.id.header);
                float radius = 4;

                View decorView = getWindow().getDecorView();
                ViewGroup rootView = mainLayout;
                Drawable windowBackground = decorView.getBackground();
                // API level S and later use the native algorithm with the radius 4 rounded to an
                // int; older levels use the helper. The options' blurRadius is then set from
                // AppState.blurRadius.
                BlurAlgorithm algorithm = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? new NativeBlurAlgorithm(Math.round(radius))
                        : new BlurAlgorithmHelper(this);

                BlurOptions blurOptions = headerBlurView.setupWith(rootView, algorithm);
                blurOptions.frameClearDrawable = windowBackground;
                blurOptions.blurRadius = AppState.blurRadius;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        logoImage = findViewById(R.id.logo);
        backgroundImage = findViewById(R.id.rootBgImage);
        AppSettings helper = AppSettings.provider.getInstance(getApplicationContext());
        // An empty background URL leaves the layout image as it is, while an empty logo URL falls
        // back to the bundled logo drawable.
        if ((!helper.getBackgroundUrl().isEmpty()))
            ImageLoader.instance.with(SeriesCategoryActivity.this).load(helper.getBackgroundUrl()).into(backgroundImage);
        if (!helper.getLogoUrl().isEmpty())
            ImageLoader.instance.with(SeriesCategoryActivity.this).load(helper.getLogoUrl()).into(logoImage);
        else
            logoImage.setImageResource(R.drawable.logo);

        onDemandLoading = helper.isOnDemandLoading();
        baseUrl = helper.getBaseUrl();

        logoImage.setOnClickListener(new SeriesCategoryClickListener(this, 4));

        // Streams recycler
        channelRecycler = findViewById(R.id.channel_rcv);
        // Keeps up to 20 off-screen grid items built, so short scrolls back do not rebind them.
        channelRecycler.setItemViewCacheSize(20);

        // Column count depends on screen width and device type
        final android.content.res.Configuration configuration = getResources().getConfiguration();
        final int smallestScreenWidthDp = configuration.smallestScreenWidthDp;
        int columns;

        // Smaller screens size the grid from the longest side in dp divided by 65, clamped to 3 to
        // 6. For example, 2400 px at density 3.0 is 800 dp, 800 / 65 = 12, clamped to 6; a 260 dp
        // side gives 4.
        if (smallestScreenWidthDp < 600) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int availableWidthDp = (int) (Math.max(metrics.widthPixels, metrics.heightPixels) / metrics.density);
            columns = Math.max(3, Math.min(6, availableWidthDp / 65));
        } else {
            // Larger screens get 6 columns on touch devices and 7 when running on TV or when the
            // tv_box resource is true.
            boolean notBlurred = !AppState.isTv && !getResources().getBoolean(R.bool.tv_box);

            columns = notBlurred ? 6 : 7;
        }

        GridLayoutManager layoutManager2 = new GridLayoutManager(this, columns);
        channelRecycler.setLayoutManager(layoutManager2);

        // Category RecyclerView
        categoryRecycler = findViewById(R.id.series_category_recycler_view);

        // Adapters
        streamAdapter = new SeriesCache2(this, streams, this);
        channelRecycler.setAdapter(streamAdapter);

        channelRecycler.addOnScrollListener(new SeriesRecyclerListener(this, 0));

        searchLayout = findViewById(R.id.searchLayout1);
        searchCard = findViewById(R.id.searchLayout2);
        filterLayout = findViewById(R.id.filterLayout);
        genresFilterText = findViewById(R.id.genresFilter);
        actorsFilterText = findViewById(R.id.actorsFilter);
        resetFilterText = findViewById(R.id.resetFilter);
        searchItemCard = findViewById(R.id.itemSearch);
        filterCard = findViewById(R.id.itemFilter);
        homeCard = findViewById(R.id.itemHome);
        refreshCard = findViewById(R.id.itemRefreshAll);
        downloadsCard = findViewById(R.id.itemDownloads);
        sortCard = findViewById(R.id.itemSort);
        // updateFocusOrder reads searchItemCard, filterCard, downloadsCard and sortCard, so this
        // call must stay after those four lookups.
        if (!helper.isDownloadsEnabled()) {
            downloadsCard.setVisibility(View.GONE);
            updateFocusOrder();
        }
        settingsCard = findViewById(R.id.itemSettings);
        logoutCard = findViewById(R.id.itemLogout);

        int categoryPosition = 0;

        getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getInt("ID", 0);
        // The stored credentials feed the on-demand server URL in loadSeries and the per-user
        // favourites lookup.
        username = PreferenceHelper.getInstance(this).prefs.getString("username", "");
        password = PreferenceHelper.getInstance(this).prefs.getString("password", "");

        categories = new ArrayList<>();
        // Fixed entries use negative ids so they cannot clash with server category ids; loadSeries
        // branches on -1, -2 and -4.
        categories.add(new SeriesCategoryGetterSetter(-1, "ALL", 0, 0, ""));
        categories.add(new SeriesCategoryGetterSetter(-2, "FAVOURITES", 0, 0, ""));
        categories.add(new SeriesCategoryGetterSetter(-3, "RECENTLY WATCHED", 0, 0, ""));
        categories.add(new SeriesCategoryGetterSetter(-4, "RECENTLY ADDED", 0, 0, ""));
        categories.addAll(AppState.dataStore.getSeriesCategoryGetterSetters(this));

        // Starts at index 4 to skip the fixed entries and selects the first real category whose id
        // is not marked locked. For example, if ids 12 and 15 come first and 12 is locked,
        // position 5 and id 15 are chosen.
        for (int i = 4; i < categories.size(); i++) {
            String catId = String.valueOf(categories.get(i).getCategory_id());
            boolean isLocked = getSharedPreferences("LPTV_PREF", MODE_PRIVATE)
                    .getBoolean(catId, false);

            // If every real category is locked or there are none, categoryPosition stays 0 and
            // selectedCategoryId stays -1, so ALL is loaded.
            if (!isLocked) {
                categoryPosition = i;
                selectedCategoryId = Integer.parseInt(catId);
                break;
            }
        }

        // Category Adapter
        SeriesCategoryAdapter adapter = new SeriesCategoryAdapter();
        // categories and filteredCategories point to the same list, and selectedPosition ends at
        // the index chosen by the lock loop above.
        adapter.selectedPosition = -1;
        adapter.listActivity = this;
        adapter.categories = categories;
        adapter.filteredCategories = categories;
        adapter.userKey = PreferenceHelper.getInstance(this).prefs.getString("username", "");
        adapter.activity = this;
        adapter.selectedPosition = categoryPosition;
        adapter.settings = AppSettings.provider.getInstance(this);
        categoryAdapter = adapter;
        CLinearLayoutManager layoutManager = new CLinearLayoutManager(LinearLayoutManager.VERTICAL);
        categoryRecycler.setLayoutManager(layoutManager);
        categoryRecycler.setAdapter(categoryAdapter);
        categoryRecycler.setNestedScrollingEnabled(true);

        if (!AppState.isTv) {
            // Only TV keeps the category list focusable for D-pad navigation.
            categoryRecycler.setFocusable(false);
        }

        categoryAdapter.notifyDataSetChanged();
        categoryRecycler.addOnScrollListener(new SeriesRecyclerListener(this, 1));


        // Load streams
        boolean isSeriesAllLoaded = this.getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean("isSeriesAllLoaded", false);
        loadSeries(selectedCategoryId, isSeriesAllLoaded);

        // Filter actions
        genresFilterText.setOnClickListener(new SeriesCategoryClickListener(this, 5));

        actorsFilterText.setOnClickListener(new SeriesCategoryClickListener(this, 6));

        resetFilterText.setOnClickListener(new SeriesCategoryClickListener(this, 7));

        searchItemCard.setOnClickListener(new SeriesCategoryClickListener(this, 11));

        filterCard.setOnClickListener(new SeriesCategoryClickListener(this, 12));

        homeCard.setOnClickListener(new SeriesCategoryClickListener(this, 13));

        // Tab Navigation
        TextView tabLive = findViewById(R.id.tabLive);
        TextView tabMovies = findViewById(R.id.tabMovies);
        TextView tabSeries = findViewById(R.id.tabSeries);
        // The tab views may be absent from the layout, so each is null-checked; the series tab
        // gets no listener here.
        if (tabLive != null)
            tabLive.setOnClickListener(new TabClickListener(this, 0));
        if (tabMovies != null)
            tabMovies.setOnClickListener(new TabClickListener(this, 1));

        refreshCard.setOnClickListener(new SeriesCategoryClickListener(this, 14));

        downloadsCard.setOnClickListener(new SeriesCategoryClickListener(this, 15));

        sortCard.setOnClickListener(new SeriesCategoryClickListener(this, 16));

        settingsCard.setOnClickListener(new SeriesCategoryClickListener(this, 17));

        logoutCard.setOnClickListener(new SeriesCategoryClickListener(this, 0));

        // Focus and text listeners share the category and series search fields, distinguished by
        // their numeric codes.
        searchCategoryEdit.setOnFocusChangeListener(new FocusChangeListener(4));

        searchMoviesEdit.setOnFocusChangeListener(new FocusChangeListener(5));

        searchCategoryEdit.addTextChangedListener(new SearchTextWatcher(this, 0));

        searchMoviesEdit.addTextChangedListener(new SearchTextWatcher(this, 1));
    }

    @Override
    public final void onDestroy() {
        // Removes pending LoadSeriesRunnable retries so none of them touches this activity after
        // it is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // When the shared Fetch instance does not exist yet, this rebuilds shared state: the TV
        // flag, a Fetch with logging on and at most 3 concurrent downloads, the night mode and the
        // background path.
        if (AppState.fetch == null) {
            AppState.isTv = AppState.isTvDevice(this);
            FetchConfiguration configuration = AppUtils.buildFetchConfiguration(new FetchConfiguration.Builder(this)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3), 1000L);
            AppState.fetch = Fetch.Impl.getInstance(configuration);

            String themeControl = ((SharedPreferences) AppSettings.provider.getInstance(this).prefs).getString("theme_control", "");
            // A missing theme_control value counts as an empty string, so anything but "dark"
            // selects light mode and the lightImage background.
            if ((themeControl != null ? themeControl : "").equals("dark")) {
                ThemeHelper.setNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("darkImage", "default");
            } else {
                ThemeHelper.setNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("lightImage", "default");
            }

            // Set background after initialization
            if (!AppState.backgroundImagePath.equals("default"))
                mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundImagePath));

            onDemandLoading = AppSettings.provider.getInstance(this).isOnDemandLoading();
        }

        // Re-apply immersive fullscreen mode
        View decor = findViewById(R.id.main_layout);
        // Reapplied on every resume because system UI visibility flags can be cleared while the
        // activity is away.
        int flags = View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

        // 4096 and 2048 are the values of SYSTEM_UI_FLAG_IMMERSIVE_STICKY and
        // SYSTEM_UI_FLAG_IMMERSIVE, so TV gets sticky immersive mode and other devices plain
        // immersive mode.
        if (AppState.isTv) flags |= 4096;
        else flags |= 2048;
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Finds the first stored series with this series id and sets its favourite flag; unknown ids
     * only trigger the redraw.
     */
    public final void setSeriesFavourite(int streamId, boolean faveStatus){
        if (categoryAdapter != null){
            // The list copy holds the same element objects as the store, so setFave changes the
            // stored series itself.
            ArrayList<SeriesStreamsGetterSetter> streams = new ArrayList<>(AppState.dataStore.getSeriesStreamsGetterSetters());
            SeriesStreamsGetterSetter stream = streams.stream().filter(s -> s.getSeries_id() == streamId).findFirst().orElse(null);

            if (stream != null)
                stream.setFave(faveStatus);
            categoryAdapter.notifyDataSetChanged();
        }
    }

    public final void onCategorySelected(int category_id) {
        // Check if we need to reload based on category type and loaded status
        boolean isSeriesAllLoaded = this.getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean("isSeriesAllLoaded", false);

        // If already on same category and it's not ALL category (-1) loading on demand, no need to reload
        if (category_id == selectedCategoryId && !(category_id == -1 && onDemandLoading && !isSeriesAllLoaded)) {
            return;
        }

        selectedCategoryId = category_id;

        // Load streams for the selected category
        loadSeries(category_id, isSeriesAllLoaded);
    }

    public final void loadSeries(final int category_id, boolean isSeriesAllLoaded) {
        // Loading all at once, the full series list has to be ready first. Until it is, this shows
        // the loader and the waiting text, then tries again every 500 ms through
        // LoadSeriesRunnable with the same arguments. Nothing else on screen changes until a retry
        // gets past this check.
        if (!onDemandLoading && !AppState.seriesStreamsLoaded) {
            loader.setVisibility(View.VISIBLE);

            // Show loading text while the series are not ready yet
            if (loadingText == null) {
                loadingText = new TextView(this);
                loadingText.setId(View.generateViewId());
                loadingText.setText(getString(R.string.msg_content_loading_please_wait));
                loadingText.setTextColor(Color.WHITE);
                loadingText.setGravity(Gravity.CENTER);
                loadingText.setTextSize(14);

                // Get the ConstraintLayout
                ViewGroup parent = (ViewGroup) loader.getParent();

                // Setup constraint for loadingText: centered horizontally, below loader
                if (parent instanceof ConstraintLayout) {
                    ConstraintLayoutParams params = new ConstraintLayoutParams();
                    params.topToBottom = loader.getId();
                    params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.topMargin = (int) (8 * getResources().getDisplayMetrics().density);
                    parent.addView(loadingText, params);
                }
            }
            loadingText.setVisibility(View.VISIBLE);

            // Try again after a short delay
            if (handler == null) handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new LoadSeriesRunnable(this, category_id, isSeriesAllLoaded), 500);
            return;
        }

        // A fresh list here means the adapter's previous list is left untouched until the new one
        // is assigned further down.
        streams = new ArrayList<>();
        if (loadingText != null) loadingText.setVisibility(View.GONE);

        loader.setVisibility(View.VISIBLE);

        // ALL category while not every series is loaded: ask to load them all
        if (onDemandLoading && category_id == -1 && !isSeriesAllLoaded) {
            loader.setVisibility(View.GONE);

            // The dialog is built once and reused. It covers 99% of the screen and cannot be
            // cancelled by back or outside touches, so only its two buttons close it.
            if (contentDialog == null) {
                contentDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                contentDialog.setContentView(R.layout.epg_content_alert_dialog);

                int width, height;
                DisplayMetrics displaymetrics = this.getResources().getDisplayMetrics();
                width = displaymetrics.widthPixels;
                height = displaymetrics.heightPixels;

                width = (int) (width * 0.99);
                height = (int) (height * 0.99);

                contentDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                contentDialog.getWindow().setLayout(width, height);
                contentDialog.setCancelable(false);
                contentDialog.setCanceledOnTouchOutside(false);

                dialogProgressBar = contentDialog.findViewById(R.id.progressBar);
                dialogContentLayout = contentDialog.findViewById(R.id.contentLayout);

                TextView message1 = contentDialog.findViewById(R.id.txtMessage1);
                TextView message2 = contentDialog.findViewById(R.id.txtMessage2);
                message1.setText(getString(R.string.msg_series_not_loaded));
                message2.setText(getString(R.string.msg_load_all_series));

                Button reload = contentDialog.findViewById(R.id.btnReload);
                Button close = contentDialog.findViewById(R.id.btnClose);
                AppSettings.provider.getInstance(this);

                reload.setOnClickListener(new SeriesCategoryClickListener(this, 9));

                close.setOnClickListener(new SeriesCategoryClickListener(this, 10));
            }

            if (!contentDialog.isShowing()) {
                contentDialog.show();
            }
        } else {
            boolean isFavourites = true;

            // If a regular category is not loaded yet, fetch it from the server
            if (onDemandLoading && category_id != -1 && category_id != -2 && category_id != -4) {
                ArrayList<SeriesStreamsGetterSetter> categorySeries = new ArrayList<>();
                for (SeriesStreamsGetterSetter series : AppState.dataStore.getSeriesStreamsGetterSetters()) {
                    if (series.getCategory_id() == category_id) {
                        categorySeries.add(series);
                    }
                }

                // A request is made only when no stored series has this category id. The response
                // goes to SeriesResponseListener with the id, and the loader stays visible after
                // the early return.
                if (categorySeries.isEmpty()) {
                    // Username and password are URL-encoded with Uri.encode so characters such as
                    // & or = do not break the query string.
                    StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET,
                            baseUrl + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&action=get_series&category_id=" + category_id + AppState.getUrlParams(this),
                            new SeriesResponseListener(this, category_id),
                            new SeriesErrorListener(this));

                    AppUtils.setRetryPolicy(120000, 1, 1f, stringRequest);
                    try {
                        VolleyQueue.getInstance(getApplicationContext()).add(stringRequest);
                    } catch (Exception e) {
                    }

                    return; // Exit early if we're fetching from server
                }
            }

            // With an empty store, the grid is given an empty list, the filter bar is left as it
            // was and noStreamText is shown.
            if (AppState.dataStore.getSeriesStreamsGetterSetters().size() > 0) {
                if (category_id == -1) {
                    // ALL category - get all series except locked categories
                    ArrayList<SeriesStreamsGetterSetter> allSeries = (ArrayList<SeriesStreamsGetterSetter>) AppState.dataStore.getSeriesStreamsGetterSetters();
                    for (int j = 0; j < allSeries.size(); j++) {
                        SeriesStreamsGetterSetter info = allSeries.get(j);
                        String key = String.valueOf(info.getCategory_id());
                        if (!getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean(key, false)) {
                            streams.add(info);
                        }
                    }
                    isFavourites = false;
                } else if (category_id == -2) {
                    if (favouritesDb == null) {
                        favouritesDb = new DatabaseHelper(this);
                    }
                    // Favourites come from the local database for the current username and are
                    // flagged so the grid shows them as favourites.
                    streams = (ArrayList<SeriesStreamsGetterSetter>) favouritesDb.getFavouriteSeries(username);
                    // Set isFav = true for all streams loaded from favourites table
                    for (int i = 0; i < streams.size(); i++) {
                        streams.get(i).setFave(true);
                    }
                } else {
                    if (category_id == -4) {
                        // Recently Added category
                        streams = (ArrayList<SeriesStreamsGetterSetter>) AppState.dataStore.getLatestSeriesStreamsGetterSetters();
                    } else {
                        // Regular category - filter by category_id
                        List<SeriesStreamsGetterSetter> allSeries = AppState.dataStore.getSeriesStreamsGetterSetters();
                        for (SeriesStreamsGetterSetter series : allSeries) {
                            if (series.getCategory_id() == category_id) {
                                streams.add(series);
                            }
                        }
                    }
                    isFavourites = false;
                }

                genresFilterText.setText(getString(R.string.select_genre));
                actorsFilterText.setText(getString(R.string.select_actor));

                // ALL never shows the filter bar. For other categories, genre and cast choices are
                // collected from the loaded series, and the bar is hidden only when both are
                // empty; with genres but no cast, only the genre selector is shown.
                if (category_id != -1) {
                    genreList = AppUtils2.collectSeriesGenreFilters(streams);
                    actorList = AppUtils2.collectSeriesCastFilters(streams);

                    if (genreList.isEmpty() && actorList.isEmpty()) {
                        filterLayout.setVisibility(View.GONE);
                        filterCard.setVisibility(View.GONE);
                    } else {
                        if (genreList.isEmpty())
                            genresFilterText.setVisibility(View.GONE);
                        else
                            genresFilterText.setVisibility(View.VISIBLE);

                        if (actorList.isEmpty())
                            actorsFilterText.setVisibility(View.GONE);
                        else
                            actorsFilterText.setVisibility(View.VISIBLE);

                        filterCard.setVisibility(View.VISIBLE);
                    }
                } else {
                    filterLayout.setVisibility(View.GONE);
                    filterCard.setVisibility(View.GONE);
                }
                // Runs after the filter card's visibility may have changed, so D-pad focus skips
                // hidden cards.
                updateFocusOrder();
            } else {
                isFavourites = false;
            }

            // Update UI
            SeriesCache2.allStreams = streams;
            streamAdapter.streams = streams;
            streamAdapter.isFavourites = isFavourites;
            streamAdapter.notifyDataSetChanged();
            if (streams.size() > 0) channelRecycler.scrollToPosition(0);

            loader.setVisibility(View.GONE);

            // The sort works in place on the list the adapter already holds and is followed by a
            // second notify. An unknown or empty seriesSort keeps the load order.
            if (settingsHelper.prefs.getString("seriesSort", "").equals("A-Z")) {
                Collections.sort(streams, new SortComparator2(25));
            } else if (settingsHelper.prefs.getString("seriesSort", "").equals("Normal")) {
                Collections.sort(streams, new SortComparator2(26));
            } else if (settingsHelper.prefs.getString("seriesSort", "").equals("Z-A")) {
                Collections.sort(streams, new SortComparator2(27));
            }


            streamAdapter.notifyDataSetChanged();

            // The empty message depends on the list after loading, so an empty category, an empty
            // favourites table or an empty store all show it.
            if (streams.size() != 0) {
                noStreamText.setVisibility(View.GONE);
            } else {
                noStreamText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Chains the toolbar cards search, filter, downloads and sort for left and right D-pad moves,
     * skipping hidden ones. For example, with filters hidden and downloads shown: search goes
     * right to downloads, downloads goes left to search, and sort goes left to downloads.
     */
    public final void updateFocusOrder() {
        boolean filtersVisible = filterCard.getVisibility() == View.VISIBLE;
        boolean downloadsVisible = downloadsCard.getVisibility() == View.VISIBLE;

        // search right
        if (filtersVisible) {
            searchItemCard.setNextFocusRightId(R.id.itemFilter);
        } else if (downloadsVisible) {
            searchItemCard.setNextFocusRightId(R.id.itemDownloads);
        } else {
            searchItemCard.setNextFocusRightId(R.id.itemSort);
        }

        // filter right
        if (filtersVisible) {
            filterCard.setNextFocusRightId(
                    downloadsVisible ? R.id.itemDownloads : R.id.itemSort
            );
        }

        // downloads left
        if (downloadsVisible) {
            downloadsCard.setNextFocusLeftId(
                    filtersVisible ? R.id.itemFilter : R.id.itemSearch
            );
        }

        // sort left
        if (downloadsVisible) {
            sortCard.setNextFocusLeftId(R.id.itemDownloads);
        } else if (filtersVisible) {
            sortCard.setNextFocusLeftId(R.id.itemFilter);
        } else {
            sortCard.setNextFocusLeftId(R.id.itemSearch);
        }
    }


}
