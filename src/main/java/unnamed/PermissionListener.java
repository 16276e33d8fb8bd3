package unnamed;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.telrotec.player.Activities.RecordingActivity;

import java.util.List;

/**
 * Dexter listener of RecordingActivity (kind 1). The request simply goes on when Android asks for
 * a rationale; the outcome needs no action on the screen.
 */
public final class PermissionListener implements MultiplePermissionsListener {
    public final RecordingActivity activity;
    public final int kind;

    public PermissionListener(RecordingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
