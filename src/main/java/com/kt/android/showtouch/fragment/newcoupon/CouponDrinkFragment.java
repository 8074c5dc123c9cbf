/*
 * One coupon category page: it loads the "DR" category through the base fragment. It opens code
 * "Q47" when its view is created and closes the same code when the view is destroyed.
 */
package com.kt.android.showtouch.fragment.newcoupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;

public class CouponDrinkFragment extends BaseCouponFragment {
	/**
	 * Only an empty Bundle goes into the arguments; the queue and loader live only in fields, so a
	 * copy re-created through the no-arg constructor does not get them here.
	 */
	public static CouponDrinkFragment newInstance(RequestQueue requestQueue, ImageLoader imageLoader) {
		CouponDrinkFragment f = new CouponDrinkFragment(requestQueue, imageLoader);
		Bundle b = new Bundle();
		f.setArguments(b);
		return f;
	}
	public CouponDrinkFragment(RequestQueue requestQueue, ImageLoader imageLoader) {
		this.requestQueue = requestQueue;
		this.imageLoader = imageLoader;
	}
	public CouponDrinkFragment() {}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Opened before the base builds the view; closeSam in onDestroyView uses the same code so
		// the two calls pair up.
		Func.openSam("Q47", getActivity());
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onDestroyView() {
		Func.closeSam("Q47", getActivity());
		super.onDestroyView();
	}
	
	@Override
	public void Init() {
		DialogUtil.openProgress(getActivity());
		// Clearing before loading page 1 makes the list restart rather than keep rows from an
		// earlier load.
		adapter.mItems.clear();
		LoadPage(1, "DR");
	}
}
