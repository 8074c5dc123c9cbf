/*
 * One popup record; ip_ctype is an int and reads 0 when unset, while the other fields are Strings.
 */
package com.kt.android.showtouch.new_bean;

public class CLiPPopupDataBean {

	public String ip_type;
	public String ip_content;
	public int ip_ctype;
	public String ip_ltype;
	
	public String ip_sdate;
	public String ip_edate;
	
	public String ip_title;
}
