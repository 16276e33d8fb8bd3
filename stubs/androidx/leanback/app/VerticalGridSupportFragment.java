// Stand-in for androidx.leanback (not served): a leanback browse fragment of rows or a grid; the app only names the type.
package androidx.leanback.app;

public class VerticalGridSupportFragment extends androidx.fragment.app.Fragment {
}
