/*
 * Keeps seventeen String fields as a mutable record, with one getter and setter apiece and a
 * toString that prints each field in declaration order. Setters assign without any check, so null
 * and empty strings are stored and returned as given.
 */
package com.kt.android.showtouch.api.bean;

/**
 * No constructor is declared, so all fields are null on a fresh instance. There is no derived
 * getter; every getter returns its field directly.
 */
public class SyncUsimCardListBean {
	
	private String cidx;
	private String memb_id;
	private String app_id;
	private String app_pkg;
	private String app_class;
	private String app_aid;
	private String os;
	private String chg_day;
	private String img_url;
	private String m_url;
	private String m_host;
	private String d_url;
	private String d_host;	
	/**
	 * The accessors for market, app_url, tele and info_url come after the d_host ones, but their
	 * order in toString still follows the declarations.
	 */
	private String market;
	private String app_url;
	private String tele;
	private String info_url;
	
	/**
	 * Yields one line such as "[SyncUsimCardListBean], cidx=7, memb_id=null, ..."; concatenation
	 * prints null fields as the text null.
	 */
	public String toString(){
		
		StringBuffer sb = new StringBuffer("[SyncUsimCardListBean]");
		// This first append starts with a comma and space, unlike the first append in the other
		// beans. The output therefore reads "[SyncUsimCardListBean], cidx=..." with the tag set
		// off as its own comma-separated item.
		sb.append( ", cidx="+cidx)
			.append(", memb_id="+memb_id)
			.append(", app_id="+app_id)
			.append(", app_pkg="+app_pkg)
			.append(", app_class="+app_class)
			.append(", app_aid="+app_aid)
			.append(", os="+os)
			.append(", chg_day="+chg_day)
			.append(", img_url="+img_url)
			.append(", m_url="+m_url)
			.append(", m_host="+m_host)
			.append(", d_url="+d_url)
			.append(", d_host="+d_host)
			.append(", market="+market)
			.append(", app_url="+app_url)
			.append(", tele="+tele)
			.append(", info_url="+info_url);
		
		return sb.toString();
		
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


	public String getInfo_url() {
		return info_url;
	}


	public void setInfo_url(String info_url) {
		this.info_url = info_url;
	}
	
	
	
	

	

}
