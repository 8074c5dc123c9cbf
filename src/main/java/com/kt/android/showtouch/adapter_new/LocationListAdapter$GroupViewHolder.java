/*
 * Caches the four views of one group row; they are found once when the row is inflated and read
 * back from the row's tag when the row is recycled.
 */
package com.kt.android.showtouch.adapter_new;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LocationListAdapter$GroupViewHolder {
	final LocationListAdapter adapter;

	LinearLayout layout = null;
	ImageView icon = null;
	TextView nameText = null;
	ImageView arrow = null;

	public LocationListAdapter$GroupViewHolder(LocationListAdapter adapter) {
		this.adapter = adapter;
	}
}
