/*
 * Shows a list of recording files as rows with each file's name and size. A tap on a row builds a
 * PlayerActivity intent for that file and hands it, with the file's URI, to AppState.playWith.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.player.CustomPlayerUI.PlayerActivity;
import com.telrotec.player.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows of RecordingActivity: one recording file per row, with its name and size; a tap plays it
 * in the player of the recordings setting (recordingValue).
 */
public final class RecordingListAdapter extends RecyclerView.Adapter<RecordingListAdapter.Holder> {
    /**
     * The rows follow this list's order and size, so any change to it must be announced to the
     * adapter.
     */
    public final ArrayList<File> files;

    public RecordingListAdapter(ArrayList<File> files) {
        this.files = files;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView sizeText;

        public Holder(View view) {
            super(view);
            nameText = view.findViewById(R.id.recording_name);
            sizeText = view.findViewById(R.id.recording_size);
        }
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recording, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        File file = files.get(position);
        holder.nameText.setText(file.getName());
        // Integer division rounds down: a 5000-byte file shows "4 KB", and anything under 1024
        // bytes shows "0 KB".
        holder.sizeText.setText(file.length() / 1024L + " KB");
        holder.itemView.setOnClickListener(v -> {
            // The context of the tapped view is cast to Activity, so the rows must be inflated
            // under an activity context.
            Activity activity = (Activity) v.getContext();
            // The file path goes in as "name", and the row position is the one captured when the
            // row was bound.
            Intent intent = new Intent(activity, PlayerActivity.class).putExtra("name", file.getPath())
                    .putExtra("position", position).putExtra("isLive", false).putExtra("type", "downloaded");
            AppState.playWith(activity, "recordingValue", intent, Uri.fromFile(file));
        });
    }

    @Override
    public final int getItemCount() {
        return files.size();
    }
}
