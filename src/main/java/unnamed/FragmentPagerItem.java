package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Adds nothing to FragmentIssue; it only passes the fragment and title through.
 */
public final class FragmentPagerItem extends FragmentIssue {

    public FragmentPagerItem(Fragment fragment, String title) {
        super(fragment, title);
    }
}
