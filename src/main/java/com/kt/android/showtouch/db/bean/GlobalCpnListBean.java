/*
 * Carries twenty values, eighteen String and two int, through public getter and setter pairs with
 * no validation or derived logic. Each getter returns exactly what the matching setter last
 * stored. The String fields start as null and the int fields as 0.
 */
package com.kt.android.showtouch.db.bean;

public class GlobalCpnListBean {
	private String cpnId;
	private String membId;
	private String partV;
	private String name;
	private String useName;
	private String chgDay;
	private String sday;
	private String eday;
	private String info;
	private String usimMode;
	private String mainDisplay;
	/**
	 * dispOrder is a String while recommSeq and popuSeq are int. Compared as text, "10" sorts
	 * before "9", so parse it first for numeric order.
	 */
	private String dispOrder;
	private String payFreeYn;
	private String recommYn;
	/**
	 * recommSeq and popuSeq default to 0 when never set, so an unset value can't be told apart
	 * from an explicit 0.
	 */
	private int recommSeq;
	private int popuSeq;
	/**
	 * Each URL field here is kept apart from its matching host field, and nothing in this class
	 * joins the two.
	 */
	private String mUrl;
	private String mHost;
	private String dUrl;
	private String dHost;
	/**
	 * Underscore accessor names such as getCpn_id and setPart_v differ from the camel-case fields.
	 * The accessor name is the public contract, so renaming only a field changes nothing outside
	 * the class.
	 */
	public String getCpn_id() {
		return cpnId;
	}
	public void setCpn_id(String cpnId) {
		this.cpnId = cpnId;
	}
	public String getMemb_id() {
		return membId;
	}
	public void setMemb_id(String membId) {
		this.membId = membId;
	}
	public String getPart_v() {
		return partV;
	}
	public void setPart_v(String partV) {
		this.partV = partV;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUse_name() {
		return useName;
	}
	public void setUse_name(String useName) {
		this.useName = useName;
	}
	public String getChg_day() {
		return chgDay;
	}
	public void setChg_day(String chgDay) {
		this.chgDay = chgDay;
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
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getUsim_mode() {
		return usimMode;
	}
	public void setUsim_mode(String usimMode) {
		this.usimMode = usimMode;
	}
	public String getMain_display() {
		return mainDisplay;
	}
	public void setMain_display(String mainDisplay) {
		this.mainDisplay = mainDisplay;
	}
	public String getDisp_order() {
		return dispOrder;
	}
	public void setDisp_order(String dispOrder) {
		this.dispOrder = dispOrder;
	}
	public String getPay_free_yn() {
		return payFreeYn;
	}
	public void setPay_free_yn(String payFreeYn) {
		this.payFreeYn = payFreeYn;
	}
	public String getRecomm_yn() {
		return recommYn;
	}
	public void setRecomm_yn(String recommYn) {
		this.recommYn = recommYn;
	}
	public int getRecomm_seq() {
		return recommSeq;
	}
	public void setRecomm_seq(int recommSeq) {
		this.recommSeq = recommSeq;
	}
	public int getPopu_seq() {
		return popuSeq;
	}
	public void setPopu_seq(int popuSeq) {
		this.popuSeq = popuSeq;
	}
	public String getM_url() {
		return mUrl;
	}
	public void setM_url(String mUrl) {
		this.mUrl = mUrl;
	}
	public String getM_host() {
		return mHost;
	}
	public void setM_host(String mHost) {
		this.mHost = mHost;
	}
	public String getD_url() {
		return dUrl;
	}
	public void setD_url(String dUrl) {
		this.dUrl = dUrl;
	}
	public String getD_host() {
		return dHost;
	}
	public void setD_host(String dHost) {
		this.dHost = dHost;
	}

}
