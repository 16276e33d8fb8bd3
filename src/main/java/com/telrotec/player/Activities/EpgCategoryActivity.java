/*
 * Runs in one of two modes, chosen by the stream_id extra. With an id, each stored EPG source gets
 * a tab in the source bar. Tapping a tab sets selectedSource and reads that source's parsed guide
 * on a worker thread, downloading it first through UiTaskRunnable when none is stored.
 * loadChannels then posts the sorted channel ids back to the UI thread along with the source name.
 * Without an id, loadGuide builds an EPGData of the unlocked live channels that have programmes in
 * the current three-hour window, then fills the list and the hour labels. The sort dialog and the
 * timeline tap both lead to a rebuild with the current sortOrder, and play starts a channel by its
 * position in epgData.
 */
package com.telrotec.player.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.CustomPlayerUI.PlayerActivity;
import com.telrotec.player.GetterSetter.EpgChannelItem;
import com.telrotec.player.GetterSetter.EpgSource;
import com.telrotec.player.GetterSetter.LiveEpg;
import com.telrotec.player.GetterSetter.LiveStreamGetterSetter;
import com.telrotec.player.GetterSetter.XMLTVCallback;
import com.telrotec.player.GetterSetter.XMLTVProgrammePojo;
import com.telrotec.player.R;
import com.telrotec.player.epg.EPGClickListener;
import com.telrotec.player.epg.EPGData;
import com.telrotec.player.epg.domain.EPGChannel;
import com.telrotec.player.epg.domain.EPGEvent;
import com.telrotec.player.epg.misc.EPGDataImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import unnamed.AppSettings;
import unnamed.AppState;
import unnamed.ChannelListAdapter;
import unnamed.EpgChannelAdapter;
import unnamed.EpgSourceStore;
import unnamed.PreferenceHelper;
import unnamed.SortComparator;
import unnamed.SortComparators;
import unnamed.SortModeCheckListener;
import unnamed.TaskRunnable2;
import unnamed.UiTaskRunnable;

/**
 * TV guide of the external EPG sources: one source at a time, its channels as a list (sorted
 * Normal, A-Z or Z-A). Opened for a live stream (extra "stream_id"), a chosen channel becomes that
 * stream's guide (EPG_ASSIGNMENTS epg_<id>_source / epg_<id>_channel); opened from the dashboard,
 * the guide of the live channels shows on a timeline. A source not stored yet is downloaded first.
 */
public class EpgCategoryActivity extends AppCompatActivity implements View.OnClickListener, EPGClickListener {
    /** Minutes shown by the timeline (three hours), from the start of the current hour. */
    public static final int GUIDE_MINUTES = 180;
    public static int requestCode = 1;
    public ProgressBar progressBar;
    public View loadingView;
    public View contentView;
    public View noticeView;
    public View emptyView;
    public RecyclerView listView;
    public EpgChannelAdapter adapter;
    public LinearLayout sourceBar;
    public Dialog sortDialog;
    /**
     * "Normal" keeps the source order; the loaders also check for "A-Z" and "Z-A".
     */
    public String sortOrder = "Normal";
    /**
     * Name of the source whose tab was last tapped. It stays null until one is selected, and while
     * null, reload in stream mode matches no source and does nothing.
     */
    public String selectedSource;
    /**
     * -1 means dashboard mode (no stream extra); any other value is the stream that a chosen
     * channel gets assigned to.
     */
    public int streamId = -1;
    /**
     * Built by loadGuide, and play reads its channels, so play needs loadGuide to have run first.
     */
    public EPGData epgData;
    /**
     * Epoch millis of the start of the current hour, reset by each loadGuide; addEvent keeps only
     * programmes that overlap the window starting here.
     */
    public long timelineStart;
    public LinearLayout timeline;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epg_category);
        progressBar = findViewById(R.id.epg_progress);
        loadingView = findViewById(R.id.epg_loading_view);
        contentView = findViewById(R.id.epg_content);
        noticeView = findViewById(R.id.epg_notice);
        emptyView = findViewById(R.id.epg_empty);
        listView = findViewById(R.id.epg_list);
        sourceBar = findViewById(R.id.epg_source_bar);
        adapter = new EpgChannelAdapter(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        streamId = getIntent().getIntExtra("stream_id", -1);
        if (getIntent().hasExtra("name")) {
            ((TextView) findViewById(R.id.epg_title)).setText(getIntent().getStringExtra("name"));
        }
        findViewById(R.id.epg_sort).setOnClickListener(this);
        timeline = findViewById(R.id.epg_timeline);
        // In dashboard mode the source tabs are hidden, and tapping the hour labels rebuilds the
        // guide from the current hour.
        if (streamId == -1) {
            sourceBar.setVisibility(View.GONE);
            timeline.setOnClickListener(v -> onResetButtonClicked());
            loadGuide();
            return;
        }
        ArrayList sources = EpgSourceStore.getInstance(this).getSources();
        for (Object s : sources) {
            TextView tab = new TextView(this);
            tab.setText(((EpgSource) s).getName());
            tab.setTextColor(0xFFFFFFFF);
            tab.setPadding(24, 12, 24, 12);
            tab.setFocusable(true);
            // The tag carries the source, so onClick can tell a tab from the buttons by its tag
            // before it compares view ids.
            tab.setTag(s);
            tab.setOnClickListener(this);
            sourceBar.addView(tab);
        }
        if (sources.isEmpty()) {
            // run() executes the task right here on the UI thread, not on a new thread.
            new TaskRunnable2(6, this, null).run();
        } else {
            // The first stored source is shown by default.
            selectSource((EpgSource) sources.get(0));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof EpgSource) {
            selectSource((EpgSource) view.getTag());
        } else if (view.getId() == R.id.epg_sort) {
            showSortDialog();
        } else if (view.getId() == R.id.bt_save_password) {
            sortDialog.dismiss();
            reload();
        } else if (view.getId() == R.id.bt_close) {
            sortDialog.dismiss();
        }
    }

    /** The notice (no source to show) is for the empty screen without a source. */
    public boolean shouldShowNotice(String sourceName) {
        return sourceName == null;
    }

    /** A channel list is shown only for the source still selected when it arrives. */
    public boolean isSelected(String sourceName) {
        return sourceName != null && sourceName.equals(selectedSource);
    }

    public void selectSource(EpgSource source) {
        // Set before any loading, so a channel list that arrives for an earlier tab no longer
        // matches selectedSource.
        selectedSource = source.getName();
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        noticeView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The store lookup runs off the UI thread. Only the dialog is posted back, because views
        // and dialogs must be shown on the UI thread.
        new Thread(() -> {
            XMLTVCallback callback = EpgSourceStore.getInstance(this).getCallback(source.getName());
            // A guide already parsed under this source name goes straight to loadChannels, still
            // on this worker thread.
            if (callback != null) {
                loadChannels(source, callback);
                return;
            }
            runOnUiThread(() -> {
                ProgressDialog dialog = new ProgressDialog(this);
                dialog.setMessage(getString(R.string.live_guide_downloading));
                dialog.show();
                // The download task receives the dialog and runs on another thread, so the UI
                // thread is not blocked while it works.
                new Thread(new UiTaskRunnable(this, source, 7, dialog)).start();
            });
        }).start();
    }

    public void reload() {
        if (streamId == -1) {
            loadGuide();
            return;
        }
        // The selected source is looked up again by name in the store; if no stored source has
        // that name, nothing reloads.
        for (Object s : EpgSourceStore.getInstance(this).getSources()) {
            if (((EpgSource) s).getName().equals(selectedSource)) {
                selectSource((EpgSource) s);
            }
        }
    }

    /**
     * The source's channels in guide order, then sorted by sortOrder; shown on the UI thread
     * (UiTaskRunnable type 9). May run off the UI thread.
     */
    public void loadChannels(EpgSource source, XMLTVCallback callback) {
        // The LinkedHashSet keeps each channel id once, in order of first appearance: programmes
        // for a, b, a, c give a, b, c.
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        // A guide without programmes yields an empty list instead of failing.
        if (callback.programmes != null) {
            for (XMLTVProgrammePojo p : callback.programmes) {
                ids.add(p.channel);
            }
        }
        ArrayList<EpgChannelItem> items = new ArrayList<>();
        for (String id : ids) {
            items.add(new EpgChannelItem(id));
        }
        // Any non-Normal order first sorts ascending with SortComparators(8); Z-A then reverses
        // that result, so it mirrors A-Z exactly.
        if (!sortOrder.equals("Normal")) {
            Collections.sort(items, new SortComparators(8));
            if (sortOrder.equals("Z-A")) {
                Collections.reverse(items);
            }
        }
        // Posted to the UI thread with the source name, so the receiver can compare it with
        // selectedSource.
        runOnUiThread(new UiTaskRunnable(this, items, 9, source.getName()));
    }

    /** Assigns the channel to the stream this screen was opened for. */
    public void onChannelChosen(EpgChannelItem item) {
        // Mode 0 is MODE_PRIVATE. The pair is keyed by stream id, and loadGuide reads it back,
        // comparing the stored channel text with each programme's channel field; apply() writes in
        // the background.
        getSharedPreferences("EPG_ASSIGNMENTS", 0).edit()
                .putString("epg_" + streamId + "_source", selectedSource)
                .putString("epg_" + streamId + "_channel", item.getDisplayText()).apply();
        Toast.makeText(this, getString(R.string.live_guide_assigned), Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * The live channels (locked categories left out, as in ALL) with the programmes of the hours
     * shown: from the stream's assigned external source, else from the loaded guide.
     */
    public void loadGuide() {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        long now = System.currentTimeMillis();
        // Rounds down to a whole hour of epoch time: now = 7,265,000 ms gives 7,265,000 − 65,000 =
        // 7,200,000.
        timelineStart = now - now % 3600000L;
        // A copy, so sorting here does not reorder the list held in AppState.allData.
        ArrayList<LiveStreamGetterSetter> streams = new ArrayList<>(AppState.allData.getLiveStreamGetterSetters());
        if (!sortOrder.equals("Normal")) {
            // Reached only for a non-Normal order; anything other than A-Z picks comparator 11.
            Collections.sort(streams, new SortComparator(sortOrder.equals("A-Z") ? 10 : 11));
        }
        SharedPreferences locks = getSharedPreferences("LPTV_PREF", 0);
        SharedPreferences assignments = getSharedPreferences("EPG_ASSIGNMENTS", 0);
        LinkedHashMap<EPGChannel, List<EPGEvent>> map = new LinkedHashMap<>();
        for (LiveStreamGetterSetter stream : streams) {
            // A category stored as true in LPTV_PREF is left out entirely; this screen has no
            // password prompt.
            if (locks.getBoolean(String.valueOf(stream.getCategory_id()), false)) {
                continue;
            }
            EPGChannel channel = new EPGChannel(stream);
            ArrayList<EPGEvent> events = new ArrayList<>();
            String source = assignments.getString("epg_" + stream.getStream_id() + "_source", null);
            String channelId = assignments.getString("epg_" + stream.getStream_id() + "_channel", "");
            // Without an assigned source the callback is null, and only the loaded guide is used
            // for this stream.
            XMLTVCallback callback = source == null ? null : EpgSourceStore.getInstance(this).getCallback(source);
            if (callback != null && callback.programmes != null) {
                for (XMLTVProgrammePojo p : callback.programmes) {
                    // Only programmes whose channel equals the assigned channel text are taken.
                    if (channelId.equals(p.channel)) {
                        addEvent(events, channel, p.title, p.start, p.stop);
                    }
                }
            }
            // The loaded guide is the fallback whenever the assigned source gives nothing in the
            // window, including when its programmes all lie outside it.
            if (events.isEmpty()) {
                for (LiveEpg epg : AppState.allData.getLiveEpgGetterSetters(stream.getEpg_channel_id())) {
                    addEvent(events, channel, epg.getTitle(), epg.getStart(), epg.getStop());
                }
            }
            // Channels with no programme in the window are dropped, so they get no row and no
            // position in play.
            if (!events.isEmpty()) {
                Collections.sort(events, (a, b) -> Long.compare(a.getStart(), b.getStart()));
                map.put(channel, events);
            }
        }
        // The LinkedHashMap keeps the sorted stream order as it is handed to EPGDataImpl.
        epgData = new EPGDataImpl(map);
        ArrayList<EPGChannel> items = new ArrayList<>();
        for (int i = 0; i < epgData.getChannelCount(); i++) {
            items.add(epgData.getChannel(i));
        }
        // Cleared first, so each rebuild (timeline tap, reload) does not add labels next to the
        // old ones.
        timeline.removeAllViews();
        timeline.setWeightSum(GUIDE_MINUTES);
        // Makes three labels, at minutes 0, 60 and 120, each weighing 60 of the 180 sum, so each
        // hour takes a third of the width: a 10:00 start gives 10:00, 11:00 and 12:00.
        for (int minute = 0; minute < GUIDE_MINUTES; minute += 60) {
            TextView label = new TextView(this);
            label.setText(formatTime(timelineStart + minute * 60000L));
            label.setTextColor(0xFFB0B0B0);
            timeline.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 60));
        }
        timeline.setVisibility(View.VISIBLE);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setItems(items);
        listView.setVisibility(View.VISIBLE);
    }

    /** A programme ("yyyyMMddHHmmss Z" times) that overlaps the hours shown. */
    private void addEvent(List<EPGEvent> events, EPGChannel channel, String title, String start, String stop) {
        try {
            // parse throws on a null or malformed time, and the catch below skips that programme.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
            long from = format.parse(start).getTime();
            long to = format.parse(stop).getTime();
            // This is an overlap test against [timelineStart, timelineStart + 180 min). With a
            // 10:00 start, 09:30–10:15 is kept, but 09:00–10:00 is not (its stop equals the
            // start), nor is 13:00–14:00 (its start equals the window end).
            if (to > timelineStart && from < timelineStart + GUIDE_MINUTES * 60000L) {
                events.add(new EPGEvent(channel, title, from, to));
            }
        } catch (Exception e) {
            // programmes with unreadable times are left out
        }
    }

    public static String formatTime(long time) {
        // Formats in the device locale on a 24-hour clock.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
    }

    @Override
    public void onEventClicked(int channelInt, int eventInt, EPGEvent event) {
        // Which event was clicked does not matter; the whole channel plays.
        play(channelInt);
    }

    @Override
    public void onChannelClicked(int position, EPGChannel channel) {
        play(position);
    }

    /** Back to the current hour. */
    @Override
    public void onResetButtonClicked() {
        loadGuide();
    }

    /** Plays the guide's channel in the player of the TV guide setting (epgValue). */
    public void play(int position) {
        ArrayList<LiveStreamGetterSetter> streams = new ArrayList<>();
        // The list is built in epgData order, so the guide's position picks the same channel here
        // and in the shared ChannelListAdapter lists.
        for (int i = 0; i < epgData.getChannelCount(); i++) {
            streams.add(epgData.getChannel(i).getStream());
        }
        // Both static fields point to the same list object.
        ChannelListAdapter.streams = streams;
        ChannelListAdapter.channels = streams;
        // position must lie below the channel count, or get throws IndexOutOfBoundsException.
        LiveStreamGetterSetter stream = streams.get(position);
        Intent intent = new Intent(this, PlayerActivity.class).putExtra("id", stream.getStream_id())
                .putExtra("name", stream.getName()).putExtra("position", position).putExtra("isLive", true)
                .putExtra("LiveCheck", "Live").putExtra("type", "live");
        SharedPreferences prefs = PreferenceHelper.getInstance(this).preferences;
        // The path is <base>/<username>/<password>/<stream id><suffix>; missing credentials become
        // empty segments.
        Uri uri = Uri.parse(AppSettings.serverConfig.forContext(this).getBaseUrl() + "/" + prefs.getString("username", "")
                + "/" + prefs.getString("password", "") + "/" + stream.getStream_id() + AppState.getPlayerSuffix(this));
        AppState.playWith(this, "epgValue", intent, uri);
    }

    public void showSortDialog() {
        sortDialog = new Dialog(this, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        sortDialog.setContentView(R.layout.sort_layout);
        RadioButton normal = sortDialog.findViewById(R.id.rb_normal);
        RadioButton atoz = sortDialog.findViewById(R.id.rb_atoz);
        RadioButton ztoa = sortDialog.findViewById(R.id.rb_ztoa);
        // Hides the dialog's other modes; only Normal, A-Z and Z-A are handled by the loaders
        // here.
        sortDialog.findViewById(R.id.rb_lastadded).setVisibility(View.GONE);
        sortDialog.findViewById(R.id.rb_channel_asc).setVisibility(View.GONE);
        sortDialog.findViewById(R.id.rb_channel_desc).setVisibility(View.GONE);
        normal.setChecked(sortOrder.equals("Normal"));
        atoz.setChecked(sortOrder.equals("A-Z"));
        ztoa.setChecked(sortOrder.equals("Z-A"));
        // Each button's listener receives the other two buttons plus the button's own index: 0, 1
        // or 2.
        normal.setOnCheckedChangeListener(new SortModeCheckListener(this, atoz, ztoa, 0));
        atoz.setOnCheckedChangeListener(new SortModeCheckListener(this, normal, ztoa, 1));
        ztoa.setOnCheckedChangeListener(new SortModeCheckListener(this, normal, atoz, 2));
        ((Button) sortDialog.findViewById(R.id.bt_save_password)).setOnClickListener(this);
        ((Button) sortDialog.findViewById(R.id.bt_close)).setOnClickListener(this);
        sortDialog.show();
    }
}
