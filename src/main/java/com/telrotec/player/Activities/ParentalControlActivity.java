package com.telrotec.player.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotec.player.R;

import unnamed.AppSettings;

/** Parental control, reached after the parental password: locking and hiding of adult categories. */
public class ParentalControlActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parental_control);
        SharedPreferences settings = (SharedPreferences) AppSettings.provider.get(this).preferences;
        bind(findViewById(R.id.cb_lock_adult), settings, AppSettings.KEY_ADULT_LOCK);
        bind(findViewById(R.id.cb_hide_adult), settings, AppSettings.KEY_HIDE_ADULT);
    }

    private void bind(CheckBox box, SharedPreferences settings, String key) {
        box.setChecked(settings.getBoolean(key, false));
        box.setOnCheckedChangeListener((button, checked) -> settings.edit().putBoolean(key, checked).apply());
    }
}
