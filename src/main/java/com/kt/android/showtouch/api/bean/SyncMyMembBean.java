/*
 * Holds one membership record: identifiers and barcode data as Strings, point, count and stamp
 * totals as ints, and four view URLs. Callers fill it through setters; the four check*ViewUrl
 * methods report which of those URLs are present, and toString renders all 29 fields in one line.
 * The int fields start at 0, so an unset point or count cannot be told apart from a real zero. It
 * does not implement Serializable.
 */
package com.kt.android.showtouch.api.bean;

public class SyncMyMembBean {
	
	private String user_id;
	private String memb_id;
	private String barcode;
	private String barchg_day;
	
	private String host;
	private String url;
	private String big_url;
	/**
	 * usepoint and savepoint are ints with no range checks, so a negative or any other int value
	 * is stored exactly as given.
	 */
	private int usepoint;
	private int savepoint;
	private String refresh_time;
	private int cpn_cnt;
	private int accum_stamp;
	private int usable_stamp;
	private String realcard_no;
	private String m_level;
	private String dchg_day;	
	private String dimg_url;
	/**
	 * pnt_time is an int while refresh_time is a String; the bean keeps them independent and does
	 * no time arithmetic on either.
	 */
	private int pnt_time;
	private String bar_type;
	private String link_url;
	
	private String image_url;
	private String image_host;
	
	private String memo;
	
	/**
	 * memb_chg_day and savepoint2 are separate from barchg_day, dchg_day and savepoint; nothing in
	 * the class derives one value from another.
	 */
	private String memb_chg_day;
	private int savepoint2;

	/**
	 * The four view URLs are optional, and each one is tested by its own check method below.
	 */
	private String stamp_view_url;	
	private String coupon_view_url;
	private String brand_view_url;
	private String zone_view_url;
	
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getMemb_chg_day() {
		return memb_chg_day;
	}
	public void setMemb_chg_day(String memb_chg_day) {
		this.memb_chg_day = memb_chg_day;
	}
	public int getSavepoint2() {
		return savepoint2;
	}
	public void setSavepoint2(int savepoint2) {
		this.savepoint2 = savepoint2;
	}
	
	

	public String getStamp_view_url() {
		return stamp_view_url;
	}
	public void setStamp_view_url(String stamp_view_url) {
		this.stamp_view_url = stamp_view_url;
	}
	public String getCoupon_view_url() {
		return coupon_view_url;
	}
	public void setCoupon_view_url(String coupon_view_url) {
		this.coupon_view_url = coupon_view_url;
	}
	public String getBrand_view_url() {
		return brand_view_url;
	}
	public void setBrand_view_url(String brand_view_url) {
		this.brand_view_url = brand_view_url;
	}
	public String getZone_view_url() {
		return zone_view_url;
	}
	public void setZone_view_url(String zone_view_url) {
		this.zone_view_url = zone_view_url;
	}

	/**
	 * Returns false when stamp_view_url is null or empty and true otherwise; null is tested first,
	 * so length() is never called on null. A value of " " counts as present while "" and null do
	 * not, and the URL's form is never validated.
	 */
	public boolean checkStampViewUrl(){
		if(stamp_view_url == null || stamp_view_url.length() <= 0){
			return false;
		}
		return true;
	}
	/**
	 * Same presence test as checkStampViewUrl, applied to coupon_view_url.
	 */
	public boolean checkCouponViewUrl(){
		if(coupon_view_url == null || coupon_view_url.length() <= 0){			
			return false;
		}
		return true;
	}
	/**
	 * Same presence test, applied to brand_view_url.
	 */
	public boolean checkBrandViewUrl(){
		if(brand_view_url == null || brand_view_url.length() <= 0){			
			return false;
		}
		return true;
	}
	/**
	 * Same presence test, applied to zone_view_url.
	 */
	public boolean checkZoneViewUrl(){
		if(zone_view_url == null || zone_view_url.length() <= 0){			
			return false;
		}
		return true;
	}
	
	/**
	 * Produces "[SyncMyMembBean]" followed by ", key=value" for each field in declaration order,
	 * so the text after the tag begins with a comma. Null Strings print as "null" and unset ints
	 * as 0; a bean with only memb_id="M1" gives "[SyncMyMembBean], user_id=null, memb_id=M1,
	 * barcode=null, ..., usepoint=0, ...".
	 */
	@Override
    public String toString(){
        StringBuffer buf = new StringBuffer();
        buf.append("[SyncMyMembBean]");
        buf.append(", user_id=" + user_id);
        buf.append(", memb_id=" + memb_id);        
        
        buf.append(", barcode=" + barcode);        
        buf.append(", barchg_day=" + barchg_day);
        
        buf.append(", host=" + host);        
        buf.append(", url=" + url);
        buf.append(", big_url=" + big_url);        
        
        buf.append(", usepoint=" + usepoint);        
        buf.append(", savepoint=" + savepoint);        
        buf.append(", refresh_time=" + refresh_time);
        buf.append(", cpn_cnt=" + cpn_cnt);        
        
        buf.append(", accum_stamp=" + accum_stamp);        
        buf.append(", usable_stamp=" + usable_stamp);        
        
        buf.append(", realcard_no=" + realcard_no);
        buf.append(", m_level=" + m_level);        
        buf.append(", dchg_day=" + dchg_day);        
        
        buf.append(", dimg_url=" + dimg_url);        
        buf.append(", pnt_time=" + pnt_time);        
        
        buf.append(", bar_type=" + bar_type);
        buf.append(", link_url=" + link_url);        
        buf.append(", image_url=" + image_url);        
        
        buf.append(", image_host=" + image_host);
        buf.append(", memo=" + memo);        
        buf.append(", memb_chg_day=" + memb_chg_day);        
        buf.append(", savepoint2=" + savepoint2);
        
        buf.append(", stamp_view_url=" + stamp_view_url);        
        buf.append(", coupon_view_url=" + coupon_view_url);        
        buf.append(", brand_view_url=" + brand_view_url);        
        buf.append(", zone_view_url=" + zone_view_url);
        return buf.toString();
    }
		
	/**
	 * The accessors below only store and return the field, with no copying or validation.
	 */
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getMemb_id() {
		return memb_id;
	}
	public void setMemb_id(String memb_id) {
		this.memb_id = memb_id;
	}
	public String getBarcode() {
		return barcode;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
	public String getBarchg_day() {
		return barchg_day;
	}
	public void setBarchg_day(String barchg_day) {
		this.barchg_day = barchg_day;
	}
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getBig_url() {
		return big_url;
	}
	public void setBig_url(String big_url) {
		this.big_url = big_url;
	}
	public int getUsepoint() {
		return usepoint;
	}
	public void setUsepoint(int usepoint) {
		this.usepoint = usepoint;
	}
	public int getSavepoint() {
		return savepoint;
	}
	public void setSavepoint(int savepoint) {
		this.savepoint = savepoint;
	}
	public String getRefresh_time() {
		return refresh_time;
	}
	public void setRefresh_time(String refresh_time) {
		this.refresh_time = refresh_time;
	}
	public int getCpn_cnt() {
		return cpn_cnt;
	}
	public void setCpn_cnt(int cpn_cnt) {
		this.cpn_cnt = cpn_cnt;
	}
	public int getAccum_stamp() {
		return accum_stamp;
	}
	public void setAccum_stamp(int accum_stamp) {
		this.accum_stamp = accum_stamp;
	}
	public int getUsable_stamp() {
		return usable_stamp;
	}
	public void setUsable_stamp(int usable_stamp) {
		this.usable_stamp = usable_stamp;
	}
	public String getRealcard_no() {
		return realcard_no;
	}
	public void setRealcard_no(String realcard_no) {
		this.realcard_no = realcard_no;
	}
	public String getM_level() {
		return m_level;
	}
	public void setM_level(String m_level) {
		this.m_level = m_level;
	}
	public String getDchg_day() {
		return dchg_day;
	}
	public void setDchg_day(String dchg_day) {
		this.dchg_day = dchg_day;
	}
	public String getDimg_url() {
		return dimg_url;
	}
	public void setDimg_url(String dimg_url) {
		this.dimg_url = dimg_url;
	}
	public int getPnt_time() {
		return pnt_time;
	}
	public void setPnt_time(int pnt_time) {
		this.pnt_time = pnt_time;
	}
	public String getBar_type() {
		return bar_type;
	}
	public void setBar_type(String bar_type) {
		this.bar_type = bar_type;
	}
	public String getLink_url() {
		return link_url;
	}
	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}
	public String getImage_url() {
		return image_url;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	public String getImage_host() {
		return image_host;
	}
	public void setImage_host(String image_host) {
		this.image_host = image_host;
	}
	
}
