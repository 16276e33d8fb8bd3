// Stand-in for Play Core in-app update (not served): what the store says about an update.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    public static final int UPDATE_NOT_AVAILABLE = 1;

    public final String packageName;
    private final int availability;

    public AppUpdateInfo(String packageName, int availability) {
        this.packageName = packageName;
        this.availability = availability;
    }

    public int updateAvailability() {
        return availability;
    }

    // Update types (0 flexible, 1 immediate) are only allowed with an available update.
    public boolean isUpdateTypeAllowed(int type) {
        return availability == 2;
    }
}
