/*
 * Caches one child row's title view and its 44 area buttons, which getChildView fills by index
 * from btnArea00 to btnArea43.
 */
package com.kt.android.showtouch.adapter_new;

import android.widget.Button;
import android.widget.TextView;

public class CouponLocationListAdapter$ChildViewHolder {
	final CouponLocationListAdapter adapter;
	TextView titleView;
	Button[] buttons;
	
	public CouponLocationListAdapter$ChildViewHolder(CouponLocationListAdapter adapter) {
		this.adapter = adapter;
		this.titleView = null;
		this.buttons = new Button[44];
	}
}
