/*
 * Response holding retcode, retmsg and one Benefit_info, created empty with each instance.
 */
package com.kt.android.showtouch.new_bean;

public class AroundMyMaxBean {
	
	public String retcode;
	public String retmsg;
	
	public Benefit_info benefit_info = new Benefit_info();

}
