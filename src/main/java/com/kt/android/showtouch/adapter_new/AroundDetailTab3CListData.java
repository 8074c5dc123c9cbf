/*
 * Child row of the membership card list, holding a public name and money text.
 */
package com.kt.android.showtouch.adapter_new;

// 멤버십카드
public class AroundDetailTab3CListData {
	public String mName = "";
	public String mMoney = "";

    public AroundDetailTab3CListData(String name, String money) {
    	this.mName = name;
    	this.mMoney = money;
    }
}
