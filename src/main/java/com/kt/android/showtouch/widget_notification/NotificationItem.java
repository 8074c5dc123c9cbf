/*
 * Serializable value object for one shop or card entry shown in the notification widget, with a
 * numeric type drawn from the TYPE_ constants and several Y/N-style string flags copied from
 * server fields. Apart from the two accessors that turn the text "null" into a real null, it is
 * plain getters and setters, and being Serializable lets it be carried inside an Intent extra.
 */
package com.kt.android.showtouch.widget_notification;

import java.io.Serializable;

public class NotificationItem implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Values for type; NotifyService checks shop_type against TYPE_PACK to choose "PAY", and any
     * other value, including TYPE_EMTIC, is sent on as "MEMBERSHIP".
     */
    public static final int TYPE_EMTIC = 0;
    public static final int TYPE_PACK = 1;

    public static final int TYPE_MEMBERSHIP = 2;

    private String id;
    private String host;
    private String url;
    private String realName;
    private String name;

    private String category;    // 매장 카테고리
    private String directYn;    // direct_yn
    private String membYn;      // memb_yn
    private String pointType;   // point_type;
    private String userYn;      // user_yn
    private boolean recom;
    /**
     * False until setImgFile is called; the five-argument constructor also resets it to false
     * explicitly.
     */
    private boolean imgFile = false;

    private int type;
    private String imgFilePath = null;

    public NotificationItem() {

    }

    /**
     * Leaves type at 0, which equals TYPE_EMTIC, and leaves realName, category and the flag
     * strings null until their setters run.
     */
    public NotificationItem(String id, String host, String url, String name, boolean recom) {
        this.id = id;
        this.host = host;
        this.url = url;
        this.name = name;
        this.recom = recom;
        imgFile = false;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getHost() {

        // The literal text "null", as produced by concatenating or parsing a missing value, is
        // reported as absent, so "null" returns null while "" or any other text is returned
        // unchanged.
        return host != null && host.equals("null") ? null : host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getUrl() {
        // Same rule as getHost: only the exact string "null" becomes null.
        return url != null && url.equals("null") ? null : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public boolean getRecom() {
        return recom;
    }

    public void setRecom(boolean recom) {
        this.recom = recom;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isImgFile() {
        return imgFile;
    }

    public void setImgFile(boolean imgFile) {
        this.imgFile = imgFile;
    }

    public String getImgFilePath() {
        return imgFilePath;
    }

    public void setImgFilePath(String imgFilePath) {
        this.imgFilePath = imgFilePath;
    }

    /**
     * Accessors for the flag fields use underscore names that match the server keys rather than
     * the camel-case field names.
     */
    public String getPoint_type() {
        return this.pointType;
    }

    public void setPoint_type(String point_type) {
        this.pointType = point_type;
    }

    public void setDirect_yn(String state) {
        this.directYn = state;
    }

    public String getDirect_yn() {
        return directYn;
    }

    public String getMemb_yn() {
        return membYn;
    }

    public void setMemb_yn(String memb_yn) {
        this.membYn = memb_yn;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUser_yn() {
        return userYn;
    }

    public void setUser_yn(String user_yn) {
        this.userYn = user_yn;
    }

}
