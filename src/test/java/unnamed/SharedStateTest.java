/*
 * Robolectric tests that classes under different names share one state. Preference helpers read
 * one store, settings and catalogue accessors give the same objects, and watch positions outlast
 * an in-memory reset. The tests also pin the EPG time zone rule and when hidden live categories
 * are left out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.telrotec.player.Activities.NewDashboardActivity;
import com.telrotec.player.GetterSetter.AllData;
import com.telrotec.player.GetterSetter.LiveCategoryGetterSetter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SharedStateTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preferenceNamesShareOneStoreAndLogoutKeepsChoices() {
        // apply updates the in-memory values at once, so the read through another helper on the
        // next line sees them.
        PrefsHelper.getInstance(context).prefs.edit().putString("screen", "screen3").putString("username", "ann").apply();
        assertEquals("screen3", AppPreferences.getInstance(context).prefs.getString("screen", ""));
        // Logout clears the session's username but leaves the screen choice.
        PreferenceHelper.getInstance(context).clearSession();
        assertEquals("", AppPreferences.get(context).preferences.getString("username", ""));
        assertEquals("screen3", PreferenceHelper.get(context).prefs.getString("screen", ""));
    }

    @Test
    public void resumePositionsSurviveARestartOfTheApp() {
        // The dashboard gets an empty AllData before it is built.
        AppState.allData = new AllData();
        Robolectric.buildActivity(NewDashboardActivity.class).setup();
        // The id 7 comes third here but first in getPosition, where the type "movie" comes second.
        WatchHistoryStore.getInstance().savePosition("movie", 42000, 7, 90000);
        // Clearing entries drops only the in-memory copy; 42000 coming back after the second build
        // shows the position was kept elsewhere.
        WatchHistoryStore.getInstance().entries.clear(); // the process ends
        Robolectric.buildActivity(NewDashboardActivity.class).setup();
        assertEquals(42000, WatchHistoryStore.getInstance().getPosition(7, "movie"));
    }

    @Test
    public void epgTimeZoneFollowsTheSavedShift() {
        // The server zone is UTC, yet in auto mode the device's default zone wins over both it and
        // the +2 shift.
        ServerPreferences.getInstance(context).prefs.edit().putString("timezone", "UTC").apply();
        AppPreferences prefs = AppPreferences.getInstance(context);
        prefs.setEpgTimezoneMode("auto");
        prefs.setEpgTimeShift("+2");
        assertEquals(TimeZone.getDefault().getID(), PrefsHelper.getTimeZone(context).getID());
        prefs.setEpgTimezoneMode("manual");
        // In manual mode the +2 shift gives an offset of 2 × 3,600,000 = 7,200,000 ms.
        assertEquals(2 * 3600000, AppPreferences.getTimeZone(context).getOffset(System.currentTimeMillis()));
    }

    @Test
    public void settingsAndCatalogueAreOneObjectUnderEveryName() {
        assertSame(SettingsHolder.provider.get(context), AppSettings.instance.from(context));
        ((android.content.SharedPreferences) AppSettings.provider.getInstance(context).prefs).edit()
                .putString(AppSettings.KEY_MOB_CONTENT_LOAD, "each").putString(AppSettings.KEY_TV_CONTENT_LOAD, "each").apply();
        // Setting both content-load keys to "each" turns on-demand loading on.
        assertTrue(SettingsHolder.Companion.getSettings(context).isOnDemandLoading());

        AppState.allData = new AllData();
        AppState.allData.setLiveStreamGetterSetters(new ArrayList<>(Collections.singletonList(
                new com.telrotec.player.GetterSetter.LiveStreamGetterSetter(1, "A", "live", 1, "", "", 2, "0", 0, "", "0", ""))));
        // The one stream set through AppState.allData is seen through both repository and cache.
        assertEquals(1, AppState.repository.getLiveStreamGetterSetters().size());
        assertEquals(1, AppState.cache.getLiveStreamGetterSetters().size());
    }

    @Test
    public void hiddenCategoriesAreLeftOutOnlyWhileHidingIsOn() {
        AllData data = new AllData();
        LiveCategoryGetterSetter adult = new LiveCategoryGetterSetter(5, "Adult", 0, 3, "");
        LiveCategoryGetterSetter news = new LiveCategoryGetterSetter(6, "News", 0, 3, "");
        // The plain list holds only News; the list that includes hidden categories holds Adult and
        // News.
        data.setLiveCategoryGetterSetters(new ArrayList<>(Collections.singletonList(news)));
        data.setHLiveCategoryGetterSetters(new ArrayList<>(java.util.Arrays.asList(adult, news)));
        context.getSharedPreferences("LPTV_PREF", 0).edit().putBoolean("checkApiConfig", false).putBoolean("hideCats", true).apply();
        // With hideCats on, the plain list is given, 1 category; with it off, the fuller one, 2.
        assertEquals(1, data.getLiveCategoryGetterSetters(context).size());
        context.getSharedPreferences("LPTV_PREF", 0).edit().putBoolean("hideCats", false).apply();
        assertEquals(2, data.getLiveCategoryGetterSetters(context).size());
        // The match ignores case: "adult" matches "Adult".
        assertTrue(AppState.matchesAny("XXX Adult channels", new String[]{"adult"}));
    }
}
