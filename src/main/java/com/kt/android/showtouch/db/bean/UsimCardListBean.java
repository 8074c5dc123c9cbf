/*
 * Holds seventeen private String fields for one record behind getter and setter pairs, plus a
 * toString that joins all seventeen into one "&"-separated line. All fields start null and no
 * setter checks its input.
 */
package com.kt.android.showtouch.db.bean;

public class UsimCardListBean {

	private String cidx;
	private String memb_id;
	private String app_id;
	private String app_pkg;
	private String app_class;
	private String app_aid;
	private String os;
	/**
	 * info_url is declared after os but printed last by toString, so the output order does not
	 * follow the declaration order.
	 */
	private String info_url;
	private String chg_day;
	private String img_url;
	private String m_url;
	private String m_host;
	private String d_url;
	private String d_host;
	private String market;
	private String app_url;
	/**
	 * tele, like the others, is plain text, and no format is checked.
	 */
	private String tele;

	@Override
	public String toString(){
		String result = "";

		// The pairs follow declaration order except info_url, which comes last. There are no
		// spaces and a null field prints as "null", so a bean with only cidx set to "7" yields
		// "cidx=7&memb_id=null&...&tele=null&info_url=null". Values are inserted without encoding,
		// so an app_url containing "&" or "=" adds separators that a reader cannot tell from the
		// real ones.
		result = "cidx=" + cidx + "&memb_id=" + memb_id + "&app_id=" + app_id + "&app_pkg=" + app_pkg + "&app_class=" + app_class + "&app_aid=" + app_aid + "&os=" + os +
				"&chg_day=" + chg_day + "&img_url=" + img_url + "&m_url=" + m_url + "&m_host=" + m_host + "&d_url=" + d_url + "&d_host=" + d_host + "&market=" + market + "&app_url=" + app_url + "&tele=" + tele + "&info_url=" + info_url;

		return result;
	}

	public String getCidx() {
		return cidx;
	}
	public void setCidx(String cidx) {
		this.cidx = cidx;
	}
	public String getMemb_id() {
		return memb_id;
	}
	public void setMemb_id(String memb_id) {
		this.memb_id = memb_id;
	}
	public String getApp_id() {
		return app_id;
	}
	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}
	public String getApp_pkg() {
		return app_pkg;
	}
	public void setApp_pkg(String app_pkg) {
		this.app_pkg = app_pkg;
	}
	public String getApp_class() {
		return app_class;
	}
	public void setApp_class(String app_class) {
		this.app_class = app_class;
	}
	public String getApp_aid() {
		return app_aid;
	}
	public void setApp_aid(String app_aid) {
		this.app_aid = app_aid;
	}
	public String getOs() {
		return os;
	}
	public void setOs(String os) {
		this.os = os;
	}
	public String getInfo_url() {
		return info_url;
	}
	public void setInfo_url(String info_url) {
		this.info_url = info_url;
	}
	public String getChg_day() {
		return chg_day;
	}
	public void setChg_day(String chg_day) {
		this.chg_day = chg_day;
	}
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public String getM_url() {
		return m_url;
	}
	public void setM_url(String m_url) {
		this.m_url = m_url;
	}
	public String getM_host() {
		return m_host;
	}
	public void setM_host(String m_host) {
		this.m_host = m_host;
	}
	public String getD_url() {
		return d_url;
	}
	public void setD_url(String d_url) {
		this.d_url = d_url;
	}
	public String getD_host() {
		return d_host;
	}
	public void setD_host(String d_host) {
		this.d_host = d_host;
	}
	public String getMarket() {
		return market;
	}
	public void setMarket(String market) {
		this.market = market;
	}
	public String getApp_url() {
		return app_url;
	}
	public void setApp_url(String app_url) {
		this.app_url = app_url;
	}
	public String getTele() {
		return tele;
	}
	public void setTele(String tele) {
		this.tele = tele;
	}

	
}
