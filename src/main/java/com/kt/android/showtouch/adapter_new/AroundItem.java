/*
 * Holds one range, number and unit string; the two-argument constructor leaves mNumber empty.
 */
package com.kt.android.showtouch.adapter_new;

public class AroundItem {
	public String mRange = "" ;
	public String mNumber = "" ;
	public String mUnit = "" ;
	
	public AroundItem(String range, String uTextt)
	{
		mRange = range ;
		mUnit = uTextt ;
	}

	public AroundItem(String range, String nTextm, String uText)
	{
		mRange = range ;
		mUnit = uText ;
		mNumber = nTextm ;
	}

}
