/*
 * These tests call ChannelLiveActivity's methods directly on the screen that LiveTestBase opens,
 * rather than going through clicks. They check that the saved liveSort order applies when a
 * category is chosen, which programmes showEpgList skips, and how old an external guide's stamp
 * must be to count as outdated and bring up the reload button. A last test checks PlayerActivity's
 * on-air test with the device clock set near noon. The Sports channels 104 Sports One, 105 Arena
 * Live and 106 Jazz Live come from LiveTestBase's panel data.
 */
package com.telrotec.player.Activities;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.telrotec.player.GetterSetter.LiveEpg;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.telrotec.player.CustomPlayerUI.PlayerActivity;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import com.telrotec.player.GetterSetter.EpgSource;
import unnamed.EpgSourceStore;

/** Rules the live jobs rest on: the saved channel order and the EPG panel's time slots. */
@RunWith(RobolectricTestRunner.class)
public class LiveRulesTest extends LiveTestBase {

    @Test
    public void savedOrderSortsEveryCategoryList() {
        // commit writes synchronously, so the activity opened next already reads the new order.
        context.getSharedPreferences("app_prefs", 0).edit().putString("liveSort", "A-Z").commit();
        // In A-Z order that is Arena Live 105, Jazz Live 106, then Sports One 104.
        assertEquals(Arrays.asList(105, 106, 104), ids(open().streams));
        context.getSharedPreferences("app_prefs", 0).edit().putString("liveSort", "Z-A").commit();
        ChannelLiveActivity activity = open();
        // Selecting category -1 rebuilds the list, and the saved Z-A order still applies to it.
        activity.selectCategory(-1);
        assertEquals(Arrays.asList(104, 106, 105), ids(activity.streams));
    }

    @Test
    public void epgSlotsSkipEndedAndUnreadableProgrammes() {
        ChannelLiveActivity activity = open();
        // "tonight" and "later" are not guide times, so Broken is skipped. Ended stops now, and
        // Next starts in 10 minutes.
        activity.showEpgList(Arrays.asList(new LiveEpg("Broken", "", "tonight", "later", "x"),
                new LiveEpg("Ended", "", epg(-60), epg(0), "x"),
                new LiveEpg("Next", "", epg(10), epg(70), "x")));
        assertEquals("Next", activity.epgSlot1Title.getText().toString());
        // Not started yet: no progress bar
        assertEquals(View.GONE, activity.epgProgress.getVisibility());
        // Only one programme is usable, so the second slot stays hidden.
        assertEquals(View.GONE, activity.epgBox2.getVisibility());

        // When the only programme has ended, the first slot hides and the no-guide layout shows.
        activity.showEpgList(Arrays.asList(new LiveEpg("Ended", "", epg(-60), epg(-1), "x")));
        assertEquals(View.GONE, activity.epgBox1.getVisibility());
        assertEquals(View.VISIBLE, activity.noGuideLayout.getVisibility());
    }

    @Test
    public void externalGuideIsOutdatedAfterADay() {
        // This is the same stamp format that the downloads write into lastUpdated.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        long hour = 3600000L;
        // A stamp 23 hours old counts as fresh and one 25 hours old as outdated. An empty stamp
        // counts as outdated, and a name with no source at all does not.
        ArrayList<EpgSource> sources = new ArrayList<>(Arrays.asList(
                new EpgSource("Fresh", "fresh", SERVER, format.format(new Date(System.currentTimeMillis() - 23 * hour))),
                new EpgSource("Old", "old", SERVER, format.format(new Date(System.currentTimeMillis() - 25 * hour))),
                new EpgSource("Never", "never", SERVER, "")));
        EpgSourceStore.getInstance(context).setSources(sources);
        ChannelLiveActivity activity = open();
        assertEquals(false, activity.isEpgSourceOutdated("Fresh"));
        assertEquals(true, activity.isEpgSourceOutdated("Old"));
        assertEquals(true, activity.isEpgSourceOutdated("Never"));
        assertEquals(false, activity.isEpgSourceOutdated("Unknown"));

        // The panel offers a reload for an outdated source only
        activity.showNoEpg("Old");
        assertEquals(View.VISIBLE, activity.reloadEpgButton.getVisibility());
        activity.showNoEpg("Fresh");
        assertEquals(View.GONE, activity.reloadEpgButton.getVisibility());
    }

    @Test
    public void playerCountsAProgrammeAcrossNoonAsOnAir() {
        // The device clock at 12h: a programme from an hour before now to an hour after spans noon
        java.util.TimeZone saved = java.util.TimeZone.getDefault();
        // Picks a GMT offset that puts local time at 12h. At 15h UTC, for example, (48 - 15) % 24
        // - 12 = -3, and GMT-3 reads 12h.
        int offset = (48 - java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour()) % 24 - 12;
        try {
            // The default zone is JVM-wide, which is why finally restores it.
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(String.format("GMT%+d", offset)));
            PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).get();
            long now = System.currentTimeMillis() / 1000;
            // The programme runs from one hour before now to one hour after, about 11h to 13h on
            // the device clock, so it spans noon.
            assertEquals(true, PlayerActivity.isNowBetween(player, PlayerActivity.formatStartDateTime(player, now - 3600),
                    PlayerActivity.formatEndDateTime(player, now + 3600)));
        } finally {
            java.util.TimeZone.setDefault(saved);
        }
    }
}
