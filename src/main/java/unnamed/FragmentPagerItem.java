package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Adds nothing to TitledFragment; it only passes the fragment and title through.
 */
public final class FragmentPagerItem extends TitledFragment {

    public FragmentPagerItem(Fragment fragment, String title) {
        super(fragment, title);
    }
}
