// Stand-in for Play Core in-app update (not served): getAppUpdateInfo answers "no update available".
package com.google.android.play.core.appupdate;

import android.content.Context;

import unnamed.c50;
import unnamed.ge0;

public class AppUpdateManager {
    public final Context context;

    public AppUpdateManager(Context context) {
        this.context = context;
    }

    public c50 getAppUpdateInfo() {
        ge0 task = new ge0();
        task.setResult(new AppUpdateInfo(context.getPackageName(), AppUpdateInfo.UPDATE_NOT_AVAILABLE));
        return task;
    }
}
