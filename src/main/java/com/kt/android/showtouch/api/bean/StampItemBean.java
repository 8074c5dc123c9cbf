/*
 * Carries one stamp entry, with its shop, branch, benefit and stamp details, as String fields set
 * and read through accessors. The only logic is in getShop_nm, which prefers shop_nm and falls
 * back to shop_name.
 */
package com.kt.android.showtouch.api.bean;

public class StampItemBean {
	private String	shop_id   ; //  String 제휴사 상점 코드
	private String	shop_nm   ; //  String 제휴사 상점명
	private String	shop_img_url;//  String 제휴사 상점 이미지 URL
	private String	affi_type;//  String 제휴사 구분
	private String	affi_name   ; //  String 제휴사명
	private String	branch_cd   ; //  String 지점 코드
	private String	branch_nm   ; //  String 지점명
	private String	benefit_nm   ; //  String 혜택 상품명
	private String	benefit_desc   ; //  String 혜택설명
	private String store_key ; // 음식점 스탬프 지점 코드 
	/**
	 * The stamp count is a String here, unlike the int stamp counts in PointBean, so numeric use
	 * needs parsing.
	 */
	private String	stamp   ; // 음식점 스탬프 수량
	private String lastsavedate ; // 음식점별 최근 스탬프 적립 일자
	/**
	 * shop_name has no getter or setter of its own. Within this class it is read only as the
	 * fallback in getShop_nm.
	 */
	private String shop_name ; 
	private String poi_nm ;
	/**
	 * Distance is also kept as text, and no unit or number format is enforced here.
	 */
	private String distance ;
	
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
	public String getShop_nm() {
	
		// shop_nm wins whenever it is non-null, even when it is empty, so "" hides a set
		// shop_name. With both fields null the result is null.
		if( shop_nm != null ){
			return shop_nm;
		}else if( shop_name != null ){
		
			return shop_name;
		}
		return null;
	}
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
