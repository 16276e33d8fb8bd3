/*
 * Runs a four-pane live-TV screen in which each pane pairs a placeholder layout, a PlayerView and
 * a clickable video box, with one nullable SimpleExoPlayer per pane. Tapping or long-pressing a
 * box is handed to listener objects built with numeric codes. The category picker dialog from
 * showCategoriesPopup lists three pseudo-categories plus the live categories from AppState. A pick
 * arrives at onCategoryClick through CategoryListener, may pass a parental-lock check, and ends in
 * loadStreams, which swaps that same dialog list from categories to channels. Players are
 * released, with their positions saved, on pause, stop and back, so a pane never holds a player
 * past those points.
 */
package com.telrotec.player.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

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

import unnamed.CategoryListener;
import unnamed.AppUtils;
import unnamed.MenuItemClickListener;
import unnamed.CategoriesAdapter;
import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.ImageLoader;
import unnamed.DatabaseHelper;
import unnamed.ImageRequest;
import unnamed.SaveButtonListener;
import unnamed.KeyDismissListener;
import unnamed.ScreenClickListener;
import unnamed.VideoBoxLongClickListener;
import unnamed.PreferenceHelper;
import unnamed.AppPreferences;
import unnamed.SelectionListAdapter;
import unnamed.ThemeHelper;
import unnamed.CryptoProxyHandler;
import unnamed.ColorUtils;

public class MultiScreenActivity extends BaseActivity implements CategoryListener {

    /**
     * Not read anywhere in this class.
     */
    public static final int defaultFlag = 0;
    public LinearLayout placeholderOne;
    public LinearLayout placeholderTwo;
    public LinearLayout placeholderThree;
    public LinearLayout placeholderFour;

    public LinearLayout videoBox1;
    public LinearLayout videoBox2;
    public LinearLayout videoBox3;
    public LinearLayout videoBox4;
    /**
     * Key of the pane or mode being worked on; it starts as the intent's "key" extra in onCreate
     * and is overwritten by showCategoriesPopup.
     */
    public String selectedScreen = "";
    /**
     * Rebuilt from scratch on every showCategoriesPopup call, so reopening the picker never stacks
     * duplicate entries.
     */
    public ArrayList categories = new ArrayList();
    public SharedPreferences preferences;
    public Dialog passwordDialog;
    public String username;
    public String password;
    public String serverUrl;
    public CategoriesAdapter categoriesAdapter;
    public ImageView rootBgImage;
    public Dialog channelDialog;
    public RecyclerView categoriesRecyclerView;
    public ProgressBar progressBar;
    public TextView settingsText;
    /**
     * Channels shown for the last chosen category; it is replaced, never appended to, on each
     * loadStreams call and is empty when AppState holds no live streams.
     */
    public ArrayList streams = new ArrayList();
    public String streamFormat = "";
    /**
     * Created lazily by loadStreams on the first favourites or recently-watched request, then
     * reused for later requests.
     */
    public DatabaseHelper favouritesDatabase = null;
    /**
     * Playback positions in milliseconds, captured by the matching releasePlayer method just
     * before its player is released.
     */
    public long positionOne = 0;
    public long positionThree = 0;
    public long positionTwo = 0;
    public long positionFour = 0;
    public Dialog homeDialog;
    /**
     * Each player is null whenever its pane is not playing; the release methods rely on this null
     * check to make repeated calls harmless.
     */
    public SimpleExoPlayer playerOne;
    public SimpleExoPlayer playerThree;
    public SimpleExoPlayer playerTwo;
    public SimpleExoPlayer playerFour;
    public PlayerView playerViewOne;
    public PlayerView playerViewThree;
    public PlayerView playerViewTwo;
    public PlayerView playerViewFour;
    public AppSettings appSettings;
    public ImageView rootImage;
    public String mediaType;
    public String streamUrl;

    /**
     * Opens the category picker for the screen named by key, which replaces selectedScreen. This
     * must run before loadStreams, because it sets categoriesRecyclerView and progressBar, which
     * loadStreams reuses.
     */
    public static void showCategoriesPopup(MultiScreenActivity multiScreenActivity, String key) {
        // Recorded first so the stream chosen later can be tied to the pane that opened this
        // picker.
        multiScreenActivity.selectedScreen = key;

        multiScreenActivity.channelDialog = new Dialog(multiScreenActivity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        multiScreenActivity.channelDialog.setContentView(R.layout.categories_popup);

        // Sizes the dialog to 99% of the screen; on a 1920x1080 display that is (int) 1900.8 =
        // 1900 by (int) 1069.2 = 1069 pixels.
        int width = (int) (multiScreenActivity.getResources().getDisplayMetrics().widthPixels * 0.99);
        int height = (int) (multiScreenActivity.getResources().getDisplayMetrics().heightPixels * 0.99);
        multiScreenActivity.channelDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        multiScreenActivity.channelDialog.getWindow().setLayout(width, height);
        multiScreenActivity.channelDialog.setCancelable(true);
        // These views are kept in fields because onCategoryClick and loadStreams update the same
        // list, loader and title after the dialog is shown.
        multiScreenActivity.categoriesRecyclerView = multiScreenActivity.channelDialog.findViewById(R.id.my_recycler_view);
        multiScreenActivity.progressBar = multiScreenActivity.channelDialog.findViewById(R.id.pb_loader);
        multiScreenActivity.settingsText = multiScreenActivity.channelDialog.findViewById(R.id.tv_settings);
        multiScreenActivity.categories = new ArrayList();
        // Negative ids mark pseudo-categories; loadStreams treats -1 as every stream, -2 as
        // favourites and -3 as recently watched, so real category ids must not collide with them.
        multiScreenActivity.categories.add(new LiveCategoryGetterSetter(-1, "ALL", 0, 0, ""));
        multiScreenActivity.categories.add(new LiveCategoryGetterSetter(-2, "FAVOURITES", 0, 0, ""));
        multiScreenActivity.categories.add(new LiveCategoryGetterSetter(-3, "RECENTLY WATCHED", 0, 0, ""));
        // Real categories follow the three fixed entries, so the grid always opens with ALL,
        // FAVOURITES and RECENTLY WATCHED.
        multiScreenActivity.categories.addAll(AppState.liveData.getLiveCategoryGetterSetters(multiScreenActivity));
        multiScreenActivity.channelDialog.show();
        multiScreenActivity.settingsText.setText(multiScreenActivity.getString(R.string.categories));
        multiScreenActivity.progressBar.setVisibility(View.VISIBLE);
        multiScreenActivity.categoriesAdapter = new CategoriesAdapter(multiScreenActivity, multiScreenActivity.categories, multiScreenActivity);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(multiScreenActivity, 2);
        multiScreenActivity.categoriesRecyclerView.setLayoutManager(layoutManager);
        multiScreenActivity.categoriesRecyclerView.setAdapter(multiScreenActivity.categoriesAdapter);
        multiScreenActivity.categoriesRecyclerView.setNestedScrollingEnabled(false);
        // On touch devices the list itself is made unfocusable; on TV it stays focusable so a
        // remote can move through it.
        if (!AppState.isTv) multiScreenActivity.categoriesRecyclerView.setFocusable(false);
        // The list is filled synchronously, so the loader shown above is hidden again within the
        // same call.
        multiScreenActivity.categoriesAdapter.notifyDataSetChanged();
        multiScreenActivity.progressBar.setVisibility(View.GONE);
        multiScreenActivity.channelDialog.setOnKeyListener(new KeyDismissListener(multiScreenActivity, 2));
    }

    /**
     * Handles a tap in the picker. Favourites and recently watched load at once. Any other id is
     * checked against a boolean in LPTV_PREF keyed by the id as text; if it is true and
     * AppState.parentalPassword is empty, a verification dialog opens instead of loading.
     * Otherwise loadStreams runs. The loader shown here is hidden only by loadStreams.
     */
    @Override
    public final void onCategoryClick(int i, String str) {
        this.progressBar.setVisibility(View.VISIBLE);
        // The picker title switches from the categories heading to the chosen category's name.
        this.settingsText.setText(str);

        // Favourites (-2) and recently watched (-3) are never locked
        if (i == -2 || i == -3) {
            loadStreams(i);

        } else if (this.getSharedPreferences("LPTV_PREF", 0).getBoolean(String.valueOf(i), false)) {
            if (AppState.parentalPassword.isEmpty()) {
                this.passwordDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                this.passwordDialog.setContentView(R.layout.view_password_verification);
                int width = (int) (this.getResources().getDisplayMetrics().widthPixels * 0.99);
                int height = (int) (this.getResources().getDisplayMetrics().heightPixels * 0.99);
                this.passwordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                this.passwordDialog.getWindow().setLayout(width, height);
                // Made non-cancelable so the back key or an outside touch cannot skip past the
                // dialog; leaving it depends on its close button and its key listener.
                this.passwordDialog.setCancelable(false);
                this.passwordDialog.setOnKeyListener(new KeyDismissListener(this, 1));
                (this.passwordDialog.findViewById(R.id.bt_save_password)).setOnClickListener(new SaveButtonListener(i, 9, this));
                (this.passwordDialog.findViewById(R.id.bt_close)).setOnClickListener(new ScreenClickListener(this, 8));
                this.passwordDialog.show();

            } else {
                loadStreams(i);

            }
        } else loadStreams(i);

    }

    /**
     * On TV, a key-down of Enter, numpad Enter or D-pad center clicks the focused view and
     * consumes the event, so remote users can activate any focused box or card. Other keys, other
     * devices, no focus or a focused EditText fall through to normal dispatch, so text fields keep
     * their usual Enter handling.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (AppState.isTv && keyEvent.getAction() == 0) {
            int keyCode = keyEvent.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                View currentFocus = this.getCurrentFocus();
                if (currentFocus == null || currentFocus instanceof EditText) return super.dispatchKeyEvent(keyEvent);
                currentFocus.performClick();
                return true;
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Releases every player after finishing so no ExoPlayer outlives the screen; onPause and
     * onStop may already have released them, and then these calls do nothing.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
        releasePlayer1();
        releasePlayer3();
        releasePlayer2();
        releasePlayer4();

    }

    /**
     * Builds the screen: loads the backgrounds, reads login and format settings, shows the screen
     * selector when the key is "Home", looks up the four pane views, hides the system bars, and
     * attaches click and long-click listeners to the boxes.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        requestWindowFeature(1);
        this.setContentView(R.layout.activity_vlcplayer_multiplayer);
        rootImage = this.findViewById(R.id.rootImg);
        // The value "default" means no custom image, so rootImage keeps its layout background;
        // otherwise bg_light shows while the image loads.
        if (!AppState.backgroundImage.equals("default")) {
            ImageRequest backgroundRequest = ImageLoader.instance.with(this).load(AppState.backgroundImage);
            backgroundRequest.placeholder = R.drawable.bg_light;
            backgroundRequest.into(rootImage);
        }
        rootBgImage = this.findViewById(R.id.rootBgImage);

        appSettings = AppSettings.provider.getInstance(getApplicationContext());

        // A second, independent background layer drawn only when the app settings name an image.
        if (!appSettings.getBackgroundImage().isEmpty()) {
            ImageRequest imageRequest = ImageLoader.instance.with(this).load(appSettings.getBackgroundImage());
            imageRequest.into(rootBgImage);
        }

        this.selectedScreen = getIntent().getStringExtra("key");
        this.preferences = PreferenceHelper.getInstance(this).preferences;
        this.streamFormat = AppPreferences.getInstance(this).preferences.getString("StreamFormat", "");
        this.username = this.preferences.getString("username", "");
        this.password = this.preferences.getString("password", "");
        this.serverUrl = AppSettings.provider.getInstance(this).getServerUrl();
        // Opening with the "Home" key first asks for a layout. The dialog is non-cancelable, and
        // each card passes its own code to ScreenClickListener: codes 0 to 4 for the first five
        // cards, 6 for the sixth and 7 for the cancel icon.
        if (this.selectedScreen.equals("Home")) {
            this.homeDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            this.homeDialog.setContentView(R.layout.screen_selector_popup);
            int width = (int) (this.getResources().getDisplayMetrics().widthPixels * 0.99);
            int height = (int) (this.getResources().getDisplayMetrics().heightPixels * 0.99);
            this.homeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            this.homeDialog.getWindow().setLayout(width, height);
            this.homeDialog.setCancelable(false);
            LinearLayout screenPopup = this.homeDialog.findViewById(R.id.screenPopup);
            this.homeDialog.setOnKeyListener(new KeyDismissListener(this, 0));
            CardView defaultScreenCard = this.homeDialog.findViewById(R.id.deafult);
            CardView screen1Card = this.homeDialog.findViewById(R.id.screen1);
            CardView screen2Card = this.homeDialog.findViewById(R.id.screen2);
            CardView screen3Card = this.homeDialog.findViewById(R.id.screen3);
            CardView screen4Card = this.homeDialog.findViewById(R.id.screen4);
            CardView screen5Card = this.homeDialog.findViewById(R.id.screen5);
            ImageView cancelImage = this.homeDialog.findViewById(R.id.img_cancel);
            defaultScreenCard.setOnClickListener(new ScreenClickListener(this, 0));
            screen1Card.setOnClickListener(new ScreenClickListener(this, 1));
            screen2Card.setOnClickListener(new ScreenClickListener(this, 2));
            screen3Card.setOnClickListener(new ScreenClickListener(this, 3));
            screen4Card.setOnClickListener(new ScreenClickListener(this, 4));
            screen5Card.setOnClickListener(new ScreenClickListener(this, 6));
            cancelImage.setOnClickListener(new ScreenClickListener(this, 7));

            this.homeDialog.show();
        }

        placeholderOne = this.findViewById(R.id.ll_add_channel_1);
        playerViewOne = this.findViewById(R.id.video_view_1);
        videoBox1 = this.findViewById(R.id.app_video_box1_1);
        // Only box 1 gets an initial highlight: touch devices draw a focused-looking background,
        // while TV gives it real focus so the D-pad starts there.
        if (!AppState.isTv) {
            this.videoBox1.setBackground(this.getResources().getDrawable(R.drawable.shape_checkbox_focused));
        } else {
            this.videoBox1.setFocusableInTouchMode(true);
            this.videoBox1.requestFocus();
        }
        placeholderThree = this.findViewById(R.id.ll_add_channel_3);
        playerViewThree = this.findViewById(R.id.video_view_3);
        videoBox3 = this.findViewById(R.id.app_video_box_3);
        placeholderTwo = this.findViewById(R.id.ll_add_channel_2);
        playerViewTwo = this.findViewById(R.id.video_view_2);
        videoBox2 = this.findViewById(R.id.app_video_box_2);

        placeholderFour = this.findViewById(R.id.ll_add_channel_4);
        playerViewFour = this.findViewById(R.id.video_view_4);
        videoBox4 = this.findViewById(R.id.app_video_box_4);

        // Clears translucent status, lets the window paint the status bar in colorPrimaryDark, and
        // goes fullscreen with sticky immersive mode, so swiped-in bars hide again on their own.
        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(ColorUtils.getColor(this, R.color.colorPrimaryDark));
        w.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Click codes go 5, 9, 10, 11 for boxes 1 to 4, while long-click indices go 0 for box 1, 1
        // for box 3, 2 for box 2 and 3 for box 4, so the pairing is not in box order.
        this.videoBox1.setOnClickListener(new ScreenClickListener(this, 5));
        this.videoBox2.setOnClickListener(new ScreenClickListener(this, 9));
        this.videoBox3.setOnClickListener(new ScreenClickListener(this, 10));
        this.videoBox4.setOnClickListener(new ScreenClickListener(this, 11));
        this.videoBox1.setOnLongClickListener(new VideoBoxLongClickListener(this, 0));
        this.videoBox3.setOnLongClickListener(new VideoBoxLongClickListener(this, 1));
        this.videoBox2.setOnLongClickListener(new VideoBoxLongClickListener(this, 2));
        this.videoBox4.setOnLongClickListener(new VideoBoxLongClickListener(this, 3));

    }

    /**
     * Releases all players whenever the activity leaves the foreground, saving each position
     * first.
     */
    @Override
    public final void onPause() {
        super.onPause();
        releasePlayer1();
        releasePlayer3();
        releasePlayer2();
        releasePlayer4();
    }

    /**
     * Rebuilds process-wide state when AppState.fetch is null: TV detection, the Fetch download
     * manager, night mode and the background image. The immersive system UI flags are then applied
     * again on every resume, not only after that rebuild.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AppState.fetch == null) {
            AppState.isTv = AppState.detectTv(this);

            // Logging is on and at most three downloads run at once; the 1000L is passed to
            // AppUtils as it stands.
            FetchConfiguration fetchConfiguration = AppUtils.buildFetchConfiguration(
                    new FetchConfiguration.Builder(this).enableLogging(true).setDownloadConcurrentLimit(3), 1000L);
            AppState.fetch = Fetch.Impl.getInstance(fetchConfiguration);

            AppSettings s = AppSettings.provider.getInstance(this);
            String theme = ((SharedPreferences) s.preferences).getString("theme_control", "");
            // A null or missing "theme_control" value is treated like any non-dark value and
            // selects the light theme.
            if (theme == null) theme = "";
            if (theme.equals("dark")) {

                // 2: night mode on
                ThemeHelper.setNightMode(2);
                // The stored image is kept in AppState, so onCreate of later screens can read it
                // without touching preferences again.
                AppState.backgroundImage = this.getSharedPreferences("LPTV_PREF", 0).getString("darkImage", "default");
            } else {

                // 1: night mode off
                ThemeHelper.setNightMode(1);
                AppState.backgroundImage = this.getSharedPreferences("LPTV_PREF", 0).getString("lightImage", "default");
            }
            if (!AppState.backgroundImage.equals("default")) {
                ImageRequest backgroundRequest = ImageLoader.instance.with(this).load(AppState.backgroundImage);
                backgroundRequest.placeholder = R.drawable.bg_light;
                backgroundRequest.into(rootImage);
            }
        }

        FrameLayout mainLayout = this.findViewById(R.id.main_layout);
        mainLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Same release sequence as onPause; if onPause already ran, the players are null here and
     * nothing happens.
     */
    @Override
    public final void onStop() {
        super.onStop();
        releasePlayer1();
        releasePlayer3();
        releasePlayer2();
        releasePlayer4();
    }

    /**
     * Shows the multiplayer menu anchored on view, styled by MenuItems; str and code 2 go to the
     * item listener so the chosen action knows its target.
     */
    public final void showPopupMenu(View view, String str) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, R.style.MenuItems);
        PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, view);
        popupMenu.inflate(R.menu.menu_multiplayer);
        // Force the popup menu to show item icons
        try {
            // PopupMenu offers no public switch for icons here, so its private "mPopup" helper is
            // reached by reflection and its setForceShowIcon is called; any failure is only
            // logged, and the menu then shows without icons.
            Field declaredField = popupMenu.getClass().getDeclaredField("mPopup");
            declaredField.setAccessible(true);
            Object obj = declaredField.get(popupMenu);
            obj.getClass().getDeclaredMethod("setForceShowIcon", Boolean.TYPE).invoke(obj, Boolean.TRUE);
        } catch (Exception e) {
            Log.w("TAG", "error forcing menu icons to show", e);
        }
        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(2, this, str));
        popupMenu.show();
    }

    /**
     * Fills streams for categoryId and shows them in the picker's list, replacing the category
     * grid. It yields an empty list whenever AppState has no live streams, even for favourites.
     * Example: categoryId 5 keeps only streams whose getCategory_id() returns 5, in their original
     * order.
     */
    public final void loadStreams(int categoryId) {
        this.streams = new ArrayList();
        if (AppState.liveData.getLiveStreamGetterSetters().size() > 0) {
            // For ALL the global list itself is used rather than a copy, so changes to it appear
            // in this list as well.
            if (categoryId == -1) this.streams = (ArrayList<LiveStreamGetterSetter>) AppState.liveData.getLiveStreamGetterSetters();
            else if (categoryId == -2) {
                if (this.favouritesDatabase == null) this.favouritesDatabase = new DatabaseHelper(this);
                // Favourites and history are looked up per username, so each login keeps its own
                // lists.
                this.streams = this.favouritesDatabase.getFavourites(this.username);
            } else if (categoryId == -3) {
                if (this.favouritesDatabase == null) this.favouritesDatabase = new DatabaseHelper(this);
                this.streams = this.favouritesDatabase.getRecentlyWatched(this.username);
            } else {

                List<LiveStreamGetterSetter> liveStreams = AppState.liveData.getLiveStreamGetterSetters();

                ArrayList<LiveStreamGetterSetter> s = new ArrayList<>();
                for (LiveStreamGetterSetter streamGetterSetter : liveStreams) {
                    if (streamGetterSetter.getCategory_id() == categoryId) {
                        s.add(streamGetterSetter);
                    }
                }
                this.streams = s;
            }
        }

        // A new adapter with a 2-column grid replaces the categories adapter in the same
        // RecyclerView; CryptoProxyHandler with code 7 receives the item events.
        RecyclerView.Adapter adapter = new SelectionListAdapter(this, this.streams, new CryptoProxyHandler(7, this));
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);

        categoriesRecyclerView.setLayoutManager(layoutManager);
        categoriesRecyclerView.setAdapter(adapter);
        categoriesRecyclerView.setNestedScrollingEnabled(false);
        // Matches showCategoriesPopup: unfocusable on touch devices, focusable on TV for remote
        // navigation.
        if (!AppState.isTv) categoriesRecyclerView.setFocusable(false);
        adapter.notifyDataSetChanged();
        // Hides the loader shown by onCategoryClick once the list is in place.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Saves the position, releases and nulls player 1; with no player it does nothing, so
     * lifecycle methods can call it in any order and more than once.
     */
    public final void releasePlayer1() {
        if (playerOne != null) {
            positionOne = playerOne.getCurrentPosition();
            playerOne.release();
            playerOne = null;
        }
    }

    /**
     * Same pattern for player 4: the position is read before release, since the player is unusable
     * afterwards.
     */
    public final void releasePlayer4() {
        if (playerFour != null) {
            positionFour = playerFour.getCurrentPosition();
            playerFour.release();
            playerFour = null;
        }
    }

    /**
     * Same pattern for player 2, with its position kept in positionTwo.
     */
    public final void releasePlayer2() {
        if (playerTwo != null) {
            positionTwo = playerTwo.getCurrentPosition();
            playerTwo.release();
            playerTwo = null;
        }
    }

    /**
     * Same pattern for player 3; nulling the field is what lets a later call skip it.
     */
    public final void releasePlayer3() {
        if (playerThree != null) {
            positionThree = playerThree.getCurrentPosition();
            playerThree.release();
            playerThree = null;
        }
    }
}
