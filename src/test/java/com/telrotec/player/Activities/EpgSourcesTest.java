/*
 * These Robolectric tests cover the TV guide screen and external EPG sources, each downloaded from
 * a local HTTP server. setUp starts a loopback HttpServer on a free port, which serves a gzipped
 * fixed guide, the same guide uncompressed, and a gzipped guide whose one programme is built on
 * each request to be on air now. Tests that need channels call startPanel for a PanelServer with
 * three channels of their own. Sources are added through EpgSourcesActivity's form and then looked
 * up in EpgSourceStore by name, with await or Looping.until pumping the main looper until the
 * results arrive. tearDown stops both servers and drops the static live player, so no state
 * carries into the next test.
 */
package com.telrotec.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.telrotec.player.GetterSetter.EpgSource;
import com.telrotec.player.CustomPlayerUI.PlayerActivity;
import com.telrotec.player.R;
import com.telrotec.player.startup.Dashboard;
import com.telrotec.player.startup.Looping;
import com.telrotec.player.startup.PanelServer;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import unnamed.EpgSourceStore;

@RunWith(RobolectricTestRunner.class)
public class EpgSourcesTest {
    /**
     * The guide has one channel, c1, and one programme on it. Both /guide.xml.gz and /plain.xml
     * serve these same bytes, so the only difference between those two paths is gzip.
     */
    static final String XML = "<tv><channel id=\"c1\"><display-name>One</display-name></channel>"
            + "<programme start=\"20260101000000 +0000\" stop=\"20260101010000 +0000\" channel=\"c1\"><title>News</title></programme></tv>";
    /**
     * A new server is created in each setUp and stopped in tearDown.
     */
    HttpServer server;
    String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, so runs never collide on a fixed one, and a
        // backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/guide.xml.gz", exchange -> {
            // A length of 0 selects chunked transfer, since the compressed size is not known
            // before the body is written.
            exchange.sendResponseHeaders(200, 0);
            // Closing the GZIPOutputStream writes the gzip trailer and closes the response body,
            // and that is what ends the exchange for the client.
            try (OutputStream out = new GZIPOutputStream(exchange.getResponseBody())) {
                out.write(XML.getBytes(StandardCharsets.UTF_8));
            }
        });
        // This path serves the uncompressed body, which nonGzipBodyReportsError expects to fail.
        server.createContext("/plain.xml", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(XML.getBytes(StandardCharsets.UTF_8));
            }
        });
        // The body is built on every request, so the programme always runs from 20 minutes ago to
        // 40 minutes ahead at download time. Its channel id harbour.cam matches the epg_channel_id
        // that startPanel derives from "Harbour Cam".
        server.createContext("/today.xml.gz", exchange -> {
            String now = "<tv><programme start=\"" + LiveTestBase.epg(-20) + "\" stop=\"" + LiveTestBase.epg(40)
                    + "\" channel=\"harbour.cam\"><title>Tide Report</title></programme></tv>";
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = new GZIPOutputStream(exchange.getResponseBody())) {
                out.write(now.getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        // The port is read after start, from the address the server actually bound.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() throws Exception {
        // stop(0) closes the server at once, without waiting for open exchanges.
        server.stop(0);
        // panel stays null in tests that never call startPanel.
        if (panel != null) panel.close();
        // The player is a static field shared by every ChannelLiveActivity, so it is released and
        // nulled to keep one test's playback out of the next.
        if (ChannelLiveActivity.player != null) ChannelLiveActivity.player.release();
        ChannelLiveActivity.player = null;
    }

    /**
     * Set only by startPanel, and closed by tearDown when it is set.
     */
    PanelServer panel;

    /** The panel with three channels of our own and hourly programmes from the last hour on. */
    void startPanel() throws Exception {
        // Dashboard.loadAllAtOnce runs on the data first. The puts after it then replace any
        // live_streams or epg keys of the same name, because JSONObject.put overwrites.
        panel = PanelServer.start(data -> {
            try {
                Dashboard.loadAllAtOnce(data);
                JSONArray streams = new JSONArray();
                String[] names = {"Zeta Music", "Alpha Weather", "Harbour Cam"};
                for (int i = 0; i < names.length; i++) {
                    // Ids run 301, 302 and 303 in array order. epg_channel_id lowercases the name
                    // and turns spaces into dots, so "Harbour Cam" becomes "harbour.cam".
                    streams.put(new JSONObject().put("stream_id", 301 + i).put("name", names[i]).put("category_id", "1")
                            .put("epg_channel_id", names[i].toLowerCase().replace(' ', '.')).put("tv_archive", 0).put("tv_archive_duration", "0"));
                }
                data.put("live_streams", streams);
                // Programmes are 60 minutes long, from one hour back to three hours ahead. The
                // on-air titles that the guide test expects are taken from this list.
                data.put("epg", new JSONObject().put("programme_minutes", 60).put("hours_back", 1).put("hours_ahead", 3)
                        .put("titles", new JSONArray().put("Harbour Watch").put("Quiz Night").put("Mountain Film")));
            } catch (Exception e) {
                // The exception is wrapped because the callback cannot throw the checked
                // JSONException.
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * Reads the channel-name cell of a guide row, after LiveTestBase.row has laid the list out so
     * that the row exists.
     */
    static String channelName(RecyclerView list, int position) {
        return ((TextView) LiveTestBase.row(list, position).findViewById(R.id.epg_channel_name)).getText().toString();
    }

    /** The texts of a guide row's programme cells that are marked as on air. */
    static List<String> onAir(RecyclerView list, int position) {
        ViewGroup cells = LiveTestBase.row(list, position).findViewById(R.id.epg_programmes);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < cells.getChildCount(); i++) {
            // isSelected is the on-air mark, and every selected cell is read as a TextView.
            if (cells.getChildAt(i).isSelected()) titles.add(((TextView) cells.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    // TV guide: the loaded guide's channels and programmes on the timeline, the one on air marked;
    // sort; a click plays the channel in the built-in player, then in the one the settings name.
    @Test
    public void tvGuideShowsTheLoadedGuideAndPlaysTheClickedChannel() throws Exception {
        startPanel();
        com.telrotec.player.Activities.NewDashboardActivity dashboard = Dashboard.load();
        // Opens the guide from the dashboard's TV guide button.
        EpgCategoryActivity guide = Dashboard.press(dashboard, R.id.btn_tv_guide, EpgCategoryActivity.class);
        RecyclerView list = guide.listView;
        // At first the rows follow panel order: Zeta Music, Alpha Weather, then Harbour Cam.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Zeta Music", channelName(list, 0));
        // Exactly one cell in each of these rows is on air.
        assertEquals(Arrays.asList("Quiz Night"), onAir(list, 0));
        assertEquals(Arrays.asList("Mountain Film"), onAir(list, 1));

        // The sort dialog's confirm button uses the bt_save_password id.
        guide.findViewById(R.id.epg_sort).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        ((RadioButton) sort.findViewById(R.id.rb_atoz)).setChecked(true);
        sort.findViewById(R.id.bt_save_password).performClick();
        // A-Z reorders the open list, so Alpha Weather comes first and Zeta Music moves to row 2.
        assertEquals("Alpha Weather", channelName(list, 0));
        assertEquals("Zeta Music", channelName(list, 2));

        // After the sort, row 0 is Alpha Weather, which has stream id 302. Clicking its name
        // starts PlayerActivity, which is built here from that intent so its streamUrl can be
        // read.
        LiveTestBase.row(list, 0).findViewById(R.id.epg_channel_name).performClick();
        Intent builtIn = shadowOf(guide).getNextStartedActivity();
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, builtIn).setup().get();
        // The stream URL is the panel url, then /demo/demo123/, then the stream id.
        assertEquals(panel.url + "/demo/demo123/302", player.streamUrl);

        // An external app is registered and chosen in the sp_epg setting, and then a new guide is
        // opened.
        Dashboard.addExternalPlayer(dashboard, "Clip Viewer", "org.example.clipviewer");
        Dashboard.choosePlayer(dashboard, R.id.sp_epg, "Clip Viewer");
        EpgCategoryActivity again = Dashboard.press(dashboard, R.id.btn_tv_guide, EpgCategoryActivity.class);
        ((ViewGroup) LiveTestBase.row(again.listView, 2).findViewById(R.id.epg_programmes)).getChildAt(0).performClick();
        // The programme cell's click goes to the external app's package with the stream URL as
        // data, and 303 is Harbour Cam's id.
        Intent external = shadowOf(again).getNextStartedActivity();
        assertEquals("org.example.clipviewer", external.getPackage());
        assertEquals(panel.url + "/demo/demo123/303", external.getDataString());
    }

    // A guide downloaded on the guide screen (Live TV > menu > Assign EPG) is stored and stamped,
    // and the live panel then shows its programme.
    @Test
    public void guideDownloadedForAChannelIsStoredAndShownOnTheLivePanel() throws Exception {
        startPanel();
        com.telrotec.player.Activities.NewDashboardActivity dashboard = Dashboard.load();
        SettingActivity settings = Dashboard.press(dashboard, R.id.btn_settings, SettingActivity.class);
        // The EPG sources row in Settings starts EpgSourcesActivity, which is built here from the
        // intent Settings started.
        settings.findViewById(R.id.ll_epg_sources).performClick();
        EpgSourcesActivity sources = Robolectric.buildActivity(EpgSourcesActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ((EditText) sources.findViewById(R.id.et_source_name)).setText("Coast");
        ((EditText) sources.findViewById(R.id.et_source_url)).setText(base + "/today.xml.gz");
        // Adds a source named Coast that points at the per-request guide.
        sources.findViewById(R.id.btn_add_source).performClick();

        ChannelLiveActivity live = Dashboard.press(dashboard, R.id.btn_live_tv, ChannelLiveActivity.class);
        RecyclerView channels = (RecyclerView) live.channelView;
        // Waits until the three channels are bound before using row 2, which is Harbour Cam.
        Looping.until(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() == 3);
        LiveTestBase.row(channels, 2).performLongClick();
        // Assign EPG in the long-press menu starts the guide screen for that channel.
        ShadowDialog.getLatestDialog().findViewById(R.id.itemAssignEpg).performClick();
        EpgCategoryActivity guide = Robolectric.buildActivity(EpgCategoryActivity.class, shadowOf(live).getNextStartedActivity()).setup().get();
        // Waits for the guide list to hold exactly one row, and clicking that row must leave Coast
        // with a dd/MM/yyyy HH:mm stamp.
        Looping.until(() -> guide.adapter.getItemCount() == 1);
        LiveTestBase.row(guide.listView, 0).performClick();
        assertTrue(find(EpgSourceStore.getInstance(guide), "Coast").getLastUpdated().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));

        // Clicking the channel loads its programme into the live panel, and Tide Report is the
        // only programme the served guide holds.
        LiveTestBase.row(channels, 2).performClick();
        Looping.until(() -> live.epgSlot1Title.getText().length() > 0);
        assertEquals("Tide Report", live.epgSlot1Title.getText().toString());
    }

    /**
     * Polls at most 500 times, idling the main looper and sleeping 10 ms on each pass, which is
     * roughly 5 seconds plus idle time. On timeout it returns quietly and leaves the caller's
     * assertion to fail.
     */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Returns the first source whose name matches exactly, or null. Callers dereference the result
     * straight away, so a missing source fails with a NullPointerException.
     */
    static EpgSource find(EpgSourceStore store, String name) {
        for (EpgSource source : store.getSources()) if (source.getName().equals(name)) return source;
        return null;
    }

    // Adds a source and taps it (the last row).
    EpgSourcesActivity addSource(String name, String url) {
        // Each call builds a new activity.
        EpgSourcesActivity activity = Robolectric.buildActivity(EpgSourcesActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_source_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_source_url)).setText(url);
        activity.findViewById(R.id.btn_add_source).performClick();
        ListView list = activity.findViewById(R.id.lv_sources);
        // The view is null, the position is the last one and the id is 0, because the new source
        // is expected at the end of the list.
        list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
        return activity;
    }

    // An added guide is downloaded (gzip), stored and stamped with its update time.
    @Test
    public void sourceAddedDownloadedAndStored() throws Exception {
        EpgSourcesActivity activity = addSource("Guide", base + "/guide.xml.gz");
        EpgSourceStore store = EpgSourceStore.getInstance(activity);
        // An empty lastUpdated means the source has not yet been downloaded, so the test waits
        // until it is stamped.
        await(() -> !find(store, "Guide").getLastUpdated().isEmpty());
        EpgSource source = find(store, "Guide");
        assertTrue(source.getLastUpdated().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
        // The store also holds a callback under the source's name.
        assertTrue(store.getCallback("Guide") != null);
    }

    // A body that is not gzip fails with the EPG error and stores nothing.
    @Test
    public void nonGzipBodyReportsError() throws Exception {
        EpgSourcesActivity activity = addSource("Plain", base + "/plain.xml");
        // Formats the error with an empty argument and keeps its first 10 characters, so the check
        // matches the fixed start whatever detail the app appends. This needs the formatted
        // message to be at least 10 characters long.
        String expected = activity.getString(R.string.player_epg_error, "").substring(0, 10);
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith(expected));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(expected));
        // The failed download leaves the stamp at "", the value for never downloaded.
        assertEquals("", find(EpgSourceStore.getInstance(activity), "Plain").getLastUpdated());
    }
}
