/*
 * Plays the channel of one multi-screen box full screen. onCreate reads the stored username and
 * password and the configured server. It looks up the stream id that
 * MultiScreenOneActivity.boxStreams holds for the "from" extra and builds streamUrl from these
 * values. onStart needs that URL to build an ExoPlayer media source and attach a new player to the
 * view, and onStop releases that player, so each start/stop cycle owns one player. onResume sets
 * up the process-wide AppState download client and theme only while AppState.fetch is still null.
 */
package com.telrotec.player.Activities;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.telrotec.player.R;
import com.telrotec.player.fetch.fetch2.Fetch;
import com.telrotec.player.fetch.fetch2.FetchConfiguration;
import com.telrotec.player.utility.BaseActivity;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.PreferenceHelper;
import unnamed.ThemeHelper;

public class PlayerScreenActivity extends BaseActivity {

    public SharedPreferences preferences;
    public String password;
    public String server;
    public String username;
    public SimpleExoPlayer player;

    {
        new ArrayList<>();
    }

    /**
     * Fixed at "embed", so the type chain in onStart never matches mp4, dash or m3u8 and always
     * ends in the progressive source.
     */
    public final String sourceType = "embed";
    // Built in onCreate once the credentials are loaded: the channel of the box that "from" names
    public String streamUrl;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(1024);
        getWindow().getDecorView().setSystemUiVisibility(4871);
        setContentView(R.layout.nst_multi_player_1);
        PreferenceHelper instance = PreferenceHelper.getInstance(this);
        SharedPreferences sharedPreferences = instance.prefs;
        this.preferences = sharedPreferences;
        // Missing credentials default to empty strings, which go into the URL as they are.
        this.username = sharedPreferences.getString("username", "");
        this.password = this.preferences.getString("password", "");
        AppSettings from = AppSettings.instance.from(this);
        this.server = from.getServer();
        // "from" is "player1".."player4": the multi-screen box whose channel plays full screen
        Integer streamId = MultiScreenOneActivity.boxStreams.get(String.valueOf(getIntent().getStringExtra("from")));
        // buildUrl receives "server/username/", the password and "/id". String.valueOf turns a
        // missing extra into the key "null", and a key absent from boxStreams gives a null Integer
        // that is appended as "/null".
        this.streamUrl = AppUtils.buildUrl(new StringBuilder().append(this.server).append("/").append(this.username).append("/"), this.password, "/" + streamId);
    }

    @Override
    public final void onStart() {
        super.onStart();
        PlayerView simpleExoPlayerView = (PlayerView) findViewById(R.id.video_view_1);


        // A fresh bandwidth meter and data source factory are built on every start, because onStop
        // discards the previous player.
        DefaultBandwidthMeter build = new DefaultBandwidthMeter();
        DefaultDataSourceFactory defaultDataSourceFactory2 = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "ExoPlayer2"), build);
        Uri parse = Uri.parse(this.streamUrl);
        String str = this.sourceType;
        // Trace: "mp4" gives progressive, "dash" gives DASH, "m3u8" gives HLS, and anything else,
        // including the fixed "embed", falls back to progressive with default extractors.
        MediaSource createMediaSource = !str.equals("mp4")
                ? !str.equals("dash")
                ? str.equals("m3u8") ? AppUtils.hlsSource(defaultDataSourceFactory2, parse) : AppUtils.progressiveSource(defaultDataSourceFactory2, new DefaultExtractorsFactory(), parse)
                : AppUtils.dashSource(defaultDataSourceFactory2, parse) : AppUtils.progressiveSource(defaultDataSourceFactory2, new DefaultExtractorsFactory(), parse);
        // Plays the stream in the screen's single view
        player = new SimpleExoPlayer.Builder(this).build();
        // The single source is wrapped in a MergingMediaSource that has no other inputs.
        player.prepare(new MergingMediaSource(createMediaSource));
        simpleExoPlayerView.setPlayer(player);
        player.setPlayWhenReady(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The null check and reset keep a repeated onStop from releasing the same player twice;
        // the next onStart builds a new one.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs only while the shared fetch client is unset, so the client, dark flag and theme are
        // set up once per process rather than on every resume.
        if (AppState.fetch == null) {
            AppState.isDark = AppState.loadDeviceFlag(this);
            FetchConfiguration.Builder progressReportingInterval = new FetchConfiguration.Builder(this).enableLogging(true).setDownloadConcurrentLimit(3);
            AppState.fetch = Fetch.Impl.getInstance(AppUtils.buildConfiguration(progressReportingInterval, 1000L));
            String controlTheme = ((SharedPreferences) AppSettings.instance.from(this).preferences).getString("theme_control", "");
            // Guards the equals test against a null stored value.
            if (controlTheme == null) {
                controlTheme = "";
            }
            // The dark theme takes the darkImage background; the return skips the light-theme
            // lines below.
            if (controlTheme.equals("dark")) {
                ThemeHelper.setTheme(2);
                AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", 0).getString("darkImage", "default");
                return;
            }
            ThemeHelper.setTheme(1);
            // Any other stored value, including an empty one, selects theme 1 with the lightImage
            // background.
            AppState.backgroundImagePath = getSharedPreferences("LPTV_PREF", 0).getString("lightImage", "default");
        }
    }
}
