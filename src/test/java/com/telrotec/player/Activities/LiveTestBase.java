/*
 * This base class gives each live-screen test a new PanelServer filled by panelData and a
 * dashboard loaded from it. setUp clears the entered password and the static player before
 * starting, and tearDown releases the player and closes the panel. The helpers drive the screens
 * the way a user would: open and settings click a dashboard button and build the activity it
 * started through next. addExternalPlayer registers a fake video app and adds it through Settings,
 * and row runs a layout pass so a RecyclerView row exists before a test clicks it. ids, idSet and
 * epg turn streams and times into values that tests compare against.
 */
package com.telrotec.player.Activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;
import com.telrotec.player.R;
import com.telrotec.player.startup.Dashboard;
import com.telrotec.player.startup.Looping;
import com.telrotec.player.startup.PanelServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AppState;

/**
 * Live screen from the launcher: the test's own panel data (News, locked by an adult-lock word in
 * the remote config, and Sports), the splash with the guide ticked, then the dashboard's Live TV.
 */
public abstract class LiveTestBase {
    /**
     * Port 9 on loopback, used as the server value of EpgSource fixtures in LiveRulesTest.
     */
    static final String SERVER = "http://127.0.0.1:9";
    Context context;
    PanelServer panel;
    NewDashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Resets the entered password, so no parental unlock carries over from an earlier test.
        AppState.enteredPassword = "";
        ChannelLiveActivity.player = null;
        // The panel is filled before the dashboard loads from it.
        panel = PanelServer.start(LiveTestBase::panelData);
        dashboard = Dashboard.load();
    }

    @After
    public void tearDown() throws Exception {
        if (ChannelLiveActivity.player != null) ChannelLiveActivity.player.release();
        ChannelLiveActivity.player = null;
        panel.close();
    }

    static void panelData(JSONObject data) {
        try {
            // org.json accepts unquoted keys and single-quoted strings, which keeps these literals
            // short.
            data.put("live_categories", new JSONArray("[{category_id:'1',category_name:'News',parent_id:0},"
                    + "{category_id:'2',category_name:'Sports',parent_id:0}]"));
            // Stream 101 is in News (category 1), and 104 to 106 are in Sports (category 2). They
            // are listed out of name order so that sorting has a visible effect.
            data.put("live_streams", new JSONArray("[" + panelStream(101, "World News 24", 1) + "," + panelStream(104, "Sports One", 2)
                    + "," + panelStream(105, "Arena Live", 2) + "," + panelStream(106, "Jazz Live", 2) + "]"));
            JSONObject app = PanelServer.appData(data);
            // Both the phone and the TV load methods are set to "all".
            app.getJSONObject("configuration").put("mob_content_load_method", "all").put("tv_content_load_method", "all");
            // Turns the adult lock on with pin 1234 and the lock word "news". The tests expect
            // this to lock the News category and open the screen on Sports.
            app.getJSONObject("adult_settings").put("adult_lock", true).put("adult_pin", "1234").put("words_lock", new JSONArray("['news']"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static String panelStream(int id, String name, int category) {
        // epg_channel_id is "ch" followed by the id, for example ch101.
        return "{stream_id:" + id + ",name:'" + name + "',category_id:'" + category + "',epg_channel_id:'ch" + id
                + "',tv_archive:0,tv_archive_duration:'0'}";
    }

    /** The activity that `from` started last, built from its intent. */
    static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each started activity can be
        // built only once. setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** An installed video app, added through Settings > External players > Add. */
    void addExternalPlayer() {
        // A ResolveInfo answering a VIEW intent for http video, so the package manager reports
        // this app as one that can play streams.
        android.content.pm.ResolveInfo app = new android.content.pm.ResolveInfo();
        app.activityInfo = new android.content.pm.ActivityInfo();
        app.activityInfo.packageName = "org.example.tvplayer";
        app.activityInfo.name = "org.example.tvplayer.Play";
        app.nonLocalizedLabel = "TV Player";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new android.content.Intent(android.content.Intent.ACTION_VIEW)
                .setDataAndType(android.net.Uri.parse("http://"), "video/*"), app);
        // Settings, then External players, then Add: the first installed app in the list is this
        // one, and the dialog's positive button confirms it.
        SettingActivity settings = settings();
        settings.findViewById(R.id.ll_external_player).performClick();
        AddedExternalPlayerActivity added = next(settings, AddedExternalPlayerActivity.class);
        added.findViewById(R.id.btn_add_player).performClick();
        ExternalPlayerActivity installed = next(added, ExternalPlayerActivity.class);
        // The installed-apps list is the first child of the activity's content view.
        android.widget.ListView list = (android.widget.ListView) ((android.view.ViewGroup) installed.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog())
                .getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The dashboard's Settings button. */
    SettingActivity settings() {
        dashboard.findViewById(R.id.btn_settings).performClick();
        return next(dashboard, SettingActivity.class);
    }

    /** The dashboard's Live TV button. */
    ChannelLiveActivity open() {
        dashboard.findViewById(R.id.btn_live_tv).performClick();
        ChannelLiveActivity activity = next(dashboard, ChannelLiveActivity.class);
        // Idles the main looper, so work queued during creation runs before the test reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks a channel row; a one-connection account asks the downloader before the channel starts. */
    static void play(ChannelLiveActivity activity, int position) {
        row(activity.channelView, position).performClick();
        // Waits until either the built-in player exists or some activity has been started. peek
        // leaves that intent in place for the caller to read.
        Looping.until(() -> ChannelLiveActivity.player != null || shadowOf(activity).peekNextStartedActivity() != null);
    }

    /** The row view at a position of a list, after a layout pass. */
    public static View row(View list, int position) {
        // Measures and lays the list out at 800 by 2000 px, because without a layout pass
        // Robolectric creates no rows. A position outside that height has no view holder, and
        // itemView then throws.
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 800, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<Integer> ids(List<LiveStreamGetterSetter> streams) {
        List<Integer> ids = new ArrayList<>();
        for (LiveStreamGetterSetter s : streams) ids.add(s.getStream_id());
        return ids;
    }

    /** The stream ids in ascending order, for checks of what a list holds rather than its order. */
    static List<Integer> idSet(List<LiveStreamGetterSetter> streams) {
        List<Integer> ids = ids(streams);
        // Sorts the copy that ids returned, not the caller's stream list.
        java.util.Collections.sort(ids);
        return ids;
    }

    static String epg(long minutesFromNow) {
        // Formats a guide time as yyyyMMddHHmmss plus the zone offset, in the default time zone,
        // for example epg(-20) for twenty minutes ago. Changing the default zone changes the text
        // but not the instant it stands for.
        return new SimpleDateFormat("yyyyMMddHHmmss Z").format(new Date(System.currentTimeMillis() + minutesFromNow * 60000L));
    }

}
