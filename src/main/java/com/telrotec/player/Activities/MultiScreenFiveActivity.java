package com.telrotec.player.Activities;

import android.app.Dialog;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telrotec.player.utility.BaseActivity;

/** Two-box multi-screen: the state the stream picker (ComponentWrapper) fills per box. */
public class MultiScreenFiveActivity extends BaseActivity {
    public String selectedScreen = "";
    public String streamFormat = "";
    public String streamUrl, streamType;
    public String serverUrl, username, password;
    public SimpleExoPlayer playerOne, playerTwo;
    public PlayerView playerViewOne, playerViewTwo;
    public long positionOne, positionTwo;
    public Dialog loadingDialog;
}
