/*
 * Coupon grid for category "BT": a BaseCouponFragment whose Init shows a progress dialog and loads
 * page 1, with the "Q48" openSam and closeSam bracketing the view's lifetime.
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

public class CouponBeautyFragment extends BaseCouponFragment {
	
	/**
	 * The arguments bundle is empty; the queue and loader go through the constructor.
	 */
	public static CouponBeautyFragment newInstance(RequestQueue reQue, ImageLoader imageloader) {		
		CouponBeautyFragment fragment = new CouponBeautyFragment(reQue, imageloader);
	    Bundle args = new Bundle();
	    fragment.setArguments(args);
	    return fragment;
		
	}
	
	public CouponBeautyFragment(){}
	
	public CouponBeautyFragment(RequestQueue reQue, ImageLoader imageloader){
		requestQueue = reQue;
		imageLoader =  imageloader; 
	}
	@Override
	public void Init()
	{
		// Called from the base onCreateView once the adapter exists, so clearing its items here is
		// valid.
		DialogUtil.openProgress(getActivity());
		adapter.mItems.clear();
		LoadPage(1, "BT");		
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		Func.openSam("Q48", getActivity());
		return super.onCreateView(inflater, container, savedInstanceState);

	}

	@Override
	public void onDestroyView() {
		// Runs before the base class stops its queue.
		Func.closeSam("Q48", getActivity());
		super.onDestroyView();

	}
}
