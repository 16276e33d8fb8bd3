package com.telrotec.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupMenu;

import org.robolectric.RuntimeEnvironment;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;
import com.telrotec.player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.net.ServerSocket;
import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.ItemListener;
import unnamed.SelectionListAdapter;

@RunWith(RobolectricTestRunner.class)
public class MultiScreenTest {
    ServerSocket panel;
    String SERVER;
    Context context;

    @Before
    public void setUp() throws Exception {
        panel = new ServerSocket(0);
        SERVER = "http://127.0.0.1:" + panel.getLocalPort();
        context = RuntimeEnvironment.getApplication();
        // The settings object is process-wide, so the address goes into its own store
        ((SharedPreferences) AppSettings.instance.get(context).prefs).edit().putString(AppSettings.KEY_SERVER_URL, SERVER).commit();
        context.getSharedPreferences("app_prefs", 0).edit().putString("username", "u").putString("password", "p").commit();
        ArrayList<LiveStreamGetterSetter> streams = new ArrayList<>();
        for (int id = 1; id <= 4; id++) streams.add(new LiveStreamGetterSetter(id, "Ch" + id, "live", 10 + id, "", "", 2, "0", 0, "", "0", ""));
        AppState.liveData.setLiveStreamGetterSetters(streams);
    }

    @After
    public void tearDown() throws Exception {
        panel.close();
    }

    <T extends android.app.Activity> T open(Class<T> type, String key) {
        return Robolectric.buildActivity(type, new Intent(context, type).putExtra("key", key)).setup().get();
    }

    // Box click, "add channel" in the box menu, category ALL, then the channel with this id
    static void pickChannel(View box, int streamId, Runnable openAll, java.util.function.Supplier<androidx.recyclerview.widget.RecyclerView> list) {
        box.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.nav_add_channel));
        openAll.run();
        ((ItemListener) ((SelectionListAdapter) list.get().getAdapter()).listener).startPlayback(streamId);
    }

    @Test
    public void everyBoxOfTheFourScreenGetsItsOwnPlayer() {
        MultiScreenActivity a = open(MultiScreenActivity.class, "Live");
        View[] boxes = {a.videoBox1, a.videoBox2, a.videoBox3, a.videoBox4};
        for (int i = 0; i < 4; i++) {
            pickChannel(boxes[i], 11 + i, () -> a.onCategoryClick(-1, "ALL"), () -> a.categoriesRecyclerView);
            assertEquals(SERVER + "/u/p/" + (11 + i) + AppState.getUrlSuffix(a), a.streamUrl);
        }
        SimpleExoPlayer[] players = {a.playerOne, a.playerTwo, a.playerThree, a.playerFour};
        View[] placeholders = {a.placeholderOne, a.placeholderTwo, a.placeholderThree, a.placeholderFour};
        for (int i = 0; i < 4; i++) {
            assertTrue(players[i].getPlayWhenReady());
            assertEquals(Player.STATE_BUFFERING, players[i].getPlaybackState());
            assertEquals(View.GONE, placeholders[i].getVisibility());
        }
        assertEquals(View.VISIBLE, a.playerViewThree.getVisibility());
        a.onBackPressed();
        assertNull(a.playerOne);
    }

    @Test
    public void boxKeysOfMultiScreenOneReachThePlayerBuilder() {
        MultiScreenOneActivity a = open(MultiScreenOneActivity.class, "Live");
        pickChannel(a.videoBox3, 12, () -> a.onCategorySelected(-1, "ALL"), () -> a.categoryRecycler);
        assertNotNull(a.playerThree);
        assertEquals(SERVER + "/u/p/12" + AppState.getUrlSuffix(a), a.streamUrl);
        assertEquals(View.VISIBLE, a.playerViewThree.getVisibility());
    }

    @Test
    public void secondBoxOfTheTwoScreenPlaysInTheThirdView() {
        MultiScreenFourActivity a = open(MultiScreenFourActivity.class, "Live");
        pickChannel(a.videoBox3, 13, () -> a.onCategoryClicked(-1, "ALL"), () -> a.categoryRecyclerView);
        assertNotNull(a.player2);
        assertEquals(a.player2, a.playerView3.getPlayer());
        assertEquals(View.GONE, a.channelLayout3.getVisibility());
    }

    @Test
    public void dashboardOpensTheSavedLayoutWhoseBoxesPlayTheirChannels() throws Exception {
        for (String screen : new String[]{"screen3", "screen5"}) {
            context.getSharedPreferences("app_prefs", 0).edit().putString("screen", screen).commit();
            NewDashboardActivity dashboard = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
            dashboard.findViewById(R.id.btn_multi_screen).performClick();
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            MultiScreenThreeActivity a = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(MultiScreenThreeActivity.class), started).setup().get();
            assertEquals(screen.equals("screen3") ? MultiScreenThreeActivity.class : MultiScreenFiveActivity.class, a.getClass());
            a.screenDialog.findViewById(R.id.deafult).performClick();
            View[] views = {a.playerViewOne, a.playerViewTwo, a.playerViewThree};
            for (int i = 0; i < a.boxes.length; i++) {
                pickChannel(a.boxes[i], 11 + i, () -> a.onCategoryClicked(-1, "ALL"), () -> a.recyclerView);
                assertEquals(SERVER + "/u/p/" + (11 + i), a.streamUrl);
                assertEquals(View.VISIBLE, views[i].getVisibility());
            }
            SimpleExoPlayer[] players = {a.playerOne, a.playerTwo, a.playerThree};
            for (int i = 0; i < a.boxes.length; i++) {
                assertEquals(players[i], ((com.google.android.exoplayer2.ui.PlayerView) views[i]).getPlayer());
                assertTrue(players[i].getPlayWhenReady());
            }
        }
    }

    @Test
    public void longPressOnABoxPlaysItsChannelFullScreen() {
        MultiScreenOneActivity a = open(MultiScreenOneActivity.class, "Live");
        pickChannel(a.videoBox2, 12, () -> a.onCategorySelected(-1, "ALL"), () -> a.categoryRecycler);
        pickChannel(a.videoBox3, 13, () -> a.onCategorySelected(-1, "ALL"), () -> a.categoryRecycler);
        a.videoBox2.performLongClick();
        org.robolectric.android.controller.ActivityController<PlayerScreenActivity> full =
                Robolectric.buildActivity(PlayerScreenActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        assertEquals(SERVER + "/u/p/12", full.get().streamUrl);
        assertTrue(full.get().player.getPlayWhenReady());
        assertEquals(Player.STATE_BUFFERING, full.get().player.getPlaybackState());
        full.pause().stop();
        assertNull(full.get().player);
    }

    @Test
    public void chooserShowsTheChosenNumberOfBoxes() {
        MultiScreenActivity a = open(MultiScreenActivity.class, "Home");
        a.homeDialog.findViewById(R.id.screen2).performClick();
        assertEquals(View.VISIBLE, a.videoBox2.getVisibility());
        assertEquals(View.GONE, a.videoBox3.getVisibility());
        assertEquals(View.GONE, a.videoBox4.getVisibility());
        assertTrue(!a.homeDialog.isShowing());
    }

    @Test
    public void backInChannelListReturnsToCategoriesThenCloses() {
        MultiScreenActivity a = open(MultiScreenActivity.class, "Live");
        MultiScreenActivity.showCategoriesPopup(a, "one");
        a.onCategoryClick(-1, "ALL");
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        a.channelDialog.dispatchKeyEvent(up);
        assertEquals(a.getString(R.string.categories), a.settingsText.getText().toString());
        assertTrue(a.channelDialog.isShowing());
        a.channelDialog.dispatchKeyEvent(up);
        assertTrue(!a.channelDialog.isShowing());
    }
}
