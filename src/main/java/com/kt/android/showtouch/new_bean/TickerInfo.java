package com.kt.android.showtouch.new_bean;

/**
 * 티커 문구
 */
public class TickerInfo {
	public String seq;
	public String msg;
	public String rand_type;
	public String rand_text;
}
