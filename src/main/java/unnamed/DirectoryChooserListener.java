package unnamed;

import net.rdrei.android.dirchooser.DirectoryChooserFragment;

/**
 * The directory chooser's callbacks under the names RecordingActivity implements. The fragment
 * requires its activity to be an OnFragmentInteractionListener, so the library's two callbacks
 * lead to them.
 */
public interface DirectoryChooserListener extends DirectoryChooserFragment.OnFragmentInteractionListener {
    void onDirectorySelected(String path);

    void onCancel();

    @Override
    default void onSelectDirectory(String path) {
        onDirectorySelected(path);
    }

    @Override
    default void onCancelChooser() {
        onCancel();
    }
}
