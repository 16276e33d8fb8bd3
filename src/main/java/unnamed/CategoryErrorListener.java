/*
 * Handles a failed Volley request for series categories. It shows a short toast with a localized
 * reload error through the stored context. It then calls the fragment's showSeriesCategories with
 * null, so the fragment runs its category display path without data.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telrotec.player.Fragments.MainDashboardFragment;
import com.telrotec.player.R;

public final class CategoryErrorListener implements Response.ErrorListener {
    public final MainDashboardFragment fragment;
    public final Context context;

    public CategoryErrorListener(MainDashboardFragment mainDashboardFragment, Context context) {
        this.fragment = mainDashboardFragment;
        this.context = context;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        String string = this.fragment.getString(R.string.error_reload_series_categories);
        Context context = this.context;
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, string, 0).show();
        this.fragment.showSeriesCategories(null);
    }
}
