/*
 * Routes every click of the series category screen through one class, with kind, fixed at
 * construction, picking the branch. Some kinds build listeners of other kinds: 0 opens the logout
 * dialog with 3 and 8 on its buttons. 16 opens the sort dialog with 1 and 2 on its buttons and
 * stores it in loadingDialog, which 1 and 2 then read, so they work only after 16. Kinds that
 * change screens go through ClickListener.navigate with a numeric code.
 */
package unnamed;

import android.view.View;
import android.net.Uri;

import com.android.volley.toolbox.StringRequest;
import com.telrotec.player.Activities.SeriesCategoryActivity;
import com.telrotec.player.R;

/**
 * Clicks of the series screen; kind picks the action: 0 logout (asks first: 3 yes, 8 no),
 * 4/13 home, 5 genre picker, 6 cast picker, 7 reset filter, 9 load all series, 10 close that
 * dialog, 11 show/hide search, 12 show/hide filters, 14 refresh all, 15 downloads,
 * 16 sort (1 save, 2 close), 17 settings.
 */
public final class SeriesCategoryClickListener implements View.OnClickListener {
    public final SeriesCategoryActivity activity;
    public final int kind;

    public SeriesCategoryClickListener(SeriesCategoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SeriesCategoryActivity a = this.activity;
        switch (kind) {
            case 0:
                // Kept in unusedDialog so kind 8 can dismiss this same dialog.
                a.unusedDialog = ClickListener.showDialog(a, R.layout.custom_logout_dilogue);
                a.unusedDialog.findViewById(R.id.btn_yes).setOnClickListener(new SeriesCategoryClickListener(a, 3));
                a.unusedDialog.findViewById(R.id.btn_no).setOnClickListener(new SeriesCategoryClickListener(a, 8));
                break;
            case 1:
                // The chosen sort is saved first; the current category then reloads with the
                // stored all-loaded flag, which is false when never set.
                a.settingsHelper.prefs.edit().putString("seriesSort", ClickListener.checkedSort(a.loadingDialog)).apply();
                a.loadingDialog.dismiss();
                a.loadSeries(a.selectedCategoryId, a.getSharedPreferences("LPTV_PREF", 0).getBoolean("isSeriesAllLoaded", false));
                break;
            case 2:
                a.loadingDialog.dismiss();
                break;
            case 8:
                a.unusedDialog.dismiss();
                break;
            case 5:
            case 6:
                // The picker lists genres (filterMode 0) or cast (1).
                a.filterMode = kind - 5;
                // The picker's content follows the kind as well: genreList for 5, actorList for 6.
                a.playerList = kind == 5 ? a.genreList : a.actorList;
                SeriesCategoryActivity.showPlayerDialog(a, 0);
                break;
            case 7:
                a.genresFilterText.setText(a.getString(R.string.select_genre));
                a.actorsFilterText.setText(a.getString(R.string.select_actor));
                // Empty texts match every series, so the whole category list returns.
                a.streamAdapter.applyFilter("", "");
                break;
            case 9: {
                // Progress shows and the dialog content hides until the reply or failure listener
                // runs.
                a.dialogProgressBar.setVisibility(View.VISIBLE);
                a.dialogContentLayout.setVisibility(View.GONE);
                // Method 0 is a Volley GET. The user name and password are URL-encoded so
                // characters such as & or spaces do not break the query. Category -1 tells the
                // reply listener this is the full list.
                StringRequest request = new StringRequest(0, a.baseUrl + "/player_api.php?username=" + Uri.encode(a.username) + "&password=" + Uri.encode(a.password)
                        + "&action=get_series" + AppState.getUrlParams(a), new SeriesResponseListener(a, -1), new SeriesErrorListener(a));
                // The request gets the retry settings 120000, 1 and 1f before it is queued.
                AppUtils.setRetryPolicy(120000, 1, 1f, request);
                VolleyQueue.getInstance(a.getApplicationContext()).add(request);
                break;
            }
            case 10:
                SeriesCategoryActivity.dismissContentDialog(a);
                break;
            case 11: {
                // isPending tells the scroll listeners that the search boxes are open.
                boolean show = a.searchLayout.getVisibility() != View.VISIBLE && a.searchCard.getVisibility() != View.VISIBLE;
                a.searchLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                a.searchCard.setVisibility(show ? View.VISIBLE : View.GONE);
                a.isPending = show;
                break;
            }
            case 12:
                // A plain toggle of the filter row.
                a.filterLayout.setVisibility(a.filterLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case 16:
                a.loadingDialog = ClickListener.showSortDialog(a, a.settingsHelper.prefs.getString("seriesSort", ""),
                        new SeriesCategoryClickListener(a, 1), new SeriesCategoryClickListener(a, 2));
                break;
            case 3:
                // Reached from the logout dialog's yes button.
                ClickListener.navigate(a, 3);
                break;
            case 4:
            case 13:
                ClickListener.navigate(a, 16);
                break;
            default:
                // 14 refresh, 15 downloads, 17 settings.
                ClickListener.navigate(a, kind + 3);
                break;
        }
    }
}
