/*
 * Base for data classes whose toString prints a title followed by the lines last passed to
 * makeLog, one per line with no trailing newline.
 */
package com.kt.beacon.data;

import java.util.ArrayList;

public abstract class DataLogBase {
	
	/**
	 * Static, so a subclass assigning it changes the title for every instance of every subclass.
	 */
	protected static String LOGTITLE = "KT_Data_Common";
	protected ArrayList<String> logContents = new ArrayList<String>();
	
	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		sb.append(LOGTITLE+" : ");

		int size = logContents.size();
		
		for(int i = 0; i < size; i++) {
			String str = logContents.get(i);
			sb.append(str + (i == (size -1) ? "" :  "\n"));
		}
		return sb.toString();
	}
	
	protected void makeLog(String... data) {
		logContents = new ArrayList<String>();
		for(String s : data) {
			logContents.add(s);
		}
	} 
}
