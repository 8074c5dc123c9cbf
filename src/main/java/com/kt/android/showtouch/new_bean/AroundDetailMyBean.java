/*
 * Response holding retcode, retmsg and one Around_benefit_info, created empty with each instance.
 */
package com.kt.android.showtouch.new_bean;

public class AroundDetailMyBean {
	
	public String retcode;
	public String retmsg;
	
	public Around_benefit_info benefit_info = new Around_benefit_info();

}
