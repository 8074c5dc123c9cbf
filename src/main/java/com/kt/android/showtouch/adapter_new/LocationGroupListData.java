/*
 * Holds one location group header and its child area list, which starts empty and is filled by the
 * caller.
 */
package com.kt.android.showtouch.adapter_new;

import java.util.ArrayList;
import java.util.List;

//장소별 리스트 data map
public class LocationGroupListData {
	public List<LocationChildListData> mItems = new ArrayList<LocationChildListData>();
	public int mImage;
	public String mName;
	public int mFontColor;
	public int mBgColor;
	public int mSido;
	public boolean isOpen;
	public boolean isDirect;
	
	public LocationGroupListData(int image, String name, int fontColor, int bgColor, boolean _isDirect){
		mImage = 0;
		mName = "";
		mFontColor = 0;
		mBgColor = 0;
		// No constructor argument sets mSido or isOpen, so they start at 0 and false.
		mSido = 0;
		isOpen = false;
		isDirect = true;
		
		mImage = image;
		mName = name;
		mFontColor = fontColor;
		mBgColor = bgColor;
		isDirect = _isDirect;
	}
}
