/*
 * Holds one gift-coupon row: gift and serial ids, name, usage text, sale dates, change date, admin
 * id, list position, display flag, memo, and link and host fields. Every field is set and read
 * through plain accessors with no checks. toString prints all fifteen fields in declaration order.
 */
package com.kt.android.showtouch.api.bean;

public class SyncGiftListBean {
	private	String	gift_id  ; //사은품 쿠폰 ID
	/**
	 * Neither this serial id nor gift_id is checked for null or emptiness, and nothing here ties
	 * one to the other.
	 */
	private	String	gift_sid  ; //사은품 시리얼 ID
	private	String	name  ; //쿠폰 이름
	private	String	info  ; //쿠폰 이용방법
	/**
	 * The sale dates are plain strings; there is no parsing and no check that the start comes
	 * before the end.
	 */
	private	String	sday  ; //쿠폰 판매일자 시작
	private	String	eday  ; //쿠폰 판매일자 종료
	private	String	chg_day  ; //등록/수정일자
	private	String	admin_id  ; //admin id
	/**
	 * The list position is an int that defaults to 0 when unset, so position 0 cannot be told
	 * apart from a missing value.
	 */
	private	int	main_idx  ; //사은품 리스트 순서
	/**
	 * Any string, or null, can be stored here, so callers deciding visibility must handle values
	 * other than Y and N.
	 */
	private	String	display_yn  ; //사은품 리스트 Display 여부 Y/N
	private	String	memo  ;
	private	String	m_url  ;
	private	String	m_host  ;
	private	String	d_url  ;
	private	String	d_host  ;
	
	public String getGift_id() {
		return gift_id;
	}
	public void setGift_id(String gift_id) {
		this.gift_id = gift_id;
	}
	public String getGift_sid() {
		return gift_sid;
	}
	public void setGift_sid(String gift_sid) {
		this.gift_sid = gift_sid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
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
	public int getMain_idx() {
		return main_idx;
	}
	public void setMain_idx(int main_idx) {
		this.main_idx = main_idx;
	}
	public String getDisplay_yn() {
		return display_yn;
	}
	public void setDisplay_yn(String display_yn) {
		this.display_yn = display_yn;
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
	
    @Override
    public String toString() {
        // A bean with only gift_id set to "G1" renders as "[SyncGiftListBean]gift_id=G1,
        // gift_sid=null, name=null, ..., main_idx=0, ...". Unset text fields show "null", and no
        // value is quoted.
        return new StringBuffer()
                    .append("[SyncGiftListBean]")
                    .append("gift_id="         + gift_id)
                    .append(", gift_sid="            + gift_sid)
                    .append(", name="            + name)
                    .append(", info="         + info)
                    .append(", sday="            + sday)
                    .append(", eday="         + eday)
                    .append(", chg_day="      + chg_day)
                    .append(", admin_id="            + admin_id)
                    .append(", main_idx="           + main_idx)
                    .append(", display_yn="        + display_yn)
                    .append(", memo="         + memo)
                    .append(", m_url="            + m_url)
                    .append(", m_host="           + m_host)
                    .append(", d_url="        + d_url)
                    .append(", d_host="         + d_host)

                    .toString();
    }
	
}
