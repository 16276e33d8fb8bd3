// Stand-in for androidx.fragment (not served): a support Fragment is the framework's android.app.Fragment with the androidx helpers.
package androidx.fragment.app;

import android.content.Context;

public class Fragment extends android.app.Fragment {

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return context;
    }
}
