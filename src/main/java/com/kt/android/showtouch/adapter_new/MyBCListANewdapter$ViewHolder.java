/*
 * Caches one row's views, found once at inflation and reused through the row's tag; buyButton also
 * carries the row's data as its tag when a click listener is set.
 */
package com.kt.android.showtouch.adapter_new;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

public class MyBCListANewdapter$ViewHolder {

	final MyBCListANewdapter adapter;

	LinearLayout layout = null;
	
	NetworkImageView image = null;
	TextView discount = null;
	TextView date = null;
	ImageView buyButton = null;
	ImageView myMark = null;

	public MyBCListANewdapter$ViewHolder(MyBCListANewdapter adapter) {
		this.adapter = adapter;
	}
	

}
