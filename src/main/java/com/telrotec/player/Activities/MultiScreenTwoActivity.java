/*
 * This activity shows up to three video slots, each with its own SimpleExoPlayer field, plus
 * popups for choosing a category and then a stream. When the "key" extra is "Home", onCreate first
 * shows a non-cancelable screen selector. Clicks and long clicks on the selector and on each video
 * box go to shared listener classes, each given a numeric code. showCategoriesPopup builds the
 * category dialog and sets recyclerView, progressBar and settingsText, which onCategorySelected
 * and loadStreams reuse, so it must run before them. Pause, stop and back press each release all
 * three players and save their playback positions.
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
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.AppState;
import unnamed.CategoriesAdapter;
import unnamed.CategoryListener;
import unnamed.DatabaseHelper;
import unnamed.DialogKeyListener3;
import unnamed.DispatchAdapter;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.ItemLongClickListener;
import unnamed.MenuItemClickListener;
import unnamed.NullChecks;
import unnamed.PreferenceHelper;
import unnamed.PrefsHelper;
import unnamed.SaveButtonListener;
import unnamed.SelectionListAdapter;
import unnamed.SettingsHolder;
import unnamed.ThemeHelper;
import unnamed.ColorUtils;
import unnamed.ViewClickListener;

/**
 * Implements CategoryListener so it can be passed as the listener argument of the
 * CategoriesAdapter built in showCategoriesPopup, which is what leads to onCategorySelected.
 */
public class MultiScreenTwoActivity extends BaseActivity implements CategoryListener {

    public Dialog passwordDialog;
    /**
     * Rebuilt on every showCategoriesPopup call. The first three entries are the pseudo-categories
     * with ids -1, -2 and -3, which loadStreams handles apart from real category ids.
     */
    public ArrayList<LiveCategoryGetterSetter> categories = new ArrayList<>();

    /**
     * Set from the intent's "key" extra in onCreate, where "Home" triggers the screen selector,
     * and overwritten by showCategoriesPopup.
     */
    public String streamSource = "";

    /**
     * Holds the stream list last built by loadStreams. Each call assigns a new list rather than
     * changing the old one.
     */
    public ArrayList<LiveStreamGetterSetter> streams = new ArrayList<>();

    public String playlistName, sourceName;
    public SharedPreferences preferences;
    public static final int DEFAULT_SCREEN = 0;
    public String streamFormat = "";
    public SimpleExoPlayer player1, player2, player3;
    /**
     * Written by releasePlayer1, releasePlayer2 and releasePlayer3 just before each player is
     * released. A null player field means that slot has no live player.
     */
    public long player1Position = 0, player2Position = 0, player3Position = 0;


    public String username, password, serverAddress;
    public CategoriesAdapter categoryAdapter;
    public Dialog categoriesDialog;
    public RecyclerView recyclerView;
    /**
     * Created lazily by loadStreams the first time favourites or recently watched is chosen, then
     * reused.
     */
    public DatabaseHelper database = null;
    public ProgressBar progressBar;
    public TextView settingsText;
    public PlayerView playerView1, playerView2, playerView3;
    public Dialog screenSelectorDialog;
    public ImageView rootImage, rootBackgroundImage;
    public SettingsHolder userSession;
    public LinearLayout videoBox1, videoBox2, videoBox3, addChannelLayout1, addChannelLayout2, addChannelLayout3;


    /**
     * Static, so it acts on the activity passed in: it stores streamSource, builds the dialog, and
     * fills the category grid in one synchronous pass.
     */
    public static void showCategoriesPopup(MultiScreenTwoActivity activity, String streamSource) {
        activity.streamSource = streamSource;

        activity.categoriesDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        activity.categoriesDialog.setContentView(R.layout.categories_popup);

        // Truncating casts make the dialog 99% of the screen, for example 1920x1080 gives
        // 1900x1069, since 1900.8 and 1069.2 round down.
        int width1 = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.99);
        int height1 = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.99);
        activity.categoriesDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        activity.categoriesDialog.getWindow().setLayout(width1, height1);
        activity.categoriesDialog.setCancelable(true);

        activity.recyclerView = activity.categoriesDialog.findViewById(R.id.my_recycler_view);
        activity.progressBar = activity.categoriesDialog.findViewById(R.id.pb_loader);
        activity.settingsText = activity.categoriesDialog.findViewById(R.id.tv_settings);

        // A fresh list on each call keeps the three fixed entries from piling up when the popup is
        // opened again.
        activity.categories = new ArrayList<>();
        activity.categories.add(new LiveCategoryGetterSetter(-1, "ALL", 0, 0, ""));
        activity.categories.add(new LiveCategoryGetterSetter(-2, "FAVOURITES", 0, 0, ""));
        activity.categories.add(new LiveCategoryGetterSetter(-3, "RECENTLY WATCHED", 0, 0, ""));
        // Repository categories are appended after the fixed entries, so grid positions 0 to 2
        // always hold ALL, FAVOURITES and RECENTLY WATCHED.
        activity.categories.addAll(AppState.repository.getLiveCategoryGetterSetters(activity));
        activity.categoriesDialog.show();


        activity.settingsText.setText(activity.getString(R.string.categories));
        // The list is already complete at this point, so the progress bar is shown and hidden
        // within this same call.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.categoryAdapter = new CategoriesAdapter(activity, activity.categories, activity);
        // Two columns; loadStreams uses the same two-column grid for streams.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        activity.recyclerView.setLayoutManager(gridLayoutManager);
        activity.recyclerView.setAdapter(activity.categoryAdapter);
        activity.recyclerView.setNestedScrollingEnabled(false);
        // Only on non-TV devices is the list itself made non-focusable; when AppState.isTvDevice
        // is true its focusability is left alone.
        if (!AppState.isTvDevice) {
            activity.recyclerView.setFocusable(false);
        }
        activity.categoryAdapter.notifyDataSetChanged();
        activity.progressBar.setVisibility(View.GONE);
        // Key handling for this dialog uses DialogKeyListener3 with code 2. The password dialog
        // uses code 1 and the screen selector uses code 0.
        activity.categoriesDialog.setOnKeyListener(new DialogKeyListener3(activity, 2));

    }


    @Override
    public final void onCategorySelected(int categoryId, String categoryName) {
        // The progress bar shown here is hidden at the end of loadStreams. On the password branch
        // it stays visible until streams load.
        progressBar.setVisibility(View.VISIBLE);
        settingsText.setText(categoryName);
        // Locked categories ask for the parental password unless it was already entered
        if (categoryId != -2 && categoryId != -3
                && getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean(String.valueOf(categoryId), false)) {
            // The lock flag is the boolean stored in "LPTV_PREF" under the category id as text, so
            // id 12 reads key "12" with default false. Ids -2 and -3 never check it. The dialog
            // appears only when AppState.enteredPassword is empty.
            if (AppState.enteredPassword.isEmpty()) {
                passwordDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                passwordDialog.setContentView(R.layout.view_password_verification);

                int width1 = (int) (getResources().getDisplayMetrics().widthPixels * 0.99);
                int height1 = (int) (getResources().getDisplayMetrics().heightPixels * 0.99);
                passwordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                passwordDialog.getWindow().setLayout(width1, height1);
                // Not cancelable, so back and outside taps do not dismiss it. It is left through
                // the bt_close listener or the key listener.
                passwordDialog.setCancelable(false);
                passwordDialog.setOnKeyListener(new DialogKeyListener3(this, 1));
                // The save button's listener receives categoryId with code 14 and the activity.
                // From here, loading depends on that listener rather than on this method.
                passwordDialog.findViewById(R.id.bt_save_password).setOnClickListener(new SaveButtonListener(categoryId, 14, this));
                passwordDialog.findViewById(R.id.bt_close).setOnClickListener(new ViewClickListener(this, 8));
                passwordDialog.show();
            } else {
                loadStreams(categoryId);
            }
        } else {
            loadStreams(categoryId);
        }
    }


    /**
     * Pops up the stream menu for one slot. Icons are forced on by calling setForceShowIcon
     * through reflection on the private mPopup field. If that field or method is missing, the
     * menu still shows, without icons, with the item click listener.
     */
    public final void showStreamMenu(View view, String selectedPlayer) {
        // The themed wrapper makes the popup inflate with the MenuItems style rather than the
        // activity theme.
        ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.MenuItems);
        PopupMenu popup = new PopupMenu(ctw, view);
        popup.inflate(R.menu.menu_multiplayer);
        // Force icons to show
        try {
            // Reads the private mPopup field of PopupMenu and calls its setForceShowIcon(boolean)
            // method by reflection.
            Field mFieldPopup = PopupMenu.class.getDeclaredField("mPopup");
            mFieldPopup.setAccessible(true);
            Object mPopup = mFieldPopup.get(popup);
            Class[] parameterTypes = {boolean.class};
            mPopup.getClass().getDeclaredMethod("setForceShowIcon", parameterTypes).invoke(mPopup, Boolean.TRUE);
        } catch (Exception e) {
            // Any reflection failure is only logged as a warning. The menu is still shown below,
            // without forced icons.
            Log.w("TAG", "error forcing menu icons to show", e);
        }

        // The slot identifier selectedPlayer is handed to the listener along with the activity and
        // code 7.
        popup.setOnMenuItemClickListener(new MenuItemClickListener(7, this, selectedPlayer));

        popup.show();
    }

    @Override
    public final void onBackPressed() {
        // Each release helper checks for null, so running all three here after onPause and onStop
        // have already released the players does nothing more.
        super.onBackPressed();
        finish();
        releasePlayer1();
        releasePlayer2();
        releasePlayer3();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vlcplayer_multiplayer2);

        rootImage = findViewById(R.id.rootImg);
        // The value "default" means no custom image. Any other value is loaded into rootImage with
        // bg_light as the placeholder.
        if (!AppState.backgroundImage.equals("default")) {
            ImageRequest request = ImageLoader.factory.get(this).load(AppState.backgroundImage);
            request.placeholder = R.drawable.bg_light;
            request.into(rootImage);
        }

        rootBackgroundImage = findViewById(R.id.rootBgImage);
        userSession = SettingsHolder.factory.getInstance(getApplicationContext());
        // A second background layer is loaded only when the session holds a non-empty image value.
        if (!userSession.getBackgroundImage().isEmpty())
            ImageLoader.factory.get(this).load(userSession.getBackgroundImage()).into(rootBackgroundImage);

        streamSource = getIntent().getStringExtra("key");
        preferences = PreferenceHelper.getInstance(this).preferences;
        // Both stream format and credentials fall back to an empty string when they have not been
        // saved.
        streamFormat = PrefsHelper.getInstance(this).preferences.getString("StreamFormat", "");

        username = preferences.getString("username", "");
        password = preferences.getString("password", "");
        serverAddress = SettingsHolder.factory.getInstance(this).getServerUrl();


        // Only the exact value "Home" opens the layout selector. Any other source goes straight to
        // the three-slot screen.
        if (streamSource.equals("Home")) {
            screenSelectorDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            screenSelectorDialog.setContentView(R.layout.screen_selector_popup);

            int width1 = (int) (getResources().getDisplayMetrics().widthPixels * 0.99);
            int height1 = (int) (getResources().getDisplayMetrics().heightPixels * 0.99);
            screenSelectorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            screenSelectorDialog.getWindow().setLayout(width1, height1);
            // Not cancelable, so the user must pick a card or use img_cancel, which uses code 6,
            // or the key listener.
            screenSelectorDialog.setCancelable(false);

            LinearLayout screen_Popup_root = screenSelectorDialog.findViewById(R.id.screenPopup);
            CardView defaultLayout = screenSelectorDialog.findViewById(R.id.deafult);
            CardView screen1Layout = screenSelectorDialog.findViewById(R.id.screen1);
            CardView screen2Layout = screenSelectorDialog.findViewById(R.id.screen2);
            CardView screen3Layout = screenSelectorDialog.findViewById(R.id.screen3);
            CardView screen4Layout = screenSelectorDialog.findViewById(R.id.screen4);
            CardView screen5Layout = screenSelectorDialog.findViewById(R.id.screen5);
            ImageView img_cancel = screenSelectorDialog.findViewById(R.id.img_cancel);

            screenSelectorDialog.setOnKeyListener(new DialogKeyListener3(this, 0));

            // The six cards get ViewClickListener codes 0 to 5, in order from the default card to
            // screen5.
            defaultLayout.setOnClickListener(new ViewClickListener(this, 0));

            screen1Layout.setOnClickListener(new ViewClickListener(this, 1));

            screen2Layout.setOnClickListener(new ViewClickListener(this, 2));

            screen3Layout.setOnClickListener(new ViewClickListener(this, 3));

            screen4Layout.setOnClickListener(new ViewClickListener(this, 4));

            screen5Layout.setOnClickListener(new ViewClickListener(this, 5));

            img_cancel.setOnClickListener(new ViewClickListener(this, 6));

            screenSelectorDialog.show();

        }

        // VIDEO 1
        addChannelLayout1 = findViewById(R.id.ll_add_channel_1);
        playerView1 = findViewById(R.id.video_view_1);
        videoBox1 = findViewById(R.id.app_video_box1_1);
        // Only the first video box is made focusable in touch mode and given focus, so it starts
        // as the focused slot.
        videoBox1.setFocusableInTouchMode(true);
        videoBox1.requestFocus();
        // VIDEO 3
        addChannelLayout3 = findViewById(R.id.ll_add_channel_3);
        playerView3 = findViewById(R.id.video_view_3);
        videoBox3 = findViewById(R.id.app_video_box_3);
        // VIDEO 2
        addChannelLayout2 = findViewById(R.id.ll_add_channel_2);
        playerView2 = findViewById(R.id.video_view_2);
        videoBox2 = findViewById(R.id.app_video_box_2);
        Window window = MultiScreenTwoActivity.this.getWindow();
        // Translucent status is cleared and bar backgrounds are enabled because setStatusBarColor
        // only takes effect under those flags. Full-screen immersive-sticky flags are then
        // applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getColor(MultiScreenTwoActivity.this, R.color.colorPrimaryDark));
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // Click codes are 7 for box 1, 9 for box 3 and 10 for box 2. Long-click codes follow the
        // same box order: 0, 1 and 2.
        videoBox1.setOnClickListener(new ViewClickListener(this, 7));

        videoBox3.setOnClickListener(new ViewClickListener(this, 9));

        videoBox2.setOnClickListener(new ViewClickListener(this, 10));

        videoBox1.setOnLongClickListener(new ItemLongClickListener(this, 0));

        videoBox3.setOnLongClickListener(new ItemLongClickListener(this, 1));

        videoBox2.setOnLongClickListener(new ItemLongClickListener(this, 2));
    }

    @Override
    public final void onPause() {
        // Players are released on every pause. Their positions survive in the position fields, but
        // the player objects do not.
        super.onPause();
        releasePlayer1();
        releasePlayer2();
        releasePlayer3();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Shared app state is rebuilt here only when AppState.fetch is null: the TV flag, a Fetch
        // instance with at most 3 concurrent downloads, night mode and the background image.
        if (AppState.fetch == null) {
            AppState.isTvDevice = AppState.checkTvDevice(MultiScreenTwoActivity.this);
            FetchConfiguration fetchConfiguration = AppUtils.buildConfiguration(new FetchConfiguration.Builder(this)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3), 1000L);
            AppState.fetch = Fetch.Impl_2.getInstance(fetchConfiguration);

            String themeMode = ((SharedPreferences) SettingsHolder.factory.getInstance(MultiScreenTwoActivity.this).preferences)
                    .getString("theme_control", "");
            // A null theme setting is treated as empty. Only the exact value "dark" selects night
            // mode and the "darkImage" key; anything else selects light mode and "lightImage".
            if ((themeMode != null ? themeMode : "").equals("dark")) {
                ThemeHelper.setNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                AppState.backgroundImage = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("darkImage", "default");
            } else {
                ThemeHelper.setNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                AppState.backgroundImage = getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getString("lightImage", "default");
            }
            // onCreate has already read AppState.backgroundImage, so a value changed just above is
            // applied to rootImage here.
            if (!AppState.backgroundImage.equals("default")) {
                ImageRequest request = ImageLoader.factory.get(this).load(AppState.backgroundImage);
                request.placeholder = R.drawable.bg_light;
                request.into(rootImage);
            }
        }
        // The immersive flags are set again on main_layout on every resume, not just once in
        // onCreate.
        FrameLayout mainLayout = findViewById(R.id.main_layout);
        mainLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public final void onStop() {
        // Releasing on stop as well as on pause leaves no player alive once the activity is
        // hidden.
        super.onStop();
        releasePlayer1();
        releasePlayer2();
        releasePlayer3();
    }

    /**
     * Fills the list with the streams of the chosen category.
     */
    public final void loadStreams(int categoryId) {

        // Starting from an empty list means an empty repository yields an empty grid for every id,
        // favourites and recents included.
        streams = new ArrayList<>();

        // The stream source is chosen by id: -1 gives all streams, -2 favourites, -3 recently
        // watched, and any other id filters by category.
        if (AppState.repository.getLiveStreamGetterSetters().size() > 0) {
            if (categoryId == -1) {
                // For ALL, the repository's own list is used directly, cast to ArrayList.
                streams = (ArrayList<LiveStreamGetterSetter>) AppState.repository.getLiveStreamGetterSetters();

            } else if (categoryId == -2) {
                if (database == null) {
                    database = new DatabaseHelper(this);
                }
                // Favourites and recently watched are looked up by the username read from
                // preferences in onCreate.
                streams = database.getFavourites(username);
            } else if (categoryId == -3) {
                if (database == null) {
                    database = new DatabaseHelper(this);
                }
                streams = database.getRecentlyWatched(username);
            } else {
                List<LiveStreamGetterSetter> streamsList = AppState.repository.getLiveStreamGetterSetters();
                NullChecks.checkNotNullValue(streamsList, "liveStreams");
                ArrayList<LiveStreamGetterSetter> filtered = new ArrayList<>();
                // Filtering keeps repository order. For example, id 5 keeps only the streams whose
                // getCategory_id() is 5.
                for (LiveStreamGetterSetter stream : streamsList) {
                    if (stream.getCategory_id() == categoryId) {
                        filtered.add(stream);
                    }
                }
                streams = filtered;
            }
        }
        // A new SelectionListAdapter is built on each call. Its item handling goes through
        // DispatchAdapter with code 7.
        RecyclerView.Adapter adapter = new SelectionListAdapter(this, streams, new DispatchAdapter(7, this));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        if (!AppState.isTvDevice) {
            recyclerView.setFocusable(false);
        }
        adapter.notifyDataSetChanged();
        // Hides the progress bar that onCategorySelected made visible.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Releases the player and remembers its position.
     */
    public final void releasePlayer1() {
        // The position is read before release() and the field is set to null afterwards, so a
        // second call skips the block and keeps the saved position.
        if (player1 != null) {
            player1Position = player1.getCurrentPosition();
            player1.release();
            player1 = null;
        }
    }

    public final void releasePlayer3() {
        // Same pattern for slot 3: save the position, release, then set to null so repeated calls
        // do nothing.
        if (player3 != null) {
            player3Position = player3.getCurrentPosition();
            player3.release();
            player3 = null;
        }
    }


    public final void releasePlayer2() {
        // Same pattern for slot 2. onPause, onStop and onBackPressed all call it without checking
        // state first.
        if (player2 != null) {
            player2Position = player2.getCurrentPosition();
            player2.release();
            player2 = null;
        }
    }




}
