/*
 * Caches the views of one group header: the root layout that setGroupViewHolder resizes and
 * colors, the image view, the name text and the arrow icon.
 */
package com.kt.android.showtouch.adapter_new;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CouponLocationListAdapter$GroupViewHolder {
	final CouponLocationListAdapter adapter;
	LinearLayout layout;
	ImageView imageView;
	TextView nameText;
	ImageView arrowIcon;
	
	public CouponLocationListAdapter$GroupViewHolder(CouponLocationListAdapter adapter) {
		this.adapter = adapter;
		this.layout = null;
		this.imageView = null;
		this.nameText = null;
		this.arrowIcon = null;
	}
}
