/*
 * Holds the details of one installed application as passed in: display name, package name, version
 * name and code, target version, path, install and update times already formatted as strings, and
 * an icon drawable. The constructor stores its arguments and the getters only read them back.
 * There are no setters, so each value stays fixed once the object is built.
 */
package com.telsavik.mydeviceinfo;

import android.graphics.drawable.Drawable;

public class ApplicationModel {

    private String name;
    private String pkgname;
    private int versionCode, targetVersion;
    private String versionName, path, firstInstallTime, lastUpdateTime, permission;
    private Drawable image;

    /**
     * Argument order differs from field order: versionName comes before versionCode and
     * targetVersion, so callers pass the string first and then the two ints.
     */
    public ApplicationModel(String name, String pkgname, String versionName, int versionCode, int targetVersion, String path, String firstInstallTime, String lastUpdateTime, Drawable image) {
        this.name = name;
        this.pkgname = pkgname;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.targetVersion = targetVersion;
        this.path = path;
        this.firstInstallTime = firstInstallTime;
        this.lastUpdateTime = lastUpdateTime;
        this.permission = permission;
        this.image = image;
    }

    public String getFirstInstallTime() {
        return firstInstallTime;
    }

    public Drawable getImage() {
        return image;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getPermission() {
        return permission;
    }

    public String getPkgname() {
        return pkgname;
    }

    public int getTargetVersion() {
        return targetVersion;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
