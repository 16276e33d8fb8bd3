package com.telrotec.player.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.GetterSetter.AllData;
import com.telrotec.player.GetterSetter.CategoryGetterSetter;
import com.telrotec.player.GetterSetter.LockCat;
import com.telrotec.player.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.LockCategoryAdapter;

/**
 * Parental control, reached after the parental password: locking and hiding of adult categories,
 * and the live, movie and series categories, each locked or unlocked by a tap.
 */
public class ParentalControlActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parental_control);
        AppSettings appSettings = AppSettings.provider.get(this);
        SharedPreferences settings = (SharedPreferences) appSettings.preferences;
        SharedPreferences lptv = getSharedPreferences("LPTV_PREF", 0);
        // The user's choices stand over the remote config's: the lock under its own key, hiding
        // through checkApiConfig/hideCats, which the category lists read.
        CheckBox lock = findViewById(R.id.cb_lock_adult);
        lock.setChecked(appSettings.getHiddenCategoryState());
        CheckBox hide = findViewById(R.id.cb_hide_adult);
        hide.setChecked(AllData.hidingActive(this));
        // The visible lists are built when the data loads: the cache expires so that the next start reloads.
        hide.setOnCheckedChangeListener((button, checked) ->
                lptv.edit().putBoolean("checkApiConfig", false).putBoolean("hideCats", checked).putLong("savedTimestamp", 1L).apply());

        ArrayList<LockCat> categories = new ArrayList<>();
        add(categories, AppState.allData.getHLiveCategoryGetterSetters(), lptv);
        add(categories, AppState.allData.getHMovieCategoryGetterSetters(), lptv);
        add(categories, AppState.allData.getHSeriesCategoryGetterSetters(), lptv);
        RecyclerView list = findViewById(R.id.rv_lock_categories);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new LockCategoryAdapter(this, categories));
        // The tick locks or unlocks the categories the locked words match at once, as a load does.
        lock.setOnCheckedChangeListener((button, checked) -> {
            settings.edit().putBoolean(AppSettings.KEY_USER_ADULT_LOCK, checked).apply();
            for (LockCat category : categories) {
                if (AppState.matchesAny(category.getName(), appSettings.getHiddenCategoryNames())) {
                    category.setLocked(checked);
                    lptv.edit().putBoolean(category.getCatId(), checked).apply();
                }
            }
            list.getAdapter().notifyDataSetChanged();
        });
    }

    private static void add(ArrayList<LockCat> out, List<? extends CategoryGetterSetter> categories, SharedPreferences lptv) {
        for (CategoryGetterSetter category : categories) {
            String key = String.valueOf(category.getCategory_id());
            out.add(new LockCat(key, category.getCategory_name(), lptv.getBoolean(key, false)));
        }
    }
}
