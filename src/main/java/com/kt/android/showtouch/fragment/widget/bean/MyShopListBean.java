package com.kt.android.showtouch.fragment.widget.bean;

/**
 * 위젯 내 단골 매장 (TbMyShopList 한 행)
 */
public class MyShopListBean {
	public String user_id;
	public String shop_id;
	public String clip_yn;
	public String noti_yn;
	public String odr;
	public String reg_dtm;
	public String upt_dtm;
	public String rcmd_yn;
	public String image_host;
	public String image_url;
	public String shop_nm;
	public String category;
}
