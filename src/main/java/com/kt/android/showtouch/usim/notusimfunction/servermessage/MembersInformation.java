/*
 * Holds one membership record as sixteen string fields, each written by its set method and read by
 * its get method, with no validation or conversion between them.
 */
package com.kt.android.showtouch.usim.notusimfunction.servermessage;

public class MembersInformation {

	/**
	 * Every field stays null until its setter runs, so reading an unset value gives null rather
	 * than an empty string.
	 */
	private String name;
	private String membId;
	private String membSubid;
	private String distUrl;
	private String subYn;
	private String shopYn;
	private String cpnYn;
	private String evtYn;
	private String mImg;
	private String sImg;
	private String dispHost;
	private String infoUrl;
	private String membYn;	
	private String usimId;	
	private String usimShop;	
	private String usimtype;	
	
	/**
	 * Setters use underscore names that differ from the field names and store the argument as
	 * given, including null or empty strings.
	 */
	public void setMemb_subid(String string) {
		membSubid = string;		
	}

	public void setDisp_host(String string) {
		dispHost = string;
	}

	public void setDist_url(String string) {
		distUrl = string;		
	}

	public void setInfo_url(String string) {
		infoUrl = string;		
	}

	public void setMemb_id(String string) {
		membId = string;		
	}

	public void setName(String string) {
		name = string;
	}

	/**
	 * The Yn-suffixed fields keep whatever text is passed; nothing restricts them to Y or N.
	 */
	public void setSub_yn(String string) {		
		subYn = string;
	}

	public void setShop_yn(String string) {
		shopYn = string;
	}

	public void setCpn_yn(String string) {
		cpnYn = string;
	}

	public void setEvt_yn(String string) {
		evtYn = string;
	}

	public void setM_img(String string) {
		mImg = string;		
	}

	public void setS_img(String string) {
		sImg = string;
	}

	public void setMemb_yn(String string) {
		membYn = string;
	}
	
	public void setUsimtype(String string) {
		usimtype = string;
	}
	
	public void setUsim_shop(String string) {
		usimShop = string;
	}
	
	public void setUsim_id(String string) {
		usimId = string;
	}
	
	public String getMemb_subid() {
		return membSubid;
	}

	public String getDisp_host() {
		return dispHost;
	}

	/**
	 * getDisp_url returns distUrl, the value stored by setDist_url, and has no connection to
	 * dispHost.
	 */
	public String getDisp_url() {
		return distUrl;
	}

	public String getInfo_url() {
		return infoUrl;
	}

	public String getMemb_id() {
		return membId;
	}

	public String getName() {
		return name;
	}

	public String getSub_yn() {
		return subYn;
	}

	public String getShop_yn() {
		return shopYn;
	}

	public String getCpn_yn() {
		return cpnYn;
	}

	public String getEvt_yn() {
		return evtYn;
	}

	public String getM_img() {
		return mImg;
	}

	public String getS_img() {
		return sImg;
	}

	public String getMemb_yn() {
		return membYn;
	}
	
	public String getUsimtype() {
		return usimtype;
	}
	
	public String getUsim_id() {
		return usimId;
	}
	
	public String getUsim_shop() {
		return usimShop;
	}

}
