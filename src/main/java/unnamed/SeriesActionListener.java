/*
 * Handles the two buttons of a downloaded series file's dialogs. The constructor's argument order
 * picks the action: dialog second means rename, and dialog last means delete, which is handed off
 * whole to ClickDispatcher.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.telrotec.player.Fragments.DownloadedSeriesFragment;
import com.telrotec.player.GetterSetter.SeriesPath;
import com.telrotec.player.R;

import java.io.File;

/**
 * Rename (dialog first) or delete (dialog last) one downloaded series file. The rename keeps the
 * file in its folder; the delete is ClickDispatcher's kind 1 (file, list, count, toasts).
 */
public final class SeriesActionListener implements View.OnClickListener {
    public final DownloadedSeriesFragment fragment;
    public final Dialog dialog;
    public final SeriesPath seriesPath;
    public final int position;
    public final boolean rename;

    /**
     * Dialog before seriesPath builds a rename listener; the other constructor, with the dialog
     * last, builds a delete listener.
     */
    public SeriesActionListener(DownloadedSeriesFragment fragment, Dialog dialog, SeriesPath seriesPath, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.seriesPath = seriesPath;
        this.position = position;
        this.rename = true;
    }

    public SeriesActionListener(DownloadedSeriesFragment fragment, SeriesPath seriesPath, int position, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.seriesPath = seriesPath;
        this.position = position;
        this.rename = false;
    }

    @Override
    public final void onClick(View v) {
        if (!rename) {
            // A fresh ClickDispatcher of kind 1 gets this click with the file path, row position
            // and dialog.
            new ClickDispatcher(fragment, seriesPath.getPath(), position, dialog, 1).onClick(v);
            return;
        }
        // The typed name is trimmed and used as the whole new file name; no extension is added.
        String name = ((EditText) dialog.findViewById(R.id.edtFileName)).getText().toString().trim();
        File file = new File(seriesPath.getPath());
        // Same parent folder, new name: renaming shows/a.mp4 to b.mp4 gives shows/b.mp4.
        File renamed = new File(file.getParent(), name);
        // The row keeps its old name and path unless the name is non-empty and the file system
        // accepted the rename.
        if (!name.isEmpty() && file.renameTo(renamed)) {
            seriesPath.name = name;
            seriesPath.path = renamed.getPath();
            fragment.adapter.notifyDataSetChanged();
        }
        // The dialog closes whether or not the rename worked.
        dialog.dismiss();
    }
}
