// Stand-in for androidx.leanback (not served): a guided-step (wizard) fragment; g holds its actions (obfuscated field).
package androidx.leanback.app;

import java.util.ArrayList;

public class GuidedStepSupportFragment extends androidx.fragment.app.Fragment {
    public final ArrayList<Object> g = new ArrayList<>();
}
