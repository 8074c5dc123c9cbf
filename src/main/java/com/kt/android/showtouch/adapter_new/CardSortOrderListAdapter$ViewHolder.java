/*
 * Holds the name text view and arrow icon of one sort-order row, so getView can skip repeated
 * findViewById lookups.
 */
package com.kt.android.showtouch.adapter_new;

import android.widget.ImageView;
import android.widget.TextView;

public class CardSortOrderListAdapter$ViewHolder {
	final CardSortOrderListAdapter adapter;
	TextView nameText;
	ImageView arrowIcon;
	
	public CardSortOrderListAdapter$ViewHolder(CardSortOrderListAdapter adapter) {
		this.adapter = adapter;
		this.nameText = null;
		this.arrowIcon = null;
	}
}
