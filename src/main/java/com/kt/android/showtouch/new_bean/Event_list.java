package com.kt.android.showtouch.new_bean;

import java.io.Serializable;

/**
 * 매장 이벤트
 */
public class Event_list implements Serializable {
	public String title;
	public String image_url;
	public String landing_url;
}
