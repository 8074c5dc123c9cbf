/*
 * Holds one shop entry of distance, shop, branch, benefit and stamp details as strings. The only
 * logic is in the shop name, which can come from either of two fields.
 */
package com.kt.android.showtouch.api.bean;

public class DodopointItemBean {
	/**
	 * Stored as text, so any numeric sorting or comparison by distance needs parsing by the
	 * caller.
	 */
	private String distance;
	private String poi_nm;
	private String shop_id;		
	/**
	 * Primary source for getShop_nm; shop_name below is only its fallback.
	 */
	private String shop_nm;//(shop_name)
	private String shop_img_url; 
	private String affi_type; 
	private String affi_name;	
	private String branch_cd;
	private String branch_nm;
	private String benefit_nm;	//혜택
	private String benefit_desc;	//혜택
	private String store_key;	//해당 store의 key
	/**
	 * Kept as an uninterpreted string, like lastsavedate.
	 */
	private String stamp;

	private String lastsavedate;
	/**
	 * Has no accessor of its own, so it can only be filled by writing the field directly, not
	 * through any method shown here, and is read only by getShop_nm.
	 */
	private String shop_name;//(shop_nm)

	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getPoi_nm() {
		return poi_nm;
	}
	public void setPoi_nm(String poi_nm) {
		this.poi_nm = poi_nm;
	}
	public String getShop_id() {
		return shop_id;
	}	
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	/**
	 * Prefers shop_nm and falls back to shop_name: with shop_nm null and shop_name "A" it returns
	 * "A"; with both null it returns null, so the last branch gives the same result as returning
	 * shop_name.
	 */
	public String getShop_nm() {
		if(shop_nm != null) {
			return shop_nm;
		} else if (shop_name != null) {
			return shop_name;
		} else {
			return null;
		}
	}
	/**
	 * Sets only shop_nm; once it is non-null the getter ignores shop_name.
	 */
	public void setShop_nm(String shop_nm) {
		this.shop_nm = shop_nm;
	}
	public String getShop_img_url() {
		return shop_img_url;
	}
	public void setShop_img_url(String shop_img_url) {
		this.shop_img_url = shop_img_url;
	}
	public String getAffi_type() {
		return affi_type;
	}
	public void setAffi_type(String affi_type) {
		this.affi_type = affi_type;
	}
	public String getAffi_name() {
		return affi_name;
	}
	public void setAffi_name(String affi_name) {
		this.affi_name = affi_name;
	}
	public String getBranch_cd() {
		return branch_cd;
	}
	public void setBranch_cd(String branch_cd) {
		this.branch_cd = branch_cd;
	}
	public String getBranch_nm() {
		return branch_nm;
	}
	public void setBranch_nm(String branch_nm) {
		this.branch_nm = branch_nm;
	}
	public String getBenefit_nm() {
		return benefit_nm;
	}
	public void setBenefit_nm(String benefit_nm) {
		this.benefit_nm = benefit_nm;
	}
	public String getBenefit_desc() {
		return benefit_desc;
	}
	public void setBenefit_desc(String benefit_desc) {
		this.benefit_desc = benefit_desc;
	}
	public String getStore_key() {
		return store_key;
	}
	public void setStore_key(String store_key) {
		this.store_key = store_key;
	}
	public String getStamp() {
		return stamp;
	}
	public void setStamp(String stamp) {
		this.stamp = stamp;
	}
	public String getLastsavedate() {
		return lastsavedate;
	}
	public void setLastsavedate(String lastsavedate) {
		this.lastsavedate = lastsavedate;
	}


}
