/*
 * Handles the dialog's Load button. It reads the four check boxes once, saves each as a boolean
 * under a content_load_* key, closes the dialog and passes the same four values to the activity's
 * loader.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.telrotec.player.Activities.SplashActivity;

/**
 * "Load" of the content-selection dialog (kind 1): saves the choice, closes the dialog and loads
 * the chosen content.
 */
public final class ContentLoadListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final CheckBox cbLive, cbMovies, cbSeries, cbEpg;
    public final SharedPreferences prefs;
    public final Dialog dialog;
    public final int kind;

    public ContentLoadListener(SplashActivity activity, CheckBox cbLive, CheckBox cbMovies, CheckBox cbSeries,
                               CheckBox cbEpg, SharedPreferences prefs, Dialog dialog, int kind) {
        this.activity = activity;
        this.cbLive = cbLive;
        this.cbMovies = cbMovies;
        this.cbSeries = cbSeries;
        this.cbEpg = cbEpg;
        this.prefs = prefs;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The values are read before anything else happens, so the saved choice and the loaded
        // choice are the same.
        boolean live = cbLive.isChecked();
        boolean movies = cbMovies.isChecked();
        boolean series = cbSeries.isChecked();
        boolean epg = cbEpg.isChecked();
        // apply() writes in the background. The loader gets the values directly, so it does not
        // wait for the write.
        prefs.edit()
                .putBoolean("content_load_live", live)
                .putBoolean("content_load_movies", movies)
                .putBoolean("content_load_series", series)
                .putBoolean("content_load_epg", epg)
                .apply();
        // The dialog is closed before loading starts.
        dialog.dismiss();
        activity.loadSelectedContent(live, movies, series, epg);
    }
}
