/*
 * Holds one record of twenty fields: fifteen public String fields, four private String fields and
 * one private AccessoryType, each with a getter and setter. The accessors only read or write their
 * field, so for the public fields direct access and the accessors see the same value. All fields
 * start null.
 */
package com.kt.android.showtouch.db.bean;

import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.AccessoryType;

public class UseAddMembBean {

	/**
	 * These fields are public, so any code can change them without a setter. A check added to a
	 * setter here would not cover direct writes.
	 */
	public String memb_id;
	public String name;
	public String sday;
	public String eday;
	public String admin_id;
	public String memo;
	public String host;
	public String url;
	public String chg_day;
	/**
	 * accessoryType is private and starts null; getAccessoryType returns null until
	 * setAccessoryType has run.
	 */
	private AccessoryType accessoryType;
	
	public String info;
	public String m_host;
	public String m_url;
	public String d_host;
	public String d_url;
	/**
	 * big_url has its own accessors and, like url, is not combined with host or any other host
	 * field here.
	 */
	public String big_url;

	/**
	 * The logo and color fields are private, so unlike the fields above they can be reached only
	 * through their accessors.
	 */
	private String logo_host;
	private String logo_url;
    private String card_color;
    private String font_color;
	
	public String getMemb_id() {
		return memb_id;
	}
	public void setMemb_id(String memb_id) {
		this.memb_id = memb_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSday() {
		return sday;
	}
	public void setSday(String sday) {
		this.sday = sday;
	}
	public String getEday() {
		return eday;
	}
	public void setEday(String eday) {
		this.eday = eday;
	}
	public String getChg_day() {
		return chg_day;
	}
	public void setChg_day(String chg_day) {
		this.chg_day = chg_day;
	}
	public String getAdmin_id() {
		return admin_id;
	}
	public void setAdmin_id(String admin_id) {
		this.admin_id = admin_id;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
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
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getBig_url() {
		return big_url;
	}
	public void setBig_url(String big_url) {
		this.big_url = big_url;
	}
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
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
	public AccessoryType getAccessoryType() {
		return accessoryType;
	}
	public void setAccessoryType(AccessoryType accessoryType) {
		this.accessoryType = accessoryType;
	}

	
}
