package com.kt.android.showtouch.fragment.newcoupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;

/**
 * 내 쿠폰 (MocaActivity FLAG 19). 탭 0 내 쿠폰 목록, 탭 1 기프티쇼. 오른쪽 편집 버튼은 쿠폰 목록의 편집 모드를 켜고 끈다.
 */
public class CouponMyFragment extends Fragment implements View.OnClickListener {

	private RadioButton tabCoupon;
	private RadioButton tabGiftShow;
	private boolean editMode = false;

	public static CouponMyFragment newInstance(int type) {
		CouponMyFragment f = new CouponMyFragment();
		Bundle args = new Bundle();
		args.putInt("args_type", type);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.coupon_my_fragment, container, false);
		tabCoupon = (RadioButton) v.findViewById(R.id.coupon_my_tab_coupon);
		tabGiftShow = (RadioButton) v.findViewById(R.id.coupon_my_tab_giftshow);
		tabCoupon.setOnClickListener(this);
		tabGiftShow.setOnClickListener(this);
		int type = getArguments() != null ? getArguments().getInt("args_type") : 0;
		selectTab(type == 1 ? 1 : 0);
		return v;
	}

	@Override
	public void onClick(View v) {
		selectTab(v == tabGiftShow ? 1 : 0);
	}

	private void selectTab(int tab) {
		GlobalApps.current_coupon_tab = tab;
		tabCoupon.setChecked(tab == 0);
		tabGiftShow.setChecked(tab == 1);
		Fragment child;
		if (tab == 1) {
			child = CouponMyGiftShowFragment.newInstance();
		} else {
			Bundle args = new Bundle();
			args.putBoolean("EDIT", editMode);
			child = CouponMyCouponFragment.newInstance(args);
		}
		getChildFragmentManager().beginTransaction().replace(R.id.coupon_my_content, child).commitAllowingStateLoss();
	}

	/** 쿠폰 목록의 편집 모드(삭제/순서 변경)를 켜고 끈다. 기프티쇼 탭에서는 쿠폰 탭으로 돌아온다. */
	public void setMyCouponEditeMode() {
		editMode = !editMode;
		selectTab(0);
	}
}
