package com.telrotec.player.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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

import com.telrotec.player.GetterSetter.EpgChannelItem;
import com.telrotec.player.GetterSetter.EpgSource;
import com.telrotec.player.GetterSetter.XMLTVCallback;
import com.telrotec.player.GetterSetter.XMLTVProgrammePojo;
import com.telrotec.player.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;

import unnamed.EpgChannelAdapter;
import unnamed.EpgSourceStore;
import unnamed.SortComparators;
import unnamed.SortModeCheckListener;
import unnamed.TaskRunnable2;
import unnamed.UiTaskRunnable;

/**
 * TV guide of the external EPG sources: one source at a time, its channels as a list (sorted
 * Normal, A-Z or Z-A). Opened for a live stream (extra "stream_id"), a chosen channel becomes that
 * stream's guide (EPG_ASSIGNMENTS epg_<id>_source / epg_<id>_channel); opened from the dashboard,
 * a channel shows its programmes. A source not stored yet is downloaded first.
 */
public class EpgCategoryActivity extends AppCompatActivity implements View.OnClickListener {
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
    public String sortOrder = "Normal";
    public String selectedSource;
    public int streamId = -1;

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
        ArrayList sources = EpgSourceStore.getInstance(this).getSources();
        for (Object s : sources) {
            TextView tab = new TextView(this);
            tab.setText(((EpgSource) s).getName());
            tab.setTextColor(0xFFFFFFFF);
            tab.setPadding(24, 12, 24, 12);
            tab.setFocusable(true);
            tab.setTag(s);
            tab.setOnClickListener(this);
            sourceBar.addView(tab);
        }
        if (sources.isEmpty()) {
            new TaskRunnable2(6, this, null).run();
        } else {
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
        selectedSource = source.getName();
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        noticeView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        new Thread(() -> {
            XMLTVCallback callback = EpgSourceStore.getInstance(this).getCallback(source.getName());
            if (callback != null) {
                loadChannels(source, callback);
                return;
            }
            runOnUiThread(() -> {
                ProgressDialog dialog = new ProgressDialog(this);
                dialog.setMessage(getString(R.string.live_guide_downloading));
                dialog.show();
                new Thread(new UiTaskRunnable(this, source, 7, dialog)).start();
            });
        }).start();
    }

    public void reload() {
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
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        if (callback.programmes != null) {
            for (XMLTVProgrammePojo p : callback.programmes) {
                ids.add(p.channel);
            }
        }
        ArrayList<EpgChannelItem> items = new ArrayList<>();
        for (String id : ids) {
            items.add(new EpgChannelItem(id));
        }
        if (!sortOrder.equals("Normal")) {
            Collections.sort(items, new SortComparators(8));
            if (sortOrder.equals("Z-A")) {
                Collections.reverse(items);
            }
        }
        runOnUiThread(new UiTaskRunnable(this, items, 9, source.getName()));
    }

    /** Assigns the channel to the stream this screen was opened for, or lists its programmes. */
    public void onChannelChosen(EpgChannelItem item) {
        if (streamId != -1) {
            getSharedPreferences("EPG_ASSIGNMENTS", 0).edit()
                    .putString("epg_" + streamId + "_source", selectedSource)
                    .putString("epg_" + streamId + "_channel", item.getDisplayText()).apply();
            Toast.makeText(this, getString(R.string.live_guide_assigned), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        XMLTVCallback callback = EpgSourceStore.getInstance(this).getCallback(selectedSource);
        ArrayList<String> rows = new ArrayList<>();
        if (callback != null && callback.programmes != null) {
            for (XMLTVProgrammePojo p : callback.programmes) {
                if (item.getDisplayText().equals(p.channel)) {
                    rows.add(formatStart(p.start) + "  " + p.title);
                }
            }
        }
        new AlertDialog.Builder(this).setTitle(item.getDisplayText())
                .setItems(rows.toArray(new String[0]), null).show();
    }

    /** "yyyyMMddHHmmss Z" shown as dd/MM HH:mm; other text as it is. */
    public static String formatStart(String stamp) {
        if (stamp == null || stamp.length() < 12) {
            return String.valueOf(stamp);
        }
        return stamp.substring(6, 8) + "/" + stamp.substring(4, 6) + " " + stamp.substring(8, 10) + ":" + stamp.substring(10, 12);
    }

    public void showSortDialog() {
        sortDialog = new Dialog(this, com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        sortDialog.setContentView(R.layout.sort_layout);
        RadioButton normal = sortDialog.findViewById(R.id.rb_normal);
        RadioButton atoz = sortDialog.findViewById(R.id.rb_atoz);
        RadioButton ztoa = sortDialog.findViewById(R.id.rb_ztoa);
        sortDialog.findViewById(R.id.rb_lastadded).setVisibility(View.GONE);
        sortDialog.findViewById(R.id.rb_channel_asc).setVisibility(View.GONE);
        sortDialog.findViewById(R.id.rb_channel_desc).setVisibility(View.GONE);
        normal.setChecked(sortOrder.equals("Normal"));
        atoz.setChecked(sortOrder.equals("A-Z"));
        ztoa.setChecked(sortOrder.equals("Z-A"));
        normal.setOnCheckedChangeListener(new SortModeCheckListener(this, atoz, ztoa, 0));
        atoz.setOnCheckedChangeListener(new SortModeCheckListener(this, normal, ztoa, 1));
        ztoa.setOnCheckedChangeListener(new SortModeCheckListener(this, normal, atoz, 2));
        ((Button) sortDialog.findViewById(R.id.bt_save_password)).setOnClickListener(this);
        ((Button) sortDialog.findViewById(R.id.bt_close)).setOnClickListener(this);
        sortDialog.show();
    }
}
