/*
 * Response holding retcode, retmsg and a list of Branch_list entries, initially empty.
 */
package com.kt.android.showtouch.new_bean;

import java.util.ArrayList;

public class AroundMainBean {
	
	public String retcode;
	public String retmsg;
	
	public ArrayList<Branch_list> branch_list = new ArrayList<Branch_list>();

}
