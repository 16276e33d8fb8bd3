/*
 * Shows a screen of four video boxes, each a LinearLayout holding a PlayerView beside a
 * placeholder layout. When launched with "Home", a layout picker decides how many boxes stay
 * visible. Clicking a box opens a popup menu tagged with its box key, and showCategoriesPopup
 * fills a dialog with a category grid. The pick comes back through onCategorySelected, which
 * either asks for a PIN on a locked category or calls loadStreams, and that swaps the same
 * RecyclerView over to a stream grid. The four SimpleExoPlayer fields are released, with their
 * positions saved, on pause, stop and back, while onResume sets up shared AppState (downloader,
 * theme, background) only when no downloader exists yet.
 */
package com.telrotec.player.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.AppPreferences;
import unnamed.CategoriesAdapter;
import unnamed.CategoryListener;
import unnamed.ColorUtils;
import unnamed.CryptoProxyHandler;
import unnamed.DatabaseHelper;
import unnamed.DialogKeyListener;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.MenuItemClickListener;
import unnamed.PreferenceHelper;
import unnamed.SaveButtonListener;
import unnamed.SelectionListAdapter;
import unnamed.ThemeHelper;

/**
 * Grid of up to four players. Each box opens the channel menu on click, and on long press starts
 * PlayerScreenActivity with "from" set to "player1" through "player4". Box keys travel as the strings "one" to
 * "four".
 */
public class MultiScreenOneActivity extends BaseActivity implements CategoryListener {

    /**
     * View references bound in onCreate after the layout picker's listeners are built; those
     * listeners only read them when a card is clicked, which happens after onCreate has finished
     * binding.
     */
    public PlayerView playerViewOne,playerViewTwo,playerViewThree,playerViewFour;
    public LinearLayout videoBox1,videoBox2,videoBox3,videoBox4;
    public LinearLayout placeholderOne,placeholderTwo,placeholderThree,placeholderFour;
    public String streamUrl, mediaType;
    /**
     * A null field means that box has no live player; every release method tests for null first,
     * so releasing twice is harmless.
     */
    public SimpleExoPlayer playerOne,playerTwo,playerThree,playerFour;
    public RecyclerView categoryRecycler;
    public TextView settingsText;
    public ProgressBar loader;
    public SharedPreferences prefs;
    public String username,password,serverUrl;
    /**
     * Starts as the launching intent's "key" extra, which must be present because onCreate calls
     * equals on it directly; showCategoriesPopup later overwrites it with the box key the channel
     * pick is for.
     */
    public String selectedScreen="";
    public Dialog channelDialog,screenDialog,passwordDialog;
    public CategoriesAdapter categoryAdapter;
    /**
     * Rebuilt from scratch on each showCategoriesPopup call, so entries never pile up across
     * openings.
     */
    public ArrayList<LiveCategoryGetterSetter> categoryList=new ArrayList<>();
    public ArrayList<LiveStreamGetterSetter> streamList=new ArrayList<>();
    public String streamFormat="";
    public ImageView backgroundImage,rootBackgroundImage;
    public AppSettings userSettings;
    /**
     * Created lazily by loadStreams on the first favourites or recents request and then reused.
     */
    public DatabaseHelper dbHelper=null;
    /**
     * Last playback position in milliseconds, captured in each release method just before the
     * player is released.
     */
    public long positionOne=0,positionThree=0,positionTwo=0,positionFour=0;
    public static final int defaultIndex=0;
    // The channel (stream id) picked for each box, by the long press's "from" ("player1".."player4")
    public static final java.util.HashMap<String, Integer> boxStreams = new java.util.HashMap<>();

    // Opens the category picker for the given screen
    public static void showCategoriesPopup(MultiScreenOneActivity activity, String selectedScreen) {
        // Records which box the coming channel pick is for, so the callbacks that follow can read
        // it from the activity.
        activity.selectedScreen = selectedScreen;
        activity.channelDialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        activity.channelDialog.setContentView(R.layout.categories_popup);
        // The dialog takes 99% of each display dimension, cast down to an int; on a 1920x1080
        // display that gives 1900.8 → 1900 by 1069.2 → 1069.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels*0.99);
        int height = (int) (activity.getResources().getDisplayMetrics().heightPixels*0.99);
        activity.channelDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        activity.channelDialog.getWindow().setLayout(width, height);
        activity.channelDialog.setCancelable(true);
        activity.categoryRecycler = (RecyclerView) activity.channelDialog.findViewById(R.id.my_recycler_view);
        activity.loader = (ProgressBar) activity.channelDialog.findViewById(R.id.pb_loader);
        activity.settingsText = (TextView) activity.channelDialog.findViewById(R.id.tv_settings);
        // The first three entries are synthetic, with ids -1, -2 and -3. onCategorySelected and
        // loadStreams treat those ids as all streams, favourites and recently watched. Real
        // categories are appended after them, so the three always lead the grid.
        activity.categoryList = new ArrayList<>();
        activity.categoryList.add(new LiveCategoryGetterSetter(-1, "ALL", 0, 0, ""));
        activity.categoryList.add(new LiveCategoryGetterSetter(-2, "FAVOURITES", 0, 0, ""));
        activity.categoryList.add(new LiveCategoryGetterSetter(-3, "RECENTLY WATCHED", 0, 0, ""));
        activity.categoryList.addAll(AppState.data.getLiveCategoryGetterSetters(activity));
        // The dialog is shown before the adapter is attached. The loader is shown and hidden again
        // within this same main-thread call.
        activity.channelDialog.show();
        activity.categoryRecycler.setVisibility(View.VISIBLE);
        activity.settingsText.setText(activity.getString(R.string.categories));
        activity.loader.setVisibility(View.VISIBLE);
        activity.categoryAdapter = new CategoriesAdapter(activity, activity.categoryList, activity);
        // Two-column grid; loadStreams later puts a two-column stream grid on the same
        // RecyclerView.
        GridLayoutManager ll = new GridLayoutManager(activity, 2);
        activity.categoryRecycler.setLayoutManager(ll);
        activity.categoryRecycler.setAdapter(activity.categoryAdapter);
        activity.categoryRecycler.setNestedScrollingEnabled(false);
        // Only on touch devices is the grid made non-focusable; on TV it keeps its default
        // focusability for D-pad navigation.
        if (!AppState.isTv) {
            activity.categoryRecycler.setFocusable(false);
        }
        activity.categoryAdapter.notifyDataSetChanged();
        activity.loader.setVisibility(View.GONE);
        activity.channelDialog.setOnKeyListener(new DialogKeyListener(activity, 2));
    }

    @Override
    public final void onBackPressed() {
        // Each release method nulls its field, so the same releases running again from onPause and
        // onStop skip the players already freed here. finish only schedules teardown, so the
        // release calls after it still run.
        super.onBackPressed();
        finish();
        releasePlayer1();
        releasePlayer3();
        releasePlayer2();
        releasePlayer4();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature to come before setContentView; calling it after
        // the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_vlcplayer_multiplayer1);


        backgroundImage= findViewById(R.id.rootImg);
        // "default" is a sentinel meaning no custom image; any other value is loaded, with
        // bg_light shown until it arrives.
        if (!AppState.backgroundImageUrl.equals("default")) {
            ImageRequest request = ImageLoader.INSTANCE.with(this)
                    .load(AppState.backgroundImageUrl);
            request.placeholderResId = R.drawable.bg_light;
            request.into(backgroundImage);
        }
        rootBackgroundImage=findViewById(R.id.rootBgImage);
        userSettings=AppSettings.Companion.getSettings(getApplicationContext());
        // A second background layer from user settings; an empty URL leaves that view as laid out.
        if (!userSettings.getBackgroundUrl().isEmpty()) {
            ImageLoader.INSTANCE.with(this)
                    .load(userSettings.getBackgroundUrl())
                    .into(rootBackgroundImage);
        }

        selectedScreen = getIntent().getStringExtra("key");
        // Boxes start empty, with no channel for a long press to play
        boxStreams.clear();
        prefs = PreferenceHelper.getInstance(MultiScreenOneActivity.this).prefs;
        streamFormat= AppPreferences.get(this).prefs.getString("StreamFormat", "");
        // username also keys the favourites and recents lookups in loadStreams.
        username = prefs.getString("username", "");
        password = prefs.getString("password", "");
        serverUrl = AppSettings.Companion.getSettings(this).getServerAddress();


        // The layout picker appears only when launched with "Home"; any other key keeps the
        // layout's own box visibility.
        if (selectedScreen.equals("Home")) {
            screenDialog = new Dialog(MultiScreenOneActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            screenDialog.setContentView(R.layout.screen_selector_popup);
            int width = (int) (getResources().getDisplayMetrics().widthPixels*0.99);
            int height = (int) (getResources().getDisplayMetrics().heightPixels*0.99);
            screenDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            screenDialog.getWindow().setLayout(width, height);
            // Not cancelable, so only a card, img_cancel or the dialog key listener closes it.
            screenDialog.setCancelable(false);
            LinearLayout screenPopup = (LinearLayout) screenDialog.findViewById(R.id.screenPopup);
            CardView deafult = (CardView) screenDialog.findViewById(R.id.deafult);
            CardView screen1 = (CardView) screenDialog.findViewById(R.id.screen1);
            CardView screen2 = (CardView) screenDialog.findViewById(R.id.screen2);
            CardView screen3 = (CardView) screenDialog.findViewById(R.id.screen3);
            CardView screen4 = (CardView) screenDialog.findViewById(R.id.screen4);
            CardView screen5 = (CardView) screenDialog.findViewById(R.id.screen5);
            ImageView img_cancel = (ImageView) screenDialog.findViewById(R.id.img_cancel);
            screenDialog.setOnKeyListener(new DialogKeyListener(this, 0));
            //onclick outside not work for this dialog screen selector

            deafult.setOnClickListener(view->{

                // The "deafult" card keeps the visibility of all boxes unchanged. Box 1's
                // controller is fixed from its focus at the moment of the click. Boxes 2 to 4 get
                // focus listeners, so their controllers turn on and off as focus moves.
                boolean hasFocus=videoBox1.isFocused();
                if(hasFocus) {
                    playerViewOne.setUseController(true);
                } else {
                    playerViewOne.setUseController(false);
                }


                videoBox2.setOnFocusChangeListener((view1, hasFocus1) -> {
                    if (hasFocus1) {
                        playerViewTwo.setUseController(true);
                    } else {
                        playerViewTwo.setUseController(false);
                    }
                });

                videoBox3.setOnFocusChangeListener((view1, hasFocus12) -> {
                    if (hasFocus12) {
                        playerViewThree.setUseController(true);
                    } else {
                        playerViewThree.setUseController(false);
                    }
                });

                videoBox4.setOnFocusChangeListener((view12, hasFocus13) -> {
                    if(hasFocus13) {
                        playerViewFour.setUseController(true);
                    } else {
                        playerViewFour.setUseController(false);
                    }
                });
                screenDialog.dismiss();
            });

            // Hides boxes 2 to 4, leaving a single view. Each visibility check tests one exact
            // state, so a box that is INVISIBLE rather than VISIBLE or GONE is left untouched.
            screen1.setOnClickListener(view->{
                if(videoBox2.getVisibility()==View.VISIBLE){
                    videoBox2.setVisibility(View.GONE);
                }
                if(videoBox3.getVisibility()==View.VISIBLE){
                    videoBox3.setVisibility(View.GONE);
                }
                if(videoBox4.getVisibility()==View.VISIBLE){
                    videoBox4.setVisibility(View.GONE);
                }
                boolean hasFocus= videoBox1.isFocused();
                if(hasFocus) {
                    playerViewOne.setUseController(true);
                } else {
                    playerViewOne.setUseController(false);
                }

                screenDialog.dismiss();

            });

            // Two boxes: box 2 is shown and boxes 3 and 4 are hidden. Controllers for boxes 1 and
            // 2 follow focus only as it stands at this click; no focus listener is installed.
            screen2.setOnClickListener(view->{
                if(videoBox2.getVisibility()==View.GONE){
                    videoBox2.setVisibility(View.VISIBLE);
                }
                if(videoBox3.getVisibility()==View.VISIBLE){
                    videoBox3.setVisibility(View.GONE);
                }
                if(videoBox4.getVisibility()==View.VISIBLE){
                    videoBox4.setVisibility(View.GONE);
                }

                boolean hasFocus= videoBox1.isFocused();
                if(hasFocus) {
                    playerViewOne.setUseController(true);
                } else {
                    playerViewOne.setUseController(false);
                }

                boolean hasFocus1= videoBox2.isFocused();
                if(hasFocus1) {
                    playerViewTwo.setUseController(true);
                } else {
                    playerViewTwo.setUseController(false);
                }

                screenDialog.dismiss();

            });

            // Three boxes: boxes 2 and 3 are shown and box 4 is hidden, with controllers set from
            // focus at click time.
            screen3.setOnClickListener(view->{
                if(videoBox2.getVisibility()==View.GONE){
                    videoBox2.setVisibility(View.VISIBLE);
                }
                if(videoBox3.getVisibility()==View.GONE){
                    videoBox3.setVisibility(View.VISIBLE);
                }
                if(videoBox4.getVisibility()==View.VISIBLE){
                    videoBox4.setVisibility(View.GONE);
                }

                boolean hasFocus= videoBox1.isFocused();
                if(hasFocus) {
                    playerViewOne.setUseController(true);
                } else {
                    playerViewOne.setUseController(false);
                }

                boolean hasFocus1= videoBox2.isFocused();
                if(hasFocus1) {
                    playerViewTwo.setUseController(true);
                } else {
                    playerViewTwo.setUseController(false);
                }

                boolean hasFocus2= videoBox3.isFocused();
                if(hasFocus2) {
                    playerViewThree.setUseController(true);
                } else {
                    playerViewThree.setUseController(false);
                }

                screenDialog.dismiss();
            });

            // All four boxes are shown, and each controller is set once from whether that box
            // holds focus now.
            screen4.setOnClickListener(view->{
                if(videoBox2.getVisibility()==View.GONE){
                    videoBox2.setVisibility(View.VISIBLE);
                }
                if(videoBox3.getVisibility()==View.GONE){
                    videoBox3.setVisibility(View.VISIBLE);
                }
                if(videoBox4.getVisibility()==View.GONE){
                    videoBox4.setVisibility(View.VISIBLE);
                }

                boolean hasFocus= videoBox1.isFocused();
                if(hasFocus) {
                    playerViewOne.setUseController(true);
                } else {
                    playerViewOne.setUseController(false);
                }

                boolean hasFocus1= videoBox2.isFocused();
                if(hasFocus1) {
                    playerViewTwo.setUseController(true);
                } else {
                    playerViewTwo.setUseController(false);
                }

                boolean hasFocus2= videoBox3.isFocused();
                if(hasFocus2) {
                    playerViewThree.setUseController(true);
                } else {
                    playerViewThree.setUseController(false);
                }

                boolean hasFocus3= videoBox4.isFocused();
                if(hasFocus3) {
                    playerViewFour.setUseController(true);
                } else {
                    playerViewFour.setUseController(false);
                }

                screenDialog.dismiss();

            });

            // Gives the same single-box result as screen1: boxes 2 to 4 are hidden and box 1's
            // controller follows its current focus.
            screen5.setOnClickListener(view->{

                if(videoBox2.getVisibility()==View.VISIBLE){
                    videoBox2.setVisibility(View.GONE);
                }
                if(videoBox3.getVisibility()==View.VISIBLE){
                    videoBox3.setVisibility(View.GONE);
                }
                if(videoBox4.getVisibility()==View.VISIBLE){
                    videoBox4.setVisibility(View.GONE);
                }

                boolean hasFocus= videoBox1.isFocused();
                if(hasFocus) {
                    playerViewOne.setUseController(true);
                } else {
                    playerViewOne.setUseController(false);
                }

                screenDialog.dismiss();

            });

            // Closes the picker without touching box visibility or controllers.
            img_cancel.setOnClickListener(view->
                screenDialog.dismiss()
            );
            screenDialog.show();
        }


        placeholderOne = findViewById(R.id.ll_add_channel_1);
        playerViewOne = findViewById(R.id.video_view_1);
        videoBox1 = findViewById(R.id.app_video_box1_1);
        // On TV, box 1 is made focusable in touch mode and takes the initial focus, so D-pad
        // navigation starts there. On touch devices it instead gets the focused-checkbox drawable
        // as a fixed highlight.
        if(AppState.isTv){
            videoBox1.setFocusableInTouchMode(true);
            videoBox1.requestFocus();
        } else {
            videoBox1.setBackground(getResources().getDrawable(R.drawable.shape_checkbox_focused));
        }

        placeholderThree = findViewById(R.id.ll_add_channel_3);
        playerViewThree = findViewById(R.id.video_view_3);
        videoBox3 = findViewById(R.id.app_video_box_3);

        placeholderTwo = findViewById(R.id.ll_add_channel_2);
        playerViewTwo = findViewById(R.id.video_view_2);
        videoBox2 = findViewById(R.id.app_video_box_2);

        placeholderFour = findViewById(R.id.ll_add_channel_4);
        playerViewFour = findViewById(R.id.video_view_4);
        videoBox4 = findViewById(R.id.app_video_box_4);

        Window window = getWindow();
        // Immersive fullscreen: the system bars are hidden and come back only transiently on a
        // swipe, because of IMMERSIVE_STICKY.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.resolveColor(this, R.color.colorPrimaryDark));
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // The key passed to showPopupMenu is a box key, "one" to "four", which ends up in the menu
        // item listener.
        videoBox1.setOnClickListener(view->
                showPopupMenu(view,"one")
        );

        videoBox3.setOnClickListener(view->
                showPopupMenu(view,"three")
        );

        videoBox2.setOnClickListener(view->
                showPopupMenu(view,"two")
        );

        videoBox4.setOnClickListener(view->
                showPopupMenu(view,"four")
        );

        videoBox1.setOnLongClickListener(view->{
            // Hides the soft keyboard, when a view holds focus, before switching to PlayerScreenActivity.
            View focusedView = getCurrentFocus();
            if (focusedView != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
            Intent detailsIntent = new Intent(MultiScreenOneActivity.this, PlayerScreenActivity.class);
            detailsIntent.putExtra("key", "multiplayer");
            detailsIntent.putExtra("from", "player1");
            startActivity(detailsIntent);
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

            // Returning true consumes the long press, so the box does not also deliver its click on
            // release.
            return true;
        });

        // Same flow as box 1's long press, sending "player3" as "from".
        videoBox3.setOnLongClickListener(view->{
            View focusedView = getCurrentFocus();
            if (focusedView != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
            Intent detailsIntent = new Intent(MultiScreenOneActivity.this, PlayerScreenActivity.class);
            detailsIntent.putExtra("key", "multiplayer");
            detailsIntent.putExtra("from", "player3");
            startActivity(detailsIntent);
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            return true;
        });

        // Same flow, sending "player2".
        videoBox2.setOnLongClickListener(view->{
            View focusedView = getCurrentFocus();
            if (focusedView != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
            Intent detailsIntent = new Intent(MultiScreenOneActivity.this, PlayerScreenActivity.class);
            detailsIntent.putExtra("key", "multiplayer");
            detailsIntent.putExtra("from", "player2");
            startActivity(detailsIntent);
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            return true;
        });

        // Same flow, sending "player4".
        videoBox4.setOnLongClickListener(view->{
            View focusedView = getCurrentFocus();
            if (focusedView != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
            Intent detailsIntent = new Intent(MultiScreenOneActivity.this, PlayerScreenActivity.class);
            detailsIntent.putExtra("key", "multiplayer");
            detailsIntent.putExtra("from", "player4");
            startActivity(detailsIntent);
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            return true;
        });

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Players are released as soon as the activity leaves the foreground. onStop then finds
        // the fields null and does nothing.
        releasePlayer1();
        releasePlayer3();
        releasePlayer2();
        releasePlayer4();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // One-time shared setup, guarded by AppState.downloader being null. Once a downloader
        // exists, later resumes skip the TV check, theme and background work.
        if(AppState.downloader==null) {
            AppState.isTv = AppState.isTelevision(this);

            // Fetch configuration with logging on and at most 3 concurrent downloads, passed
            // through AppUtils.applyTimeout with 1000L before the instance is built.
            FetchConfiguration applyTimeout = AppUtils.applyTimeout(new FetchConfiguration.Builder(this)
                    .enableLogging(true)
                    .setDownloadConcurrentLimit(3), 1000L);
            AppState.downloader = Fetch.Impl.getInstance(applyTimeout);

            String s = ((SharedPreferences) AppSettings.Companion.getSettings(this).sharedPrefs).getString("theme_control", "");
            // Any value other than "dark", including an empty or missing one, takes the theme 1
            // branch with the light image.
            if (s == null) {
                s = "";
            }
            if (s.equals("dark")) {
                ThemeHelper.applyTheme(2);
                // Background URLs live in "LPTV_PREF" under darkImage or lightImage. Either falls
                // back to the "default" sentinel, which skips the image load below.
                SharedPreferences prefs = getSharedPreferences("LPTV_PREF", MODE_PRIVATE);
                AppState.backgroundImageUrl = prefs.getString("darkImage", "default");
            } else {
                ThemeHelper.applyTheme(1);
                SharedPreferences prefs = getSharedPreferences("LPTV_PREF", MODE_PRIVATE);
                AppState.backgroundImageUrl = prefs.getString("lightImage", "default");
            }
            // onCreate already loaded from the AppState value it saw then; this reload applies the
            // URL just read for the chosen theme.
            if (!AppState.backgroundImageUrl.equals("default")) {
                ImageRequest request = ImageLoader.INSTANCE.with(this)
                        .load(AppState.backgroundImageUrl);
                request.placeholderResId = R.drawable.bg_light;
                request.into(backgroundImage);
            }
        }
        // The immersive flags are reapplied on every resume, so the bars are hidden again after
        // returning from another screen.
        FrameLayout mainLayout= findViewById(R.id.main_layout);
        mainLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public final void onStop() {
        super.onStop();
        releasePlayer1();
        releasePlayer3();
        releasePlayer2();
        releasePlayer4();
    }
    public final void releasePlayer1() {
        if(playerOne!=null) {
            // The position is read before release because the player can't be queried after it is
            // freed. Nulling the field then makes a repeat call a no-op.
            positionOne = playerOne.getCurrentPosition();
            playerOne.release();
            playerOne = null;
        }
    }
    public final void releasePlayer3() {
        if(playerThree!=null) {
            positionThree = playerThree.getCurrentPosition();
            playerThree.release();
            playerThree = null;
        }
    }
    public final void releasePlayer2() {
        if(playerTwo!=null) {
            positionTwo = playerTwo.getCurrentPosition();
            playerTwo.release();
            playerTwo = null;
        }
    }
    public final void releasePlayer4() {
        if(playerFour!=null) {
            positionFour = playerFour.getCurrentPosition();
            playerFour.release();
            playerFour = null;
        }
    }

    /**
     * type is the box key "one" to "four" and is handed to the menu item listener.
     */
    public final void showPopupMenu(View view, String type) {
        // The popup is built on a MenuItems-themed context, so its look comes from that style
        // rather than the activity theme.
        ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.MenuItems);
        PopupMenu popup = new PopupMenu(ctw, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_multiplayer, popup.getMenu());
        // Force the popup to show the menu item icons
        try {
            // Reflection reads PopupMenu's private mPopup field and calls setForceShowIcon(true)
            // on it. A missing field or method, or an access failure, lands in the catch below.
            @SuppressLint("DiscouragedPrivateApi") Field mPopup = PopupMenu.class.getDeclaredField("mPopup");
            mPopup.setAccessible(true);
            Object menuPopupHelper = mPopup.get(popup);
            Method setForceIcons = menuPopupHelper.getClass().getDeclaredMethod("setForceShowIcon", boolean.class);
            setForceIcons.invoke(menuPopupHelper, true);
        } catch (Exception e) {
            // On failure the menu is still shown, without icons, with the item click listener
            // attached.
            Log.w("TAG", "error forcing menu icons to show", e);
        }
        // The listener gets the activity and the box key, so the chosen action knows which box it
        // applies to.
        popup.setOnMenuItemClickListener(new MenuItemClickListener(5,this,type));
        popup.show();
    }

    @Override
    public final void onCategorySelected(int categoryId, String categoryName) {



        // The header shows the picked category, and the loader stays visible until loadStreams
        // hides it. On the PIN path it remains visible while the password dialog is open.
        loader.setVisibility(View.VISIBLE);
        settingsText.setText(categoryName);

        // Favourites and recents skip the lock check. The ALL entry (-1) does go through it, under
        // the key "-1".
        if(categoryId==-2 || categoryId==-3){
            loadStreams(categoryId);
        } else {
            SharedPreferences sharedPreferences = this.getSharedPreferences("LPTV_PREF", MODE_PRIVATE);
            String categoryStatus=String.valueOf(categoryId);

            // The lock flag is a boolean stored under the category id as a string; for example, id
            // 42 is read from key "42". A missing key counts as unlocked.
            boolean isCategoryLocked=sharedPreferences.getBoolean(categoryStatus,false);

            if(isCategoryLocked){
                // The password dialog is built only when AppState.pin is empty; otherwise a locked
                // category loads straight away.
                if(AppState.pin.isEmpty()) {

                    passwordDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                    passwordDialog.setContentView(R.layout.view_password_verification);
                    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.99);
                    int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.99);
                    passwordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    passwordDialog.getWindow().setLayout(width, height);
                    passwordDialog.setCancelable(false);
                    // Back on the password dialog leaves for NewDashboardActivity and finishes this
                    // screen. Other keys are not consumed.
                    passwordDialog.setOnKeyListener((dialog, keyCode, event) -> {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            Intent intent = new Intent(this, NewDashboardActivity.class);
                            startActivity(intent);
                            finish();
                            return true;
                        } else{
                            return false;
                        }
                    });
                    View saveButton=passwordDialog.findViewById(R.id.bt_save_password);
                    // The save handler is given the category id, so it can load that category once
                    // the password step is done.
                    saveButton.setOnClickListener(new SaveButtonListener(categoryId, 12, this));

                    View closeButton=passwordDialog.findViewById(R.id.bt_close);
                    // Close makes the grid focusable again and dismisses the dialog without
                    // loading streams, leaving the category grid in place.
                    closeButton.setOnClickListener(v ->{
                            categoryRecycler.setFocusable(true);
                            passwordDialog.dismiss();
                    });
                    passwordDialog.show();
                } else {
                    loadStreams(categoryId);
                }

            } else {
                loadStreams(categoryId);
            }
        }


    }

    public final void loadStreams(int categoryId) {
        // Starts from an empty list. If AppState holds no streams at all, every choice, favourites
        // and recents included, ends in an empty grid.
        streamList=new ArrayList<>();
        if (AppState.data.getLiveStreamGetterSetters().size() > 0) {
            if (categoryId == -1) {
                // Casts the shared list to ArrayList, so it must be an ArrayList at runtime or
                // this throws ClassCastException.
                streamList = (ArrayList<LiveStreamGetterSetter>) AppState.data.getLiveStreamGetterSetters();

            } else if (categoryId == -2) {
                if (dbHelper == null) {
                    dbHelper = new DatabaseHelper(MultiScreenOneActivity.this);
                }
                // Favourites and recents come from the database and are keyed by the username read
                // in onCreate.
                streamList =dbHelper.getFavourites(username);

            } else if (categoryId == -3) {
                if (dbHelper == null) {
                    dbHelper = new DatabaseHelper(MultiScreenOneActivity.this);
                }
                streamList = dbHelper.getRecents(username);
            } else {
                // Keeps only exact id matches; for example, category 7 keeps just the streams
                // whose getCategory_id() returns 7.
                List<LiveStreamGetterSetter> filteredList = new ArrayList<>();
                for (LiveStreamGetterSetter liveStream : AppState.data.getLiveStreamGetterSetters()) {
                    if (liveStream.getCategory_id()==categoryId) {
                        filteredList.add(liveStream);
                    }
                }

                streamList.clear();
                streamList.addAll(filteredList);
            }
        }


        // The same RecyclerView that held categories now gets a stream adapter, so the dialog
        // switches from categories to streams in place, in the same two-column grid.
        SelectionListAdapter streamListAdapter = new SelectionListAdapter(this, streamList,new CryptoProxyHandler(8,this));
        GridLayoutManager ll = new GridLayoutManager(this, 2);
        categoryRecycler.setLayoutManager(ll);
        categoryRecycler.setAdapter(streamListAdapter);
        categoryRecycler.setNestedScrollingEnabled(false);
        // The same focus rule as the category grid: it is made non-focusable only on touch
        // devices.
        if (!AppState.isTv) {
            categoryRecycler.setFocusable(false);
        }
        streamListAdapter.notifyDataSetChanged();
        loader.setVisibility(View.GONE);

    }
}
