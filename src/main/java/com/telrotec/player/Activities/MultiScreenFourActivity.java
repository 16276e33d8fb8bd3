/*
 * Runs a split-screen live TV screen with two video boxes. Each box opens a category popup where
 * the user picks a channel. showCategoriesPopup builds the dialog and its grid and fills it with
 * three built-in categories plus the cached ones. Clicking a category calls back into
 * onCategoryClicked, which may ask for a parental password or go straight to loadStreams.
 * loadStreams swaps the same grid over to a stream list, so the popup's recycler, loading bar and
 * label fields must be set before either of them runs. Both players are released on pause, on stop
 * and on back, and their playback positions are kept in position1 and position2.
 */
package com.telrotec.player.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telrotec.player.GetterSetter.LiveCategoryGetterSetter;
import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;
import com.telrotec.player.R;
import com.telrotec.player.fetch.fetch2.Fetch;
import com.telrotec.player.fetch.fetch2.FetchConfiguration;
import com.telrotec.player.utility.BaseActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.CategoriesAdapter;
import unnamed.CategoryListener;
import unnamed.ColorUtils;
import unnamed.DatabaseHelper;
import unnamed.DispatchAdapter;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.Intrinsics;
import unnamed.MenuItemClickListener;
import unnamed.PreferenceHelper;
import unnamed.SaveButtonListener;
import unnamed.ScreenClickListener;
import unnamed.ScreenKeyListener;
import unnamed.ScreenLongClickListener;
import unnamed.SelectionListAdapter;
import unnamed.ThemeHelper;

/**
 * Receives category picks as the CategoryListener passed to CategoriesAdapter. Every other action
 * is routed to the numbered listener objects built here.
 */
public class MultiScreenFourActivity extends BaseActivity implements CategoryListener {

    public static final int DEFAULT_MODE = 0;
    public TextView settingsLabel;
    public ProgressBar loadingBar;
    public PlayerView playerView1;
    public PlayerView playerView3;
    public SimpleExoPlayer player1;
    public SimpleExoPlayer player2;
    public LinearLayout channelLayout1;
    public LinearLayout channelLayout3;
    public LinearLayout videoBox1;
    public LinearLayout videoBox3;
    /**
     * screenSelectorDialog is created only when the screen key is "Home". categoriesDialog is
     * rebuilt on every popup. passwordDialog is created only for locked categories.
     */
    public Dialog screenSelectorDialog, categoriesDialog, passwordDialog;
    /**
     * Starts as the intent's "key" extra and is overwritten by showCategoriesPopup with the key of
     * the screen whose popup is open.
     */
    public String screenKey = "";
    public RecyclerView categoryRecyclerView;
    public CategoriesAdapter categoryAdapter;
    /**
     * Replaced with a fresh list on each popup. The first three entries are the built-in ids -1,
     * -2 and -3.
     */
    public ArrayList<LiveCategoryGetterSetter> categories = new ArrayList<>();
    public ArrayList<LiveStreamGetterSetter> streams = new ArrayList<>();
    public String lastStreamUrl;
    public String lastStreamName;
    /**
     * Created lazily in loadStreams, and only for the favourites (-2) or recent (-3) lists.
     */
    public DatabaseHelper dbHelper = null;
    public String streamFormat = "";
    public SharedPreferences prefs;
    public String username, password;
    public ImageView rootImage;
    public ImageView rootBgImage;
    public AppSettings accountInfo;
    public String serverUrl;

    /**
     * Builds a new dialog on every call and stores its views in the activity's fields for later
     * use by onCategoryClicked and loadStreams. The dialog covers 99% of the screen; on a
     * 1920x1080 display that is (int)1900.8 = 1900 by (int)1069.2 = 1069 pixels.
     */
    public static void showCategoriesPopup(MultiScreenFourActivity activity,String key)
    {
        MultiScreenFourActivity activity1 = activity;
        activity1.screenKey = key;
        activity1.categoriesDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        activity1.categoriesDialog.setContentView(R.layout.categories_popup);
        int width = (int)(activity.getResources().getDisplayMetrics().widthPixels*0.99);
        int height = (int)(activity.getResources().getDisplayMetrics().heightPixels*0.99);
        activity1.categoriesDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        activity1.categoriesDialog.getWindow().setLayout(width, height);
        activity1.categoriesDialog.setCancelable(true);
        activity1.categoryRecyclerView = activity1.categoriesDialog.findViewById(R.id.my_recycler_view);
        activity1.loadingBar = activity1.categoriesDialog.findViewById(R.id.pb_loader);
        activity1.settingsLabel = activity1.categoriesDialog.findViewById(R.id.tv_settings);
        // Add special categories at the top
        activity1.categories = new ArrayList<>();
        // Order is ALL (-1), FAVOURITES (-2), RECENTLY WATCHED (-3), then the cached categories.
        // loadStreams branches on these negative ids.
        activity1.categories.add(new LiveCategoryGetterSetter(-1, "ALL", 0, 0, ""));
        activity1.categories.add(new LiveCategoryGetterSetter(-2, "FAVOURITES", 0, 0, ""));
        activity1.categories.add(new LiveCategoryGetterSetter(-3, "RECENTLY WATCHED", 0, 0, ""));
        activity1.categories.addAll(AppState.cache.getLiveCategoryGetterSetters(activity));
        activity1.categoriesDialog.show();
        activity1.settingsLabel.setText(activity.getString(R.string.categories));
        // The bar is shown and hidden again within this one call, because the list is built from
        // data already in memory.
        activity1.loadingBar.setVisibility(View.VISIBLE);
        activity1.categoryAdapter = new CategoriesAdapter(activity, activity1.categories, activity);
        // Two columns, the same grid shape that loadStreams later uses for streams.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(activity, 2);
        activity1.categoryRecyclerView.setLayoutManager(mLayoutManager);
        activity1.categoryRecyclerView.setAdapter(activity1.categoryAdapter);
        activity1.categoryRecyclerView.setNestedScrollingEnabled(false);
        // On touch devices the recycler itself takes no focus; on TV it stays focusable for D-pad
        // navigation.
        if(!AppState.isTv)
            activity1.categoryRecyclerView.setFocusable(false);
        activity1.categoryAdapter.notifyDataSetChanged();
        activity1.loadingBar.setVisibility(View.GONE);
        activity1.categoriesDialog.setOnKeyListener(new ScreenKeyListener(activity, 1));
    }

    /**
     * Favourites (-2) and recent (-3) skip the parental check. All other ids, including -1, look
     * up a boolean in LPTV_PREF keyed by the id as text. For example, id 12 reads key "12". If
     * that flag is true and AppState.passwords is empty, a password dialog opens instead of the
     * list; otherwise the streams load at once.
     */
    @Override
    public final void onCategoryClicked(int categoryId, String categoryName) {
        // These views belong to the categories dialog, so showCategoriesPopup must have run first;
        // the label now shows the chosen category's name.
        loadingBar.setVisibility(View.VISIBLE);
        settingsLabel.setText(categoryName);
        if (categoryId == -2 || categoryId == -3) {
            loadStreams(categoryId);
        } else {
            String parentalControl = String.valueOf(categoryId);
            SharedPreferences preferences = getSharedPreferences("LPTV_PREF", 0);
            if (preferences.getBoolean(parentalControl, false)) {
                if (AppState.passwords.isEmpty()) {
                    passwordDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                    passwordDialog.setContentView(R.layout.view_password_verification);
                    int width = (int) (this.getResources().getDisplayMetrics().widthPixels * 0.99);
                    int height = (int) (this.getResources().getDisplayMetrics().heightPixels * 0.99);
                    passwordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    passwordDialog.getWindow().setLayout(width, height);
                    // Cannot be dismissed by touching outside, so it closes only through its
                    // buttons or its key listener.
                    passwordDialog.setCancelable(false);
                    passwordDialog.setOnKeyListener(new ScreenKeyListener(this, 0));
                    // The save button's listener is given the category id together with this
                    // activity.
                    passwordDialog.findViewById(R.id.bt_save_password).setOnClickListener(new SaveButtonListener(categoryId, 11, this));
                    passwordDialog.findViewById(R.id.bt_close).setOnClickListener(new ScreenClickListener(this, 7));
                    passwordDialog.show();
                } else {
                    loadStreams(categoryId);
                }
            } else {
                loadStreams(categoryId);
            }
        }
    }

    /**
     * Finishes the activity and then releases both players, storing their positions.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        this.finish();
        releasePlayer1();
        releasePlayer2();
    }

    /**
     * Needs the launching intent to carry a "key" extra; without it screenKey is null and the
     * "Home" check throws. It loads the background images, reads the saved credentials, stream
     * format and server URL, and shows the screen selector only for "Home". It then wires focus
     * and clicks for both video boxes.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vlcplayer_multiplayer4);
        rootImage = findViewById(R.id.rootImg);
        // "default" means no custom image was chosen, so the layout's own background stays.
        if(!AppState.backgroundImage.equals("default"))
        {
            ImageRequest request = ImageLoader.instance.with(this).load(AppState.backgroundImage);
            request.placeholder = R.drawable.bg_light;
            request.into(rootImage);
        }
        rootBgImage = findViewById(R.id.rootBgImage);
        AppSettings settings = AppSettings.provider.getSettings(getApplicationContext());
        accountInfo = settings;
        // An empty background URL leaves rootBgImage as the layout defines it.
        if(!settings.getBackgroundUrl().isEmpty())
            ImageLoader.instance.with(this).load(accountInfo.getBackgroundUrl()).into(rootBgImage);
        screenKey = getIntent().getStringExtra("key");
        prefs = PreferenceHelper.getInstance(this).prefs;
        AppPreferences preferences = AppPreferences.getInstance(this);
        // The stream format comes from the AppPreferences store, while the username and password
        // come from the PreferenceHelper store.
        this.streamFormat = preferences.prefs.getString("StreamFormat", "");
        this.username = prefs.getString("username", "");
        this.password = prefs.getString("password", "");
        this.serverUrl = AppSettings.provider.getSettings(this).getServerUrl();

        // Init Dialog
        if(screenKey.equals("Home")) {
            screenSelectorDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            screenSelectorDialog.setContentView(R.layout.screen_selector_popup);
            int width = (int) (this.getResources().getDisplayMetrics().widthPixels * 0.99);
            int height = (int) (this.getResources().getDisplayMetrics().heightPixels * 0.99);
            screenSelectorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            screenSelectorDialog.getWindow().setLayout(width, height);
            // Not cancelable, so the user must choose an option or use the cancel image or the key
            // listener.
            screenSelectorDialog.setCancelable(false);
            LinearLayout screenPopup = screenSelectorDialog.findViewById(R.id.screenPopup);
            CardView defaultOption = screenSelectorDialog.findViewById(R.id.deafult);
            CardView screen1Option = screenSelectorDialog.findViewById(R.id.screen1);
            CardView screen2Option = screenSelectorDialog.findViewById(R.id.screen2);
            CardView screen3Option = screenSelectorDialog.findViewById(R.id.screen3);
            CardView screen4Option = screenSelectorDialog.findViewById(R.id.screen4);
            CardView screen5Option = screenSelectorDialog.findViewById(R.id.screen5);
            ImageView cancelDrawer = screenSelectorDialog.findViewById(R.id.img_cancel);
            screenSelectorDialog.setOnKeyListener(new ScreenKeyListener(this, 2));
            // Each card gets its own ScreenClickListener code: 9 for the default card, 0 to 4 for
            // the five screens, and 5 for cancel. The video boxes below use 6 and 8, and the
            // password close button uses 7.
            defaultOption.setOnClickListener(new ScreenClickListener(this, 9));
            screen1Option.setOnClickListener(new ScreenClickListener(this, 0));
            screen2Option.setOnClickListener(new ScreenClickListener(this, 1));
            screen3Option.setOnClickListener(new ScreenClickListener(this, 2));
            screen4Option.setOnClickListener(new ScreenClickListener(this, 3));
            screen5Option.setOnClickListener(new ScreenClickListener(this, 4));
            cancelDrawer.setOnClickListener(new ScreenClickListener(this, 5));
            screenSelectorDialog.show();
        }
        channelLayout1 = findViewById(R.id.ll_add_channel_1);
        playerView1 = findViewById(R.id.video_view_1);
        videoBox1 = findViewById(R.id.app_video_box1_1);
        videoBox3 = findViewById(R.id.app_video_box_3);
        // On TV the first box takes focus so D-pad input starts there; on touch devices it is
        // given the focused background drawable instead.
        if(AppState.isTv) {
            videoBox1.setFocusableInTouchMode(true);
            videoBox1.requestFocus();
        }
        else
            videoBox1.setBackground(this.getResources().getDrawable(R.drawable.shape_checkbox_focused));
        channelLayout3 = findViewById(R.id.ll_add_channel_3);
        playerView3 = findViewById(R.id.video_view_3);
        Window w = getWindow();
        // Switches the window to fullscreen immersive sticky mode with the primary dark status bar
        // colour.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
        w.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        videoBox1.setOnClickListener(new ScreenClickListener(this, 6));
        videoBox3.setOnClickListener(new ScreenClickListener(this, 8));
        // Long presses use their own listener, with code 0 for the first box and 1 for the second.
        videoBox1.setOnLongClickListener(new ScreenLongClickListener(this, 0));
        videoBox3.setOnLongClickListener(new ScreenLongClickListener(this, 1));
    }

    /**
     * Releasing here and again in onStop does no harm, because each release nulls its player and
     * the second call skips it.
     */
    @Override
    public final void onPause() {
        super.onPause();
        releasePlayer1();
        releasePlayer2();
    }

    /**
     * The setup block runs only when AppState.fetch is null. It re-detects TV mode and builds the
     * shared Fetch instance with logging, at most 3 concurrent downloads and a 1000 ms timeout. It
     * then applies the saved theme and picks the matching background image key.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if(AppState.fetch == null) {
            AppState.isTv = AppState.checkTv(this);
            FetchConfiguration fetchConfiguration = AppUtils.applyTimeout(new FetchConfiguration.Builder(this).enableLogging(true).setDownloadConcurrentLimit(3), 1000L);
            AppState.fetch = Fetch.Impl.getInstance(fetchConfiguration);
            String theme = ((SharedPreferences) AppSettings.provider.getSettings(this).prefs).getString("theme_control", "");
            // A null theme is treated as "", so only the exact value "dark" selects night mode.
            if((theme != null ? theme : "").equals("dark")) {
                ThemeHelper.setNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                AppState.backgroundImage = getSharedPreferences("LPTV_PREF", 0).getString("darkImage", "default");
            }
            else {
                ThemeHelper.setNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                AppState.backgroundImage = getSharedPreferences("LPTV_PREF", 0).getString("lightImage", "default");
            }
            if(!AppState.backgroundImage.equals("default")) {
                ImageRequest request = ImageLoader.instance.with(this).load(AppState.backgroundImage);
                request.placeholder = R.drawable.bg_light;
                request.into(rootImage);
            }
        }
        // The immersive flags are reapplied on every resume, since the system can clear them while
        // the activity is in the background.
        FrameLayout currentLayout = findViewById(R.id.main_layout);
        currentLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public final void onStop() {
        super.onStop();
        releasePlayer1();
        releasePlayer2();
    }
    /**
     * Each holds the playback position read just before its player was released. ExoPlayer reports
     * it in milliseconds.
     */
    public long position1 = 0;
    public long position2 = 0;

    /**
     * Uses reflection on PopupMenu's private mPopup helper to call setForceShowIcon(true). If that
     * field or method is missing, the exception is logged and the menu still shows, just without
     * forced icons. Item clicks go to MenuItemClickListener with code 4 and the given screen id.
     */
    public final void showPopupMenu(View v, String id) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.MenuItems);
        PopupMenu popup = new PopupMenu(ctw, v);
        popup.inflate(R.menu.menu_multiplayer);
        try {
            Field mPopup = PopupMenu.class.getDeclaredField("mPopup");
            mPopup.setAccessible(true);
            Object menuPopupHelper = mPopup.get(popup);
            Method method = menuPopupHelper.getClass().getDeclaredMethod("setForceShowIcon", boolean.class);
            method.invoke(menuPopupHelper, true);
        } catch (Exception e) {
            Log.w("TAG", "error forcing menu icons to show", e);
        }
        popup.setOnMenuItemClickListener(new MenuItemClickListener(4, this, id));
        popup.show();
    }

    /**
     * Builds the stream list for a category and puts it into the popup's recycler in place of the
     * category adapter. If the cache holds no streams, every category shows an empty list, even
     * favourites and recent.
     */
    public final void loadStreams(int category) {
        streams = new ArrayList<>();
        if (AppState.cache.getLiveStreamGetterSetters().size() > 0) {
            if (category == -1) {
                // A cast, not a copy, so the grid shares the cache's own list object. It throws
                // ClassCastException if the cache returns some other List type.
                streams = (ArrayList<LiveStreamGetterSetter>) AppState.cache.getLiveStreamGetterSetters();
            } else {
                if (category == -2) {
                    if (dbHelper == null) {
                        dbHelper = new DatabaseHelper(this);
                    }
                    streams = dbHelper.getFavouriteStreams(username);
                } else {
                    if (category == -3) {
                        if (dbHelper == null) {
                            dbHelper = new DatabaseHelper(this);
                        }
                        streams = dbHelper.getRecentStreams(username);
                    } else {
                        // Keeps only the streams whose getCategory_id() equals the requested id.
                        // For example, category 12 keeps streams with category_id 12 in cache
                        // order.
                        List<LiveStreamGetterSetter> liveStreams = AppState.cache.getLiveStreamGetterSetters();
                        Intrinsics.checkNotNullParameter(liveStreams, "liveStreams");
                        ArrayList arrayList = new ArrayList();
                        for (Object obj : liveStreams) {
                            if (((LiveStreamGetterSetter) obj).getCategory_id() == category) {
                                arrayList.add(obj);
                            }
                        }
                        streams = arrayList;
                    }
                }
            }
        }
        // Replacing the adapter on the same recycler turns the open dialog from categories into
        // channels. Picks from the list are routed through DispatchAdapter code 6.
        SelectionListAdapter selectionListAdapter = new SelectionListAdapter(this, streams, new DispatchAdapter(6, this));
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        categoryRecyclerView.setLayoutManager(mLayoutManager);
        categoryRecyclerView.setAdapter(selectionListAdapter);
        categoryRecyclerView.setNestedScrollingEnabled(false);
        if(!AppState.isTv)
            categoryRecyclerView.setFocusable(false);
        selectionListAdapter.notifyDataSetChanged();
        // Hides the bar that onCategoryClicked made visible.
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * The position is read before release because a released player has no position to report.
     * Setting the field to null makes repeated calls from onPause, onStop and onBackPressed do
     * nothing.
     */
    public final void releasePlayer1() {
        if (player1 != null) {
            position1 = player1.getCurrentPosition();
            player1.release();
            player1 = null;
        }
    }

    /**
     * Mirrors releasePlayer1 for the second player, storing into position2.
     */
    public final void releasePlayer2() {
        if (player2 != null) {
            position2 = player2.getCurrentPosition();
            player2.release();
            player2 = null;
        }
    }
}
