/*
 * Carries fifteen String fields as a mutable record, with a getter and setter for each and a
 * toString that prints every field in declaration order. Setters store their argument as given
 * without checks, so values, including null, come back exactly as set.
 */
package com.kt.android.showtouch.api.bean;

/**
 * No constructor is declared, so every field starts null and getters return null for anything not
 * yet set.
 */
public class SyncPlusListBean {
	
	private String idx;
	private String stat;
	private String os;
	private String title;
	private String plus_id;
	private String sday;
	private String eday;
	private String reg_tm;
	private String chg_tm;
	private String img_host;
	private String img_i4;
	private String img_r4;
	private String link_url;
	private String memo;
	/**
	 * Unlike the int main_idx in SyncPayListBean, this one is a String, so it can be null and any
	 * numeric use needs an explicit parse by the caller.
	 */
	private String main_idx;
	
	
	
	/**
	 * Output starts with the tag immediately followed by idx, e.g. "[SyncPlusListBean]idx=3,
	 * stat=null, ..."; null fields print as the word null because concatenation converts them.
	 */
	public String toString(){
		
		StringBuffer sb = new StringBuffer("[SyncPlusListBean]");
		sb.append("idx="+idx)
			.append(", stat="+stat)
			.append(", os="+os)
			.append(", title="+title)
			.append(", plus_id="+plus_id)
			.append(", sday="+sday)
			.append(", eday="+eday)
			.append(", reg_tm="+reg_tm)
			.append(", chg_tm="+chg_tm)
			.append(", img_host="+img_host)
			.append(", img_i4="+img_i4)
			.append(", img_r4="+img_r4)
			.append(", link_url="+link_url)
			.append(", memo="+memo)
			.append(", main_idx="+main_idx);
			
		return sb.toString();
		
	}
	
	public String getIdx() {
		return idx;
	}
	public void setIdx(String idx) {
		this.idx = idx;
	}
	public String getStat() {
		return stat;
	}
	public void setStat(String stat) {
		this.stat = stat;
	}
	public String getOs() {
		return os;
	}
	public void setOs(String os) {
		this.os = os;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPlus_id() {
		return plus_id;
	}
	public void setPlus_id(String plus_id) {
		this.plus_id = plus_id;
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
	public String getReg_tm() {
		return reg_tm;
	}
	public void setReg_tm(String reg_tm) {
		this.reg_tm = reg_tm;
	}
	public String getChg_tm() {
		return chg_tm;
	}
	public void setChg_tm(String chg_tm) {
		this.chg_tm = chg_tm;
	}
	public String getImg_host() {
		return img_host;
	}
	public void setImg_host(String img_host) {
		this.img_host = img_host;
	}
	public String getImg_i4() {
		return img_i4;
	}
	public void setImg_i4(String img_i4) {
		this.img_i4 = img_i4;
	}
	public String getImg_r4() {
		return img_r4;
	}
	public void setImg_r4(String img_r4) {
		this.img_r4 = img_r4;
	}
	public String getLink_url() {
		return link_url;
	}
	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getMain_idx() {
		return main_idx;
	}

	public void setMain_idx(String main_idx) {
		this.main_idx = main_idx;
	}
	
	
	

}
