// Stand-in for androidx.fragment (not served): a support DialogFragment is the framework's android.app.DialogFragment, shown through the support fragment manager.
package androidx.fragment.app;

public class DialogFragment extends android.app.DialogFragment {

    public void show(FragmentManager manager, String tag) {
        show(manager.framework, tag);
    }
}
