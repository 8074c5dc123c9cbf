package com.kt.android.showtouch.fragment.newcoupon;

import android.os.Bundle;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.coupon.MocaCouponMyFragment;

/**
 * 내 쿠폰 탭의 쿠폰 목록 (MocaCouponMyFragment). 데이터 동기화 뒤 다시 읽을 수 있도록 현재 인스턴스를 하나 둔다.
 */
public class CouponMyCouponFragment extends MocaCouponMyFragment {

	private static CouponMyCouponFragment current;

	public static CouponMyCouponFragment newInstance(Bundle args) {
		current = new CouponMyCouponFragment();
		current.setArguments(args);
		return current;
	}

	public static CouponMyCouponFragment newInstance() {
		if (current == null) {
			current = new CouponMyCouponFragment();
		}
		return current;
	}

	/** 화면이 떠 있을 때만 DB에서 목록을 다시 읽고, 새로고침(CouponRefreshClickListener)이 띄운 진행 표시를 닫는다. */
	public void ReLoadCoupon() {
		if (isAdded() && getView() != null) {
			loadCpnList();
		}
		if (getActivity() instanceof MocaActivity) {
			((MocaActivity) getActivity()).closeProgress();
		}
	}
}
