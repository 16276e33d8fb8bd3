/*
 * Each test here drives the live screen through the dashboard, against LiveTestBase's panel: News
 * holds 101 behind the "news" lock word, and Sports holds 104 Sports One, 105 Arena Live and 106
 * Jazz Live. The tests click rows, dialogs and player controls and then read the activity's
 * fields, the static player and the saved preferences. Several tests set the JVM-wide default time
 * zone to move the device clock, and restore it in finally. Tests that change static state, such
 * as playbackSpeed, reset it before they end. Real HTTP is used for the panel and, in one test,
 * for a local gzipped guide.
 */
package com.telrotec.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.telrotec.player.GetterSetter.AllData;
import com.telrotec.player.GetterSetter.LiveCategoryGetterSetter;
import com.telrotec.player.GetterSetter.LiveEpg;
import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;
import com.telrotec.player.R;
import com.telrotec.player.startup.Looping;
import com.telrotec.player.startup.PanelServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.time.LocalTime;
import java.time.ZoneOffset;

import unnamed.AppState;
import unnamed.DatabaseHelper;
import unnamed.PreferenceHelper;

/** Live TV jobs from the dashboard's Live TV button, against the test's panel data. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest extends LiveTestBase {
    @Test
    public void opensOnFirstUnlockedCategoryAndAllLeavesLockedOut() {
        ChannelLiveActivity activity = open();
        // ALL, FAVOURITES, RECENTLY WATCHED, then the panel's categories
        assertEquals(5, activity.categoryAdapter.getItemCount());
        // News is locked, so the screen opens on Sports, whose id is 2.
        assertEquals(2, activity.selectedCategoryId);
        assertEquals(Arrays.asList(104, 105, 106), idSet(activity.streams));

        // Row 0 is ALL, and its list still leaves out the locked stream 101.
        row(activity.categoryView, 0).performClick();
        assertEquals(Arrays.asList(104, 105, 106), idSet(activity.streams));
    }

    @Test
    public void lockedCategoryOpensOnlyWithTheParentalPassword() {
        ChannelLiveActivity activity = open();
        // Row 3 is News, after ALL, FAVOURITES and RECENTLY WATCHED. A wrong pin keeps the dialog
        // open and the list unchanged.
        row(activity.categoryView, 3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("0000");
        dialog.findViewById(R.id.bt_save_password).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList(104, 105, 106), idSet(activity.streams));

        ((EditText) dialog.findViewById(R.id.et_password)).setText("1234");
        // 1234 is the adult_pin from panelData, so the dialog closes and News shows only 101.
        dialog.findViewById(R.id.bt_save_password).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(101), ids(activity.streams));
    }

    @Test
    public void playsChannelGoesFullscreenAndNextChannel() {
        ChannelLiveActivity activity = open();
        // Row 0 of Sports is 104.
        play(activity, 0);
        Looping.until(() -> ChannelLiveActivity.player.isPlaying());
        assertEquals(panel.url + "/demo/demo123/104", activity.streamUrl);
        assertEquals("Sports One", activity.channelNameText.getText().toString());
        // Playing a channel records it as recently watched for the user "demo".
        assertEquals(Arrays.asList(104), ids(new DatabaseHelper(activity).getRecentlyWatched("demo")));

        // Clicking the player area hides the first panel, and back shows it again.
        activity.findViewById(R.id.rl_nst_player_sky_layout).performClick();
        assertEquals(View.GONE, activity.firstPanel.getVisibility());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.firstPanel.getVisibility());

        // Next moves to index 1, which is 105 Arena Live.
        activity.findViewById(R.id.next_btn).performClick();
        assertEquals(1, activity.currentIndex);
        assertEquals(panel.url + "/demo/demo123/105", activity.streamUrl);
        assertEquals("Arena Live", activity.playerTitleText.getText().toString());
        Looping.until(() -> ChannelLiveActivity.player.isPlaying());
        // A live stream is no local file: no aspect control, no saved position
        assertFalse(activity.aspectRatioButton.isEnabled());
    }

    @Test
    public void epgPanelShowsTheLoadedGuideFromTheProgrammeOnAir() {
        ChannelLiveActivity activity = open();
        play(activity, 0);
        // The panel's hour-long programmes start two hours back, titles in turn from the channel's index (1)
        assertEquals("Evening Live", activity.epgSlot1Title.getText().toString());
        assertEquals("Night Edition", activity.epgSlot2Title.getText().toString());
        assertEquals("Late Replay", activity.epgSlot3Title.getText().toString());
        // The progress bar shows because the first slot's programme is already on air.
        assertEquals(View.VISIBLE, activity.epgProgress.getVisibility());
    }

    @Test
    public void overlayTakesNowFromTheShiftedGuideAfterNoon() throws Exception {
        // The device clock in the afternoon (16h), the guide shown an hour earlier than the server's (UTC) time
        TimeZone saved = TimeZone.getDefault();
        while (LocalTime.now(ZoneOffset.UTC).getMinute() == 0) Thread.sleep(1000);
        // The loop above waits while the UTC minute is 0. The offset then puts local time at 16h:
        // at 10h UTC, (52 - 10) % 24 - 12 = 6, and GMT+6 reads 16h.
        int offset = (52 - LocalTime.now(ZoneOffset.UTC).getHour()) % 24 - 12;
        try {
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
            PreferenceHelper.getInstance(context).setEpgTimezoneMode("manual");
            // A manual shift of one hour less than the device zone, for example "+5" with GMT+6,
            // shows the guide an hour earlier.
            PreferenceHelper.getInstance(context).setEpgTimeShift(String.format("%+d", offset - 1));
            ChannelLiveActivity activity = open();
            play(activity, 0);
            // Waits until the next-programme text is filled before comparing both labels.
            Looping.until(() -> activity.epgNextProgram.getText().length() > 0);
            // On air at the shifted time: the panel's second listing
            assertEquals(((LiveEpg) activity.shortEpgItems.get(1)).getTitle(), activity.epgNowProgram.getText().toString());
            // With the shift applied, the now and next labels take listings 1 and 2 of
            // shortEpgItems.
            assertEquals(((LiveEpg) activity.shortEpgItems.get(2)).getTitle(), activity.epgNextProgram.getText().toString());
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    // On a TV box, OK on the remote with the controls shown pauses the channel; the next OK plays it.
    @Test
    public void remoteOkWithTheControlsShownPausesThenPlays() throws Exception {
        // Marks the device as a TV, then loads the dashboard again so it is created after the
        // feature is set.
        shadowOf(context.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_LEANBACK, true);
        dashboard = com.telrotec.player.startup.Dashboard.load();
        ChannelLiveActivity activity = open();
        Looping.until(() -> ((RecyclerView) activity.categoryView).getAdapter().getItemCount() == 5);
        // Row 4 is Sports, the panel's second category.
        row(activity.categoryView, 4).performClick();
        play(activity, 1);
        Looping.until(() -> ChannelLiveActivity.player.isPlaying());
        // The test shows the controls before pressing, because its expectations are for OK with
        // the controls shown.
        activity.playerView.showController();
        // The first OK must pause (playWhenReady false), and the second must resume.
        for (boolean playing : new boolean[]{false, true}) {
            // A full press is a down event followed by an up event.
            activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_CENTER));
            activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_DPAD_CENTER));
            assertEquals(playing, ChannelLiveActivity.player.getPlayWhenReady());
        }
    }

    @Test
    public void settingsPopupChangesSpeedAndAudioSyncMovesByTheRemote() {
        ChannelLiveActivity activity = open();
        play(activity, 0);
        activity.findViewById(R.id.exo_settings).performClick();
        activity.layoutOfPopUp.findViewById(R.id.settings_item_speed).performClick();
        android.view.ViewGroup rows = activity.layoutOfPopUp.findViewById(R.id.settings_sub_items);
        // Six speed rows, of which child 4 sets 1.5x.
        assertEquals(6, rows.getChildCount());
        rows.getChildAt(4).performClick();
        assertEquals(1.5F, ChannelLiveActivity.player.getPlaybackParameters().speed, 0.001F);
        // Picking a speed returns the popup to its main menu.
        assertEquals(View.VISIBLE, activity.layoutOfPopUp.findViewById(R.id.settings_main_menu).getVisibility());

        activity.findViewById(R.id.exo_audio_sync).performClick();
        assertTrue(activity.isAudioSyncVisible);
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_RIGHT));
        // One right press moves audioSyncOffset from 0 to 50, and back then closes the control.
        assertEquals(50L, activity.audioSyncOffset);
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isAudioSyncVisible);
        // playbackSpeed is static, so it is reset here to keep later tests at normal speed.
        ChannelLiveActivity.playbackSpeed = 1.0F;
    }

    @Test
    public void favouriteFromTheLongPressMenuIsListedUnderFavourites() {
        ChannelLiveActivity activity = open();
        // Row 1 of Sports is 105.
        row(activity.channelView, 1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.itemAddFav).performClick();
        assertEquals(Arrays.asList(105), ids(new DatabaseHelper(activity).getFavourites("demo")));

        // Category row 1 is FAVOURITES.
        row(activity.categoryView, 1).performClick();
        assertEquals(Arrays.asList(105), ids(activity.streams));
        assertTrue(activity.streams.get(0).isFave());
    }

    @Test
    public void sortDialogSortsAndRemembersTheOrder() {
        ChannelLiveActivity activity = open();
        activity.findViewById(R.id.itemSort).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.rb_ztoa)).setChecked(true);
        dialog.findViewById(R.id.bt_save_password).performClick();
        // Z-A gives Sports One, Jazz Live, Arena Live, and the order is saved as liveSort in
        // app_prefs.
        assertEquals(Arrays.asList(104, 106, 105), ids(activity.streams));
        assertEquals("Z-A", context.getSharedPreferences("app_prefs", 0).getString("liveSort", ""));

        activity.findViewById(R.id.itemSort).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        ((RadioButton) second.findViewById(R.id.rb_atoz)).setChecked(true);
        second.findViewById(R.id.bt_save_password).performClick();
        assertEquals(Arrays.asList(105, 106, 104), ids(activity.streams));
    }

    @Test
    public void loadingTextShowsUntilTheChannelsAreLoaded() {
        // As the splash leaves it while the live streams still load
        AppState.liveStreamsLoaded = false;
        ChannelLiveActivity activity = open();
        assertTrue(activity.loadingText.isShown());
        AppState.liveStreamsLoaded = true;
        // Advances the main looper by 600 ms, which runs the delayed work that sees the flag and
        // fills the list.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertFalse(activity.loadingText.isShown());
        assertEquals(3, activity.channelAdapter.getItemCount());
    }

    @Test
    public void searchNarrowsTheListThatSortAndNextUse() {
        ChannelLiveActivity activity = open();
        activity.streamSearchEdit.setText("live");
        // Only Arena Live and Jazz Live match "live", so the match ignores case.
        assertEquals(2, activity.channelAdapter.getItemCount());
        activity.findViewById(R.id.itemSort).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.rb_ztoa)).setChecked(true);
        dialog.findViewById(R.id.bt_save_password).performClick();
        // Z-A over the filtered pair puts Jazz Live first.
        assertEquals("Jazz Live", ((TextView) row(activity.channelView, 0).findViewById(R.id.channel_row_name)).getText().toString());

        play(activity, 0);
        // Next from Jazz Live within the filtered, sorted list goes to Arena Live, 105.
        activity.findViewById(R.id.next_btn).performClick();
        assertEquals("Arena Live", activity.playerTitleText.getText().toString());
        assertEquals(panel.url + "/demo/demo123/105", activity.streamUrl);
        // With the search cleared, next/previous go from the playing channel's place in the full list
        activity.streamSearchEdit.setText("jazz");
        // "jazz" leaves Jazz Live alone at row 0, and then the search is cleared.
        play(activity, 0);
        activity.streamSearchEdit.setText("");
        activity.findViewById(R.id.exo_prev_btn).performClick();
        assertEquals("Arena Live", activity.playerTitleText.getText().toString());
    }

    @Test
    public void channelMenuListsTheExternalPlayers() {
        // Registers and adds the app labelled "TV Player".
        addExternalPlayer();
        ChannelLiveActivity activity = open();
        row(activity.channelView, 0).performLongClick();
        // The first row of the long-press menu's app list is the added player.
        View player = row(ShadowDialog.getLatestDialog().findViewById(R.id.appInfosRecycler), 0);
        assertEquals("TV Player", ((TextView) player.findViewById(R.id.appName)).getText().toString());
        player.performClick();
        android.content.Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.example.tvplayer", view.getPackage());
    }

    @Test
    public void channelPlaysInTheLivePlayerChosenInSettings() {
        addExternalPlayer();
        SettingActivity settings = settings();
        settings.findViewById(R.id.ll_player_selection).performClick();
        settings.liveText.performClick();
        // Item 1 of the live player choices is the added app.
        shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()).clickOnItem(1);

        ChannelLiveActivity activity = open();
        play(activity, 0);
        android.content.Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.example.tvplayer", view.getPackage());
        assertEquals(panel.url + "/demo/demo123/104", view.getDataString());
        // The built-in player is never created.
        assertEquals(null, ChannelLiveActivity.player);
    }

    @Test
    public void reloadOfAnExternalGuideEndsAndFillsThePanel() throws Exception {
        // The title is held in an array so the server's lambda can read a value the test changes
        // later.
        String[] title = {"Open Air"};
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/guide.xml.gz", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            try (java.io.OutputStream out = new java.util.zip.GZIPOutputStream(exchange.getResponseBody())) {
                // The programme runs from 10 minutes ago to 50 minutes ahead, and is built on each
                // request.
                out.write(("<tv><channel id=\"ext.sports\"><display-name>Ext</display-name></channel><programme start=\"" + epg(-10)
                        + "\" stop=\"" + epg(50) + "\" channel=\"ext.sports\"><title>" + title[0] + "</title></programme></tv>").getBytes("UTF-8"));
            }
        });
        server.start();
        TimeZone saved = TimeZone.getDefault();
        try {
            // Added in Settings > EPG sources, then downloaded and assigned through the channel's Assign EPG, at GMT-12
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-12"));
            SettingActivity settings = settings();
            settings.findViewById(R.id.ll_epg_sources).performClick();
            EpgSourcesActivity sources = next(settings, EpgSourcesActivity.class);
            ((EditText) sources.findViewById(R.id.et_source_name)).setText("MyGuide");
            ((EditText) sources.findViewById(R.id.et_source_url)).setText("http://127.0.0.1:" + server.getAddress().getPort() + "/guide.xml.gz");
            sources.findViewById(R.id.btn_add_source).performClick();
            ChannelLiveActivity activity = open();
            row(activity.channelView, 0).performLongClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.itemAssignEpg).performClick();
            EpgCategoryActivity guide = next(activity, EpgCategoryActivity.class);
            // Waits for the single guide row, and clicking it downloads the guide and assigns it
            // to the channel.
            Looping.until(() -> guide.adapter.getItemCount() == 1);
            row(guide.listView, 0).performClick();

            // Read at GMT+14 the guide is 26 hours old: the panel offers a reload, which brings the new listing
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+14"));
            // The title changes before the reload, so the reload's effect can be seen.
            title[0] = "Second Edition";
            play(activity, 0);
            // Waits for both the reload button and the first slot, which at this point is filled
            // from the stored guide.
            Looping.until(() -> activity.reloadEpgButton.isShown() && activity.epgSlot1Title.getText().length() > 0);
            assertEquals("Open Air", activity.epgSlot1Title.getText().toString());
            activity.reloadEpgButton.performClick();
            Looping.until(() -> activity.epgSlot1Title.getText().toString().equals("Second Edition"));
            // Once the reload is done, no source is left marked as reloading, and the button shows
            // its usual label again.
            assertTrue(activity.reloadingEpgSources.isEmpty());
            assertEquals(activity.getString(R.string.player_reload_epg), activity.reloadEpgButton.getText().toString());
        } finally {
            TimeZone.setDefault(saved);
            // The server is stopped even when an assertion fails.
            server.stop(0);
        }
    }

    // At phone width (Robolectric's default display) category names keep to two lines and each
    // channel row shows at least the first word of its name.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void categoryAndChannelNamesReadableAtPhoneWidth() {
        // NATIVE graphics mode gives real text measurement, so line counts and ellipsis counts
        // reflect the actual layout.
        ChannelLiveActivity activity = open();
        ViewGroup categories = (ViewGroup) activity.categoryView;
        assertTrue(categories.getChildCount() > 0);
        for (int i = 0; i < categories.getChildCount(); i++) {
            TextView name = categories.getChildAt(i).findViewById(R.id.category_name);
            assertTrue(name.getText() + ": " + name.getLineCount() + " lines", name.getLineCount() <= 2);
        }
        ViewGroup channels = (ViewGroup) activity.channelView;
        for (int i = 0; i < channels.getChildCount(); i++) {
            TextView name = channels.getChildAt(i).findViewById(R.id.channel_row_name);
            String text = name.getText().toString();
            // Counts the characters shown on the first line, which is the length minus the
            // ellipsized ones. It counts 0 when there is no layout or no width yet.
            int shown = name.getLayout() == null || name.getWidth() == 0 ? 0 : text.length() - name.getLayout().getEllipsisCount(0);
            // For "Sports One" the space is at index 6, so at least 6 characters must show. A name
            // with no space gives -1 and always passes.
            assertTrue(text + ": " + shown + " characters shown", shown >= text.indexOf(' '));
        }
    }
}
