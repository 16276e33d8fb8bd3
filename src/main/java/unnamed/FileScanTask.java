/*
 * Works in two steps: doInBackground filters the given file array off the main thread, then
 * onPostExecute, on the main thread, stores the result in the activity's recordings field and
 * swaps the progress bar for either the list or the empty-message text.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrotec.player.Activities.RecordingActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Collects the recordings (.mp4 files) of the recording folder, newest first, then shows them in
 * RecordingActivity's list, or the "no recording" text when there are none.
 */
public final class FileScanTask extends AsyncTask<Void, Void, ArrayList<File>> {
    public final RecordingActivity activity;
    public final File[] files;

    public FileScanTask(RecordingActivity activity, File[] files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    protected final ArrayList<File> doInBackground(Void... params) {
        ArrayList<File> found = new ArrayList<>();
        // Sorts a copy, so the caller's array keeps its order; comparing b before a orders by
        // lastModified descending, newest first.
        File[] sorted = files.clone();
        Arrays.sort(sorted, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : sorted) {
            // The suffix test is case-insensitive, so "clip.MP4" counts; directories are skipped.
            if (file.isFile() && file.getName().toLowerCase().endsWith(".mp4")) {
                found.add(file);
            }
        }
        return found;
    }

    @Override
    protected final void onPostExecute(ArrayList<File> found) {
        activity.recordings = found;
        activity.pb.setVisibility(View.GONE);
        // With no match the list stays hidden and only the message shows.
        if (found.isEmpty()) {
            activity.recyclerView.setVisibility(View.GONE);
            activity.tvRecord.setVisibility(View.VISIBLE);
            return;
        }
        activity.tvRecord.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.VISIBLE);
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.recyclerView.setAdapter(new RecordingListAdapter(found));
    }
}
