/*
 * Re-exports four string resource ids of the directory chooser library under short names: the
 * messages for a folder that was or could not be created.
 */
package unnamed;

/** The directory chooser library's strings for creating a folder (its R.string). */
public final class CT {
    public static final int create_folder_error = net.rdrei.android.dirchooser.R.string.create_folder_error;
    public static final int create_folder_error_no_write_access = net.rdrei.android.dirchooser.R.string.create_folder_error_no_write_access;
    public static final int create_folder_error_already_exists = net.rdrei.android.dirchooser.R.string.create_folder_error_already_exists;
    public static final int create_folder_success = net.rdrei.android.dirchooser.R.string.create_folder_success;
}
