package com.kt.android.showtouch.new_bean;

/**
 * 내가 등록한 기타 멤버십
 */
public class My_self_member {
	private String memb_id;
	private String card_no;
	private String memo;
	private String host;
	private String barcode_url;
	private String barcode_big_url;
	private Integer seq;

	public String getMemb_id() {
		return memb_id;
	}

	public String getCard_no() {
		return card_no;
	}

	public String getMemo() {
		return memo;
	}

	public String getHost() {
		return host;
	}

	public String getBarcode_url() {
		return barcode_url;
	}

	public String getBarcode_big_url() {
		return barcode_big_url;
	}

	public Integer getSeq() {
		return seq;
	}
}
