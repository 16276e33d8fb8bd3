package unnamed;

import android.content.DialogInterface;

/** Dismiss callback of the live player's track dialog; the choice is already applied then. */
public final class TrackSelectionCallback implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
