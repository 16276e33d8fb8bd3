/*
 * Builds the dashboard: each of eight buttons opens an activity by class name in the Activities
 * package, and one text line lists the series category names. Categories come from
 * AppState.allData when some are already loaded. Otherwise a player_api request fetches them and
 * shows them only if the fragment is still attached. openSection swaps the multi-screen target for
 * the layout saved in preferences, and a missing activity becomes a toast instead of a crash.
 */
package com.telrotec.player.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.StringRequest;
import com.telrotec.player.GetterSetter.SeriesCategoryGetterSetter;
import com.telrotec.player.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.CategoryErrorListener;
import unnamed.PreferenceHelper;
import unnamed.SettingsHolder;
import unnamed.VolleyQueue;

/**
 * The dashboard: one button per section of the app, and the series categories. Sections are
 * opened by class name, so each opens once its screen is part of the app.
 */
public class MainDashboardFragment extends Fragment {
    /**
     * Parallel to SCREENS: BUTTONS[i] opens SCREENS[i]. Both arrays must keep the same order, and
     * the loop runs over BUTTONS.length, so SCREENS must be at least as long.
     */
    static final int[] BUTTONS = {R.id.btn_live_tv, R.id.btn_movies, R.id.btn_series, R.id.btn_tv_guide,
            R.id.btn_multi_screen, R.id.btn_recordings, R.id.btn_downloads, R.id.btn_settings};
    static final String[] SCREENS = {"ChannelLiveActivity", "MovieStreamActivity", "SeriesCategoryActivity",
            "EpgCategoryActivity", "MultiScreenActivity", "RecordingActivity", "DownloadsActivity", "SettingActivity"};

    public TextView seriesCategoriesText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main_dashboard, container, false);
        for (int i = 0; i < BUTTONS.length; i++) {
            // The copy into a local gives each lambda its own class name; the loop index i is not
            // effectively final and cannot be captured.
            String screen = "com.telrotec.player.Activities." + SCREENS[i];
            root.findViewById(BUTTONS[i]).setOnClickListener(v -> openSection(screen));
        }
        seriesCategoriesText = root.findViewById(R.id.txt_series_categories);
        // Depending on AllData.hidingActive, this returns either the filtered list or the full
        // list; null or empty falls through to a network load.
        List<SeriesCategoryGetterSetter> loaded = AppState.allData.getSeriesCategoryGetterSetters(inflater.getContext());
        if (loaded != null && !loaded.isEmpty()) {
            showSeriesCategories(loaded);
        } else {
            loadSeriesCategories(inflater.getContext());
        }
        return root;
    }

    public void openSection(String className) {
        Intent intent = new Intent();
        if (className.endsWith("MultiScreenActivity")) {
            // The layout saved in the settings ("screen1".."screen5") picks the screen, which opens
            // with its layout chooser ("Home"); the default is MultiScreenActivity
            String screen = PreferenceHelper.getInstance(getActivity()).prefs.getString("screen", "");
            // Example: "screen3" gives charAt(6) = '3', so n = 3 and the target becomes
            // "MultiScreenThreeActivity"; any other value, including the empty default, gives n =
            // 0 and keeps "MultiScreenActivity".
            int n = screen.matches("screen[1-5]") ? screen.charAt(6) - '0' : 0;
            className = className.replace("MultiScreen", "MultiScreen" + new String[]{"", "One", "Two", "Three", "Four", "Five"}[n]);
            intent.putExtra("key", "Home");
        }
        try {
            // An activity class that is not declared in the app throws ActivityNotFoundException,
            // caught below.
            startActivity(intent.setClassName(getActivity(), className));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), getString(R.string.error_section_unavailable), Toast.LENGTH_SHORT).show();
        }
    }

    /** Asks the panel for the series categories when the start-up load brought none. */
    public void loadSeriesCategories(Context context) {
        // Credentials pass through Uri.encode so characters such as "&" or spaces cannot break the
        // query; missing preferences send empty values.
        String url = SettingsHolder.provider.get(context).getBaseUrl() + "/player_api.php?username="
                + Uri.encode(PreferenceHelper.getInstance(context).prefs.getString("username", "")) + "&password="
                + Uri.encode(PreferenceHelper.getInstance(context).prefs.getString("password", ""))
                + "&action=get_series_categories" + AppState.getUrlSuffix(context);
        // Method 0 is Volley's GET. The response arrives on the main thread, and failures go to
        // CategoryErrorListener.
        VolleyQueue.getInstance(context).addToRequestQueue(new StringRequest(0, url, response -> {
            ArrayList<SeriesCategoryGetterSetter> list = new ArrayList<>();
            try {
                JSONArray arr = new JSONArray(response);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject o = arr.getJSONObject(i);
                    // optInt and optString return 0 and "" for missing fields instead of throwing;
                    // count is fixed at 0 and logo at "".
                    list.add(new SeriesCategoryGetterSetter(o.optInt("category_id"), o.optString("category_name"),
                            o.optInt("parent_id"), 0, ""));
                }
            } catch (Exception e) {
                // Any parse error drops partial results, and showSeriesCategories(null) then shows
                // an empty name list.
                list = null;
            }
            // The response can arrive after the fragment has been detached, when getString would
            // throw, so the result is then dropped.
            if (isAdded()) showSeriesCategories(list);
        }, new CategoryErrorListener(this, context)));
    }

    /** Lists the series category names; null or empty shows none. */
    public void showSeriesCategories(List<SeriesCategoryGetterSetter> categories) {
        StringBuilder names = new StringBuilder();
        if (categories != null) {
            for (SeriesCategoryGetterSetter c : categories) {
                // The separator goes before every name except the first: categories A and B give
                // "A, B".
                if (names.length() > 0) names.append(", ");
                names.append(c.getCategory_name());
            }
        }
        // The joined names fill the single argument of the dashboard_series_categories string.
        seriesCategoriesText.setText(getString(R.string.dashboard_series_categories, names.toString()));
    }
}
