// Stand-in for androidx.leanback (not served): the details screen fragment; w is its state machine and K the event fired when it stops or pauses (obfuscated fields).
package androidx.leanback.app;

import androidx.leanback.util.StateMachine;

public class DetailsFragment extends android.app.Fragment {
    public final StateMachine w = new StateMachine();
    public final StateMachine.Event K = new StateMachine.Event("onStop");
}
