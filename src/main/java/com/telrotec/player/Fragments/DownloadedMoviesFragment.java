package com.telrotec.player.Fragments;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The downloaded movies of the downloads screen: the files, their list and count, and the empty view. */
public class DownloadedMoviesFragment extends Fragment {
    public ArrayList downloads = new ArrayList();
    public RecyclerView.Adapter adapter;
    public TextView countText;
    public View emptyView;
    public View listView;
}
