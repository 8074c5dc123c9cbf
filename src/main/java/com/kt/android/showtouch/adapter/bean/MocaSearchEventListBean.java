/*
 * Plain holder for one event search result with idx, title, evt_mode and url strings; each field
 * starts null, the accessors neither validate nor convert, and idx stays a String, so nothing here
 * parses it as a number.
 */
package com.kt.android.showtouch.adapter.bean;

public class MocaSearchEventListBean {
    private String idx;
    private String title;
    private String evt_mode;
    private String url;

    public String getIdx() {
        return idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEvt_mode() {
        return evt_mode;
    }

    public void setEvt_mode(String evt_mode) {
        this.evt_mode = evt_mode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
