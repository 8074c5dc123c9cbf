/*
 * Plain data holder for one banner entry; all seven fields are Strings that start null.
 */
package com.kt.android.showtouch.new_bean;

public class Banner_list {
	
	public String mode;
	public String chg_day;
	public String info;
	public String name;
	public String img_host;
	public String id;
	public String img_url;
	
}
