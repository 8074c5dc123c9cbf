package com.kt.android.showtouch.fragment.newcoupon;

/**
 * Lets the host learn that the coupon screen finished building its view; tag identifies the
 * sender.
 */
public interface CouponFragment$CouponFragmentListener
	{
		public void onCouponFragmentLoadFinish(String tag);
	}
