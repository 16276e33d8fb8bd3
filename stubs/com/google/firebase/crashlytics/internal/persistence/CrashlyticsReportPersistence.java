// Stand-in for Firebase Crashlytics (not served): orderings of the stored report files (c by name, d newest first).
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

public class CrashlyticsReportPersistence {
    public static int c(File first, File second) {
        return first.getName().compareTo(second.getName());
    }

    public static int d(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
