package com.kt.android.showtouch.new_bean;

/**
 * 내 단골 매장
 */
public class MyShopInfo {
	public String user_id;
	public String shop_id;
	public String shop_nm;
	public String category;
	public String clip_yn;
	public String noti_yn;
	public String rcmd_yn;
	public String image_host;
	public String image_url;
	public String reg_dtm;
	public String upt_dtm;
}
