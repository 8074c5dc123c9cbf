package com.kt.android.showtouch.db.bean;

/**
 * 변경대상 리스트 Item
 * @filename WidgetItemBean.java
 */
@Deprecated
public class WidgetItemBean {
	/**
	 * Plain public fields with no defaults set, so the strings start null and seq starts at 0.
	 */
	public String id;
	public int seq;
	public String chk;
	public String grd;
}
