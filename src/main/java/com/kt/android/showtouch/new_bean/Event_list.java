package com.kt.android.showtouch.new_bean;

/**
 * 매장 이벤트
 */
public class Event_list {
	public String title;
	public String image_url;
	public String landing_url;
}
