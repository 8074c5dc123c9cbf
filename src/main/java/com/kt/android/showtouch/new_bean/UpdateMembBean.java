package com.kt.android.showtouch.new_bean;

/**
 * 기타 멤버십 수정 요청
 */
public class UpdateMembBean {
	public String local_id;
	public String memb_id;
	public String card_num;
	public String memo;
	public String host;
	public String barcode_url;
	public String barcode_big_url;
}
