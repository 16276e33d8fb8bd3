/*
 * Fills AppState.allData with two series categories, builds the dashboard and checks that both are
 * shown. It then clicks each section button in turn, checks which activity the click starts and
 * sets that activity up with the same intent.
 */
package com.telrotec.player.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.telrotec.player.Activities.NewDashboardActivity;
import com.telrotec.player.GetterSetter.AllData;
import com.telrotec.player.GetterSetter.SeriesCategoryGetterSetter;
import com.telrotec.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import unnamed.AppState;

/** The dashboard reaches every section of the app and shows the loaded series categories. */
@RunWith(RobolectricTestRunner.class)
public class NewDashboardActivityTest {
    @Test
    public void eachButtonOpensItsSection() throws Exception {
        // The global data is replaced before the dashboard is built, so it can show only these two
        // categories. Both setters receive the same list.
        AppState.allData = new AllData();
        List<SeriesCategoryGetterSetter> categories = Arrays.asList(
                new SeriesCategoryGetterSetter(20, "Crime Series", 0, 2, ""),
                new SeriesCategoryGetterSetter(21, "Sci-Fi Series", 0, 1, ""));
        AppState.allData.setSeriesCategoryGetterSetters(categories);
        AppState.allData.setHSeriesCategoryGetterSetters(categories);
        NewDashboardActivity activity = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();

        String shown = ((TextView) activity.findViewById(R.id.txt_series_categories)).getText().toString();
        assertTrue(shown, shown.contains("Crime Series") && shown.contains("Sci-Fi Series"));

        // buttons and screens pair by index, for example btn_tv_guide at index 3 must start
        // EpgCategoryActivity.
        int[] buttons = {R.id.btn_live_tv, R.id.btn_movies, R.id.btn_series, R.id.btn_tv_guide,
                R.id.btn_multi_screen, R.id.btn_recordings, R.id.btn_downloads, R.id.btn_settings};
        String[] screens = {"ChannelLiveActivity", "MovieStreamActivity", "SeriesCategoryActivity", "EpgCategoryActivity",
                "MultiScreenActivity", "RecordingActivity", "DownloadsActivity", "SettingActivity"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Taking the intent off the queue keeps each pass to its own click. If a click starts
            // nothing, getComponent fails on the null intent.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.telrotec.player.Activities." + screens[i], started.getComponent().getClassName());
            // The section really starts with what the dashboard gives it
            Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
        }
    }
}
