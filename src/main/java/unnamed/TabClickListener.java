/*
 * Switches between the main content screens from a tab. The target activity is chosen from the tab
 * code and the type of the current activity; it is then started and the current activity is
 * finished.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telrotec.player.Activities.ChannelLiveActivity;
import com.telrotec.player.Activities.MovieStreamActivity;
import com.telrotec.player.Activities.SeriesCategoryActivity;

/** Tabs of the movies and series screens: 0 Live TV, 1 the other of movies and series. */
public final class TabClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int tab;

    public TabClickListener(Activity activity, int tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public final void onClick(View v) {
        // Tab 1 opens series categories from the movies screen and opens movies from any other
        // activity.
        Class<?> target = tab == 0 ? ChannelLiveActivity.class
                : activity instanceof MovieStreamActivity ? SeriesCategoryActivity.class : MovieStreamActivity.class;
        activity.startActivity(new Intent(activity, target));
        // Finishing the current activity means Back does not return to the screen that was left.
        activity.finish();
    }
}
