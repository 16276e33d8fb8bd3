package com.telrotec.player.Activities;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Video screen whose controls view shows while the player controller is hidden. */
public class VideoViewActivity extends AppCompatActivity {
    public View decorView;
    public View controlsView;
}
