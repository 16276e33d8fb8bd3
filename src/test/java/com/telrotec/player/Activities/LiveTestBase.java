package com.telrotec.player.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.telrotec.player.GetterSetter.AllData;
import com.telrotec.player.GetterSetter.LiveCategoryGetterSetter;
import com.telrotec.player.GetterSetter.LiveEpg;
import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;
import com.telrotec.player.R;
import com.telrotec.player.startup.Looping;
import com.telrotec.player.startup.PanelServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import unnamed.AppState;
import unnamed.DatabaseHelper;

/** Live screen test data, set where the splash screen leaves it: two categories (News locked), three channels. */
public abstract class LiveTestBase {
    static final String SERVER = "http://127.0.0.1:9";
    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("app_settings", 0).edit().putString("server_url", SERVER)
                .putString("adult_pin", "1234").commit();
        context.getSharedPreferences("app_prefs", 0).edit().putString("username", "demo").putString("password", "demo123")
                .putString("max_connections", "2").commit();
        // Category 1 is locked (parental control), so it is skipped as default and left out of ALL
        context.getSharedPreferences("LPTV_PREF", 0).edit().putBoolean("1", true).commit();
        List<LiveCategoryGetterSetter> categories = Arrays.asList(new LiveCategoryGetterSetter(1, "News", 0, 1, ""),
                new LiveCategoryGetterSetter(2, "Sports", 0, 2, ""));
        AppState.allData = new AllData();
        AppState.allData.setLiveCategoryGetterSetters(categories);
        AppState.allData.setHLiveCategoryGetterSetters(categories);
        AppState.allData.setLiveStreamGetterSetters(new ArrayList<>(Arrays.asList(stream(101, "World News 24", 1, "worldnews24.tv"),
                stream(104, "Sports One", 2, "sportsone.tv"), stream(105, "Arena Live", 2, "arena.tv"))));
        AppState.liveStreamsLoaded = true;
        AppState.enteredPassword = "";
        ChannelLiveActivity.player = null;
    }

    @After
    public void tearDown() {
        if (ChannelLiveActivity.player != null) ChannelLiveActivity.player.release();
        ChannelLiveActivity.player = null;
    }

    static LiveStreamGetterSetter stream(int id, String name, int category, String epg) {
        return new LiveStreamGetterSetter(id, name, "live", id, "", "", category, "0", 0, epg, "0", "");
    }

    static ChannelLiveActivity open() {
        ChannelLiveActivity activity = Robolectric.buildActivity(ChannelLiveActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The row view at a position of a list, after a layout pass. */
    public static View row(View list, int position) {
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
        java.util.Collections.sort(ids);
        return ids;
    }

    static String epg(long minutesFromNow) {
        return new SimpleDateFormat("yyyyMMddHHmmss Z").format(new Date(System.currentTimeMillis() + minutesFromNow * 60000L));
    }

}
