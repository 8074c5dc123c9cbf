/*
 * Plain holder of four strings (id, title, mode and imgId) with paired accessors that neither
 * check nor convert; every field is null until its setter runs, and imgId stays a String, unlike
 * the int imgId in MembershipListBean.
 */
package com.kt.android.showtouch.adapter.bean;

public class MocaPictureCardListBean {
    private String id;
    private String title;
    private String mode;
    private String imgId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }
}
