package com.telrotec.player.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telrotec.player.Fragments.MainDashboardFragment;
import com.telrotec.player.R;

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
}
