/*
 * Drives the report flow end to end under Robolectric. A PanelServer is started with a feedback
 * reply template, a stored login takes the splash on to the dashboard, and a dashboard button
 * opens a list screen. Each test long-presses a row, chooses Report, picks a reason by its list
 * position, types text only when the form asks for it, and submits. It then compares the toast
 * with the template filled in. The shared panel field lets the @After hook close whichever server
 * a test started.
 */
package com.telrotec.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telrotec.player.R;
import com.telrotec.player.startup.Looping;
import com.telrotec.player.startup.PanelServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import unnamed.PreferenceHelper;

/**
 * Report a stream, from the launcher through the dashboard to a channel, a movie and an episode:
 * the reason picked, the text typed for "other", Submit, and the panel's reply as a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportStreamTest {
    /**
     * Assigned by fromDashboard and closed after each test; it stays null when a test fails before
     * a panel starts, which the null check in stopPanel covers.
     */
    private PanelServer panel;

    @After
    public void stopPanel() throws Exception {
        if (panel != null) panel.close();
    }

    /** The panel with the test's reply, a stored login, the launcher, then the dashboard's button. */
    private Activity fromDashboard(int button, Consumer<JSONObject> edit) throws Exception {
        // The reply template echoes every placeholder, so each expected toast is this template
        // filled in. For example, type live, a channel name N, reason other and text T give "Got
        // live N: other / T". The test's own edit runs afterwards, so it can replace or remove the
        // feedback entry.
        panel = PanelServer.start(d -> {
            try {
                d.put("feedback", new JSONObject().put("reply", "Got {type} {name}: {reason} / {text}"));
            } catch (Exception e) {
                // JSONObject.put throws the checked JSONException, which a Consumer cannot
                // declare, so it is rethrown unchecked and fails the test.
                throw new RuntimeException(e);
            }
            if (edit != null) edit.accept(d);
        });
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the login is stored before the splash below is built
        // and reads it.
        PreferenceHelper.getInstance(context).prefs.edit().putString("username", "demo").putString("password", "demo123").commit();
        // The splash's next started activity is taken as the dashboard, which is then built and
        // shown.
        Activity dashboard = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        dashboard.findViewById(button).performClick();
        return next(dashboard);
    }

    /**
     * Builds whatever activity the given one started last, taking its class from the intent so one
     * helper serves every screen.
     */
    private static Activity next(Activity from) {
        // Starts can follow background work, so it waits; without the wait getNextStartedActivity
        // could return null and the build would fail.
        Looping.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The intent is passed along so the new screen sees its extras; setup() takes it
            // through creation to resumed and visible.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private static View row(View list, int position) {
        // Both the adapter and enough items must exist before a row can be fetched; position 0
        // needs at least one item.
        Looping.until(() -> ((androidx.recyclerview.widget.RecyclerView) list).getAdapter() != null
                && ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount() > position);
        return LiveTestBase.row(list, position);
    }

    /** In the menu of a long-pressed row: Report, a reason (and text), Submit; the toast shown. */
    private static String report(View pressed, int reason, String text) {
        pressed.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.itemFeedback).performClick();
        // Kept in a variable because the reason picker opened next becomes the latest dialog,
        // while the text box and Submit belong to this form.
        Dialog form = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.txtReason).performClick();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.reasonsRecycler), reason).performClick();
        // The free-text box must be visible exactly when the test passes a text, that is when the
        // picked reason asks for one, and gone otherwise.
        assertEquals(text != null ? View.VISIBLE : View.GONE, form.findViewById(R.id.edtQuery).getVisibility());
        if (text != null) ((EditText) form.findViewById(R.id.edtQuery)).setText(text);
        form.findViewById(R.id.btnSubmit).performClick();
        // Submitting completes asynchronously, so it waits for any toast before reading its text.
        Looping.until(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void channelReportWithOwnTextReachesThePanel() throws Exception {
        ChannelLiveActivity live = (ChannelLiveActivity) fromDashboard(R.id.btn_live_tv, null);
        View channel = row(live.channelView, 0);
        String name = ((TextView) channel.findViewById(R.id.channel_row_name)).getText().toString();
        // Reason position 4 is reported as "other" together with the typed text.
        assertEquals("Got live " + name + ": other / Picture freezes", report(channel, 4, "Picture freezes"));
    }

    @Test
    public void movieReportShowsNotSupportedWhenThePanelTakesNone() throws Exception {
        // Removing the feedback entry from the panel data leads to the not-supported message
        // instead of a filled reply.
        MovieStreamActivity movies = (MovieStreamActivity) fromDashboard(R.id.btn_movies, d -> d.remove("feedback"));
        String shown = report(row(movies.movieRecycler, 0), 0, null);
        assertEquals(movies.getString(R.string.msg_feedback_not_supported), shown);
    }

    /** On a TV box the remote leaves touch mode: OK on the form's reason opens the picker with the focus in its list. */
    @Test
    public void remoteOpensThePickerWithFocusOnTheReasons() throws Exception {
        // Declaring the leanback feature makes the device report itself as a TV.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        // The TV loads on demand here, so the splash opens the dashboard without the content choice.
        MovieStreamActivity movies = (MovieStreamActivity) fromDashboard(R.id.btn_movies, d -> {
            try {
                // Loading each section on demand keeps the splash from stopping at a content-load
                // choice.
                PanelServer.appData(d).getJSONObject("configuration").put("tv_content_load_method", "each");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        ((Instrumentation) Class.forName("androidx.test.platform.app.InstrumentationRegistry").getMethod("getInstrumentation").invoke(null)).setInTouchMode(false);
        row(movies.movieRecycler, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.itemFeedback).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        // Out of touch mode the form's reason field is expected to take focus by itself; it waits
        // for that.
        Looping.until(() -> form.findViewById(R.id.txtReason).isFocused());
        // A down then an up event of the D-pad centre key make one complete OK press.
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        // The picker is a new dialog, so it waits until the latest dialog is no longer the form.
        Looping.until(() -> ShadowDialog.getLatestDialog() != form);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.reasonsRecycler).hasFocus());
    }

    /** The series screen, the first series' seasons, the first episode's play card. */
    private SeriesCategoryActivity series;

    /**
     * Also stores the series screen in the field, because the recently-watched test opens another
     * category from that same screen.
     */
    private View firstEpisode() throws Exception {
        series = (SeriesCategoryActivity) fromDashboard(R.id.btn_series, null);
        row(series.channelRecycler, 0).performClick();
        SeriesDetailActivity detail = (SeriesDetailActivity) next(series);
        detail.playButton.performClick();
        return row(((SeasonActivity) next(detail)).channel_rcv, 0).findViewById(R.id.cdPlay);
    }

    @Test
    public void episodeReportNamesTheEpisode() throws Exception {
        // Reason 1 is reported as buffering; with no text the toast ends in " / ".
        assertEquals("Got series City Detectives - Pilot: buffering / ", report(firstEpisode(), 1, null));
    }

    @Test
    public void recentlyWatchedEpisodeReportNamesTheEpisode() throws Exception {
        View play = firstEpisode();
        // The built-in player plays it, and the episode is kept as recently watched.
        play.performClick();
        // Building the player from the episode's intent runs its startup; the recently-watched
        // list depends on that.
        next((Activity) play.getContext());
        // RECENTLY WATCHED (row 2) lists the episode just played.
        row(series.categoryRecycler, 2).performClick();
        EpisodeActivity recent = (EpisodeActivity) next(series);
        // Reason 2 is reported as no_audio.
        assertEquals("Got series City Detectives - Pilot: no_audio / ", report(row(recent.recyclerView, 0), 2, null));
    }
}
