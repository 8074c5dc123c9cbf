/*
 * One coupon category page that shows a progress dialog, clears the list and loads page 1 of
 * category "NC" when initialised. Clicks go straight to the base fragment.
 */
package com.kt.android.showtouch.fragment.newcoupon;

import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.util.DialogUtil;

public class CouponEtcFragment extends BaseCouponFragment {
	/**
	 * The queue and loader are held only in fields, not in the Bundle, so a re-created copy does
	 * not get them from here.
	 */
	public static CouponEtcFragment newInstance(RequestQueue requestQueue, ImageLoader imageLoader) {
		CouponEtcFragment f = new CouponEtcFragment(requestQueue, imageLoader);
		Bundle b = new Bundle();
		f.setArguments(b);
		return f;
	}
	public CouponEtcFragment(RequestQueue requestQueue, ImageLoader imageLoader) {
		this.requestQueue = requestQueue;
		this.imageLoader = imageLoader;
	}
	public CouponEtcFragment() {}
	

	@Override
	public void onClick(int position) {
		super.onClick(position);
	}
	
	@Override
	public void Init() {
		DialogUtil.openProgress(getActivity());
		adapter.mItems.clear();
		LoadPage(1, "NC");
	}
}
