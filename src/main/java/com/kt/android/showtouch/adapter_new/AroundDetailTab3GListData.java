/*
 * Group row for membership cards: a name, an expand flag and a mutable list of
 * AroundDetailTab3CListData children that starts empty and closed.
 */
package com.kt.android.showtouch.adapter_new;

import java.util.ArrayList;
import java.util.List;

// 멤버십카드
public class AroundDetailTab3GListData {
    public List<AroundDetailTab3CListData> mItems = new ArrayList<AroundDetailTab3CListData>();
    public boolean mIsOpen = false;
    public String mName = "";

    public AroundDetailTab3GListData(String name) {
    	this.mName = name;
    }
}
