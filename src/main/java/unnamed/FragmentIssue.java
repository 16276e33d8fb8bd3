package unnamed;

import androidx.fragment.app.Fragment;

/** A fragment with its title (base of FragmentPagerItem). */
public class FragmentIssue {
    public final Fragment fragment;
    public final String title;

    public FragmentIssue(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }
}
