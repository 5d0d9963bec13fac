/*
 * Serializable record of one installed application, holding display name, numeric version, package
 * name and version string. DeviceCollectModel uses it as the element type of its application list.
 */
package com.common.theone.model;

import java.io.Serializable;

public class AppInfoModel implements Serializable {

    private String appName;
    private int numVersion;
    private String packageName;
    private  String version;

    public String getAppName() {
        return appName;
    }

    public int getNumVersion() {
        return numVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Returns the version field under the name getVersionName; numVersion stays 0 when unset.
     */
    public String getVersionName() {
        return version;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setNumVersion(int numVersion) {
        this.numVersion = numVersion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionName(String version) {
        this.version = version;
    }
}
