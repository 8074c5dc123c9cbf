/*
 * Describes one coupon brand row (identifiers, display flag, list order, timestamps, and link and
 * host fields) as String fields with plain accessors. A toString method dumps every field on one
 * line.
 */
package com.kt.android.showtouch.api.bean;

public class SyncBrandCpnListBean {
	private String	cpn_brand_id  ; //쿠폰 브랜드 ID
	private String	cpn_brand_nm  ; //쿠폰 브랜드 명
	/**
	 * The flag is stored as given. No check limits it to Y or N, and the getter returns any other
	 * value, or null, unchanged.
	 */
	private String	cpn_brand_disp_yn  ; //쿠폰 상점리스트 Display 여부 (Y:보임)
	/**
	 * The order is a String, so compared as text "10" sorts before "9". Numeric ordering needs the
	 * caller to parse it.
	 */
	private String	cpn_brand_order  ; //쿠폰 상점 리스트 출력 순서
	private String	reg_dtm  ; //등록일자
	private String	chg_dtm  ; //수정일자
	private String	m_url  ;
	private String	m_host  ;
	private String	d_url  ;
	private String	d_host  ;
	
	public String getCpn_brand_id() {
		return cpn_brand_id;
	}
	public void setCpn_brand_id(String cpn_brand_id) {
		this.cpn_brand_id = cpn_brand_id;
	}
	public String getCpn_brand_nm() {
		return cpn_brand_nm;
	}
	public void setCpn_brand_nm(String cpn_brand_nm) {
		this.cpn_brand_nm = cpn_brand_nm;
	}
	public String getCpn_brand_disp_yn() {
		return cpn_brand_disp_yn;
	}
	public void setCpn_brand_disp_yn(String cpn_brand_disp_yn) {
		this.cpn_brand_disp_yn = cpn_brand_disp_yn;
	}
	public String getCpn_brand_order() {
		return cpn_brand_order;
	}
	public void setCpn_brand_order(String cpn_brand_order) {
		this.cpn_brand_order = cpn_brand_order;
	}
	public String getReg_dtm() {
		return reg_dtm;
	}
	public void setReg_dtm(String reg_dtm) {
		this.reg_dtm = reg_dtm;
	}
	public String getChg_dtm() {
		return chg_dtm;
	}
	public void setChg_dtm(String chg_dtm) {
		this.chg_dtm = chg_dtm;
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
        // Appends the fields in declaration order after a "[SyncBrandCpnListBean]" tag with no
        // separator, giving for example "[SyncBrandCpnListBean]cpn_brand_id=B1, cpn_brand_nm=null,
        // ...". A null field prints as "null" instead of throwing, and values are not quoted.
        return new StringBuffer()
                    .append("[SyncBrandCpnListBean]")
                    .append("cpn_brand_id="         + cpn_brand_id)
                    .append(", cpn_brand_nm="            + cpn_brand_nm)
                    .append(", cpn_brand_disp_yn="           + cpn_brand_disp_yn)
                    .append(", cpn_brand_order="         + cpn_brand_order)
                    .append(", reg_dtm="            + reg_dtm)
                    .append(", chg_dtm="         + chg_dtm)
                    .append(", m_url="      + m_url)
                    .append(", m_host="            + m_host)
                    .append(", d_url="           + d_url)
                    .append(", d_host="        + d_host)

                    .toString();
    }
	
}
