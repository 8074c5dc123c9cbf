/*
 * Holds one query result: a code field plus its records in the order they were read.
 */
package com.kt.nfc.mgr.net;

import java.util.ArrayList;

public class TagQueryResponse$NDEFTagResult {
	public String code;
	public ArrayList<TagQueryResponse$NDEFTagRecord> records = new ArrayList<TagQueryResponse$NDEFTagRecord>();
}
