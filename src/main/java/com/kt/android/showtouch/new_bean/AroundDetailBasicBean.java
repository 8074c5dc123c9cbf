/*
 * Response holding retcode, retmsg and one Branch_info, which every new instance creates empty.
 */
package com.kt.android.showtouch.new_bean;

import java.io.Serializable;

public class AroundDetailBasicBean implements Serializable {
	
	public String retcode;
	public String retmsg;
	
	public Branch_info branch_info = new Branch_info();

}
