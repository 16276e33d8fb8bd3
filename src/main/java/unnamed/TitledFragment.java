package unnamed;

import androidx.fragment.app.Fragment;

/** A fragment with its title (base of FragmentPagerItem). */
public class TitledFragment {
    public final Fragment fragment;
    public final String title;

    public TitledFragment(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }
}
