/*
 * Builds a multi-box player screen from the layout field, which a subclass's initializer replaces
 * before onCreate runs. The box count follows the layout: three if video_view_3 exists, else two.
 * Tapping a box opens its menu, and any item leads to showCategoriesPopup for that box's key.
 * onCategoryClicked then puts locked categories behind the parental password before loadStreams
 * swaps the same RecyclerView's adapter to the channel list. selectedScreen, recyclerView and
 * settingsText are shared between these steps, so they must run in that order; players are
 * released in onStop with their positions kept.
 */
package com.telrotec.player.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telrotec.player.GetterSetter.LiveCategoryGetterSetter;
import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;
import com.telrotec.player.R;
import com.telrotec.player.utility.BaseActivity;

import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.CategoriesAdapter;
import unnamed.CategoryListener;
import unnamed.ComponentWrapper;
import unnamed.DatabaseHelper;
import unnamed.PreferenceHelper;
import unnamed.SelectionListAdapter;

/**
 * Three-box multi-screen in the style of MultiScreenTwoActivity: a box's menu opens the channel
 * picker (loadingDialog) for that box, and the stream picker (ComponentWrapper) plays the channel
 * there. "Home" as the "key" extra shows the layout chooser first.
 */
public class MultiScreenThreeActivity extends BaseActivity implements CategoryListener {
    /**
     * Key of the box the picker serves ("one", "two" or "three"), set by showCategoriesPopup.
     */
    public String selectedScreen = "";
    public String streamFormat = "";
    public String streamUrl, streamType;
    public String serverUrl, username, password;
    public SimpleExoPlayer playerOne, playerTwo, playerThree;
    public PlayerView playerViewOne, playerViewTwo, playerViewThree;
    /**
     * Last playback positions, saved by releasePlayers.
     */
    public long positionOne, positionTwo, positionThree;
    public View coverOne, coverTwo, coverThree;
    public Dialog loadingDialog, screenDialog, passwordDialog;
    public RecyclerView recyclerView;
    public TextView settingsText;
    /**
     * Box views in key order; index 0 is never hidden by the layout chooser.
     */
    public View[] boxes;

    // MultiScreenFiveActivity's layout has two boxes and no covers
    public int layout = R.layout.activity_vlcplayer_multiplayer2;

    /** Loads the account, wires the boxes (keys "one", "two"...) and shows the chooser for "Home". */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        coverOne = findViewById(R.id.ll_add_channel_1);
        coverTwo = findViewById(R.id.ll_add_channel_2);
        coverThree = findViewById(R.id.ll_add_channel_3);
        playerViewOne = findViewById(R.id.video_view_1);
        playerViewTwo = findViewById(R.id.video_view_2);
        playerViewThree = findViewById(R.id.video_view_3);
        username = PreferenceHelper.getInstance(this).prefs.getString("username", "");
        password = PreferenceHelper.getInstance(this).prefs.getString("password", "");
        streamFormat = PreferenceHelper.getInstance(this).prefs.getString("StreamFormat", "");
        serverUrl = AppSettings.instance.from(this).getServerUrl();
        String[] keys = {"one", "two", "three"};
        // MultiScreenFiveActivity's layout has no video_view_3, so it gets two boxes, and only
        // keys "one" and "two" are wired.
        boxes = new View[playerViewThree != null ? 3 : 2];
        int[] boxIds = {R.id.app_video_box1_1, R.id.app_video_box_2, R.id.app_video_box_3};
        for (int i = 0; i < boxes.length; i++) {
            // Copied into a local, so each lambda captures its own box's key.
            String key = keys[i];
            boxes[i] = findViewById(boxIds[i]);
            boxes[i].setOnClickListener(v -> {
                PopupMenu popup = new PopupMenu(this, v);
                popup.inflate(R.menu.menu_multiplayer);
                popup.setOnMenuItemClickListener(item -> {
                    showCategoriesPopup(key);
                    return true;
                });
                popup.show();
            });
        }
        // Comparing from the literal handles a missing extra (null) without an exception.
        if ("Home".equals(getIntent().getStringExtra("key"))) {
            screenDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
            screenDialog.setContentView(R.layout.screen_selector_popup);
            // The dialog takes 99% of the screen's width and height.
            screenDialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.99), (int) (getResources().getDisplayMetrics().heightPixels * 0.99));
            // Back and outside taps do not close it; only a card or the cancel icon does.
            screenDialog.setCancelable(false);
            // Cards: the default shows every box, screens 1 and 5 one box, 2 two and 3-4 three
            int[] cards = {R.id.deafult, R.id.screen1, R.id.screen2, R.id.screen3, R.id.screen4, R.id.screen5};
            int[] counts = {3, 1, 2, 3, 3, 1};
            for (int i = 0; i < cards.length; i++) {
                int count = counts[i];
                screenDialog.findViewById(cards[i]).setOnClickListener(v -> {
                    // Box b is shown when b < count. For example, count 2 on three boxes shows
                    // boxes 0 and 1 and hides 2; on two boxes, counts of 2 and 3 both show both.
                    for (int b = 1; b < boxes.length; b++) boxes[b].setVisibility(b < count ? View.VISIBLE : View.GONE);
                    screenDialog.dismiss();
                });
            }
            // Cancelling keeps the boxes as laid out.
            screenDialog.findViewById(R.id.img_cancel).setOnClickListener(v -> screenDialog.dismiss());
            screenDialog.show();
        }
    }

    /** The categories of the channel picker for one box. */
    public final void showCategoriesPopup(String key) {
        // Kept in selectedScreen for the rest of this pick.
        selectedScreen = key;
        loadingDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        loadingDialog.setContentView(R.layout.categories_popup);
        loadingDialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.99), (int) (getResources().getDisplayMetrics().heightPixels * 0.99));
        recyclerView = loadingDialog.findViewById(R.id.my_recycler_view);
        settingsText = loadingDialog.findViewById(R.id.tv_settings);
        ArrayList<LiveCategoryGetterSetter> categories = new ArrayList<>();
        // Negative ids mark the three built-in lists; onCategoryClicked and loadStreams branch on
        // -1, -2 and -3.
        categories.add(new LiveCategoryGetterSetter(-1, "ALL", 0, 0, ""));
        categories.add(new LiveCategoryGetterSetter(-2, "FAVOURITES", 0, 0, ""));
        categories.add(new LiveCategoryGetterSetter(-3, "RECENTLY WATCHED", 0, 0, ""));
        categories.addAll(AppState.allData.getLiveCategoryGetterSetters(this));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new CategoriesAdapter(this, categories, this));
        loadingDialog.show();
    }

    /** Locked categories (LPTV_PREF) ask for the parental password once per session. */
    @Override
    public void onCategoryClicked(int categoryId, String categoryName) {
        settingsText.setText(categoryName);
        // Passes straight through for favourites and recents, once any password has been entered
        // this session, or when the category is not stored as true in LPTV_PREF. ALL (-1) is
        // checked against LPTV_PREF like any other id.
        if (categoryId == -2 || categoryId == -3 || AppState.enteredPassword.length() > 0
                || !getSharedPreferences("LPTV_PREF", MODE_PRIVATE).getBoolean(String.valueOf(categoryId), false)) {
            loadStreams(categoryId);
            return;
        }
        passwordDialog = new Dialog(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        passwordDialog.setContentView(R.layout.view_password_verification);
        passwordDialog.findViewById(R.id.bt_close).setOnClickListener(v -> passwordDialog.dismiss());
        passwordDialog.findViewById(R.id.bt_save_password).setOnClickListener(v -> {
            String entered = ((EditText) passwordDialog.findViewById(R.id.et_password)).getText().toString();
            // A wrong password keeps the dialog open behind a toast, so the user can try again.
            if (!entered.equals(AppSettings.instance.from(this).getParentalPassword())) {
                Toast.makeText(this, R.string.error_validation_incorrect_password, Toast.LENGTH_SHORT).show();
                return;
            }
            // Stored in AppState, so later locked categories skip the prompt while it is
            // non-empty.
            AppState.setEnteredPassword(entered);
            passwordDialog.dismiss();
            loadStreams(categoryId);
        });
        passwordDialog.show();
    }

    /** The category's channels; a pick plays in the selected box. */
    public final void loadStreams(int categoryId) {
        ArrayList<LiveStreamGetterSetter> streams = new ArrayList<>();
        // Favourites and recents come from the database for the username; other ids filter the
        // loaded live streams, and -1 takes every one.
        if (categoryId == -2) {
            streams = new DatabaseHelper(this).getFavourites(username);
        } else if (categoryId == -3) {
            streams = new DatabaseHelper(this).getRecents(username);
        } else {
            for (LiveStreamGetterSetter stream : AppState.allData.getLiveStreamGetterSetters()) {
                if (categoryId == -1 || stream.getCategory_id() == categoryId) streams.add(stream);
            }
        }
        // Replaces the category grid in the same dialog with the channel list. ComponentWrapper
        // gets kind 0 for MultiScreenFiveActivity and 1 otherwise.
        recyclerView.setAdapter(new SelectionListAdapter(this, streams, new ComponentWrapper(this instanceof MultiScreenFiveActivity ? 0 : 1, this)));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Released when the screen stops, so no player keeps running while hidden.
        releasePlayers();
    }

    /** Keeps each box's position and releases its player. */
    public final void releasePlayers() {
        if (playerOne != null) {
            positionOne = playerOne.getCurrentPosition();
            playerOne.release();
            // Nulling makes a second call skip players already released.
            playerOne = null;
        }
        if (playerTwo != null) {
            positionTwo = playerTwo.getCurrentPosition();
            playerTwo.release();
            playerTwo = null;
        }
        if (playerThree != null) {
            positionThree = playerThree.getCurrentPosition();
            playerThree.release();
            playerThree = null;
        }
    }
}
