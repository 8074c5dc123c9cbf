/*
 * Holds one coupon brand: id, name, a display flag, an order value, two timestamps and two image
 * host/url pairs, all as strings. It also holds a list of further BrandCpnListBean entries. There
 * are only getters and setters, so every field is null until set.
 */
package com.kt.android.showtouch.db.bean;

import java.util.ArrayList;

public class BrandCpnListBean {
	private String cpn_brand_id;
	private String cpn_brand_nm;
	private String cpn_brand_disp_yn;
	/**
	 * The order is kept as text, so comparing two values as strings puts "10" before "9" unless
	 * they are parsed first.
	 */
	private String cpn_brand_order;
	private String reg_dtm;
	private String chg_dtm;
	
	
	private String m_url;
	private String m_host;
	private String d_url;
	private String d_host;

	/**
	 * Holds beans of this same type, so entries can nest. getCpnList returns this list itself and
	 * setCpnList stores the caller's list, so changes made through either are shared.
	 */
	private ArrayList<BrandCpnListBean> cpnList;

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

	public ArrayList<BrandCpnListBean> getCpnList() {
		return cpnList;
	}

	public void setCpnList(ArrayList<BrandCpnListBean> cpnList) {
		this.cpnList = cpnList;
	}
	
	          
}
