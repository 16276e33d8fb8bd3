/*
 * Lists finished downloads whose file names are not only digits, a dot and an extension as episode
 * rows, with a count and an empty view. load() rebuilds the list on every resume and each time the
 * download listener reports a completed download. That listener is attached only between onResume
 * and onPause. Rows come from FeedbackReasonAdapter, which is given the downloads list, so load
 * clears and refills that list and then notifies the adapter.
 */
package com.telrotec.player.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.GetterSetter.SeriesPath;
import com.telrotec.player.R;
import com.telrotec.player.fetch.fetch2.fetch.FetchImpl;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppState;
import unnamed.DownloadStatus;
import unnamed.FeedbackReasonAdapter;

/**
 * The downloaded episodes of the downloads screen: the files, their list and count, and the empty view.
 * Every finished file that is not a movie ("<stream id>.<extension>") is an episode; its row plays,
 * renames and deletes it (FeedbackReasonAdapter's file rows).
 */
public class DownloadedSeriesFragment extends Fragment {
    /**
     * A raw list of SeriesPath items, handed to the adapter in onCreateView; the shown code
     * refills it in place and never assigns a new list.
     */
    public ArrayList downloads = new ArrayList();
    public RecyclerView.Adapter adapter;
    public TextView countText;
    public View emptyView;
    /**
     * Runs on every download update, but only a COMPLETED status triggers a reload, so plain
     * progress events do not rebuild the list.
     */
    final FetchImpl.Listener finished = (download, eta, speed) -> {
        if (download.getStatus() == DownloadStatus.COMPLETED) load();
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloaded, container, false);
        ((TextView) view.findViewById(R.id.tv_downloaded_title)).setText(R.string.downloaded_episodes);
        countText = view.findViewById(R.id.tv_downloaded_count);
        emptyView = view.findViewById(R.id.tv_downloaded_empty);
        RecyclerView list = view.findViewById(R.id.rv_downloaded);
        adapter = new FeedbackReasonAdapter(this, downloads);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached here and detached in onPause, so finished downloads reload the list only while
        // the fragment is resumed.
        AppState.fetch.addListener(finished);
        // Reloading on each resume picks up files that finished, or were renamed or deleted, while
        // the listener was detached.
        load();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppState.fetch.removeListener(finished);
    }

    /**
     * Needs onCreateView to have set adapter, countText and emptyView first, because all three are
     * used after the list is refilled.
     */
    void load() {
        downloads.clear();
        for (File file : DownloadedMoviesFragment.finishedFiles(getActivity())) {
            // Example: "123.mkv" matches (digits, one dot, an extension with no dot) and is
            // skipped; "Show S01E02.mp4" or "123.part.mp4" do not match and are added with their
            // name and full path.
            if (!file.getName().matches("[0-9]+\\.[^.]+")) downloads.add(new SeriesPath(file.getName(), file.getPath()));
        }
        adapter.notifyDataSetChanged();
        countText.setText(String.valueOf(downloads.size()));
        // The empty view shows only when no episode file is left after filtering.
        emptyView.setVisibility(downloads.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Plays a downloaded episode in the built-in player. */
    public void play(SeriesPath file) {
        DownloadedMoviesFragment.play(this, file.getPath());
    }
}
