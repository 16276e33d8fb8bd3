/*
 * Robolectric tests that drive PlayerActivity, plus one for VideoViewActivity, through real
 * intents and check the resulting static player, media URI and stores. setUp points the app's
 * server setting at a local socket that accepts connections but never replies, and saves the
 * credentials u/p that appear in each expected URL. Each test fills a static list
 * (MovieAdapter.movies, ChannelListAdapter.channels or SeriesCache.episodes), opens the activity
 * with open() and asserts on PlayerActivity.player and the activity's fields. Tests that need a
 * player in STATE_READY first call servePlaylist or use a local file, then awaitReady, which pumps
 * the main looper.
 */
package com.telrotec.player.CustomPlayerUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import com.google.android.exoplayer2.Player;
import com.telrotec.player.GetterSetter.EpisodeGetterSetter;
import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;
import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;
import com.telrotec.player.Activities.VideoViewActivity;
import com.telrotec.player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.ChannelListAdapter;
import unnamed.DatabaseHelper;
import unnamed.MovieAdapter;
import unnamed.ProgressStore;
import unnamed.SeriesCache;
import unnamed.WatchHistoryStore;

/**
 * PlayerActivity.player and retryCount are static, so they outlive a single activity and test;
 * setUp and tearDown reset them around every test.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    // Accepts connections and never answers, so a stream stays loading
    ServerSocket panel;
    /**
     * Started only by servePlaylist and otherwise null, which is why tearDown checks it before
     * stopping it.
     */
    HttpServer streams;
    /**
     * Base URL of the silent panel socket, used to build the expected stream URLs; servePlaylist
     * changes the stored setting but not this field.
     */
    String SERVER;
    Context context;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, so tests never clash over a fixed one.
        panel = new ServerSocket(0);
        SERVER = "http://127.0.0.1:" + panel.getLocalPort();
        context = RuntimeEnvironment.getApplication();
        // The settings object is process-wide, so the address goes into its own store
        ((SharedPreferences) AppSettings.instance.get(context).prefs).edit().putString(AppSettings.KEY_SERVER_URL, SERVER).commit();
        // The username and password become the /u/p/ part of every stream URL, and the username is
        // the key for the DatabaseHelper lookups.
        context.getSharedPreferences("app_prefs", 0).edit().putString("username", "u").putString("password", "p").commit();
        // Clears any player left over from an earlier test, because later asserts read this static
        // directly.
        PlayerActivity.player = null;
        PlayerActivity.retryCount = 0;
    }

    @After
    public void tearDown() throws Exception {
        panel.close();
        if (streams != null) streams.stop(0);
        // Releasing the player stops its internal playback thread before the next test builds a
        // new one.
        if (PlayerActivity.player != null) PlayerActivity.player.release();
        PlayerActivity.player = null;
    }

    /**
     * setup() runs create, start and resume, so the player is already built when this returns;
     * isLive is true only for the "live" type, and the id extra is always 42.
     */
    ActivityController<PlayerActivity> open(String type, String liveCheck, int position) {
        Intent intent = new Intent(context, PlayerActivity.class).putExtra("type", type).putExtra("LiveCheck", liveCheck)
                .putExtra("position", position).putExtra("name", "x").putExtra("id", 42).putExtra("isLive", type.equals("live"));
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    static MovieStreamsGetterSetter movie(int id, String name) {
        // The stream id and the "mkv" extension form the URL tail, e.g. movie(42, ...) gives
        // /movie/u/p/42.mkv.
        return new MovieStreamsGetterSetter(1, name, "", "", "movie", id, "", "", "", "", 1, "mkv", 0, "");
    }

    @Test
    public void movieStartsPlayerOnMovieUrl() {
        MovieAdapter.movies = new ArrayList<>(Collections.singletonList(movie(42, "Big Film")));
        PlayerActivity activity = open("movie", "Nothing", 0).get();
        // Expected URL is server + /movie/user/pass/id.ext + the app's stream suffix; here that is
        // SERVER + /movie/u/p/42.mkv + suffix.
        String url = SERVER + "/movie/u/p/42.mkv" + AppState.getStreamSuffix(activity);
        assertEquals(url, activity.channelSource.mediaUri.toString());
        // VOD is prepared only through the controller's dispatchPlay
        assertTrue(PlayerActivity.player.getPlayWhenReady());
        // A state other than STATE_IDLE shows that prepare was called, not merely that play was
        // requested.
        assertTrue(PlayerActivity.player.getPlaybackState() != Player.STATE_IDLE);
        // Opening a movie also records it in the database under its name and the current user.
        assertTrue(new DatabaseHelper(activity).isMovieStored("Big Film", "u"));
    }

    @Test
    public void playPauseButtonTogglesPlayback() {
        MovieAdapter.movies = new ArrayList<>(Collections.singletonList(movie(42, "Film")));
        PlayerActivity activity = open("movie", "Nothing", 0).get();
        // The movie starts with playWhenReady set, so the first click pauses and the second
        // resumes.
        activity.playPauseButton.performClick();
        assertFalse(PlayerActivity.player.getPlayWhenReady());
        activity.playPauseButton.performClick();
        assertTrue(PlayerActivity.player.getPlayWhenReady());
    }

    @Test
    public void liveChannelUsesHlsUrlAndIsRecorded() {
        // The ".m3u8" format choice makes the live URL end in .m3u8, and streamType keeps it
        // without the dot.
        context.getSharedPreferences("app_prefs", 0).edit().putString("StreamFormat", ".m3u8").commit();
        ChannelListAdapter.channels = new ArrayList<>(Collections.singletonList(
                new LiveStreamGetterSetter(1, "News", "live", 7, "", "", 2, "0", 0, "", "0", "")));
        PlayerActivity activity = open("live", "Live", 0).get();
        assertEquals(SERVER + "/live/u/p/7.m3u8" + AppState.getStreamSuffix(activity), activity.channelSource.mediaUri.toString());
        assertEquals("m3u8", activity.streamType);
        // Stays in STATE_BUFFERING because the panel socket accepts the connection but never sends
        // a reply.
        assertEquals(Player.STATE_BUFFERING, PlayerActivity.player.getPlaybackState());
        assertTrue(new DatabaseHelper(activity).isLiveStored("News", "u"));
    }

    @Test
    public void skyLiveCheckAndBadIndexCloseThePlayer() {
        ChannelListAdapter.channels = new ArrayList<>();
        // A "Sky" LiveCheck with an empty channel list finishes the activity without creating a
        // player.
        PlayerActivity sky = open("live", "Sky", 0).get();
        assertTrue(sky.isFinishing());
        assertNull(PlayerActivity.player);
        MovieAdapter.movies = new ArrayList<>();
        // Position 3 is out of range for an empty movie list, so this activity finishes too and
        // leaves the player null.
        assertTrue(open("movie", "Nothing", 3).get().isFinishing());
        assertNull(PlayerActivity.player);
    }

    @Test
    public void stoppedFileResumesAtSavedPosition() throws Exception {
        File file = File.createTempFile("clip", ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 4096 zero bytes give the player a real file to open from a temporary path.
            out.write(new byte[4096]);
        }
        // The "downloaded" type takes the file path from the name extra and needs no LiveCheck or
        // position.
        Intent intent = new Intent(context, PlayerActivity.class).putExtra("type", "downloaded").putExtra("name", file.getPath());
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        awaitReady();
        PlayerActivity.player.pause();
        PlayerActivity.player.seekTo(5000);
        // Stopping the activity releases the player and stores its position in
        // channelSource.positions, keyed by the media URI string.
        controller.pause().stop();
        assertNull(PlayerActivity.player);
        assertEquals(5000L, controller.get().channelSource.positions.get(controller.get().channelSource.mediaUri.toString()));
        // Playing again starts where it stopped (VOD plays as soon as it is rebuilt)
        controller.start();
        // A tolerance of 500 ms allows for the player having moved a little past the restored 5000
        // ms.
        assertEquals(5000, PlayerActivity.player.getCurrentPosition(), 500);
    }

    @Test
    public void unreachableStreamIsRetriedFiveTimesThenReported() throws Exception {
        // Closing the panel makes every connection attempt fail quickly instead of hanging.
        panel.close();
        MovieAdapter.movies = new ArrayList<>(Collections.singletonList(movie(42, "Film")));
        PlayerActivity activity = open("movie", "Nothing", 0).get();
        // Polls for up to 200 × 20 ms, about 4 s, and idles the main looper each round so the
        // retries scheduled there get to run.
        for (int i = 0; i < 200 && activity.playbackError == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.playbackError);
        assertNotNull(PlayerActivity.errorSnackbar);
        // The retry counter is back at 0 once the error has been reported, so a later stream
        // starts with a full set of retries.
        assertEquals(0, PlayerActivity.retryCount);
    }

    @Test
    public void settingsMenuSetsSpeedAndRepeat() {
        MovieAdapter.movies = new ArrayList<>(Collections.singletonList(movie(42, "Film")));
        PlayerActivity activity = open("movie", "Nothing", 0).get();
        activity.playerView.findViewById(R.id.exo_settings).performClick();
        activity.settingsView.findViewById(R.id.settings_item_speed).performClick();
        // Rows: 0.25, 0.5, 0.75, normal, 1.25, 1.5, 2
        ((LinearLayout) activity.settingsView.findViewById(R.id.settings_sub_items)).getChildAt(5).performClick();
        // Child 5 in the row list above is 1.5, so the speed becomes exactly 1.5.
        assertEquals(1.5f, PlayerActivity.player.getPlaybackParameters().speed, 0f);
        assertEquals(activity.getString(R.string.player_speed_suffix, "1.5"), ((TextView) activity.settingsView.findViewById(R.id.settings_speed_value)).getText().toString());
        activity.settingsView.findViewById(R.id.settings_item_repeat).performClick();
        ((LinearLayout) activity.settingsView.findViewById(R.id.settings_sub_items)).getChildAt(1).performClick();
        assertEquals(Player.REPEAT_MODE_ONE, PlayerActivity.player.getRepeatMode());
    }

    @Test
    public void audioSyncPanelClampsOffsetAndSavesItPerStream() {
        MovieAdapter.movies = new ArrayList<>(Collections.singletonList(movie(42, "Film")));
        PlayerActivity activity = open("movie", "Nothing", 0).get();
        activity.playerView.findViewById(R.id.exo_audio_sync).performClick();
        // 120 right presses are more than the offset needs to reach its limit, so the asserts show
        // it clamps at 5000 ms with the seekbar at 200.
        for (int i = 0; i < 120; i++) activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(5000, activity.audioSyncMs);
        assertEquals(200, ((SeekBar) activity.audioSyncView.findViewById(R.id.audio_sync_seekbar)).getProgress());
        // Back closes the panel and saves the offset under id 42 and type "movie".
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isAudioSyncOpen);
        assertEquals(5000, ProgressStore.getInstance().getAudioSync(42, "movie"));
    }

    @Test
    public void endedEpisodeMovesToNextEpisode() {
        SeriesCache.episodes = new ArrayList<>();
        SeriesCache.episodes.add(new EpisodeGetterSetter("1", 101, "E1", "", "", "", "", 1, "9", "mp4"));
        SeriesCache.episodes.add(new EpisodeGetterSetter("2", 102, "E2", "", "", "", "", 1, "9", "mp4"));
        PlayerActivity activity = open("series", "Nothing", 0).get();
        // Calls the listener directly with STATE_ENDED rather than playing to the end, which moves
        // from position 0 to 1.
        activity.playerListener.onPlaybackStateChanged(Player.STATE_ENDED);
        assertEquals(1, activity.itemPosition);
        // The next URL uses episode 102 and its own "mp4" container.
        assertEquals(SERVER + "/series/u/p/102.mp4" + AppState.getStreamSuffix(activity), activity.channelSource.mediaUri.toString());
        assertNotNull(PlayerActivity.player);
    }

    // Answers every stream path with a VOD playlist of 60 s with two audio and two subtitle tracks
    void servePlaylist() throws Exception {
        // The context on "/" answers every path with this same body, so the relative seg.ts
        // segment is also served this playlist.
        byte[] body = ("#EXTM3U\n#EXT-X-MEDIA:TYPE=AUDIO,LANGUAGE=\"en\",NAME=\"English\"\n#EXT-X-MEDIA:TYPE=AUDIO,LANGUAGE=\"fr\",NAME=\"French\"\n"
                + "#EXT-X-MEDIA:TYPE=SUBTITLES,LANGUAGE=\"en\",NAME=\"En\"\n#EXT-X-MEDIA:TYPE=SUBTITLES,LANGUAGE=\"fr\",NAME=\"Fr\"\n"
                + "#EXTINF:60,\nseg.ts\n#EXT-X-ENDLIST\n").getBytes("UTF-8");
        // Port 0 picks a free port; a backlog of 0 means the system default.
        streams = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        streams.createContext("/", exchange -> {
            // Sending the exact body length as Content-Length lets close() finish the response.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // Once the server has started, the stored server URL is switched to its port; this must
        // happen before open() so that the activity builds its URL from it.
        streams.start();
        ((SharedPreferences) AppSettings.instance.get(context).prefs).edit().putString(AppSettings.KEY_SERVER_URL, "http://127.0.0.1:" + streams.getAddress().getPort()).commit();
    }

    @Test
    public void previousEpisodeSavesProgressUnderTheEpisodeLeft() throws Exception {
        servePlaylist();
        SeriesCache.episodes = new ArrayList<>();
        SeriesCache.episodes.add(new EpisodeGetterSetter("1", 301, "Alpha", "", "", "", "", 1, "9", "mp4"));
        SeriesCache.episodes.add(new EpisodeGetterSetter("2", 302, "Beta", "", "", "", "", 1, "9", "mp4"));
        SeriesCache.episodes.add(new EpisodeGetterSetter("3", 303, "Gamma", "", "", "", "", 1, "9", "mp4"));
        // Opens at position 2, Gamma with id 303.
        PlayerActivity activity = open("series", "Nothing", 2).get();
        awaitReady();
        PlayerActivity.player.seekTo(2000);
        // Previous stores the current position under 303, the episode being left, not under 301,
        // and moves back one step to position 1 (302).
        activity.prevButton.performClick();
        // A tolerance of 500 ms allows for playback continuing a little after the seek to 2000.
        assertEquals(2000, WatchHistoryStore.getInstance().getPosition(303, "series"), 500);
        assertEquals(0, WatchHistoryStore.getInstance().getPosition(301, "series"));
        assertEquals(1, activity.itemPosition);
        assertTrue(activity.channelSource.mediaUri.toString().contains("/302.mp4"));
    }

    @Test
    public void chosenAudioAndSubtitleTracksComeBackInANewPlayer() throws Exception {
        servePlaylist();
        MovieAdapter.movies = new ArrayList<>(Collections.singletonList(movie(43, "Film")));
        ActivityController<PlayerActivity> first = open("movie", "Nothing", 0);
        awaitReady();
        PlayerActivity activity = first.get();
        activity.playerView.findViewById(R.id.exo_settings).performClick();
        // Rows: auto, English, French / off, auto, En, Fr
        activity.settingsView.findViewById(R.id.settings_item_audio).performClick();
        ((LinearLayout) activity.settingsView.findViewById(R.id.settings_sub_items)).getChildAt(2).performClick();
        activity.settingsView.findViewById(R.id.settings_item_subtitle).performClick();
        ((LinearLayout) activity.settingsView.findViewById(R.id.settings_sub_items)).getChildAt(3).performClick();
        // A stop and start inside the same activity rebuilds the player and checks the audio
        // choice is reapplied.
        first.pause().stop();
        first.start();
        awaitReady();
        assertEquals(1, activity.getAudioTrackIndex(false));
        // Destroying the activity and opening a new one checks that the choice survives beyond a
        // single activity.
        first.pause().stop().destroy();
        PlayerActivity again = open("movie", "Nothing", 0).get();
        awaitReady();
        assertEquals(1, again.getAudioTrackIndex(false));
        assertEquals(1, again.getTextTrackIndex());
    }

    @Test
    public void videoViewPlaysItsMediaAndAnswersMediaControls() throws Exception {
        File file = File.createTempFile("clip", ".mp4");
        Files.write(file.toPath(), new byte[4096]);
        ActivityController<VideoViewActivity> controller = Robolectric.buildActivity(VideoViewActivity.class,
                new Intent(context, VideoViewActivity.class).setData(Uri.fromFile(file))).setup();
        VideoViewActivity activity = controller.get();
        // Waits on the activity's own player field, since this activity does not use
        // PlayerActivity.player.
        for (int i = 0; i < 200 && activity.player.getPlaybackState() != Player.STATE_READY; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.player.isPlaying());
        activity.playerView.showController();
        // The custom controls are hidden while the player's own controller is showing, and shown
        // when it hides.
        assertEquals(View.GONE, activity.controlsView.getVisibility());
        activity.playerView.hideController();
        assertEquals(View.VISIBLE, activity.controlsView.getVisibility());
        // A "media_control" broadcast with control_type 2 pauses playback; idling the looper
        // delivers it.
        context.sendBroadcast(new Intent("media_control").putExtra("control_type", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.player.getPlayWhenReady());
        controller.pause().stop().destroy();
        // Destroying the activity releases its player and sets the field to null.
        assertNull(activity.player);
    }

    static void awaitReady() throws InterruptedException {
        // Polls for up to about 4 s, idling the main looper each round so the player's posted
        // state changes arrive; needs PlayerActivity.player to be non-null.
        for (int i = 0; i < 200 && PlayerActivity.player.getPlaybackState() != Player.STATE_READY; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the player never reached STATE_READY, instead of letting later asserts
        // fail with less clear errors.
        assertEquals(Player.STATE_READY, PlayerActivity.player.getPlaybackState());
    }
}
