/*
 * Response holding retcode, retmsg and a list of card company rows.
 */
package com.kt.android.showtouch.new_bean;

import java.util.ArrayList;

public class CardCompanyBean{
	
	public String retcode;
	public String retmsg;
	
	public ArrayList<Cardcompany_list> cardcompany_list = new ArrayList<Cardcompany_list>();

	/**
	 * Non-static inner class, so creating one needs a CardCompanyBean instance.
	 */
	public class Cardcompany_list{
		
		public String cardcompany_id;
		public String cardcompany_name;
		public String cardcompany_brand;

	}
}
