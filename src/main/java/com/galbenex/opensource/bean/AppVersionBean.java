/*
 * Serializable result of an app version check. It holds version strings (current, data and lowest
 * usable), update flags, a download url and the texts for an update prompt. It holds data only.
 * Versions are kept as strings, and nothing here compares them.
 */
package com.galbenex.opensource.bean;

import java.io.Serializable;

/**
 * app 版本检查结果（app_version/check）
 */
public class AppVersionBean implements Serializable {
    /**
     * Version text as received; it is not parsed into numbers.
     */
    private String version;
    /**
     * 数据版本
     */
    private String serviceVersion;
    /**
     * 最低可用版本
     */
    private String lowestVersion;
    /**
     * hasUpdate and mandatoryUpdate are independent flags. Nothing here ties one to the other, so
     * a mandatory flag can be set while hasUpdate is false.
     */
    private boolean hasUpdate;
    /**
     * 是否强制更新
     */
    private boolean mandatoryUpdate;
    /**
     * A plain string; no date format is parsed or checked.
     */
    private String updateDate;
    /**
     * Stored as given, with no check against the running platform.
     */
    private String osType;
    /**
     * 下载地址
     */
    private String url;
    /**
     * The title, desc and button texts below are stored as given, and no defaults are filled in
     * when they are null.
     */
    private String title;
    private String desc;
    private String cancelText;
    private String updateText;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getServiceVersion() {
        return serviceVersion;
    }

    public void setServiceVersion(String serviceVersion) {
        this.serviceVersion = serviceVersion;
    }

    public String getLowestVersion() {
        return lowestVersion;
    }

    public void setLowestVersion(String lowestVersion) {
        this.lowestVersion = lowestVersion;
    }

    /**
     * Named isHasUpdate because it follows the is-prefix rule for the boolean field hasUpdate.
     */
    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public boolean isMandatoryUpdate() {
        return mandatoryUpdate;
    }

    public void setMandatoryUpdate(boolean mandatoryUpdate) {
        this.mandatoryUpdate = mandatoryUpdate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getUpdateText() {
        return updateText;
    }

    public void setUpdateText(String updateText) {
        this.updateText = updateText;
    }
}
