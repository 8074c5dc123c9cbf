package com.kt.android.showtouch.adapter.bean;

/**
 * Plain holder. chg_date is kept as an unparsed string, and every field is null until its setter
 * is called.
 */
public class MocaSearchMembershipListBean {
    private String title;
    private String url;
    private String host;
    private String chg_date;

    public String getChg_date() {
        return chg_date;
    }

    public void setChg_date(String chg_date) {
        this.chg_date = chg_date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
