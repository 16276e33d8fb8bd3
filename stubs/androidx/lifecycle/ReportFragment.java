// Stand-in for androidx.lifecycle (not served): the headless fragment that reports an activity's lifecycle; f counts the activities it was added to.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Fragment;

public class ReportFragment extends Fragment {
    public static final String TAG = "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag";
    /** How many activities the fragment was added to. */
    public static int f;

    /** Adds the fragment to the activity once. */
    public static void injectIfNeededIn(Activity activity) {
        android.app.FragmentManager manager = activity.getFragmentManager();
        if (manager.findFragmentByTag(TAG) == null) {
            manager.beginTransaction().add(new ReportFragment(), TAG).commit();
            manager.executePendingTransactions();
            f++;
        }
    }
}
