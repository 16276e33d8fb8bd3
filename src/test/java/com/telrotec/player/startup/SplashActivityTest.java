/*
 * Runs SplashActivity against the panel stub started by PanelServer, with the panel data edited
 * per test, and follows it to the dashboard, the login screen or an error. Before each test,
 * Dashboard.freshProcess clears static settings and loaded data, and @After stops whatever panel a
 * test started. startedBy and dialogWith run the main looper through Looping.until until the
 * splash has started an activity or shown a given dialog. Some tests step the clock in LPTV_PREF,
 * cut the network or point panel.url at a port where nothing listens.
 */
package com.telrotec.player.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.telrotec.player.Activities.LiveTestBase;
import com.telrotec.player.Activities.LoginUsernamePasswordActivity;
import com.telrotec.player.Activities.MovieStreamActivity;
import com.telrotec.player.Activities.NewDashboardActivity;
import com.telrotec.player.Activities.SplashActivity;
import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;
import com.telrotec.player.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.Consumer;

import unnamed.AppState;
import unnamed.MovieAdapter;
import unnamed.SettingsHolder;

/**
 * The start-up: from the launcher through the remote config (served, encrypted, by
 * the panel replacement) to the dashboard, the login screen or an error, against the panel.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Set by launch or directly by a test, and left null by tests that start no panel, which is
     * why stopPanel checks it.
     */
    private PanelServer panel;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        // Without this, settings and AppState.allData from the previous test would carry over,
        // because both are static.
        Dashboard.freshProcess();
    }

    @After
    public void stopPanel() throws Exception {
        if (panel != null) panel.close();
    }

    /**
     * The panel must start first, because PanelServer.start sets the panel.url system property
     * before the splash is built.
     */
    private SplashActivity launch(Consumer<org.json.JSONObject> edit) throws Exception {
        panel = PanelServer.start(edit);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static Intent startedBy(SplashActivity activity) {
        Looping.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The dialog must be showing and contain viewId, which rules out earlier or dismissed dialogs.
     */
    private static Dialog dialogWith(int viewId) {
        Looping.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void storedLoginLoadsAllContentAtOnceThenOpensDashboard() throws Exception {
        Dashboard.storeLogin();
        SplashActivity activity = launch(d -> {
            try {
                // The edit matches Dashboard.loadAllAtOnce, wrapped because a Consumer cannot
                // throw the checked JSONException.
                PanelServer.appData(d).getJSONObject("configuration").put("mob_content_load_method", "all").put("tv_content_load_method", "all");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        Dialog choice = dialogWith(R.id.btnLoad);
        choice.findViewById(R.id.item_epg).performClick();
        // Clicking the row, not the box, is what ticks the guide.
        assertTrue(((CheckBox) choice.findViewById(R.id.cb_epg)).isChecked());
        choice.findViewById(R.id.btnLoad).performClick();

        assertEquals(NewDashboardActivity.class.getName(), startedBy(activity).getComponent().getClassName());
        assertEquals(panel.url, SettingsHolder.provider.get(context).getBaseUrl());
        // These counts come from the stubs/panel data file, which this test leaves unchanged
        // except for the load method.
        assertEquals(3, AppState.allData.getHLiveCategoryGetterSetters().size());
        assertEquals(8, AppState.allData.getLiveStreamGetterSetters().size());
        assertEquals(8, AppState.allData.getMovieStreamsGetterSetters().size());
        assertEquals(3, AppState.allData.getSeriesStreamsGetterSetters().size());
        assertEquals(8, AppState.allData.getFullLiveEpgMap().size());
        assertTrue(context.getSharedPreferences("LPTV_PREF", 0).getBoolean("at_once_data_loaded", false));
        // Loading everything at once also leaves the at_once_data_loaded flag and a serialized
        // cache file behind.
        assertTrue(new File(context.getFilesDir(), "data_cache/liveStreams.ser").exists());
    }

    @Test
    public void storedLoginLoadsCategoriesAndLatestOnDemandThenOpensDashboard() throws Exception {
        Dashboard.storeLogin();
        // With unedited data, the splash loads categories and the latest items, and the live
        // streams stay empty until they are asked for.
        SplashActivity activity = launch(null);

        assertEquals(NewDashboardActivity.class.getName(), startedBy(activity).getComponent().getClassName());
        assertEquals(3, AppState.allData.getHMovieCategoryGetterSetters().size());
        assertEquals(2, AppState.allData.getHSeriesCategoryGetterSetters().size());
        assertFalse(AppState.allData.getLatestMovieStreamsGetterSetters().isEmpty());
        assertFalse(AppState.allData.getLatestSeriesStreamsGetterSetters().isEmpty());
        assertTrue(AppState.allData.getLiveStreamGetterSetters().isEmpty());
    }

    // A password with characters that a query reserves ("&", "#", a space) logs in, and the load after it signs in the same way.
    @Test
    public void passwordWithReservedCharactersLogsInAndLoadsTheContent() throws Exception {
        // There is no stored login, so the first splash goes to the login screen, where the
        // renamed first user signs in.
        SplashActivity first = launch(d -> {
            try {
                d.getJSONArray("users").getJSONObject(0).put("username", "ann lee").put("password", "salt & pepper#2");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        LoginUsernamePasswordActivity login = Robolectric.buildActivity(LoginUsernamePasswordActivity.class, startedBy(first)).setup().get();
        login.emailInput.setText("ann lee");
        // rememberMeInput is where this screen takes the password.
        login.rememberMeInput.setText("salt & pepper#2");
        login.submitButton.performClick();
        Looping.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The login starts a new splash, which must load the content with the same name and
        // password.
        SplashActivity reload = Robolectric.buildActivity(SplashActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals(NewDashboardActivity.class.getName(), startedBy(reload).getComponent().getClassName());
        assertEquals(3, AppState.allData.getHMovieCategoryGetterSetters().size());
        assertFalse(AppState.allData.getLatestMovieStreamsGetterSetters().isEmpty());
    }

    // Right after a login with the device offline, the splash shows the network error and its retry button.
    @Test
    public void offlineAfterLoginShowsTheErrorWithRetry() throws Exception {
        Dashboard.storeLogin();
        panel = PanelServer.start(null);
        // With no active network, ConnectivityManager reports the device as offline.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class,
                new Intent(context, SplashActivity.class).putExtra("isFromLogin", true)).setup().get();
        Looping.until(() -> activity.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.errorText.getVisibility());
        // While the error is shown, nothing is started.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    // A latest movie without a category is left out of RECENTLY ADDED (Movies button, row 3).
    @Test
    public void recentlyAddedLeavesOutMoviesWithoutCategory() throws Exception {
        Dashboard.storeLogin();
        SplashActivity activity = launch(d -> {
            try {
                // The first movie is copied through a toString round trip, so the original stays
                // unchanged. The copy gets a new id, an empty category and an age of 0 days, which
                // makes it the newest movie.
                d.getJSONArray("vod_streams").put(new org.json.JSONObject(d.getJSONArray("vod_streams").getJSONObject(0).toString())
                        .put("stream_id", 599).put("name", "Stray Reel").put("category_id", "").put("added_days_ago", 0));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        NewDashboardActivity dashboard = Robolectric.buildActivity(NewDashboardActivity.class, startedBy(activity)).setup().get();
        MovieStreamActivity movies = Dashboard.press(dashboard, R.id.btn_movies, MovieStreamActivity.class);
        LiveTestBase.row(movies.categoryRecycler, 3).performClick();
        // Row 3 selects the category id -4.
        assertEquals(-4, movies.selectedCategoryId);
        // The count is 8 with the category-less copy left out, and the loop below checks that it
        // is not among the items.
        assertEquals(8, movies.movieAdapter.getItemCount());
        for (Object movie : MovieAdapter.movieList) {
            assertFalse(((MovieStreamsGetterSetter) movie).getName().equals("Stray Reel"));
        }
    }

    @Test
    public void newerRemoteVersionAsksForTheUpdateInsteadOfRouting() throws Exception {
        Dashboard.storeLogin();
        SplashActivity activity = launch(d -> {
            try {
                // The version is raised above the installed one, so the splash shows the update
                // prompt.
                PanelServer.appData(d).getJSONObject("configuration").put("app_version", "1.7.0");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        Looping.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertTrue(activity.finished);
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void cachedContentIsUsedForADayThenReloadedFromThePanel() throws Exception {
        Dashboard.storeLogin();
        startedBy(launch(null));
        // savedTimestamp holds an expiry, so a fresh load must set it more than 23 hours ahead.
        long expiry = context.getSharedPreferences("LPTV_PREF", 0).getLong("savedTimestamp", 0);
        assertTrue(expiry > System.currentTimeMillis() + 23 * 3600000L);

        // A movie category is added on the panel: the next start still shows the cached three.
        panel.close();
        // The panel restarts on the same port, so the base URL the app already holds still reaches
        // it.
        panel = PanelServer.start(panel.port, d -> {
            try {
                d.getJSONArray("vod_categories").put(new org.json.JSONObject().put("category_id", "13").put("category_name", "Horror").put("parent_id", 0));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        startedBy(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(3, AppState.allData.getHMovieCategoryGetterSetters().size());

        // A day later the cache has expired and the start reloads from the panel.
        context.getSharedPreferences("LPTV_PREF", 0).edit().putLong("savedTimestamp", expiry - 24 * 3600000L - 1000).commit();
        startedBy(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // The count is 4: the three cached categories plus Horror.
        assertEquals(4, AppState.allData.getHMovieCategoryGetterSetters().size());
    }

    @Test
    public void withoutStoredLoginOpensTheLoginScreen() throws Exception {
        SplashActivity activity = launch(null);
        assertEquals(LoginUsernamePasswordActivity.class.getName(), startedBy(activity).getComponent().getClassName());
    }

    @Test
    public void configWithoutSuccessStatusShowsItsMessage() throws Exception {
        SplashActivity activity = launch(d -> {
            try {
                // A status other than success makes the splash show the message from the config.
                PanelServer.appData(d).put("status", "error").put("message", "Service suspended");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        Looping.until(() -> activity.errorText.getVisibility() == View.VISIBLE);
        assertEquals("Service suspended", activity.errorText.getText().toString());
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void unreachableConfigShowsErrorAndRetryFetchesAgain() throws Exception {
        // The free port has nothing listening, and the property is set by hand because no
        // PanelServer.start runs yet.
        int port = PanelServer.freePort();
        System.setProperty("panel.url", "http://127.0.0.1:" + port);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Looping.until(() -> activity.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.errorText.getVisibility());

        // A panel starts on that same port, so the retry reaches the URL the splash already has.
        panel = PanelServer.start(port, null);
        activity.retryButton.performClick();
        assertEquals(LoginUsernamePasswordActivity.class.getName(), startedBy(activity).getComponent().getClassName());
    }

    @Test
    public void installedBlockedVpnAppShowsAlertWhoseButtonClosesTheApp() throws Exception {
        PackageInfo vpnApp = new PackageInfo();
        vpnApp.packageName = "com.example.blockedvpn";
        // The package appears installed, and its name is listed in blocked_packages below.
        shadowOf(context.getPackageManager()).installPackage(vpnApp);
        SplashActivity activity = launch(d -> {
            try {
                PanelServer.appData(d).getJSONObject("security_settings").getJSONObject("vpn_detection")
                        .put("blocked_packages", new JSONArray().put("com.example.blockedvpn"))
                        .put("custom_title", "VPN found").put("custom_message", "Uninstall Blocked VPN first");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        Dialog alert = dialogWith(R.id.btnCloseApp);
        assertEquals("VPN found", ((TextView) alert.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Uninstall Blocked VPN first", ((TextView) alert.findViewById(R.id.txtMessage)).getText().toString());
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        alert.findViewById(R.id.btnCloseApp).performClick();
        // The close button finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedConfigIsUsedWhenRemoteConfigCannotBeHad() throws Exception {
        panel = PanelServer.start(null);
        SettingsHolder.provider.get(context);
        // The running panel's URL is saved as server_url, and then panel.url is pointed at a dead
        // port. The remote fetch fails, so the splash can only go on with the saved config.
        context.getSharedPreferences("app_settings", 0).edit().putString("server_url", panel.url).commit();
        System.setProperty("panel.url", "http://127.0.0.1:" + PanelServer.freePort());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Looping.until(() -> activity.statusText.getText().toString().equals(context.getString(R.string.splash_using_cached_config)));
        // There is no stored login, so the saved config leads to the login screen.
        assertEquals(LoginUsernamePasswordActivity.class.getName(), startedBy(activity).getComponent().getClassName());
    }
}
