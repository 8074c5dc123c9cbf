/*
 * Caches a child row's name text view so a recycled row is rebound without another view lookup.
 */
package com.kt.android.showtouch.adapter_new;

import android.widget.TextView;

public class LocationListAdapter$ChildViewHolder {

	final LocationListAdapter adapter;

	TextView nameText = null;

	public LocationListAdapter$ChildViewHolder(LocationListAdapter adapter) {
		this.adapter = adapter;
	}
}
