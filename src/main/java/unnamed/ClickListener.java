/*
 * Serves clicks on the movies screen, with a few static helpers that the series screen shares.
 * onClick branches on kind: some kinds open a dialog and keep it in a field of the activity, and
 * later clicks read or dismiss it from that field. The sort dialog is kept in loadingDialog, which
 * kinds 1 and 2 use, and the logout dialog is kept in messageDialog. Kinds that leave the screen
 * go through navigate, and kind 9 sends a network request whose reply comes back to onResponse.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.telrotec.player.Activities.DownloadsActivity;
import com.telrotec.player.Activities.LoginUsernamePasswordActivity;
import com.telrotec.player.Activities.MovieStreamActivity;
import com.telrotec.player.Activities.NewDashboardActivity;
import com.telrotec.player.Activities.SettingActivity;
import com.telrotec.player.Activities.SplashActivity;
import com.telrotec.player.R;

/**
 * Clicks of the movies screen; kind picks the action: 0 logout (asks first: 3 yes, 8 no),
 * 4/16 home, 5 genre picker, 6 actor picker, 7 reset filter, 9 load all movies, 10 close that
 * dialog, 11 report reason picker (14 closes it), 12 show/hide search, 13 close report,
 * 15 show/hide filters, 17 refresh all, 18 downloads, 19 sort (1 save, 2 close), 20 settings.
 */
public final class ClickListener implements View.OnClickListener, Response.Listener {
    public final MovieStreamActivity activity;
    public final int kind;

    public ClickListener(MovieStreamActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Top bar actions shared by the movies and series screens. */
    public static void navigate(Activity activity, int kind) {
        // Kind 3 logs out, 16 goes home, 17 restarts from the splash screen, 18 opens downloads,
        // and any other kind opens settings.
        switch (kind) {
            case 3:
                // Clears the saved session and the whole LPTV_PREF file before the login screen
                // opens, so nothing of the old account remains.
                PreferenceHelper.getInstance(activity).clearSession();
                activity.getSharedPreferences("LPTV_PREF", 0).edit().clear().apply();
                LoginUsernamePasswordActivity.start(activity);
                break;
            case 16:
                activity.startActivity(new Intent(activity, NewDashboardActivity.class));
                break;
            case 17:
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.putExtra("isFromLogin", true);
                activity.startActivity(intent);
                // Closing every screen of the app leaves no old screen behind the restarted splash
                // screen.
                activity.finishAffinity();
                break;
            case 18:
                activity.startActivity(new Intent(activity, DownloadsActivity.class));
                break;
            default:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
        }
    }

    /** A 95% dialog of the given layout, cancelable only on TV. */
    public static Dialog showDialog(Activity activity, int layout) {
        Dialog dialog = new Dialog(activity, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Sized from the display: on a 1920x1080 screen the dialog is 1824x1026 pixels.
        dialog.getWindow().setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95d),
                (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.95d));
        // On TV the back key can close the dialog; elsewhere only its own buttons can.
        dialog.setCancelable(AppState.isTv);
        dialog.show();
        return dialog;
    }

    /** The sort dialog with the saved choice checked. */
    public static Dialog showSortDialog(Activity activity, String saved, View.OnClickListener save, View.OnClickListener close) {
        Dialog dialog = showDialog(activity, R.layout.sort_layout);
        // These three orders are hidden, so only Normal, A-Z and Z-A can be chosen for movies.
        dialog.findViewById(R.id.rb_lastadded).setVisibility(View.GONE);
        dialog.findViewById(R.id.rb_channel_asc).setVisibility(View.GONE);
        dialog.findViewById(R.id.rb_channel_desc).setVisibility(View.GONE);
        ((RadioButton) dialog.findViewById(R.id.rb_normal)).setChecked(saved.equals("Normal"));
        ((RadioButton) dialog.findViewById(R.id.rb_atoz)).setChecked(saved.equals("A-Z"));
        ((RadioButton) dialog.findViewById(R.id.rb_ztoa)).setChecked(saved.equals("Z-A"));
        // The save button reuses the bt_save_password id from the shared layout.
        dialog.findViewById(R.id.bt_save_password).setOnClickListener(save);
        dialog.findViewById(R.id.bt_close).setOnClickListener(close);
        return dialog;
    }

    /** The order checked in the sort dialog, "" if none. */
    public static String checkedSort(Dialog dialog) {
        // The first checked button in the order Normal, A-Z, Z-A decides the result.
        if (((RadioButton) dialog.findViewById(R.id.rb_normal)).isChecked()) return "Normal";
        if (((RadioButton) dialog.findViewById(R.id.rb_atoz)).isChecked()) return "A-Z";
        if (((RadioButton) dialog.findViewById(R.id.rb_ztoa)).isChecked()) return "Z-A";
        return "";
    }

    @Override
    public final void onClick(View view) {
        MovieStreamActivity a = this.activity;
        switch (kind) {
            case 0:
                // The dialog is stored so that kind 8 (No) can dismiss it; Yes is kind 3, which
                // falls through to navigate.
                a.messageDialog = showDialog(a, R.layout.custom_logout_dilogue);
                a.messageDialog.findViewById(R.id.btn_yes).setOnClickListener(new ClickListener(a, 3));
                a.messageDialog.findViewById(R.id.btn_no).setOnClickListener(new ClickListener(a, 8));
                break;
            case 1:
                // Reads the sort dialog from loadingDialog, where kind 19 stored it, saves the
                // choice as movieSort and reloads the current category in that order.
                AppPreferences.getInstance(a).prefs.edit().putString("movieSort", checkedSort(a.loadingDialog)).apply();
                a.loadingDialog.dismiss();
                a.loadMovies(a.selectedCategoryId);
                break;
            case 2:
                a.loadingDialog.dismiss();
                break;
            case 8:
                a.messageDialog.dismiss();
                break;
            case 4:
                // Home from the movies screen takes the same path as kind 16.
                navigate(a, 16);
                break;
            case 5:
            case 6:
                // The picker lists genres (filterType 0) or actors (1).
                a.filterType = kind - 5;
                a.genres = kind == 5 ? a.genreList : a.actorList;
                MovieStreamActivity.showSelectionDialog(a, 0);
                break;
            case 7:
                // Both filter labels return to their prompts before the adapter drops the filter.
                a.genresFilterView.setText(a.getString(R.string.select_genre));
                a.actorsFilterView.setText(a.getString(R.string.select_actor));
                a.movieAdapter.clearFilter();
                break;
            case 9: {
                // Loads every movie; the reply marks them loaded and closes the dialog.
                a.reloadProgress.setVisibility(View.VISIBLE);
                a.reloadContent.setVisibility(View.GONE);
                // Username and password are URL-encoded into the query; this object is the success
                // listener, so the reply arrives at onResponse.
                StringRequest request = new StringRequest(0, a.baseUrl + "/player_api.php?username=" + Uri.encode(a.username) + "&password=" + Uri.encode(a.password)
                        + "&action=get_vod_streams" + AppState.getUrlParams(a), this, new StreamErrorListener(a));
                AppUtils.applyRetryPolicy(120000, 1, 1.0f, request);
                VolleyQueue.getInstance(a.getApplicationContext()).addToRequestQueue(request);
                break;
            }
            case 10:
                MovieStreamActivity.dismissLoadingDialog(a);
                break;
            case 11: {
                // Kept in feedbackReasonDialog so that kind 14 and the bgView tap can close it.
                a.feedbackReasonDialog = showDialog(a, R.layout.feedback_reasons);
                ((RecyclerView) a.feedbackReasonDialog.findViewById(R.id.reasonsRecycler))
                        .setAdapter(new FeedbackReasonAdapter(a, AppState.getFeedbackReasons(a), a));
                a.feedbackReasonDialog.setOnKeyListener(new KeyListener(a, 2));
                a.feedbackReasonDialog.findViewById(R.id.bgView).setOnClickListener(new ClickListener(a, 14));
                break;
            }
            case 12: {
                // isFiltering tells the scroll listeners that the search boxes are open.
                boolean show = a.searchLayout1.getVisibility() != View.VISIBLE && a.searchLayout2.getVisibility() != View.VISIBLE;
                a.searchLayout1.setVisibility(show ? View.VISIBLE : View.GONE);
                a.searchLayout2.setVisibility(show ? View.VISIBLE : View.GONE);
                a.isFiltering = show;
                break;
            }
            case 13:
                a.feedbackDialog.dismiss();
                break;
            case 14:
                a.feedbackReasonDialog.dismiss();
                break;
            case 15:
                // Each click flips the filter panel between shown and hidden.
                a.filterLayout.setVisibility(a.filterLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case 19:
                // Stored in loadingDialog, where kinds 1 and 2 find it; an empty saved order
                // leaves every option unchecked.
                a.loadingDialog = showSortDialog(a, AppPreferences.getInstance(a).prefs.getString("movieSort", ""),
                        new ClickListener(a, 1), new ClickListener(a, 2));
                break;
            default:
                // Kinds 3, 16, 17, 18 and 20, and any kind not handled above, go through navigate.
                navigate(a, kind);
                break;
        }
    }

    /** Reply of "load all movies" (kind 9). */
    @Override
    public final void onResponse(Object response) {
        // Sets isMoviesAllLoaded before the lists are rebuilt.
        MovieStreamActivity.getPrefsEditor(activity).putBoolean("isMoviesAllLoaded", true).apply();
        MovieStreamActivity.dismissLoadingDialog(activity);
        // The full list replaces what the categories loaded on demand, then ALL is shown from it
        // with the locked categories left out.
        activity.movies = new java.util.ArrayList();
        // The stored list is emptied first, so the full reply does not pile onto entries loaded
        // earlier.
        AppState.dataStore.setMovieStreamsGetterSetters(new java.util.ArrayList());
        // The reply goes through the normal movie-list listener with category -1, and
        // loadMovies(-1) then shows the result.
        new MovieStreamsResponseListener(activity, -1).onResponse(response);
        activity.loadMovies(-1);
    }
}
