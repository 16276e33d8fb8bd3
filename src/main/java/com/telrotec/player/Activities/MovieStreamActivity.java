/*
 * Shows the movie section: a category list on one side and a poster grid on the other, with
 * search, genre and actor filters, sorting and a feedback dialog. onCreate builds the views, then
 * the category list: four built-in rows with negative ids, then the repository's categories. It
 * picks a starting category and hands it to loadMovies, the one method that fills the grid.
 * loadMovies either waits and schedules a later retry, shows a "load everything" dialog, fetches
 * one category from the server, or builds the list from the repository or the local database, then
 * sets up filters and sorting. Process-wide state lives in AppState (TV flag, download client,
 * repository, background path, load flag), and onResume sets it up the first time it finds it
 * empty.
 */
package com.telrotec.player.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.telrotec.player.GetterSetter.FeedbackReason;
import com.telrotec.player.GetterSetter.FilterItem;
import com.telrotec.player.GetterSetter.MovieCategoryGetterSetter;
import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;
import com.telrotec.player.R;
import com.telrotec.player.fetch.fetch2.Fetch;
import com.telrotec.player.fetch.fetch2.FetchConfiguration;
import com.telrotec.player.utility.BaseActivity;
import com.telrotec.player.utility.CLinearLayoutManager;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.MovieCategoryAdapter;
import unnamed.DatabaseHelper;
import unnamed.AppUtils;
import unnamed.BlurOptions;
import unnamed.BlurAlgorithmHelper;
import unnamed.TabClickListener;
import unnamed.VolleyQueue;
import unnamed.ClickListener;
import unnamed.TextWatcherAdapter;
import unnamed.SearchTextWatcher;
import unnamed.MovieScrollListener;
import unnamed.KeyListener;
import unnamed.MovieStreamsResponseListener;
import unnamed.StreamErrorListener;
import unnamed.MovieUtils;
import unnamed.BlurAlgorithm;
import unnamed.SettingsHolder;
import unnamed.AppState;
import unnamed.NativeBlurAlgorithm;
import unnamed.MovieAdapter;
import unnamed.ConstraintLayoutParams;
import unnamed.ImageLoader;
import unnamed.SortComparator;
import unnamed.LoadRunnable;
import unnamed.SessionManager;
import unnamed.FilterItemListener;
import unnamed.PreferenceHelper;
import unnamed.PrefsHelper;
import unnamed.Crypto;
import unnamed.Constants;
import unnamed.FeedbackReasonListener2;
import unnamed.SelectionListAdapter;
import unnamed.ThemeHelper;
import unnamed.ColorUtils;
import unnamed.FocusChangeListener;

/**
 * Receives the user's pick from the feedback reason list and from the genre or actor selection
 * dialog, through the two listener interfaces it implements.
 */
public class MovieStreamActivity extends BaseActivity implements FeedbackReasonListener2, FilterItemListener {
    /**
     * Server root read from settings in onCreate; loadMovies puts it in front of the
     * player_api.php path when it fetches one category.
     */
    public String baseUrl;
    public LinearLayout reloadContent;
    public ProgressBar reloadProgress;
    public TextView genresFilterView;
    public TextView actorsFilterView;
    /**
     * Created on first need by the waiting branch of loadMovies, on the main looper; onDestroy
     * clears its queue and sets it back to null.
     */
    public Handler handler;
    public static boolean sInitialized = false;
    public static boolean sRestarted = false;
    public final String packageName = "com.telrotec.player";
    public boolean isFiltering = false;
    /**
     * List handed to SelectionListAdapter by showSelectionDialog as the rows of the selection
     * dialog.
     */
    public ArrayList genres = new ArrayList();
    /**
     * Genre options built from the current movies by loadMovies for every category except ALL
     * (-1); an empty list hides the genre label.
     */
    public ArrayList genreList = new ArrayList();
    /**
     * Actor options, built the same way as genreList; an empty list hides the actor label.
     */
    public ArrayList actorList = new ArrayList();
    /**
     * Chooses how onFilterItemSelected reads a pick: 0 filters by genre, 1 by actor, and any other
     * value, including the starting -1, applies no filter.
     */
    public int filterType = -1;
    public TextView resetFilterView;
    public Dialog feedbackDialog;
    public Dialog feedbackReasonDialog;
    public TextView loadingText;
    public EditText searchCategoryInput;
    public EditText searchMovieInput;
    /**
     * Holds the four built-in rows (ids -1 to -4) followed by the repository categories; the
     * category adapter is given this same list.
     */
    public ArrayList categories = new ArrayList();
    /**
     * Replaced with a new list at the start of each normal load in loadMovies, then passed to the
     * movie adapter through setMovies.
     */
    public ArrayList movies = new ArrayList();
    public BlurView headerBlur;
    /**
     * Read from settings in onCreate, and again in onResume when AppState is set up for the first
     * time. When true, streams are fetched one category at a time.
     */
    public boolean onDemandLoading = false;
    public boolean showingFavourites = false;
    public boolean showingRecent = false;
    /**
     * Category loaded at startup, chosen by the scan in onCreate; it stays 0 when the repository
     * has no categories.
     */
    public int selectedCategoryId = 0;
    /**
     * Position in categories of the starting category; it becomes the category adapter's
     * highlighted row.
     */
    public int firstUnwatchedIndex = 0;
    public int loadRetryCount = 0;
    public String username;
    public String password;
    public RecyclerView categoryRecycler;
    public RecyclerView movieRecycler;
    public ProgressBar loader;
    public RelativeLayout mainLayout;
    public CardView searchLayout2;
    public LinearLayout searchLayout1;
    public LinearLayout filterLayout;
    /**
     * Created the first time the favourites or recently watched lists are needed, then reused for
     * the rest of the activity.
     */
    public DatabaseHelper favouriteDb = null;
    public String searchCategoryInputText = "";
    public CardView searchCard;
    public CardView filterCard;
    public CardView homeCard;
    public CardView refreshAllCard;
    public CardView downloadsCard;
    public CardView sortCard;
    public CardView settingsCard;
    public CardView logoutCard;
    public ImageView logoImage;
    public ImageView backgroundImage;
    public MovieCategoryAdapter categoryAdapter;
    public MovieAdapter movieAdapter;
    /**
     * Cached by getPrefsEditor so every caller shares one editor.
     */
    public SharedPreferences.Editor prefsEditor = null;
    public Dialog reloadDialog;
    public Dialog loadingDialog;
    public Dialog messageDialog;
    public Dialog playerDialog;
    public SelectionListAdapter playerAdapter;
    /**
     * Value of the last reason picked in the feedback reason dialog; the title goes on screen and
     * this value is kept separately.
     */
    public String feedbackReasonValue = "";

    @Override
    public final void onFeedbackReasonSelected(FeedbackReason reason) {
        // The value is stored for later use, and the human-readable title is what the feedback
        // dialog shows.
        feedbackReasonValue = reason.getValue();
        ((TextView) feedbackDialog.findViewById(R.id.txtReason)).setText(reason.getTitle());
        
        // If "other" is selected, show text input
        if (reason.getValue().equals("other")) {
            // Only the "other" reason shows the free-text field and its label. Every other reason
            // hides both, so the layout matches the current pick.
            feedbackDialog.findViewById(R.id.edtQuery).setVisibility(View.VISIBLE);
            feedbackDialog.findViewById(R.id.txtQuery).setVisibility(View.VISIBLE);
        } else {
            feedbackDialog.findViewById(R.id.edtQuery).setVisibility(View.GONE);
            feedbackDialog.findViewById(R.id.txtQuery).setVisibility(View.GONE);
        }
        
        // Clear previous query text
        EditText edtQuery = (EditText) feedbackDialog.findViewById(R.id.edtQuery);
        // Cleared on every pick, so text typed under "other" is not carried over to a different
        // reason.
        edtQuery.setText("");
        
        // Closing the reason picker leaves the feedback dialog on screen with the chosen reason
        // filled in.
        feedbackReasonDialog.dismiss();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // finish is called explicitly after the default back handling, so the activity closes even
        // if the base class does something else on back.
        finish();
    }

    /**
     * Keeps D-pad left and right moving through the top cards (search, filter, downloads, sort)
     * while skipping any card that is hidden. For example, with filter hidden and downloads shown:
     * right from search goes to downloads, left from downloads goes to search, and left from sort
     * goes to downloads. It must run again whenever the filter or downloads card changes
     * visibility, as onCreate and loadMovies do.
     */
    public final void updateFocusRoutes() {
        boolean fv = filterCard.getVisibility() == View.VISIBLE;
        boolean dv = downloadsCard.getVisibility() == View.VISIBLE;

        if (fv) {
            searchCard.setNextFocusRightId(R.id.itemFilter);
        } else if (dv) {
            searchCard.setNextFocusRightId(R.id.itemDownloads);
        } else {
            searchCard.setNextFocusRightId(R.id.itemSort);
        }

        // A hidden card gets no route of its own; only visible cards are rewired.
        if (fv) filterCard.setNextFocusRightId(dv ? R.id.itemDownloads : R.id.itemSort);
        if (dv) downloadsCard.setNextFocusLeftId(fv ? R.id.itemFilter : R.id.itemSearch);
        if (dv) sortCard.setNextFocusLeftId(R.id.itemDownloads);
        else if (fv) sortCard.setNextFocusLeftId(R.id.itemFilter);
        else sortCard.setNextFocusLeftId(R.id.itemSearch);
    }

    /**
     * Creates the editor only on the first call and caches it on the activity. Callers still have
     * to apply or commit their changes.
     */
    public static SharedPreferences.Editor getPrefsEditor(MovieStreamActivity activity) {
        SharedPreferences.Editor e = activity.prefsEditor;
        if (e == null) {
            e = activity.getSharedPreferences("LPTV_PREF", 0).edit();
            activity.prefsEditor = e;
        }
        return e;
    }

    /**
     * Dismisses reloadDialog only when it exists and is showing, so calling it before that dialog
     * was ever built does nothing.
     */
    public static void dismissLoadingDialog(MovieStreamActivity activity) {
        if (activity.reloadDialog != null && activity.reloadDialog.isShowing()) {
            activity.reloadDialog.dismiss();
        }
    }

    /**
     * Builds a new dialog on every call. Its width is 45% of the screen width, for example 1920 px
     * gives 864 px. The type is passed to the adapter, and the user's pick comes back through
     * onFilterItemSelected, which closes playerDialog.
     */
    public static void showSelectionDialog(MovieStreamActivity activity, int type) {
        activity.playerDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        activity.playerDialog.setContentView(R.layout.selector_player);
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.45);
        activity.playerDialog.getWindow().setBackgroundDrawableResource(17170445);
        activity.playerDialog.getWindow().setLayout(width, -2);
        activity.playerDialog.setOnKeyListener(new KeyListener(activity, 0));
        activity.playerAdapter = new SelectionListAdapter(activity, activity.genres, activity, type);
        ((RecyclerView) activity.playerDialog.findViewById(R.id.playersRecycler)).setAdapter(activity.playerAdapter);
        activity.playerDialog.show();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only on TV, and only on key-down, Enter, numpad Enter and D-pad center become a click on
        // the focused view. Text fields are left out, so Enter still reaches the text being typed.
        if (AppState.isTv && event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                View focusedView = getCurrentFocus();
                if (focusedView != null && !(focusedView instanceof EditText)) {
                    focusedView.performClick();
                    // Returning true consumes the key, so the normal dispatch does not handle it a
                    // second time.
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onDestroy() {
        // Removes every pending message and callback, including a waiting LoadRunnable, so none of
        // them can reach this activity after it is destroyed.
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set-up runs only while AppState.fetch is null, so it happens once per process until that
        // field is cleared.
        if (AppState.fetch == null) {
            AppState.isTv = AppState.detectTv(this);
            // The download client allows at most three downloads at once; AppUtils.withTimeout
            // wraps the builder with a 1000 ms value.
            AppState.fetch = Fetch.Impl.getInstance(AppUtils.withTimeout(new FetchConfiguration.Builder(this).enableLogging(true).setDownloadConcurrentLimit(3), 1000L));
            SessionManager sm = SettingsHolder.Companion;
            String theme = ((SharedPreferences) sm.getSettings(this).prefs).getString("theme_control", "");
            // Null guard so the equals check below cannot throw when the stored theme is missing.
            if (theme == null) {
                theme = "";
            }
            // Only "dark" picks night mode and the dark background path; any other value,
            // including an empty one, picks the light ones.
            if (theme.equals("dark")) {
                ThemeHelper.applyNightMode(2);
                AppState.backgroundPath = getSharedPreferences("LPTV_PREF", 0).getString("darkImage", "default");
            } else {
                ThemeHelper.applyNightMode(1);
                AppState.backgroundPath = getSharedPreferences("LPTV_PREF", 0).getString("lightImage", "default");
            }
            // "default" means no custom image, so the layout keeps its own background.
            if (!AppState.backgroundPath.equals("default")) {
                mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundPath));
            }
            onDemandLoading = sm.getSettings(this).isOnDemandLoading();
        }
        // The system UI flags differ between TV and other devices. They are set again on every
        // resume, because the system can reset them while the activity is in the background.
        findViewById(R.id.main_layout).setSystemUiVisibility(775 | (AppState.isTv ? 4096 : 2048));
        if (this.movieAdapter != null) {
            // Redraws the grid on each return to the screen, so cards show data that changed while
            // the activity was away.
            this.movieAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        boolean breaking;
        String appName;
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        setContentView(R.layout.activity_movie_streams);
        this.searchCategoryInput = (EditText) findViewById(R.id.search_view_cat);
        this.searchMovieInput = (EditText) findViewById(R.id.search_view_movies);
        Window window = getWindow();
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
        // Uses the label resource when there is one, otherwise the label stored as plain text. Any
        // failure falls back to "abc".
        try {
            ApplicationInfo info = getApplicationInfo();
            int labelRes = info.labelRes;
            appName = labelRes == 0 ? info.nonLocalizedLabel.toString() : getString(labelRes);
        } catch (Exception ex) {
            appName = "abc";
        }
        String cipherKey = Constants.CIPHER_KEY;
        String expectedKey = Crypto.decode("jEiyWV4Hn0LqkYZBhajqB94oCkP5nLE=");
        // Flags the install when neither the package nor the app label match the expected values
        if (!Crypto.decode("okanHl4ykVoXC/KIffwxaQmQWkrRTOIsVcUgEagPp7HgJw==").equals(this.packageName)) {
            if (!expectedKey.equals(appName)) {
                // Uses apply, so the flag is written in the background without blocking onCreate.
                getSharedPreferences("LPTV_PREF", 0).edit().putString("ID", "1").apply();
            }
        }
        this.mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        if (!AppState.backgroundPath.equals("default")) {
            this.mainLayout.setBackground(Drawable.createFromPath(AppState.backgroundPath));
        }
        // The header blur is set up only on non-TV devices. API 31 and above use the native
        // algorithm, older versions use the helper. Any failure is logged and the header is left
        // without blur.
        if (!AppState.isTv) {
            try {
                this.headerBlur = (BlurView) findViewById(R.id.header);
                Drawable windowBackground = getWindow().getDecorView().getBackground();
                BlurAlgorithm algo = Build.VERSION.SDK_INT >= 31 ? new NativeBlurAlgorithm(4) : new BlurAlgorithmHelper(this);
                BlurOptions blurOptions = this.headerBlur.setupWith(this.mainLayout, algo);
                blurOptions.frameClearDrawable = windowBackground;
                blurOptions.blurRadius = AppState.blurRadius;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        this.logoImage = (ImageView) findViewById(R.id.logo);
        this.backgroundImage = (ImageView) findViewById(R.id.rootBgImage);
        SessionManager sm = SettingsHolder.Companion;
        SettingsHolder settings = sm.getSettings(getApplicationContext());
        // Remote background and logo are used only when their URLs are not empty; without a logo
        // URL the bundled logo is shown instead.
        if (!settings.getBackgroundUrl().isEmpty()) {
            ImageLoader.Companion.with(this).load(settings.getBackgroundUrl()).into(this.backgroundImage);
        }
        if (!settings.getLogoUrl().isEmpty()) {
            ImageLoader.Companion.with(this).load(settings.getLogoUrl()).into(this.logoImage);
        } else {
            this.logoImage.setImageResource(R.drawable.logo);
        }
        this.baseUrl = settings.getBaseUrl();
        this.onDemandLoading = settings.isOnDemandLoading();
        this.logoImage.setOnClickListener(new ClickListener(this, 4));
        this.categoryRecycler = (RecyclerView) findViewById(R.id.category_rcv);
        this.movieRecycler = (RecyclerView) findViewById(R.id.channel_rcv);
        // Keeps 20 off-screen items cached, so scrolling back does not rebind posters that were
        // just shown.
        this.movieRecycler.setItemViewCacheSize(20);
        int columnCount;
        // Phones (smallest width under 600 dp) divide the longer side in dp by 65 and clamp the
        // result to 3 to 6 columns. For example, 2340 px at density 2.75 is 850 dp, 850/65 is 13,
        // clamped to 6. Larger screens get 7 columns on TV or a tv_box build, otherwise 6.
        if (getResources().getConfiguration().smallestScreenWidthDp < 600) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            columnCount = Math.max(3, Math.min(6, (int) (Math.max(dm.widthPixels, dm.heightPixels) / dm.density) / 65));
        } else {
            columnCount = (AppState.isTv || getResources().getBoolean(R.bool.tv_box)) ? 7 : 6;
        }
        this.movieRecycler.setLayoutManager(new GridLayoutManager(this, columnCount));
        this.loader = (ProgressBar) findViewById(R.id.pb_loader);
        // The adapter starts with the empty movies list; loadMovies later hands it each new list
        // through setMovies.
        this.movieAdapter = new MovieAdapter(this, this.movies, this, this);
        this.movieRecycler.setAdapter(this.movieAdapter);
        this.movieRecycler.addOnScrollListener(new MovieScrollListener(this, 0));
        RelativeLayout layoutApp = (RelativeLayout) findViewById(R.id.layout_app);
        this.searchLayout2 = (CardView) findViewById(R.id.searchLayout2);
        this.searchLayout1 = (LinearLayout) findViewById(R.id.searchLayout1);
        this.filterLayout = (LinearLayout) findViewById(R.id.filterLayout);
        this.genresFilterView = (TextView) findViewById(R.id.genresFilter);
        this.actorsFilterView = (TextView) findViewById(R.id.actorsFilter);
        this.resetFilterView = (TextView) findViewById(R.id.resetFilter);
        this.searchCard = (CardView) findViewById(R.id.itemSearch);
        this.filterCard = (CardView) findViewById(R.id.itemFilter);
        this.homeCard = (CardView) findViewById(R.id.itemHome);
        this.refreshAllCard = (CardView) findViewById(R.id.itemRefreshAll);
        this.downloadsCard = (CardView) findViewById(R.id.itemDownloads);
        this.sortCard = (CardView) findViewById(R.id.itemSort);
        // Hiding the downloads card changes the D-pad chain, so the routes are rebuilt straight
        // away.
        if (!settings.isDownloadsEnabled()) {
            this.downloadsCard.setVisibility(View.GONE);
            updateFocusRoutes();
        }
        this.settingsCard = (CardView) findViewById(R.id.itemSettings);
        this.logoutCard = (CardView) findViewById(R.id.itemLogout);
        // Credentials used in the category request URL in loadMovies and as the owner key for
        // favourites and recently watched rows.
        this.username = PreferenceHelper.getInstance(this).prefs.getString("username", "").toString();
        this.password = PreferenceHelper.getInstance(this).prefs.getString("password", "").toString();
        SharedPreferences prefs = getSharedPreferences("LPTV_PREF", 0);
        prefs.getString("ID", "");
        ArrayList<MovieCategoryGetterSetter> repoCategories = new ArrayList<>();
        this.categories = repoCategories;
        // loadMovies treats these four negative ids specially: -1 ALL, -2 favourites, -3 recently
        // watched, -4 recently added.
        repoCategories.add(new MovieCategoryGetterSetter(-1, "ALL", 0, 0, ""));
        this.categories.add(new MovieCategoryGetterSetter(-2, "FAVOURITES", 0, 0, ""));
        this.categories.add(new MovieCategoryGetterSetter(-3, "RECENTLY WATCHED", 0, 0, ""));
        this.categories.add(new MovieCategoryGetterSetter(-4, "RECENTLY ADDED", 0, 0, ""));
        this.categories.addAll(AppState.repository.getMovieCategoryGetterSetters(this));
        // Scans from index 4, the first repository category, and stops at the first category whose
        // id has no true boolean preference. The same flags hide categories from ALL in
        // loadMovies. For example, if category 10 is flagged and 11 is not, 11 is chosen at index
        // 5. If every category is flagged, the last one stays chosen.
        int idx = 4;
        while (true) {
            breaking = idx >= this.categories.size();
            if (breaking) {
                break;
            }
            int catId = ((MovieCategoryGetterSetter) this.categories.get(idx)).getCategory_id();
            this.selectedCategoryId = catId;
            this.firstUnwatchedIndex = idx;
            if (!prefs.getBoolean(String.valueOf(catId), false)) {
                break;
            }
            idx++;
        }
        int adapterIdx = this.firstUnwatchedIndex;
        // The adapter's fields are set directly instead of through a constructor. The highlighted
        // row is reset and then set to the position found by the scan.
        MovieCategoryAdapter adapter = new MovieCategoryAdapter();
        adapter.selectedPosition = -1;
        adapter.activity = this;
        adapter.items = this.categories;
        adapter.filteredItems = this.categories;
        adapter.streamActivity = this;
        adapter.ownerActivity = this;
        adapter.directSource = PreferenceHelper.getInstance(this).prefs.getString("username", "");
        PreferenceHelper.getInstance(this).prefs.getString("password", "");
        new DatabaseHelper(this);
        adapter.settings = sm.getSettings(this);
        adapter.selectedPosition = adapterIdx;
        appName = "abc";
        // Reads the app label again, keeping "abc" if the lookup fails, for the second check
        // below.
        try {
            ApplicationInfo info2 = getApplicationInfo();
            int labelRes2 = info2.labelRes;
            appName = labelRes2 == 0 ? info2.nonLocalizedLabel.toString() : getString(labelRes2);
        } catch (Exception ex) {
            // keep the default label
        }
        String cipherKey2 = Constants.CIPHER_KEY;
        expectedKey = MovieUtils.decode("jEiyWV4Hn0LqkYZBhajqB94oCkP5nLE=");
        if (!MovieUtils.decode("okanHl4ykVoXC/KIffwxaQmQWkrRTOIsVcUgEagPp7HgJw==").equals("com.telrotec.player")) {
            if (!expectedKey.equals(appName)) {
                getSharedPreferences("LPTV_PREF", 0).edit().putInt("ID", 1).apply();
            }
        }
        this.categoryAdapter = adapter;
        CLinearLayoutManager layoutManager = new CLinearLayoutManager(1);
        this.categoryRecycler.setLayoutManager(layoutManager);
        this.categoryRecycler.setAdapter(this.categoryAdapter);
        // Nested scrolling is off so the list scrolls by itself inside its parent. On touch
        // devices the list itself cannot take focus; on TV it stays focusable for the D-pad.
        this.categoryRecycler.setNestedScrollingEnabled(false);
        if (!AppState.isTv) {
            this.categoryRecycler.setFocusable(false);
        }
        this.categoryAdapter.notifyDataSetChanged();
        this.categoryRecycler.addOnScrollListener(new MovieScrollListener(this, 1));
        // Fills the grid for the category chosen by the scan; the category rows and this load must
        // agree on the same id.
        loadMovies(this.selectedCategoryId);
        this.genresFilterView.setOnClickListener(new ClickListener(this, 5));
        this.actorsFilterView.setOnClickListener(new ClickListener(this, 6));
        this.resetFilterView.setOnClickListener(new ClickListener(this, 7));
        this.searchCard.setOnClickListener(new ClickListener(this, 12));
        this.filterCard.setOnClickListener(new ClickListener(this, 15));
        this.homeCard.setOnClickListener(new ClickListener(this, 16));
        TextView tvLive = (TextView) findViewById(R.id.tabLive);
        TextView tvMovies = (TextView) findViewById(R.id.tabMovies);
        TextView tvSeries = (TextView) findViewById(R.id.tabSeries);
        // Tabs may be missing from some layouts, so a listener is attached only to tabs that
        // exist.
        if (tvLive != null) {
            tvLive.setOnClickListener(new TabClickListener(this, 0));
        }
        if (tvSeries != null) {
            tvSeries.setOnClickListener(new TabClickListener(this, 1));
        }
        this.refreshAllCard.setOnClickListener(new ClickListener(this, 17));
        this.downloadsCard.setOnClickListener(new ClickListener(this, 18));
        this.sortCard.setOnClickListener(new ClickListener(this, 19));
        this.settingsCard.setOnClickListener(new ClickListener(this, 20));
        this.logoutCard.setOnClickListener(new ClickListener(this, 0));
        // Typing in the category box and the movie box each triggers its own watcher, and each box
        // has its own focus handler.
        this.searchCategoryInput.addTextChangedListener(new TextWatcherAdapter(3, this));
        this.searchCategoryInput.setOnFocusChangeListener(new FocusChangeListener(2));
        this.searchMovieInput.setOnFocusChangeListener(new FocusChangeListener(3));
        SharedPreferences moviePrefs = getSharedPreferences("LPTV_PREF", 0);
        this.searchMovieInput.addTextChangedListener(new SearchTextWatcher(this, moviePrefs, 0));
    }

    @Override
    public final void onFilterItemSelected(FilterItem item) {
        // Only one filter is active at a time: picking a genre resets the actor label and passes
        // an empty actor, and the reverse for actors.
        int i = this.filterType;
        if (i != 0) {
            if (i == 1) {
                this.genresFilterView.setText(getString(R.string.select_genre));
                this.actorsFilterView.setText(item.getName());
                this.movieAdapter.applyFilter("", item.getName());
            }
        } else {
            this.actorsFilterView.setText(getString(R.string.select_actor));
            this.genresFilterView.setText(item.getName());
            this.movieAdapter.applyFilter(item.getName(), "");
        }
        // Assumes playerDialog was built by showSelectionDialog; the dialog is closed whatever
        // filterType was.
        this.playerDialog.dismiss();
    }

    public final void loadMovies(int cat_id) {
        // The grid can be built only in on-demand mode or after AppState reports all streams
        // loaded; otherwise the waiting branch at the end runs.
        if (this.onDemandLoading || AppState.movieStreamsLoaded) {
            // The grid and the waiting text come back from the wait branch below.
            this.movieRecycler.setVisibility(View.VISIBLE);
            if (this.loadingText != null) {
                this.loadingText.setVisibility(View.GONE);
            }
            // A new list each call, so the list given to the adapter by the previous load is not
            // changed in place.
            this.movies = new ArrayList();
            this.showingFavourites = false;
            this.showingRecent = false;
            boolean isAllLoaded = getSharedPreferences("LPTV_PREF", 0).getBoolean("isMoviesAllLoaded", false);
            // In on-demand mode, ALL needs the full catalogue. Until the preference says it is
            // fully loaded, a dialog offers to load everything and the grid is left untouched.
            if (this.onDemandLoading && cat_id == -1 && !isAllLoaded) {
                this.loader.setVisibility(View.GONE);
                if (this.reloadDialog == null) {
                    // Built once and reused. It fills 99% of the screen and cannot be cancelled by
                    // back or by an outside touch, so the user must press one of its two buttons.
                    this.reloadDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                    this.reloadDialog.setContentView(R.layout.epg_content_alert_dialog);
                    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.99);
                    int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.99);
                    this.reloadDialog.getWindow().setBackgroundDrawableResource(17170445);
                    this.reloadDialog.getWindow().setLayout(width, height);
                    this.reloadDialog.setCancelable(false);
                    this.reloadDialog.setCanceledOnTouchOutside(false);
                    this.reloadProgress = (ProgressBar) this.reloadDialog.findViewById(R.id.progressBar);
                    this.reloadContent = (LinearLayout) this.reloadDialog.findViewById(R.id.contentLayout);
                    TextView txt1 = (TextView) this.reloadDialog.findViewById(R.id.txtMessage1);
                    TextView txt2 = (TextView) this.reloadDialog.findViewById(R.id.txtMessage2);
                    Button btnReload = (Button) this.reloadDialog.findViewById(R.id.btnReload);
                    Button btnCancel = (Button) this.reloadDialog.findViewById(R.id.btnClose);
                    txt1.setText(getString(R.string.msg_movies_not_loaded));
                    txt2.setText(getString(R.string.msg_load_all_movies));
                    SettingsHolder.Companion.getSettings(this);
                    btnReload.setOnClickListener(new ClickListener(this, 9));
                    btnCancel.setOnClickListener(new ClickListener(this, 10));
                }
                // Guard so a repeated call while the dialog is open does not show it twice.
                if (!this.reloadDialog.isShowing()) {
                    this.reloadDialog.show();
                }
                return;
            }
            // In on-demand mode, a real category (any id other than -1 to -4) is served from the
            // repository when it already has streams for that category.
            if (this.onDemandLoading && cat_id != -1 && cat_id != -2 && cat_id != -3 && cat_id != -4) {
                // A category without cached streams is fetched from the server
                ArrayList categoryMovies = new ArrayList();
                for (MovieStreamsGetterSetter m : AppState.repository.getMovieStreamsGetterSetters()) {
                    if (m.getCategory_id() == cat_id) {
                        categoryMovies.add(m);
                    }
                }
                if (categoryMovies.isEmpty()) {
                    // GET request for this category's streams, with the credentials URL-encoded.
                    // The response listener is given cat_id, so it knows which category the result
                    // belongs to.
                    StringRequest request = new StringRequest(0,
                            this.baseUrl + "/player_api.php?username=" + Uri.encode(this.username) + "&password=" + Uri.encode(this.password)
                            + "&action=get_vod_streams&category_id=" + cat_id + AppState.getUrlParams(this),
                            new MovieStreamsResponseListener(this, cat_id), new StreamErrorListener(this));
                    AppUtils.applyRetryPolicy(120000, 1, 1.0f, request);
                    // Returns whether queueing works or throws, so the grid keeps its old content
                    // until the response arrives.
                    try {
                        VolleyQueue.getInstance(getApplicationContext()).addToRequestQueue(request);
                        return;
                    } catch (Exception ex) {
                        return;
                    }
                }
            }
            // With an empty repository this whole block is skipped: the adapter receives the new
            // empty list and the filter labels keep their old state.
            if (AppState.repository.getMovieStreamsGetterSetters().size() > 0) {
                // ALL skips streams whose category id has a true boolean preference. For example,
                // a stream in category 12 is left out when the preference "12" is true.
                if (cat_id == -1) {
                    ArrayList streams = (ArrayList) AppState.repository.getMovieStreamsGetterSetters();
                    int i = 0;
                    while (i < streams.size()) {
                        int catId = ((MovieStreamsGetterSetter) streams.get(i)).getCategory_id();
                        SharedPreferences prefs = getSharedPreferences("LPTV_PREF", 0);
                        String key = String.valueOf(catId);
                        if (!prefs.getBoolean(key, false)) {
                            this.movies.add(streams.get(i));
                        }
                        i++;
                    }
                } else if (cat_id == -2) {
                    // Favourites come from the local database for the current username, and each
                    // one is marked as a favourite so the card shows that state.
                    this.showingFavourites = true;
                    if (this.favouriteDb == null) {
                        this.favouriteDb = new DatabaseHelper(this);
                    }
                    this.movies = this.favouriteDb.getFavouriteMovies(this.username);
                    int i2 = 0;
                    while (i2 < this.movies.size()) {
                        ((MovieStreamsGetterSetter) this.movies.get(i2)).setFave(true);
                        i2++;
                    }
                } else if (cat_id == -3) {
                    // Recently watched rows are read with the username as a bound query argument,
                    // and each row is mapped to the constructor in column order. An empty result
                    // gives an empty list, and the cursor is closed before the list is used.
                    this.showingRecent = true;
                    if (this.favouriteDb == null) {
                        this.favouriteDb = new DatabaseHelper(this);
                    }
                    android.database.sqlite.SQLiteDatabase db = this.favouriteDb.getReadableDatabase();
                    new android.database.sqlite.SQLiteQueryBuilder();
                    String qs = "SELECT num,name,genre,actors,stream_type,stream_id,stream_icon,rating,rating_5based,added,category_id,container_extension,custom_sid,direct_source FROM movie_recent_watch WHERE direct_source = ?";
                    android.database.Cursor c = db.rawQuery(qs, new String[]{this.username});
                    ArrayList recentMovies = new ArrayList();
                    if (c.moveToFirst()) {
                        do {
                            MovieStreamsGetterSetter ms = new MovieStreamsGetterSetter(
                                    c.getInt(c.getColumnIndex("num")),
                                    c.getString(c.getColumnIndex("name")),
                                    c.getString(c.getColumnIndex("genre")),
                                    c.getString(c.getColumnIndex("actors")),
                                    c.getString(c.getColumnIndex("stream_type")),
                                    c.getInt(c.getColumnIndex("stream_id")),
                                    c.getString(c.getColumnIndex("stream_icon")),
                                    c.getString(c.getColumnIndex("rating")),
                                    c.getString(c.getColumnIndex("rating_5based")),
                                    c.getString(c.getColumnIndex("added")),
                                    c.getInt(c.getColumnIndex("category_id")),
                                    c.getString(c.getColumnIndex("container_extension")),
                                    c.getInt(c.getColumnIndex("custom_sid")),
                                    c.getString(c.getColumnIndex("direct_source"))
                            );
                            recentMovies.add(ms);
                        } while (c.moveToNext());
                    }
                    c.close();
                    this.movies = recentMovies;
                } else if (cat_id == -4) {
                    this.movies = (ArrayList) AppState.repository.getLatestMovieStreamsGetterSetters();
                } else {
                    // Any other id is a real category: only streams with exactly that category id
                    // are kept.
                    java.util.List allMovies = AppState.repository.getMovieStreamsGetterSetters();
                    java.util.Iterator iter = allMovies.iterator();
                    while (iter.hasNext()) {
                        MovieStreamsGetterSetter m = (MovieStreamsGetterSetter) iter.next();
                        if (m.getCategory_id() == cat_id) {
                            this.movies.add(m);
                        }
                    }
                }
                // Both labels go back to their placeholders on every load, because a filter from
                // the previous category no longer applies.
                this.genresFilterView.setText(getString(R.string.select_genre));
                this.actorsFilterView.setText(getString(R.string.select_actor));
                // Filter options are built from the movies just loaded. If both are empty, the
                // filter bar and card are hidden; otherwise each label shows only when it has
                // options. ALL always hides the filter.
                if (cat_id != -1) {
                    this.genreList = MovieUtils.collectGenreFilters(this.movies);
                    this.actorList = MovieUtils.collectActorFilters(this.movies);
                    if (this.genreList.isEmpty() && this.actorList.isEmpty()) {
                        this.filterLayout.setVisibility(View.GONE);
                        this.filterCard.setVisibility(View.GONE);
                    } else {
                        if (this.genreList.isEmpty()) {
                            this.genresFilterView.setVisibility(View.GONE);
                        } else {
                            this.genresFilterView.setVisibility(View.VISIBLE);
                        }
                        if (this.actorList.isEmpty()) {
                            this.actorsFilterView.setVisibility(View.GONE);
                        } else {
                            this.actorsFilterView.setVisibility(View.VISIBLE);
                        }
                        this.filterCard.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.filterLayout.setVisibility(View.GONE);
                    this.filterCard.setVisibility(View.GONE);
                }
                // The filter card may have changed visibility, so the D-pad routes are rebuilt.
                updateFocusRoutes();
            }
            // The list is handed to the adapter first; a sort below is followed by
            // notifyDataSetChanged, so the grid is redrawn in the new order.
            this.movieAdapter.setMovies(this.movies, this.showingFavourites, this.showingRecent);
            this.loader.setVisibility(View.GONE);
            SharedPreferences sortPrefs = PrefsHelper.getInstance(this).prefs;
            String sortOrder = sortPrefs.getString("movieSort", "");
            // Only "Normal", "A-Z" and "Z-A" sort the list; any other stored value, including an
            // empty one, keeps the order it was loaded in.
            if (sortOrder.equals("Normal")) {
                Collections.sort(this.movies, new SortComparator(9));
                this.movieAdapter.notifyDataSetChanged();
            } else if (sortOrder.equals("A-Z")) {
                Collections.sort(this.movies, new SortComparator(10));
                this.movieAdapter.notifyDataSetChanged();
            } else if (sortOrder.equals("Z-A")) {
                Collections.sort(this.movies, new SortComparator(11));
                this.movieAdapter.notifyDataSetChanged();
            }
        } else {
            // Content is not ready yet: show a waiting message and retry shortly
            this.loader.setVisibility(View.VISIBLE);
            // The grid is hidden while waiting, and the first branch shows it again.
            this.movieRecycler.setVisibility(View.GONE);
            // The waiting text is created only once. It is attached only when the loader sits in a
            // ConstraintLayout, where it is placed under the loader with an 8 dp top margin, for
            // example 16 px at density 2.0.
            if (this.loadingText == null) {
                this.loadingText = new TextView(this);
                this.loadingText.setId(View.generateViewId());
                this.loadingText.setText(getString(R.string.msg_content_loading_please_wait));
                this.loadingText.setTextColor(-1);
                this.loadingText.setGravity(17);
                this.loadingText.setTextSize(14);
                ViewGroup parent = (ViewGroup) this.loader.getParent();
                if (parent instanceof androidx.constraintlayout.widget.ConstraintLayout) {
                    ConstraintLayoutParams params = new ConstraintLayoutParams();
                    params.topToBottom = this.loader.getId();
                    params.startToStart = 0;
                    params.endToEnd = 0;
                    params.topMargin = (int) (getResources().getDisplayMetrics().density * 8.0f);
                    parent.addView(this.loadingText, params);
                }
            }
            this.loadingText.setVisibility(View.VISIBLE);
            // The handler uses the main looper, so the delayed runnable runs on the UI thread.
            if (this.handler == null) {
                this.handler = new Handler(Looper.getMainLooper());
            }
            // Schedules a LoadRunnable carrying cat_id for 500 ms later; if the activity is
            // destroyed first, onDestroy removes it.
            this.handler.postDelayed(new LoadRunnable(cat_id, 5, this), 500);
        }
    }

    /**
     * Marks only the first repository stream with a matching id; later duplicates are left alone,
     * and an id with no match changes nothing. The category list is told to redraw in every case.
     */
    public final void setStreamFavourite(int streamId, boolean isFav) {
        java.util.Iterator it = AppState.repository.getMovieStreamsGetterSetters().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            MovieStreamsGetterSetter m = (MovieStreamsGetterSetter) it.next();
            if (m.getStream_id() == streamId) {
                m.setFave(isFav);
                break;
            }
        }
        this.categoryAdapter.notifyDataSetChanged();
    }
}
