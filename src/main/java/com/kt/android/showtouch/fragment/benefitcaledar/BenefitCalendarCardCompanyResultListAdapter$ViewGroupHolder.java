/*
 * Holds the icon, title and arrow views of one company header row, so the adapter looks them up
 * once for each inflated row instead of on every bind. The holder keeps its adapter, but the
 * adapter fills the views.
 */
package com.kt.android.showtouch.fragment.benefitcaledar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkRoundImageView;
import com.kt.android.showtouch.R;

public class BenefitCalendarCardCompanyResultListAdapter$ViewGroupHolder {

	final BenefitCalendarCardCompanyResultListAdapter adapter;

	/**
	 * image.
	 */
	public NetworkRoundImageView imageView_icon;
	/**
	 * title.
	 */
	public TextView textView_title;
	/**
	 * arrow.
	 */
	public ImageView imageView_arrow;

	/**
	 * constructor
	 * 
	 * @param adapter
	 * @param v
	 */
	public BenefitCalendarCardCompanyResultListAdapter$ViewGroupHolder(BenefitCalendarCardCompanyResultListAdapter adapter, View v) {
		
		this.adapter = adapter;
		
		// With no view, all three fields stay null.
		if ( v != null ) {
			
			imageView_icon = (NetworkRoundImageView)v.findViewById(R.id.imageView_icon);
			textView_title = (TextView)v.findViewById(R.id.textView_title);
			imageView_arrow = (ImageView)v.findViewById(R.id.imageView_arrow);
		}
	}
}
