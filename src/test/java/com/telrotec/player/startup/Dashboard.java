/*
 * Drives the app through Robolectric the way a user would. freshProcess clears the static
 * SettingsHolder instance and AppState.allData, and storeLogin writes a session into
 * PreferenceHelper's prefs. load() then builds SplashActivity, waits with Looping.until for the
 * load dialog, ticks the guide and builds the dashboard from the intent the splash started. press
 * clicks a dashboard button and builds the activity from the intent that Robolectric recorded.
 * addExternalPlayer and choosePlayer chain press with further clicks through the settings screens
 * and their dialogs, so each needs a dashboard that is already set up.
 */
package com.telrotec.player.startup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telrotec.player.Activities.AddedExternalPlayerActivity;
import com.telrotec.player.Activities.ExternalPlayerActivity;
import com.telrotec.player.Activities.NewDashboardActivity;
import com.telrotec.player.Activities.SettingActivity;
import com.telrotec.player.Activities.SplashActivity;
import com.telrotec.player.GetterSetter.AllData;
import com.telrotec.player.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import unnamed.AppState;
import unnamed.PreferenceHelper;
import unnamed.SettingsHolder;

/** The user's way in: the splash loads the running panel's data (guide ticked), then the dashboard's buttons. */
public final class Dashboard {
    /** Panel data for load(): the app loads everything at once, and so offers the guide. */
    public static void loadAllAtOnce(JSONObject data) throws JSONException {
        // appData reaches remote_config.app_data with optJSONObject, which yields null if either
        // object is missing. getJSONObject throws JSONException when app_data has no configuration
        // object.
        PanelServer.appData(data).getJSONObject("configuration")
                .put("mob_content_load_method", "all").put("tv_content_load_method", "all");
    }

    /** Logged-in start against the panel started last (see loadAllAtOnce), guide ticked. */
    public static NewDashboardActivity load() throws Exception {
        // Both steps come before the splash is built, so it reads settings again and takes the
        // logged-in path with empty data.
        freshProcess();
        storeLogin();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Checking for btnLoad, and not just for any dialog, skips other dialogs that were shown
        // before the load choice. Looping.until fails the test after 30 seconds.
        Looping.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnLoad) != null);
        Dialog choice = ShadowDialog.getLatestDialog();
        // Clicking the row ticks cb_epg, as SplashActivityTest asserts after the same click.
        choice.findViewById(R.id.item_epg).performClick();
        choice.findViewById(R.id.btnLoad).performClick();
        Looping.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, and the dashboard is built
        // from it, so it receives whatever extras the splash put in.
        return Robolectric.buildActivity(NewDashboardActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** As in a new process: no settings read yet and no data loaded. */
    public static void freshProcess() throws Exception {
        // Reflection sets the private static field to null, so the next access builds a new
        // holder.
        Field instance = SettingsHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppState.allData = new AllData();
    }

    /** A session stored by an earlier login. */
    public static void storeLogin() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the session is stored before any activity reads it.
        PreferenceHelper.getInstance(context).prefs.edit().putString("username", "demo").putString("password", "demo123").commit();
    }

    /** The screen that a button of the dashboard opens. */
    public static <T extends Activity> T press(NewDashboardActivity dashboard, int button, Class<T> type) {
        dashboard.findViewById(button).performClick();
        // Taking the started intent off the queue means a later press sees only the intent of its
        // own click.
        return Robolectric.buildActivity(type, shadowOf(dashboard).getNextStartedActivity()).setup().get();
    }

    /** Settings > External players > Add: an installed video app (given here) becomes a player. */
    public static void addExternalPlayer(NewDashboardActivity dashboard, String name, String pkg) {
        ResolveInfo app = new ResolveInfo();
        app.nonLocalizedLabel = name;
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = pkg;
        app.activityInfo.name = pkg + ".Play";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("http://"), "video/*"), app);
        SettingActivity settings = press(dashboard, R.id.btn_settings, SettingActivity.class);
        settings.findViewById(R.id.ll_external_player).performClick();
        AddedExternalPlayerActivity added = Robolectric.buildActivity(AddedExternalPlayerActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        added.findViewById(R.id.btn_add_player).performClick();
        ExternalPlayerActivity apps = Robolectric.buildActivity(ExternalPlayerActivity.class,
                shadowOf(added).getNextStartedActivity()).setup().get();
        // The list is looked up as the first child of the content frame, since the test has no id
        // for it.
        ListView list = (ListView) ((ViewGroup) apps.findViewById(android.R.id.content)).getChildAt(0);
        // The position is the index of name in appNames, so the name must match the label given to
        // the ResolveInfo above.
        list.performItemClick(null, apps.appNames.indexOf(name), 0);
        // The latest alert dialog is the confirmation that the item click opened, and its positive
        // button completes the add.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Settings > Player selection: the player for one row (sp_recordings, sp_epg). */
    public static void choosePlayer(NewDashboardActivity dashboard, int row, String name) {
        SettingActivity settings = press(dashboard, R.id.btn_settings, SettingActivity.class);
        settings.findViewById(R.id.ll_player_selection).performClick();
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // The item index comes from the settings screen's playerNames, so name must be a player
        // that screen lists, for example one added first with addExternalPlayer.
        shadowOf(choice).clickOnItem(settings.playerNames.indexOf(name));
    }
}
