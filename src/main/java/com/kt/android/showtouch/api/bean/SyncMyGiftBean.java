/*
 * Carries one gift record as six String fields set and read through plain accessors, with toString
 * for logging; unlike SyncMyCpnBean it does not implement Serializable.
 */
package com.kt.android.showtouch.api.bean;

/**
 * 선물함
 */
public class SyncMyGiftBean {
	
	private String user_id;
	private String gift_id;
	private String reg_day;
	private String stat;
	private String chg_day;
	/**
	 * my_yn is stored as text; this class never turns it into a boolean.
	 */
	private String my_yn;	
	
    /**
     * Emits the fields in declaration order right after the "[SyncMyGiftBean]" tag, with unset
     * fields printed as "null", e.g. "[SyncMyGiftBean]user_id=null, gift_id=G1, ...".
     */
    @Override
    public String toString(){
        StringBuffer buf = new StringBuffer();
        buf.append("[SyncMyGiftBean]");
        buf.append("user_id=" + user_id);
        buf.append(", gift_id=" + gift_id);
        buf.append(", reg_day=" + reg_day);
        buf.append(", stat=" + stat); 
        buf.append(", chg_day=" + chg_day);     
        buf.append(", my_yn=" + my_yn);      
        return buf.toString();
    }
	
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getGift_id() {
		return gift_id;
	}
	public void setGift_id(String gift_id) {
		this.gift_id = gift_id;
	}
	public String getReg_day() {
		return reg_day;
	}
	public void setReg_day(String reg_day) {
		this.reg_day = reg_day;
	}
	public String getStat() {
		return stat;
	}
	public void setStat(String stat) {
		this.stat = stat;
	}
	public String getChg_day() {
		return chg_day;
	}
	public void setChg_day(String chg_day) {
		this.chg_day = chg_day;
	}
	public String getMy_yn() {
		return my_yn;
	}
	public void setMy_yn(String my_yn) {
		this.my_yn = my_yn;
	}
}
