// Stand-in for androidx.leanback (not served): the search fragment: g the results fragment, h the search bar, k status bits (2: results ready), p speech available; m() moves focus to the results once they are ready (obfuscated members).
package androidx.leanback.app;

import android.view.View;

public class SearchSupportFragment extends androidx.fragment.app.Fragment {
    public static final int RESULTS_CHANGED = 2;

    public androidx.fragment.app.Fragment g;
    public View h;
    public int k;
    public boolean p;

    public void m() {
        if ((k & RESULTS_CHANGED) != 0 && g != null && g.getView() != null && (h == null || !h.hasFocus())) {
            g.getView().requestFocus();
        }
    }
}
