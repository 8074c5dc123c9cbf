/*
 * Holds the unfiltered tab of the around list. It is a BaseAroundFragment subclass whose
 * filter_type is "ALL", built from the shared AroundMainBean, image loader and message handler,
 * and it adds no list processing of its own.
 */
package com.kt.android.showtouch.fragment.newaround;

import android.os.Bundle;
import android.os.Handler;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.new_bean.AroundMainBean;

public class AroundAllFragment extends BaseAroundFragment {
	
	public static AroundAllFragment newInstance(AroundMainBean around_main_bean,ImageLoader mImageLoader, Handler messageHandler){
		AroundAllFragment fragment = new AroundAllFragment(around_main_bean,mImageLoader);
		fragment.messageHandler = messageHandler;
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	/**
	 * Leaves the bean, loader and filter_type unset.
	 */
	public AroundAllFragment() {
	}
	
	public AroundAllFragment(AroundMainBean around_main_bean,ImageLoader mImageLoader) {
		this.filter_type = "ALL";
		this.around_main_bean =around_main_bean;
		this.mImageLoader = mImageLoader;
	}
}
