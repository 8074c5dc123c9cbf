package com.kt.android.showtouch.new_bean;

/**
 * 기타 멤버십 등록 결과
 */
public class Selfmemb_list {
	public String host;
	public String barcode_url;
	public String barcode_big_url;
	public Integer seq;
}
