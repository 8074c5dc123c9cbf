/*
 * Holds one record of fifteen String fields, each reached only through its own getter and setter
 * pair, with no logic, validation or copying. Every field starts as null and stays null until its
 * setter runs, so callers must allow for null. The object is mutable and unsynchronized, so one
 * thread should finish filling it before others read it.
 */
package com.kt.android.showtouch.db.bean;

public class MultiBarcodeItemBean {

	private String multi_id;
	private String ref_type;
	private String ref_id;
	/**
	 * rank_no is a String, so any ordering by it compares text unless the caller parses it: "10"
	 * sorts before "9" as text.
	 */
	private String rank_no;
	/**
	 * Hosts and paths are kept in separate fields (m_host with m_url, b_host with b_url, logo_host
	 * with logo_url). Nothing here joins them, so each caller must combine the pair itself.
	 */
	private String m_host;
	private String m_url;
	private String chg_day;
	private String name;
	private String b_host;
	private String b_url;
	private String info;
	private String logo_host;
	private String logo_url;
	/**
	 * Colors are stored as given and no format is checked, so a malformed value only shows up in
	 * whatever parses it later.
	 */
	private String card_color;
	private String font_color;

	public String getMulti_id() {
		return multi_id;
	}
	public void setMulti_id(String multi_id) {
		this.multi_id = multi_id;
	}
	public String getRef_type() {
		return ref_type;
	}
	public void setRef_type(String ref_type) {
		this.ref_type = ref_type;
	}
	public String getRef_id() {
		return ref_id;
	}
	public void setRef_id(String ref_id) {
		this.ref_id = ref_id;
	}
	public String getRank_no() {
		return rank_no;
	}
	public void setRank_no(String rank_no) {
		this.rank_no = rank_no;
	}
	public String getM_host() {
		return m_host;
	}
	public void setM_host(String m_host) {
		this.m_host = m_host;
	}
	public String getM_url() {
		return m_url;
	}
	public void setM_url(String m_url) {
		this.m_url = m_url;
	}
	public String getChg_day() {
		return chg_day;
	}
	public void setChg_day(String chg_day) {
		this.chg_day = chg_day;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getB_host() {
		return b_host;
	}
	public void setB_host(String b_host) {
		this.b_host = b_host;
	}
	public String getB_url() {
		return b_url;
	}
	public void setB_url(String b_url) {
		this.b_url = b_url;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getLogo_host() {
		return logo_host;
	}
	public void setLogo_host(String logo_host) {
		this.logo_host = logo_host;
	}
	public String getLogo_url() {
		return logo_url;
	}
	public void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}
	public String getCard_color() {
		return card_color;
	}
	public void setCard_color(String card_color) {
		this.card_color = card_color;
	}
	public String getFont_color() {
		return font_color;
	}
	public void setFont_color(String font_color) {
		this.font_color = font_color;
	}

}
