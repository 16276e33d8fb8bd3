package com.telrotec.player.Activities;

import com.telrotec.player.R;

/**
 * Two-box multi-screen: MultiScreenThreeActivity's boxes, picker and players with two boxes and
 * no covers; the stream picker (ComponentWrapper kind 0) fills boxes "one" and "two".
 */
public class MultiScreenFiveActivity extends MultiScreenThreeActivity {
    {
        layout = R.layout.activity_vlcplayer_multiplayer5;
    }
}
