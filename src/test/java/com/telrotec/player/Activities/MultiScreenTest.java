/*
 * Drives the multi-screen activities under Robolectric. Each test opens a layout with a "key"
 * extra, fills its boxes through the box menu and the category and channel dialog, and checks the
 * stream address built, which player and view take each channel, and the visibility of boxes and
 * placeholders. setUp binds a bare server socket for the address, stores it in the process-wide
 * settings, saves the credentials "u" and "p", and loads four live streams. Stream addresses
 * therefore take the form server/u/p/streamId. The dashboard test saves each layout through
 * Settings, then checks that the dashboard opens that layout.
 */
package com.telrotec.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.net.ServerSocket;
import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
public class MultiScreenTest {
    /**
     * Bound to a free port so the stream address points at a listening port; nothing here accepts
     * a connection on it.
     */
    ServerSocket panel;
    String SERVER;
    Context context;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; getLocalPort then reads the one chosen.
        panel = new ServerSocket(0);
        SERVER = "http://127.0.0.1:" + panel.getLocalPort();
        context = RuntimeEnvironment.getApplication();
        // The settings object is process-wide, so the address goes into its own store
        ((SharedPreferences) AppSettings.instance.get(context).prefs).edit().putString(AppSettings.KEY_SERVER_URL, SERVER).commit();
        // These credentials become the /u/p part of every expected stream address.
        context.getSharedPreferences("app_prefs", 0).edit().putString("username", "u").putString("password", "p").commit();
        ArrayList<LiveStreamGetterSetter> streams = new ArrayList<>();
        // Stream ids are 10 + id, so 11 to 14, named Ch1 to Ch4; pickChannel and the expected
        // addresses rely on this order.
        for (int id = 1; id <= 4; id++) streams.add(new LiveStreamGetterSetter(id, "Ch" + id, "live", 10 + id, "", "", 2, "0", 0, "", "0", ""));
        AppState.liveData.setLiveStreamGetterSetters(streams);
    }

    @After
    public void tearDown() throws Exception {
        panel.close();
    }

    <T extends android.app.Activity> T open(Class<T> type, String key) {
        // The "key" extra selects how the screen starts: "Home" shows the layout chooser
        // (homeDialog), "Live" is used where boxes are filled directly.
        return Robolectric.buildActivity(type, new Intent(context, type).putExtra("key", key)).setup().get();
    }

    // Box click, "add channel" in the box menu, the category ALL, then the row of the channel with
    // this id (ids 11.. in list order)
    static void pickChannel(View box, int streamId) {
        // The box click opens a popup menu; its listener is called with the add-channel item,
        // because the menu is not clicked through.
        box.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.nav_add_channel));
        View list = ShadowDialog.getLatestDialog().findViewById(R.id.my_recycler_view);
        // Row 0 of the category list is ALL, which lists every stream in setUp order.
        LiveTestBase.row(list, 0).performClick();
        // The channel row index is streamId - 11; for example stream 13 is row 2.
        LiveTestBase.row(list, streamId - 11).findViewById(R.id.rl_list_of_categories).performClick();
    }

    @Test
    public void everyBoxOfTheFourScreenGetsItsOwnPlayer() {
        MultiScreenActivity a = open(MultiScreenActivity.class, "Live");
        View[] boxes = {a.videoBox1, a.videoBox2, a.videoBox3, a.videoBox4};
        for (int i = 0; i < 4; i++) {
            pickChannel(boxes[i], 11 + i);
            // streamUrl holds the last channel picked; for i = 2 it must be SERVER/u/p/13 followed
            // by the URL suffix.
            assertEquals(SERVER + "/u/p/" + (11 + i) + AppState.getUrlSuffix(a), a.streamUrl);
        }
        SimpleExoPlayer[] players = {a.playerOne, a.playerTwo, a.playerThree, a.playerFour};
        View[] placeholders = {a.placeholderOne, a.placeholderTwo, a.placeholderThree, a.placeholderFour};
        for (int i = 0; i < 4; i++) {
            assertTrue(players[i].getPlayWhenReady());
            // The socket sends nothing back, so each player stays in STATE_BUFFERING with
            // play-when-ready set.
            assertEquals(Player.STATE_BUFFERING, players[i].getPlaybackState());
            assertEquals(View.GONE, placeholders[i].getVisibility());
        }
        assertEquals(View.VISIBLE, a.playerViewThree.getVisibility());
        // Back releases the players, and playerOne is then null.
        a.onBackPressed();
        assertNull(a.playerOne);
    }

    @Test
    public void boxKeysOfMultiScreenOneReachThePlayerBuilder() {
        MultiScreenOneActivity a = open(MultiScreenOneActivity.class, "Live");
        // Filling box 3 creates playerThree and shows its view.
        pickChannel(a.videoBox3, 12);
        assertNotNull(a.playerThree);
        assertEquals(SERVER + "/u/p/12" + AppState.getUrlSuffix(a), a.streamUrl);
        assertEquals(View.VISIBLE, a.playerViewThree.getVisibility());
    }

    @Test
    public void secondBoxOfTheTwoScreenPlaysInTheThirdView() {
        // In this layout box 3 is played by player2 and shown in playerView3, and its channel
        // layout is hidden.
        MultiScreenFourActivity a = open(MultiScreenFourActivity.class, "Live");
        pickChannel(a.videoBox3, 13);
        assertNotNull(a.player2);
        assertEquals(a.player2, a.playerView3.getPlayer());
        assertEquals(View.GONE, a.channelLayout3.getVisibility());
    }

    @Test
    public void dashboardOpensTheLayoutSavedInSettingsWithItsChooserAndTheBoxesPlay() throws Exception {
        NewDashboardActivity dashboard = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        // Cards and screens pair by index; for example n = 2 clicks screen2 and expects
        // MultiScreenTwoActivity.
        int[] cards = {R.id.deafult, R.id.screen1, R.id.screen2, R.id.screen3, R.id.screen4, R.id.screen5};
        Class<?>[] screens = {MultiScreenActivity.class, MultiScreenOneActivity.class, MultiScreenTwoActivity.class,
                MultiScreenThreeActivity.class, MultiScreenFourActivity.class, MultiScreenFiveActivity.class};
        for (int n = 0; n < cards.length; n++) {
            // Settings, Multi-screen, the layout's card, Save
            dashboard.findViewById(R.id.btn_settings).performClick();
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
            settings.findViewById(R.id.ll_multiscreen).performClick();
            // The saving dialog is kept because the card chooser opens on top of it, and Save is
            // clicked on the saving dialog afterwards.
            Dialog saving = ShadowDialog.getLatestDialog();
            saving.findViewById(R.id.btn_multi).performClick();
            ShadowDialog.getLatestDialog().findViewById(cards[n]).performClick();
            saving.findViewById(R.id.btnSave).performClick();
            dashboard.findViewById(R.id.btn_multi_screen).performClick();
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(screens[n].getName(), started.getComponent().getClassName());
            android.app.Activity a = Robolectric.buildActivity(screens[n].asSubclass(android.app.Activity.class), started).setup().get();
            Dialog chooser = ShadowDialog.getLatestDialog();
            // Every layout opens with its chooser dialog showing, and that dialog has a screen5
            // card.
            assertTrue(chooser.isShowing() && chooser.findViewById(R.id.screen5) != null);
            // Only MultiScreenThreeActivity and its subclasses go on; the check below shows
            // MultiScreenFiveActivity is one of them.
            if (!(a instanceof MultiScreenThreeActivity)) continue;
            // The new layouts: three boxes in Three, two in Five, each playing its channel
            MultiScreenThreeActivity three = (MultiScreenThreeActivity) a;
            chooser.findViewById(R.id.deafult).performClick();
            // Five has two boxes and Three has three, so the loops run over boxes.length.
            assertEquals(a instanceof MultiScreenFiveActivity ? 2 : 3, three.boxes.length);
            View[] views = {three.playerViewOne, three.playerViewTwo, three.playerViewThree};
            for (int i = 0; i < three.boxes.length; i++) {
                pickChannel(three.boxes[i], 11 + i);
                // Unlike the other layouts, these addresses carry no URL suffix.
                assertEquals(SERVER + "/u/p/" + (11 + i), three.streamUrl);
                assertEquals(View.VISIBLE, views[i].getVisibility());
            }
            SimpleExoPlayer[] players = {three.playerOne, three.playerTwo, three.playerThree};
            for (int i = 0; i < three.boxes.length; i++) {
                // Each player must be attached to the view of its own box.
                assertEquals(players[i], ((com.google.android.exoplayer2.ui.PlayerView) views[i]).getPlayer());
                assertTrue(players[i].getPlayWhenReady());
            }
        }
    }

    @Test
    public void longPressOnABoxPlaysItsChannelFullScreen() {
        MultiScreenOneActivity a = open(MultiScreenOneActivity.class, "Live");
        pickChannel(a.videoBox2, 12);
        pickChannel(a.videoBox3, 13);
        // A long press on box 2 starts the full-screen player with box 2's channel (12), not the
        // channel last picked (13).
        a.videoBox2.performLongClick();
        org.robolectric.android.controller.ActivityController<PlayerScreenActivity> full =
                Robolectric.buildActivity(PlayerScreenActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        assertEquals(SERVER + "/u/p/12", full.get().streamUrl);
        assertTrue(full.get().player.getPlayWhenReady());
        assertEquals(Player.STATE_BUFFERING, full.get().player.getPlaybackState());
        // pause and stop release the full-screen player, and its field is then null.
        full.pause().stop();
        assertNull(full.get().player);
    }

    @Test
    public void chooserShowsTheChosenNumberOfBoxes() {
        MultiScreenActivity a = open(MultiScreenActivity.class, "Home");
        // Choosing two screens shows boxes 1 and 2, hides 3 and 4, and closes the chooser.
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
        // Only ACTION_UP events are sent; the same event is dispatched twice.
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The first back goes from the channel list to the categories title and keeps the dialog
        // open.
        a.channelDialog.dispatchKeyEvent(up);
        assertEquals(a.getString(R.string.categories), a.settingsText.getText().toString());
        assertTrue(a.channelDialog.isShowing());
        // The second back closes the dialog.
        a.channelDialog.dispatchKeyEvent(up);
        assertTrue(!a.channelDialog.isShowing());
    }
}
