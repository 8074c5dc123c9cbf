/*
 * Gson maps one shop entry into this class for ClipKailosFunc.parsingJsonData. It fills the
 * private fields from JSON keys of the same names and exposes them through read-only getters.
 */
package com.kt.android.showtouch.kailos;

public class ClipKailosShopListBean {
	private String shopId;
	private String branchCd;
	private String shopName;
	private String phoneNumber;
	private String categoryCode;
	private String floorNumber;
	private String address;
	
	public ClipKailosShopListBean(){ }
	
	public String getShopId(){
		return shopId;
	}
	public String getBranchCd(){
		return branchCd;
	}
	public String getShopName(){
		return shopName;
	}
	public String getPhoneNumber(){
		return phoneNumber;
	}
	public String getCategoryCode(){
		return categoryCode;
	}
	public String getFloorNumber(){
		return floorNumber;
	}
	public String getAddress(){
		return address;
	}
	
}
