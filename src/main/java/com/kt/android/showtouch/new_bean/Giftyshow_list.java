package com.kt.android.showtouch.new_bean;

/**
 * 기프티쇼 상품
 */
public class Giftyshow_list {
	public String GOODS_ID;
	public String GOODS_NM;
	public String GOODS_IMG;
	public String GOODS_URL;
	public String BIG_URL;
	public String PERIOD_BEGIN;
	public String PERIOD_END;
	public String IS_MY_GIFTISHOW;
}
