/*
 * Every time an activity is created, this checks that the activity is non-null and then calls
 * ParamChecks.injectReportFragment on it.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ReportFragment;

public final class ActivityLifecycleListener extends LifecycleCallbacksBase {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ParamChecks.requireNonNullParam(activity, "activity");
        int flag = ReportFragment.f;
        ParamChecks.injectReportFragment(activity);
    }
}
