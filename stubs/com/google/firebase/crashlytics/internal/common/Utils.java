// Stand-in for Firebase Crashlytics (not served): runs a task-returning callable on an executor and completes the wrapper with its outcome.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import unnamed.TaskCompletionWrapper;

public class Utils {
    public static void e(Callable callable, Executor executor, TaskCompletionWrapper completion) {
        try {
            completion.trySetResult(callable.call());
        } catch (Exception e) {
            completion.trySetException(e);
        }
    }
}
