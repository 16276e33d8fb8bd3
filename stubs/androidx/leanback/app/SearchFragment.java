// Stand-in for androidx.leanback (not served): the search fragment: g the results fragment, h the search bar, k status bits (2: results ready), p speech available; a() moves focus to the results once they are ready (obfuscated members).
package androidx.leanback.app;

import android.view.View;

public class SearchFragment extends android.app.Fragment {
    public static final int RESULTS_CHANGED = 2;

    public android.app.Fragment g;
    public View h;
    public int k;
    public boolean p;

    public void a() {
        if ((k & RESULTS_CHANGED) != 0 && g != null && g.getView() != null && (h == null || !h.hasFocus())) {
            g.getView().requestFocus();
        }
    }
}
