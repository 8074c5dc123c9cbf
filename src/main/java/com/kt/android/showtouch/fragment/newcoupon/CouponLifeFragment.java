/*
 * One coupon category page: it loads the "LF" category through the base fragment. It opens code
 * "Q49" when its view is created and closes the same code when the view is destroyed. Clicks are
 * passed unchanged to the base.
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

public class CouponLifeFragment extends BaseCouponFragment {
	/**
	 * Only an empty Bundle goes into the arguments; the queue and loader live only in fields, so a
	 * copy re-created through the no-arg constructor does not get them here.
	 */
	public static CouponLifeFragment newInstance(RequestQueue requestQueue, ImageLoader imageLoader) {
		CouponLifeFragment f = new CouponLifeFragment(requestQueue, imageLoader);
		Bundle b = new Bundle();
		f.setArguments(b);
		return f;
	}
	public CouponLifeFragment(RequestQueue requestQueue, ImageLoader imageLoader) {
		this.requestQueue = requestQueue;
		this.imageLoader = imageLoader;
	}
	public CouponLifeFragment() {}
	
	
	@Override
	public void onClick(int position) {
		super.onClick(position);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Opened before the base builds the view, and paired with closeSam on the same code in
		// onDestroyView.
		Func.openSam("Q49", getActivity());
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onDestroyView() {
		Func.closeSam("Q49", getActivity());
		super.onDestroyView();
	}
	
	@Override
	public void Init() {
		DialogUtil.openProgress(getActivity());
		// Clearing before loading page 1 makes the list restart instead of keeping earlier rows.
		adapter.mItems.clear();
		LoadPage(1, "LF");
	}
}
