/*
 * Shows downloads that are still in progress, with this fragment as the AppState.fetch listener
 * between onResume and onPause. On resume it registers, then asks for every download and passes
 * each one through onUpdate, so the initial fill and later updates take the same path. onUpdate
 * upserts only downloads that are not completed, removed or deleted. It passes every update on to
 * the adapter's progress handling and sets the empty view from the adapter's row count. The three
 * row buttons call retry, resume and pause with the download id.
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

import com.telrotec.player.R;
import com.telrotec.player.fetch.fetch2.fetch.FetchImpl;

import java.util.List;

import unnamed.AppState;
import unnamed.Download;
import unnamed.DownloadStatus;
import unnamed.FragmentHost;
import unnamed.ItemActionListener;
import unnamed.MultiTypeAdapter;

/**
 * The running downloads of the downloads screen: one MultiTypeAdapter row per download, kept up
 * to date from Fetch; the row buttons retry (first), resume (second) and pause (third) through
 * Fetch. A finished, removed or deleted download leaves the list.
 */
public class DownloadsFragment extends Fragment implements FragmentHost, ItemActionListener, FetchImpl.Listener {

    public RecyclerView recyclerView;
    public TextView emptyView;
    public MultiTypeAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloads, container, false);
        recyclerView = view.findViewById(R.id.rv_downloads);
        emptyView = view.findViewById(R.id.tv_empty);
        adapter = new MultiTypeAdapter(this, getActivity(), true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppState.fetch.addListener(this);
        // The callback result is cast to a raw List and each element to Download; any other
        // element type would throw a ClassCastException.
        AppState.fetch.getDownloads(result -> {
            for (Object download : (List) result) {
                // No progress event exists here, so ETA -1 and speed 0 are passed for the initial
                // fill.
                onUpdate((Download) download, -1, 0);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        AppState.fetch.removeListener(this);
    }

    @Override
    public void onUpdate(Download download, long etaMillis, long bytesPerSecond) {
        DownloadStatus status = download.getStatus();
        // Completed, removed and deleted downloads are never upserted. updateProgress below still
        // receives them.
        if (status != DownloadStatus.COMPLETED && status != DownloadStatus.REMOVED && status != DownloadStatus.DELETED) {
            adapter.upsertDownload(download);
        }
        adapter.updateProgress(download, etaMillis, bytesPerSecond);
        // Checked after every update, so the empty view follows rows leaving the list as well as
        // rows arriving.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFirstAction(int id) {
        AppState.fetch.retry(id);
    }

    @Override
    public void onSecondAction(int id) {
        AppState.fetch.resume(id);
    }

    @Override
    public void onThirdAction(int id) {
        AppState.fetch.pause(id);
    }
}
