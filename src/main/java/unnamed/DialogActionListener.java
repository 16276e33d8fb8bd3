/*
 * Handles a dialog button press in one of three ways, chosen by mode. It can create a folder under
 * the directory chooser's selected directory and show a toast with the result. It can open a
 * download link from the splash screen and then let the splash screen continue routing. Or it can
 * launch a resolution intent from a Google API activity. The target and payload are untyped and
 * cast inside onClick, so callers must pair each mode with matching objects. The chooser
 * fragment's private fields are read and written through the two reflection helpers.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.telrotec.player.Activities.SplashActivity;
import com.telrotec.player.R;

import java.io.File;

import net.rdrei.android.dirchooser.DirectoryChooserFragment;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object payload;

    /**
     * Mode 0 expects a DirectoryChooserFragment target and an EditText payload. Mode 1 expects a
     * SplashActivity and a URL string. Any other value expects a GoogleApiActivity and an Intent;
     * a wrong pairing fails with a ClassCastException in onClick.
     */
    public DialogActionListener(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                dialog.dismiss();
                String newName =
                        ((EditText) this.payload).getText().toString();
                DirectoryChooserFragment chooserFragment = (DirectoryChooserFragment) this.target;
                // The served library keeps the name and the folder in private fields.
                setField(chooserFragment, "mNewDirectoryName", newName);
                int messageId;
                File selectedDir = (File) getField(chooserFragment, "mSelectedDir");
                // A missing selected directory gives the generic error. A directory that exists
                // but cannot be written gives the no-write-access message instead.
                if (newName == null
                        || selectedDir == null
                        || !selectedDir.canWrite()) {
                    messageId = CT.create_folder_error;
                    if (selectedDir != null && !selectedDir.canWrite()) {
                        messageId = CT.create_folder_error_no_write_access;
                    }
                } else {
                    final File dst = new File(selectedDir, newName);
                    if (dst.exists()) {
                        messageId = CT.create_folder_error_already_exists;
                    } else {
                        // If mkdir returns false the generic error message is shown, so every path
                        // ends with exactly one toast.
                        messageId = !dst.mkdir() ? CT.create_folder_error : CT.create_folder_success;
                    }
                }
                Toast.makeText(chooserFragment.getActivity(), messageId, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                final SplashActivity splashActivity = (SplashActivity) this.target;
                splashActivity.finished = false;
                String linkToDownload = (String) payload;
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(linkToDownload));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    splashActivity.startActivity(intent);

                    Toast.makeText(splashActivity, splashActivity.getString(R.string.msg_download_started), Toast.LENGTH_LONG).show();

                    // Routing continues on both success and failure, so the splash screen moves on
                    // whether or not a browser could open the link.
                    splashActivity.checkSessionAndRoute();
                } catch (Exception e) {
                    // Any exception from parsing or starting the view intent lands here, for
                    // example ActivityNotFoundException when no app handles the link; its message
                    // is placed in the toast text.
                    String error = splashActivity.getString(R.string.error_download_link_format, e.getMessage());
                    Toast.makeText(splashActivity, error, Toast.LENGTH_LONG).show();
                    Log.e("SplashActivity", "Download error: " + e.getMessage());

                    splashActivity.checkSessionAndRoute();
                }
                return;
            default:
                // A null intent skips the launch, yet the finally block still dismisses the
                // dialog. A launch failure is logged and also dismissed. The result arrives with
                // request code 2.
                try {
                    final Intent intent = (Intent) this.payload;
                    if (intent != null) {
                        ((GoogleApiActivity) this.target).startActivityForResult(intent, 2);
                    }
                } catch (ActivityNotFoundException e) {
                    Log.e("DialogRedirect", "Failed to start resolution intent", e);
                    return;
                } finally {
                    dialog.dismiss();
                }
                return;
        }
    }

    /**
     * Sets mode 2, so clicks take the default intent-launch branch.
     */
    public DialogActionListener(Intent payload, GoogleApiActivity target) {
        this.mode = 2;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Looks the field up on DirectoryChooserFragment itself, not on the owner's runtime class. Any
     * reflection failure returns null, which onClick treats as no selected directory and so shows
     * the generic error.
     */
    private static Object getField(Object owner, String name) {
        try {
            java.lang.reflect.Field field = DirectoryChooserFragment.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * Reflection failures are swallowed, so a failed write leaves the fragment's field unchanged
     * and raises no error.
     */
    private static void setField(Object owner, String name, Object value) {
        try {
            java.lang.reflect.Field field = DirectoryChooserFragment.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            // left unset
        }
    }
}
