/*
 * Walks settings features the way a user reaches them, from the launcher through the dashboard to
 * Settings. A PanelServer's remote config supplies a PIN, a word-based adult lock, an artwork key
 * and a version history. setUp clears the SettingsHolder singleton by reflection, resets AppState
 * and stores a login, so every test loads settings afresh and the splash reaches the dashboard.
 * The dashboard controller is kept in a field because tests return to it to open Live TV or Series
 * after changing settings. Each launchToSettings call replaces it, which stands for a new start
 * against the same panel.
 */
package com.telrotec.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.telrotec.player.GetterSetter.AllData;
import com.telrotec.player.R;
import com.telrotec.player.startup.Looping;
import com.telrotec.player.startup.PanelServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.AppState;
import unnamed.PreferenceHelper;
import unnamed.SettingsHolder;

/** Settings jobs as a user reaches them: launcher, dashboard, Settings, with a test panel's remote config. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFromDashboardTest {
    /**
     * The Robolectric application context, used for preferences and string resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private PanelServer panel;
    /**
     * A controller rather than an activity, so the automation test can drive pause and resume on
     * the dashboard.
     */
    private ActivityController<? extends Activity> dashboard;

    @Before
    public void setUp() throws Exception {
        // SettingsHolder keeps a private static instance; setting it to null makes the next use
        // build it again, so settings from one test do not carry into the next.
        Field instance = SettingsHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // A fresh data holder, so no catalogue or settings loaded by an earlier test are visible.
        AppState.allData = new AllData();
        // Cleared so a password entered in an earlier test is not treated as already entered.
        AppState.enteredPassword = "";
        // commit() is synchronous, so the login is on disk before any splash is built.
        PreferenceHelper.getInstance(context).prefs.edit().putString("username", "demo").putString("password", "demo123").commit();
    }

    @After
    public void stopPanel() throws Exception {
        if (panel != null) panel.close();
    }

    /** The test panel's remote config: PIN 4321, News locked by the adult words, and the config's own artwork key and version history. */
    private void startPanel() throws Exception {
        // PanelServer.appData(d) is the part of the panel data where the adult settings and
        // configuration live; each test that needs the remote config calls this before launching.
        panel = PanelServer.start(d -> {
            try {
                JSONObject app = PanelServer.appData(d);
                // The adult lock is on and the word list holds "news", which is what later makes
                // the News category count as adult.
                app.getJSONObject("adult_settings").put("adult_pin", "4321").put("adult_lock", true)
                        .put("words_lock", new JSONArray().put("news"));
                app.getJSONObject("configuration").put("tmdb_key", "config-key");
                // The expected status names 1.6.2 rather than 2.0.0, so the ios entry must not
                // count as the latest. The entries are given newest first.
                d.getJSONObject("remote_config").put("version_history", new JSONArray()
                        .put(new JSONObject().put("platform", "ios").put("version", "2.0.0"))
                        .put(new JSONObject().put("version", "1.6.2").put("date", "2026-02-01").put("whats_new", "Parental lists"))
                        .put(new JSONObject().put("version", "1.6.1").put("whats_new", "Fixes")));
            } catch (Exception e) {
                // JSONException is checked, and the lambda cannot declare it.
                throw new RuntimeException(e);
            }
        });
    }

    /** Starts the activity that the given one started, as the system would. */
    private static <T extends Activity> ActivityController<T> next(Activity from) throws Exception {
        // Waits because the start can come after background loading; without it
        // getNextStartedActivity may return null.
        Looping.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** From the launcher (stored login) to the dashboard's Settings screen. */
    private SettingActivity launchToSettings() throws Exception {
        // Each call builds a new splash and replaces the stored dashboard controller, so a second
        // call is a fresh start that reads the remote config again.
        dashboard = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        dashboard.get().findViewById(R.id.btn_settings).performClick();
        return SettingsFromDashboardTest.<SettingActivity>next(dashboard.get()).get();
    }

    /**
     * Clicks a settings row and returns the dialog that click opened, taken as the latest shown
     * dialog.
     */
    private static Dialog open(Activity activity, int row) {
        activity.findViewById(row).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private ParentalControlActivity parentalControl(SettingActivity settings) throws Exception {
        // The parental screen sits behind the PIN dialog; 4321 is the PIN that startPanel put into
        // the remote config.
        Dialog pin = open(settings, R.id.ll_parental_control);
        ((EditText) pin.findViewById(R.id.et_password)).setText("4321");
        pin.findViewById(R.id.bt_save_password).performClick();
        return SettingsFromDashboardTest.<ParentalControlActivity>next(settings).get();
    }

    // A category locked in parental control asks for the PIN in its screen.
    @Test
    public void parentalControlLocksACategory() throws Exception {
        startPanel();
        ParentalControlActivity parental = parentalControl(launchToSettings());
        View list = parental.findViewById(R.id.rv_lock_categories);
        // The lock screen lists eight categories from the panel data; row 1 is Sports.
        assertEquals(8, ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount());
        View sports = LiveTestBase.row(list, 1);
        assertEquals("Sports", ((TextView) sports.findViewById(R.id.category_name)).getText().toString());
        // A fresh category shows the unlocked label, and one click flips it to locked.
        assertEquals(View.VISIBLE, sports.findViewById(R.id.tv_unlocked).getVisibility());
        sports.performClick();
        assertEquals(View.VISIBLE, sports.findViewById(R.id.tv_locked).getVisibility());

        // Back on the same dashboard, Live TV opens with its six category rows.
        ChannelLiveActivity live = liveTv(6);
        // Opening row 4 of the Live TV categories must bring up a PIN dialog, recognised by its
        // save button.
        LiveTestBase.row(live.categoryView, 4).performClick();
        Dialog pin = ShadowDialog.getLatestDialog();
        assertTrue(pin.isShowing());
        assertTrue(pin.findViewById(R.id.bt_save_password) != null);
    }

    /**
     * Waits for exactly the given number of category rows: six by default, five once adult
     * categories are hidden.
     */
    private ChannelLiveActivity liveTv(int rows) throws Exception {
        dashboard.get().findViewById(R.id.btn_live_tv).performClick();
        ChannelLiveActivity live = SettingsFromDashboardTest.<ChannelLiveActivity>next(dashboard.get()).get();
        Looping.until(() -> live.categoryAdapter != null && live.categoryAdapter.getItemCount() == rows);
        return live;
    }

    // The user's adult lock and hiding choices outlast the next start's remote config; with the
    // lock off, the adult-word category (News) opens without the PIN.
    @Test
    public void adultChoicesAreKeptAcrossStarts() throws Exception {
        // The remote config switches the adult lock on, so the box starts checked and one click
        // turns it off.
        startPanel();
        ParentalControlActivity parental = parentalControl(launchToSettings());
        CheckBox lock = parental.findViewById(R.id.cb_lock_adult);
        assertTrue(lock.isChecked());
        lock.performClick();

        // A second launch fetches the remote config again, yet the user's unchecked box must
        // survive it.
        parental = parentalControl(launchToSettings());
        assertFalse(((CheckBox) parental.findViewById(R.id.cb_lock_adult)).isChecked());
        ChannelLiveActivity live = liveTv(6);
        // If the latest dialog is unchanged after the click, no PIN dialog opened for the News
        // row.
        Dialog before = ShadowDialog.getLatestDialog();
        LiveTestBase.row(live.categoryView, 3).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());
        // News's streams loaded without a PIN: three streams, the first in category 1.
        Looping.until(() -> live.streams.size() == 3 && live.streams.get(0).getCategory_id() == 1);

        // Clicked on the screen reached after the second launch; a third launch then checks that
        // hiding is kept.
        parental.findViewById(R.id.cb_hide_adult).performClick();
        parental = parentalControl(launchToSettings());
        assertTrue(((CheckBox) parental.findViewById(R.id.cb_hide_adult)).isChecked());
        ChannelLiveActivity hidden = liveTv(5);
        // With News hidden only five rows remain, and row 3, which held News before, now shows
        // Sports.
        assertEquals("Sports", ((TextView) LiveTestBase.row(hidden.categoryView, 3).findViewById(R.id.category_name)).getText().toString());
    }

    // Automation reloads as Refresh all does once its time has passed, not before. The app's
    // System.currentTimeMillis() follows the looper's clock in these packages.
    @Test
    @Config(instrumentedPackages = {"unnamed", "com.telrotec.player.Activities"})
    public void automationReloadsWhenItsTimeHasPassed() throws Exception {
        // The annotation instruments these packages, so the app's System.currentTimeMillis() moves
        // with the looper clock that the test advances.
        startPanel();
        SettingActivity settings = launchToSettings();
        Dialog dialog = open(settings, R.id.ll_automation);
        ((CheckBox) dialog.findViewById(R.id.cb_automation_live_vod)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.cb_automation_epg)).setChecked(true);
        // Both automation boxes are checked before Save, so the live/VOD and EPG automation are
        // both stored.
        dialog.findViewById(R.id.btnSave).performClick();
        // Resuming straight after saving must not reload, because the due time has not yet passed.
        dashboard.pause().resume();
        assertEquals(null, shadowOf(dashboard.get()).peekNextStartedActivity());

        // Moves the main looper's clock, and with it the app's wall clock, two minutes ahead, past
        // the saved automation's due time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        dashboard.pause().resume();
        // The reload restarts the splash with isFromLogin set, as Refresh all does.
        Intent reload = shadowOf(dashboard.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), reload.getComponent().getClassName());
        assertTrue(reload.getBooleanExtra("isFromLogin", false));
        // A further resume starts nothing, so the reload does not repeat on every resume.
        dashboard.pause().resume();
        assertEquals(null, shadowOf(dashboard.get()).peekNextStartedActivity());
    }

    // The user's artwork key and switch are used after a new start (the config's key is off and
    // wrong: the lookup stand-in refuses it); the episode cards then show the looked-up stills.
    @Test
    public void artworkKeyAndSwitchAreKept() throws Exception {
        // The artwork stub expects "my-key", while the config carries "config-key" with the lookup
        // off. Stills can therefore only appear if the user's saved key and switch are used.
        try (PanelServer artwork = PanelServer.stub("artwork", d -> {
            try {
                d.put("api_key", "my-key");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        })) {
            // The artwork.url property directs lookups to the stub; it is cleared in finally so it
            // does not leak into later tests.
            System.setProperty("artwork.url", artwork.url);
            startPanel();
            Dialog dialog = open(launchToSettings(), R.id.ll_tmdb);
            ((EditText) dialog.findViewById(R.id.et_tmdb_api_key)).setText("my-key");
            ((CheckBox) dialog.findViewById(R.id.cb_tmdb_enable)).setChecked(true);
            dialog.findViewById(R.id.btnSave).performClick();

            // A new start reloads the remote config, which must not overwrite the saved key and
            // switch.
            launchToSettings();
            dashboard.get().findViewById(R.id.btn_series).performClick();
            SeriesCategoryActivity series = SettingsFromDashboardTest.<SeriesCategoryActivity>next(dashboard.get()).get();
            Looping.until(() -> series.streamAdapter.getItemCount() > 0);
            LiveTestBase.row(series.channelRecycler, 0).performClick();
            SeriesDetailActivity detail = SettingsFromDashboardTest.<SeriesDetailActivity>next(series).get();
            detail.playButton.performClick();
            SeasonActivity season = SettingsFromDashboardTest.<SeasonActivity>next(detail).get();
            // Done when the second episode's image tag is a URL on the stub, meaning the looked-up
            // still was used for that card.
            Looping.until(() -> season.adapter != null && season.adapter.getItemCount() > 1
                    && String.valueOf(LiveTestBase.row(season.channel_rcv, 1).findViewById(R.id.ep_image).getTag()).startsWith(artwork.url));
        } finally {
            System.clearProperty("artwork.url");
        }
    }

    // The installed version equals the latest Android entry: up to date.
    @Test
    public void versionHistorySaysUpToDate() throws Exception {
        startPanel();
        // The status string is formatted with 1.6.2, the newest version that counts for this
        // platform.
        Dialog dialog = open(launchToSettings(), R.id.ll_version);
        assertEquals(context.getString(R.string.settings_up_to_date, "1.6.2"),
                ((TextView) dialog.findViewById(R.id.tv_version_status)).getText().toString());
    }
}
