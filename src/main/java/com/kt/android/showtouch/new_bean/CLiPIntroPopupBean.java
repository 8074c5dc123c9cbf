/*
 * Holds retcode and retmsg plus data, which stays null until assigned.
 */
package com.kt.android.showtouch.new_bean;

public class CLiPIntroPopupBean {
	
	public String retcode;
	public String retmsg;
	
	public ClipIntroDataBean data; 
	
}
