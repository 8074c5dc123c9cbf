/*
 * Public string fields for one contact entry, all null until assigned directly; there are no
 * accessors.
 */
package com.kt.android.showtouch.db.bean;

public class ContactsStructureBean {
	
	public String str_ID = null;
	public String str_Display_Name = null;
	public String str_has_phone_number = null;
	public String str_phone_number_count = null;
	public String str_phone_number = null;
	

}
