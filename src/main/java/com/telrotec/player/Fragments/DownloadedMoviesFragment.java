/*
 * Lists the movies that have finished downloading. finishedFiles scans the app's download folders
 * on every storage volume and leaves out any file that an unfinished download still writes. load
 * keeps only files named with digits and an extension and refreshes the list, the count and the
 * empty view. load runs on each resume and whenever a download completes while the screen is
 * shown. Each row shows the catalogue name for its stream id, a tap on the name starts
 * PlayerActivity, and delete opens a confirmation dialog whose yes button goes to ClickDispatcher
 * 0.
 */
package com.telrotec.player.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.CustomPlayerUI.PlayerActivity;
import com.telrotec.player.GetterSetter.MovieStreamsGetterSetter;
import com.telrotec.player.R;
import com.telrotec.player.fetch.fetch2.fetch.FetchImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import unnamed.AppState;
import unnamed.ClickDispatcher;
import unnamed.DialogDismissListener;
import unnamed.Download;
import unnamed.DownloadStatus;

/**
 * The downloaded movies of the downloads screen: the files, their list and count, and the empty view.
 * A movie is saved as "<stream id>.<extension>" and listed under its name; a tap plays the file
 * and its delete button asks first (ClickDispatcher 0).
 */
public class DownloadedMoviesFragment extends Fragment {
    /**
     * The list holds absolute file paths as strings; the adapter casts each one back to String.
     */
    public ArrayList downloads = new ArrayList();
    public RecyclerView.Adapter adapter;
    public TextView countText;
    public View emptyView;
    public View listView;
    // A download that finishes while the screen is open joins the list.
    final FetchImpl.Listener finished = (download, eta, speed) -> {
        if (download.getStatus() == DownloadStatus.COMPLETED) load();
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloaded, container, false);
        ((TextView) view.findViewById(R.id.tv_downloaded_title)).setText(R.string.downloaded_movies);
        countText = view.findViewById(R.id.tv_downloaded_count);
        emptyView = view.findViewById(R.id.tv_downloaded_empty);
        RecyclerView list = view.findViewById(R.id.rv_downloaded);
        listView = list;
        adapter = new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return downloads.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_downloaded_file, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                String path = (String) downloads.get(position);
                TextView name = holder.itemView.findViewById(R.id.tv_file_name);
                name.setText(movieName(new File(path).getName()));
                name.setOnClickListener(v -> play(DownloadedMoviesFragment.this, path));
                // The rename button exists in the shared row layout but is hidden for downloaded
                // movies.
                holder.itemView.findViewById(R.id.btn_rename).setVisibility(View.GONE);
                // The path and the adapter position are captured when the row is bound, and they
                // reach ClickDispatcher through confirmDelete.
                holder.itemView.findViewById(R.id.btn_delete).setOnClickListener(v -> confirmDelete(path, position));
            }
        };
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The completion listener exists only between onResume and onPause, so downloads that
        // finish while the screen is paused are picked up by the load call on the next resume.
        AppState.fetch.addListener(finished);
        load();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppState.fetch.removeListener(finished);
    }

    void load() {
        // The list is rebuilt from the disk each time, so deleted or newly finished files show up
        // without any bookkeeping here.
        downloads.clear();
        for (File file : finishedFiles(getActivity())) {
            // Only names made of digits followed by a single extension are kept: "1234.mp4"
            // passes, while "movie.mp4" and "12.mp4.tmp" do not.
            if (file.getName().matches("[0-9]+\\.[^.]+")) downloads.add(file.getPath());
        }
        adapter.notifyDataSetChanged();
        countText.setText(String.valueOf(downloads.size()));
        emptyView.setVisibility(downloads.isEmpty() ? View.VISIBLE : View.GONE);
        // Exactly one of the empty text and the list is visible at a time, depending on whether
        // any file passed the filter.
        listView.setVisibility(downloads.isEmpty() ? View.GONE : View.VISIBLE);
    }

    void confirmDelete(String path, int position) {
        Dialog dialog = new Dialog(getActivity(), com.karumi.dexter.R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        dialog.setContentView(R.layout.playera_add_alert_box);
        ((TextView) dialog.findViewById(R.id.tv_description)).setText(R.string.delete_title);
        dialog.findViewById(R.id.btn_yes).setOnClickListener(new ClickDispatcher(this, path, position, dialog, 0));
        // The no button only dismisses the dialog, so the file stays and the list is left as it
        // is.
        dialog.findViewById(R.id.btn_no).setOnClickListener(new DialogDismissListener(dialog, 2));
        dialog.show();
    }

    /** "<stream id>.<extension>" as the movie's name and the extension, when the catalogue has it. */
    static String movieName(String fileName) {
        // This needs a dot in the name, because -1 would make substring throw; names that pass the
        // filter in load always have one.
        int dot = fileName.lastIndexOf('.');
        String id = fileName.substring(0, dot);
        for (MovieStreamsGetterSetter movie : AppState.allData.getMovieStreamsGetterSetters()) {
            // For example, "1234.mkv" with a catalogue movie 1234 named "Film" shows as
            // "Film.mkv". With no matching movie, the raw file name is shown.
            if (id.equals(String.valueOf(movie.getStream_id()))) return movie.getName() + fileName.substring(dot);
        }
        return fileName;
    }

    /** Plays a downloaded file in the built-in player. */
    static void play(Fragment fragment, String path) {
        // PlayerActivity gets the full file path in "name" and the type "downloaded".
        fragment.startActivity(new Intent(fragment.getActivity(), PlayerActivity.class).putExtra("type", "downloaded").putExtra("name", path));
    }

    /** The finished files in the app's download folders (phone and card): those no running download writes. */
    static ArrayList<File> finishedFiles(Context context) {
        HashSet<String> running = new HashSet<>();
        for (Download download : AppState.fetch.snapshot()) {
            // Every download that is not COMPLETED counts, including paused or failed ones, and
            // the match against each file's path is an exact string match.
            if (download.getStatus() != DownloadStatus.COMPLETED) running.add(download.getFile());
        }
        ArrayList<File> files = new ArrayList<>();
        // getExternalFilesDirs can return null entries for volumes that are not available, and
        // listFiles returns null when the app folder does not exist; both cases are skipped.
        for (File dir : context.getExternalFilesDirs(null)) {
            File[] list = dir == null ? null : new File(dir, context.getString(R.string.app_name)).listFiles();
            for (int i = 0; list != null && i < list.length; i++) {
                if (list[i].isFile() && !running.contains(list[i].getPath())) files.add(list[i]);
            }
        }
        // Files are sorted by full path, so they group by volume first, and the names compare as
        // text: "10.mp4" sorts before "9.mp4".
        Collections.sort(files);
        return files;
    }
}
