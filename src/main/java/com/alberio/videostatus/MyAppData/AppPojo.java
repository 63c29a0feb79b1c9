package com.alberio.videostatus.MyAppData;

/**
 * The app's settings from the server's "Record": ad ids, its latest versionCode and whether to
 * offer the update.
 */
public class AppPojo {

    /**
     * versionCode and isupdate are strings, so a numeric or yes/no check needs parsing first.
     */
    private String appId, bannerId, interId, versionCode, isupdate;

    public String getAppId() {
        return appId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getInterId() {
        return interId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getIsupdate() {
        return isupdate;
    }
}
