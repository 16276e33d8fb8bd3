package unnamed;

import android.app.Activity;

import androidx.lifecycle.ReportFragment;

/** androidx.lifecycle: parameter checks and the lifecycle report fragment's injection. */
public final class ParamChecks {
    public static void requireNonNullParam(Object value, String name) {
        CommonUtils.checkNotNullParameter(value, name);
    }

    public static void injectReportFragment(Activity activity) {
        ReportFragment.injectIfNeededIn(activity);
    }
}
