/*
 * Carries the device and app description that goes with requests, serialized by Gson under
 * snake_case names such as secure_id, os_type and scr_width. Apart from osType, every field starts
 * null until a setter or Gson fills it. SendLogItem reads the secure id from the shared header
 * held by MocaUtil and puts it in every log parameter map.
 */
package com.kt.nfc.mgr.mocatree.si;

import com.google.gson.annotations.SerializedName;

public class RequestHeader {
    /**
     * Read through MocaUtil.getRequestHeader() when SendLogItem builds each log map, so its value
     * at that moment becomes the secure_id parameter.
     */
    @SerializedName("secure_id")
    private String secureId;

    /**
     * 디바이스 토큰
     */
    @SerializedName("device_token")
    private String deviceToken;

    /**
     * 단말종류
     */
    @SerializedName("os_type")
    private Integer osType = 1;

    /**
     * OS버전
     */
    @SerializedName("os_version")
    private String osVersion;

    /**
     * 단말모델명
     */
    @SerializedName("model_name")
    private String modelName;

    /**
     * 스크린가로크기
     */
    @SerializedName("scr_width")
    private Integer screenWidth;

    /**
     * 스크린세로크기
     */
    @SerializedName("scr_height")
    private Integer screenHeight;

    /**
     * 어플리케이션 버전
     */
    @SerializedName("app_version")
    private String appVersion;

    public String getSecureId() {
        return secureId;
    }

    public void setSecureId(String secureId) {
        this.secureId = secureId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public Integer getOsType() {
        return osType;
    }

    public void setOsType(Integer osType) {
        this.osType = osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public Integer getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(Integer screenWidth) {
        this.screenWidth = screenWidth;
    }

    public Integer getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(Integer screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
