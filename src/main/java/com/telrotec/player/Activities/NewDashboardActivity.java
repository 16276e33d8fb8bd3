package com.telrotec.player.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotec.player.Fragments.MainDashboardFragment;
import com.telrotec.player.R;

import java.util.concurrent.TimeUnit;

import unnamed.PreferenceHelper;

/**
 * The main screen after start-up: hosts MainDashboardFragment, from which each section opens.
 */
public class NewDashboardActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_dashboard);
        unnamed.WatchHistoryStore.getInstance().load(this);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.dashboard_container, new MainDashboardFragment())
                    .commitNow();
        }
    }

    /**
     * Automation (Settings): once the live/VOD or guide update time has passed, the data is
     * reloaded as Refresh all does, and the next update is a day later.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PreferenceHelper helper = PreferenceHelper.getInstance(this);
        SharedPreferences prefs = helper.prefs;
        long now = System.currentTimeMillis();
        boolean live = "true".equals(prefs.getString("automationLive", "")) && now >= prefs.getLong("liveVodUpdateTime", 0L);
        boolean epg = "true".equals(prefs.getString("automationEPG", "")) && now >= prefs.getLong("epgUpdateTime", 0L);
        if (live || epg) {
            if (live) helper.setLiveVodUpdateTime(now + TimeUnit.DAYS.toMillis(1L));
            if (epg) helper.setEpgUpdateTime(now + TimeUnit.DAYS.toMillis(1L));
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("isFromLogin", true);
            startActivity(intent);
            finishAffinity();
        }
    }
}
