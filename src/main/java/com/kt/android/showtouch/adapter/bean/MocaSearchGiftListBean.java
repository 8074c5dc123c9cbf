/*
 * Carries one gift or coupon search result as sixteen string fields with plain accessors. Nothing
 * is parsed, validated or defaulted, so every field is null until it is set. The image location is
 * held in two parts, host and gift_url, and the dates sday, eday and chg_day stay raw strings.
 */
package com.kt.android.showtouch.adapter.bean;

public class MocaSearchGiftListBean {

    private String tb_id;               // TB ID
    private String tb_type;             // TB TYPE
    private String stat;
    private String gubtn;               // 사용구분
    /**
     * link_type and link_info are stored as given, and nothing here checks that one fits the
     * other.
     */
    private String link_type;
    private String link_info;

    private String gift_name;           // 쿠폰 이름
    private String gift_store;          // 사용 가맹점
    /**
     * Kept as text, so any arithmetic or currency formatting must parse it first.
     */
    private String gift_amount;         // 할인금액
    private String gift_save;
    private String host;                // 이미지 host
    /**
     * Stored apart from host; this class never joins the two into one address.
     */
    private String gift_url;            // 이미지 경로

    /**
     * A String, so any numeric ordering has to parse it first; compared as text, "10" sorts before
     * "9".
     */
    private String rank;
    /**
     * sday and eday are not parsed, and nothing checks that sday comes before eday.
     */
    private String sday;
    private String eday;
    private String chg_day;

    public String getEday() {
        return eday;
    }

    public void setEday(String eday) {
        this.eday = eday;
    }

    public String getTb_id() {
        return tb_id;
    }

    public void setTb_id(String tb_id) {
        this.tb_id = tb_id;
    }

    public String getTb_type() {
        return tb_type;
    }

    public void setTb_type(String tb_type) {
        this.tb_type = tb_type;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getGubtn() {
        return gubtn;
    }

    public void setGubtn(String gubtn) {
        this.gubtn = gubtn;
    }

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public String getLink_info() {
        return link_info;
    }

    public void setLink_info(String link_info) {
        this.link_info = link_info;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_store() {
        return gift_store;
    }

    public void setGift_store(String gift_store) {
        this.gift_store = gift_store;
    }

    public String getGift_amount() {
        return gift_amount;
    }

    public void setGift_amount(String gift_amount) {
        this.gift_amount = gift_amount;
    }

    public String getGift_save() {
        return gift_save;
    }

    public void setGift_save(String gift_save) {
        this.gift_save = gift_save;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getGift_url() {
        return gift_url;
    }

    public void setGift_url(String gift_url) {
        this.gift_url = gift_url;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getSday() {
        return sday;
    }

    public void setSday(String sday) {
        this.sday = sday;
    }

    public String getChg_day() {
        return chg_day;
    }

    public void setChg_day(String chg_day) {
        this.chg_day = chg_day;
    }
}
