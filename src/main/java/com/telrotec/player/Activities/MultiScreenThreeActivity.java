package com.telrotec.player.Activities;

import android.app.Dialog;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telrotec.player.utility.BaseActivity;

/** Three-box multi-screen: the state the stream picker (ComponentWrapper) fills per box. */
public class MultiScreenThreeActivity extends BaseActivity {
    public String selectedScreen = "";
    public String streamFormat = "";
    public String streamUrl, streamType;
    public String serverUrl, username, password;
    public SimpleExoPlayer playerOne, playerTwo, playerThree;
    public PlayerView playerViewOne, playerViewTwo, playerViewThree;
    public long positionOne, positionTwo, positionThree;
    public View coverOne, coverTwo, coverThree;
    public Dialog loadingDialog;
}
