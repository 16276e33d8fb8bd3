/*
 * A Serializable pair of an external player's display name and package name, both set once by the
 * constructor and read through getters.
 */
package com.telrotec.player.GetterSetter;

import java.io.Serializable;

/** An external player app (table ExternalPlayer). */
public class AppInfo implements Serializable {
    public String appName;
    public String pkgName;

    public AppInfo(String appName, String pkgName) {
        this.appName = appName;
        this.pkgName = pkgName;
    }

    public String getAppName() {
        return appName;
    }

    public String getPkgName() {
        return pkgName;
    }
}
