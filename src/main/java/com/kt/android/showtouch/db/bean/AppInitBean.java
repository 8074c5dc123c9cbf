/*
 * Holds the reply to an app-start request: a return code, a message and one AppInitInnerBean with
 * popup settings. The static int codes come in groups, each numbered from 0, for content kind,
 * on/off, how often the popup may show, and where a tap leads.
 */
package com.kt.android.showtouch.db.bean;

public class AppInitBean {
	
	public static final int TYPE_TEXT = 1;
	public static final int TYPE_IMAGE = 0;
	
	public static final int TYPE_ON = 1;
	public static final int TYPE_OFF = 0;
	
	public static final int TYPE_VIEW_ALWAYS_CHECK = 0;
	public static final int TYPE_VIEW_DAY = 1;
	public static final int TYPE_VIEW_DAY_3 = 2;
	public static final int TYPE_VIEW_DAY_7 = 3;
	public static final int TYPE_VIEW_ALWAYS_NO_SHOW = 4;
	
	public static final int TYPE_RANDING_NO = 0;
	public static final int TYPE_RANDING_WEB = 1;
	public static final int TYPE_RANDING_MEMBERSHIP = 2;
	public static final int TYPE_RANDING_COUPON = 3;
	public static final int TYPE_RANDING_DETAIL_MEMBERSHIP = 4;
	public static final int TYPE_RANDING_EVENT = 5;
	public static final int TYPE_RANDING_NOTICE = 6;
	
	private String retcode;
	private String retmsg;
	
	/**
	 * Null until setPopup_data is called; getPopup_data returns this same object.
	 */
	private AppInitInnerBean popup_data;
	
	public String getRetcode() {		
		return retcode;
	}
	
	public void setRetcode(String retcode) {
		this.retcode = retcode;
	}
	public String getRetmsg() {
		return retmsg;
	}
	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}
	
	public AppInitInnerBean getPopup_data() {
		return popup_data;
	}
	
	public void setPopup_data(AppInitInnerBean popup_data) {
		this.popup_data = popup_data;
	}	

}
