// Stand-in for androidx.fragment (not served): the support fragment manager, carried out by the framework's android.app.FragmentManager.
package androidx.fragment.app;

public class FragmentManager {
    final android.app.FragmentManager framework;

    public FragmentManager(android.app.FragmentManager framework) {
        this.framework = framework;
    }

    public Fragment findFragmentByTag(String tag) {
        android.app.Fragment fragment = framework.findFragmentByTag(tag);
        return fragment instanceof Fragment ? (Fragment) fragment : null;
    }

    public boolean executePendingTransactions() {
        return framework.executePendingTransactions();
    }
}
