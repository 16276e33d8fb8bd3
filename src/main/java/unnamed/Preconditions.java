package unnamed;

import android.content.Context;

/**
 * Integrity precondition of the security checks: the code runs under the app's own package.
 */
public final class Preconditions {
    public static boolean isValid(Context context) {
        return "com.telrotec.player".equals(context.getPackageName());
    }

    /** A task that completes once every task of the list has (Tasks.whenAll); failed if one failed. */
    public static ge0 whenAll(java.util.Collection tasks) {
        ge0 all = new ge0();
        int[] left = {tasks.size()};
        Exception[] failure = {null};
        if (left[0] == 0) {
            all.setResult(null);
        }
        for (Object task : tasks) {
            ((c50) task).addOnCompleteListener(done -> {
                if (!done.isSuccessful()) failure[0] = done.getException();
                if (--left[0] == 0) {
                    if (failure[0] != null) all.setException(failure[0]);
                    else all.setResult(null);
                }
            });
        }
        return all;
    }

    // Play-services Preconditions.checkState.
    public static void checkState(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
