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
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import unnamed.AppState;
import unnamed.DatabaseHelper;

/** Live TV jobs through ChannelLiveActivity. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest extends LiveTestBase {
    @Test
    public void opensOnFirstUnlockedCategoryAndAllLeavesLockedOut() {
        ChannelLiveActivity activity = open();
        // ALL, FAVOURITES, RECENTLY WATCHED, then the panel's categories
        assertEquals(5, activity.categoryAdapter.getItemCount());
        assertEquals(2, activity.selectedCategoryId);
        assertEquals(Arrays.asList(104, 105), idSet(activity.streams));

        row(activity.categoryView, 0).performClick();
        assertEquals(Arrays.asList(104, 105), idSet(activity.streams));
    }

    @Test
    public void lockedCategoryOpensOnlyWithTheParentalPassword() {
        ChannelLiveActivity activity = open();
        row(activity.categoryView, 3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("0000");
        dialog.findViewById(R.id.bt_save_password).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList(104, 105), idSet(activity.streams));

        ((EditText) dialog.findViewById(R.id.et_password)).setText("1234");
        dialog.findViewById(R.id.bt_save_password).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(101), ids(activity.streams));
    }

    @Test
    public void playsChannelGoesFullscreenAndNextChannel() {
        ChannelLiveActivity activity = open();
        row(activity.channelView, 0).performClick();
        assertNotNull(ChannelLiveActivity.player);
        assertEquals(SERVER + "/demo/demo123/104", activity.streamUrl);
        assertEquals("Sports One", activity.channelNameText.getText().toString());
        assertEquals(Arrays.asList(104), ids(new DatabaseHelper(activity).getRecentlyWatched("demo")));

        activity.findViewById(R.id.rl_nst_player_sky_layout).performClick();
        assertEquals(View.GONE, activity.firstPanel.getVisibility());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.firstPanel.getVisibility());

        activity.findViewById(R.id.next_btn).performClick();
        assertEquals(1, activity.currentIndex);
        assertEquals(SERVER + "/demo/demo123/105", activity.streamUrl);
        assertEquals("Arena Live", activity.playerTitleText.getText().toString());
    }

    @Test
    public void epgPanelShowsTheProgrammesNotEndedYet() {
        AppState.allData.setLiveEpgGetterSetters(Arrays.asList(
                new LiveEpg("Earlier", "", epg(-120), epg(-60), "sportsone.tv"),
                new LiveEpg("Match Day", "", epg(-30), epg(30), "sportsone.tv"),
                new LiveEpg("Highlights", "", epg(30), epg(90), "sportsone.tv"),
                new LiveEpg("Studio", "", epg(90), epg(150), "sportsone.tv")));
        ChannelLiveActivity activity = open();
        row(activity.channelView, 0).performClick();
        assertEquals("Match Day", activity.epgSlot1Title.getText().toString());
        assertEquals("Highlights", activity.epgSlot2Title.getText().toString());
        assertEquals("Studio", activity.epgSlot3Title.getText().toString());
        assertEquals(View.GONE, activity.epgBox4.getVisibility());
        assertEquals(View.VISIBLE, activity.epgProgress.getVisibility());
    }

    @Test
    public void overlayShowsNowAndNextFromThePanel() throws Exception {
        try (PanelServer panel = PanelServer.start(null)) {
            context.getSharedPreferences("app_settings", 0).edit().putString("server_url", panel.url).commit();
            ChannelLiveActivity activity = open();
            row(activity.channelView, 0).performClick();
            Looping.until(() -> activity.epgNextProgram.getText().length() > 0);
            List<String> titles = Arrays.asList("Morning Show", "Midday Report", "Afternoon Special", "Evening Live",
                    "Night Edition", "Late Replay");
            assertTrue(titles.contains(activity.epgNowProgram.getText().toString()));
            assertTrue(titles.contains(activity.epgNextProgram.getText().toString()));
            assertFalse(activity.shortEpgItems.isEmpty());
        }
    }

    @Test
    public void settingsPopupChangesSpeedAndAudioSyncMovesByTheRemote() {
        ChannelLiveActivity activity = open();
        row(activity.channelView, 0).performClick();
        activity.findViewById(R.id.exo_settings).performClick();
        activity.layoutOfPopUp.findViewById(R.id.settings_item_speed).performClick();
        android.view.ViewGroup rows = activity.layoutOfPopUp.findViewById(R.id.settings_sub_items);
        assertEquals(6, rows.getChildCount());
        rows.getChildAt(4).performClick();
        assertEquals(1.5F, ChannelLiveActivity.player.getPlaybackParameters().speed, 0.001F);
        assertEquals(View.VISIBLE, activity.layoutOfPopUp.findViewById(R.id.settings_main_menu).getVisibility());

        activity.findViewById(R.id.exo_audio_sync).performClick();
        assertTrue(activity.isAudioSyncVisible);
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(50L, activity.audioSyncOffset);
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isAudioSyncVisible);
        ChannelLiveActivity.playbackSpeed = 1.0F;
    }

    @Test
    public void favouriteFromTheLongPressMenuIsListedUnderFavourites() {
        ChannelLiveActivity activity = open();
        row(activity.channelView, 1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.itemAddFav).performClick();
        assertEquals(Arrays.asList(105), ids(new DatabaseHelper(activity).getFavourites("demo")));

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
        assertEquals(Arrays.asList(104, 105), ids(activity.streams));
        assertEquals("Z-A", context.getSharedPreferences("app_prefs", 0).getString("liveSort", ""));

        activity.findViewById(R.id.itemSort).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        ((RadioButton) second.findViewById(R.id.rb_atoz)).setChecked(true);
        second.findViewById(R.id.bt_save_password).performClick();
        assertEquals(Arrays.asList(105, 104), ids(activity.streams));
    }

    @Test
    public void assignedExternalGuideFillsThePanel() {
        unnamed.EpgSourceStore store = unnamed.EpgSourceStore.getInstance(context);
        com.telrotec.player.GetterSetter.XMLTVCallback guide = new com.telrotec.player.GetterSetter.XMLTVCallback();
        guide.programmes = new ArrayList<>();
        com.telrotec.player.GetterSetter.XMLTVProgrammePojo now = new com.telrotec.player.GetterSetter.XMLTVProgrammePojo();
        now.title = "Open Air";
        now.channel = "ext.sports";
        now.start = epg(-10);
        now.stop = epg(50);
        guide.programmes.add(now);
        ArrayList<com.telrotec.player.GetterSetter.EpgSource> sources = new ArrayList<>();
        sources.add(new com.telrotec.player.GetterSetter.EpgSource("MyGuide", "myguide", SERVER + "/guide.xml.gz", ""));
        store.setSources(sources);
        store.saveCallback("MyGuide", guide);

        // The TV guide screen assigns the source's channel to the stream
        EpgCategoryActivity guideScreen = Robolectric.buildActivity(EpgCategoryActivity.class,
                new android.content.Intent(context, EpgCategoryActivity.class).putExtra("stream_id", 104)).setup().get();
        Looping.until(() -> guideScreen.adapter.getItemCount() == 1);
        row(guideScreen.listView, 0).performClick();
        assertEquals("ext.sports", context.getSharedPreferences("EPG_ASSIGNMENTS", 0).getString("epg_104_channel", ""));

        ChannelLiveActivity activity = open();
        row(activity.channelView, 0).performClick();
        Looping.until(() -> activity.epgSlot1Title.getText().length() > 0);
        assertEquals("Open Air", activity.epgSlot1Title.getText().toString());
    }
}
