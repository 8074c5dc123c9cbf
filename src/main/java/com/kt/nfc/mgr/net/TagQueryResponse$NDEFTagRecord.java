/*
 * Holds one tag record's attributes as read from a query reply element.
 */
package com.kt.nfc.mgr.net;

public class TagQueryResponse$NDEFTagRecord {
	public int order;
	public int preference;
	public String flag;
	public String service;
	public String value;
}
