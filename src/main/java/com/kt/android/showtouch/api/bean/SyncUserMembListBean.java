/*
 * Stores eighteen String fields as a mutable record, with getters and setters, a toString listing
 * every field, and two derived getters that join a host field with a url field. getLogo1 and
 * getLogo2 compute their result on each call from the current field values, so a later
 * setLogo_host or setLogo2_url changes what they return.
 */
package com.kt.android.showtouch.api.bean;

public class SyncUserMembListBean {
	
	private String memb_id;
	private String name;
	private String show_yn;
	private String sday;
	private String eday;
	private String chg_day;
	private String memo;
	private String m_url;
	/**
	 * m_host and d_host have no combined getter like the logo pairs do, so callers that need a
	 * joined value must build it themselves.
	 */
	private String m_host;
	private String d_url;
	private String d_host;
	private String logo_host;
	private String logo_url;
	private String card_color;
	private String font_color;
	private String logo2_host;
	private String logo2_url;
	private String noti_url;
	
	
	
	/**
	 * Prints the tag followed directly by memb_id, then each remaining field in declaration order
	 * after a comma and space; null fields show as the text null.
	 */
	public String toString(){
		
		StringBuffer sb = new StringBuffer("[SyncUserMembListBean]");
		sb.append("memb_id="+memb_id)
			.append(", name="+name)
			.append(", show_yn="+show_yn)
			.append(", sday="+sday)
			.append(", eday="+eday)
			.append(", chg_day="+chg_day)
			.append(", memo="+memo)
			.append(", m_url="+m_url)
			.append(", m_host="+m_host)
			.append(", d_url="+d_url)
			.append(", d_host="+d_host)
			.append(", logo_host="+logo_host)
			.append(", logo_url="+logo_url)
			.append(", card_color="+card_color)
			.append(", font_color="+font_color)
			.append(", logo2_host="+logo2_host)
			.append(", logo2_url="+logo2_url)
			.append(", noti_url="+noti_url);
		
		return sb.toString();
		
	}
	public String getLogo2() {
		return logo2_host+logo2_url;
	}
	
	
	/**
	 * Never returns null. If logo_host is null and logo_url is "a.png" the result is "nulla.png",
	 * and with both unset it is "nullnull", so callers must check the parts rather than the joined
	 * value.
	 */
	public String getLogo1() {
		return logo_host+logo_url;
	}
	
	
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
	public String getShow_yn() {
		return show_yn;
	}
	public void setShow_yn(String show_yn) {
		this.show_yn = show_yn;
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
	public String getLogo2_host() {
		return logo2_host;
	}
	public void setLogo2_host(String logo2_host) {
		this.logo2_host = logo2_host;
	}
	public String getLogo2_url() {
		return logo2_url;
	}
	public void setLogo2_url(String logo2_url) {
		this.logo2_url = logo2_url;
	}
	public String getNoti_url() {
		return noti_url;
	}
	public void setNoti_url(String noti_url) {
		this.noti_url = noti_url;
	}

	
	
	

}
