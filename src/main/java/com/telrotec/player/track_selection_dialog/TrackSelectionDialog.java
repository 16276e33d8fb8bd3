/*
 * Builds a single-choice list from the selector's current mapped track info and turns the picked
 * entry into new selector parameters. The labels and choices lists are filled in step, so a tapped
 * position means the same entry in both, with position 0 being auto with a null choice.
 * trackSelector has to be set before onCreateDialog runs, and newInstance does that.
 */
package com.telrotec.player.track_selection_dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.telrotec.player.R;

import java.util.ArrayList;

/**
 * Track choice of the player's quality button: "auto", then every track group of the video,
 * audio and text renderers. A choice forces that group on its renderer; auto clears the choices.
 */
public final class TrackSelectionDialog extends DialogFragment {
    public DefaultTrackSelector trackSelector;
    public DialogInterface.OnDismissListener onDismissListener;

    public static TrackSelectionDialog newInstance(DefaultTrackSelector trackSelector, DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog dialog = new TrackSelectionDialog();
        dialog.trackSelector = trackSelector;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<int[]> choices = new ArrayList<>();
        labels.add(getString(R.string.player_settings_auto));
        // Null marks auto, which select treats as clearing every renderer's override.
        choices.add(null);
        for (int r = 0; info != null && r < info.getRendererCount(); r++) {
            int type = info.getRendererType(r);
            // Only renderer types 1 to 3 (ExoPlayer's audio, video and text) are listed; any other
            // renderer is skipped.
            if (type < 1 || type > 3) {
                continue;
            }
            TrackGroupArray groups = info.getTrackGroups(r);
            // g starts over for each renderer, so the shown numbers begin again at 1. Example: two
            // audio groups on renderer 1 give choices {1,0} and {1,1} at list positions 1 and 2.
            for (int g = 0; g < groups.length; g++) {
                // Only the group's first format supplies the label; when that format has none, the
                // number alone is shown.
                String label = groups.get(g).getFormat(0).label;
                labels.add(getString(R.string.player_track_number, g + 1) + (label != null ? " - " + label : ""));
                choices.add(new int[]{r, g});
            }
        }
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.player_track_selection)
                .setItems(labels.toArray(new String[0]), (d, which) -> select(info, choices.get(which))).create();
    }

    /**
     * Example: choice {1,1} re-enables renderer 1 and forces track 0 of its group 1, while other
     * renderers keep their settings. When info is null the loop does nothing, and the unchanged
     * parameters are applied again.
     */
    public final void select(MappingTrackSelector.MappedTrackInfo info, int[] choice) {
        DefaultTrackSelector.ParametersBuilder builder = trackSelector.getParameters().buildUpon();
        for (int r = 0; info != null && r < info.getRendererCount(); r++) {
            if (choice == null) {
                builder.clearSelectionOverrides(r);
            } else if (choice[0] == r) {
                builder.setRendererDisabled(r, false);
                builder.setSelectionOverride(r, info.getTrackGroups(r), new DefaultTrackSelector.SelectionOverride(choice[1], 0));
            }
        }
        trackSelector.setParameters(builder);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
