/*
 * Handles the use button on a coupon row, where the view's tag gives the adapter position of the
 * item and its saved my-coupon info. It looks up the matching coupon in GlobalApps.sync_bean's
 * my-coupon list and stores it in fragment.myCoupon, with its index in fragment.retryCount. After
 * a network check, it opens either the barcode popup or a CouponUseDialog driven by the fragment's
 * main handler.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.adapter_new.SearchExpandableChildData;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.fragment.dialog.CouponUseDialog;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandGroupDetailFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.R;

/**
 * 쿠폰 내의 사용하기 버튼 클릭
 */
public class CpnUseClickListener implements View.OnClickListener {
	final MocaNewSearchExpandGroupDetailFragment fragment;
	public CpnUseClickListener(final MocaNewSearchExpandGroupDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (v == null)
			return;

		try {
			// The tag must be an Integer position; any other tag throws ClassCastException, which
			// the catch below only logs.
			fragment.flag = (Integer) v.getTag();
			fragment.selectedItem = (SearchExpandableChildData) MocaNewSearchExpandGroupDetailFragment.adapterOf(fragment).getItem(fragment.flag);

			SyncMyCpnBean Mycpn_data = fragment.selectedItem.cpn_my_info;

			if (Mycpn_data != null) {
				String mday = MocaNewSearchExpandGroupDetailFragment.adapterOf(fragment).checkEmptyNull(Mycpn_data.getSday(), "");
				String mEDay = MocaNewSearchExpandGroupDetailFragment.adapterOf(fragment).checkEmptyNull(Mycpn_data.getEday(), "");
				String strDate = "";

				// The range is shown only when both dates are present, for example start A and end
				// B give "A ~ B"; otherwise strDate stays empty.
				if (mday.length() > 0 && mEDay.length() > 0) {
					strDate = mday + " ~ " + mEDay;
				}

				String cpnM_url = Mycpn_data.getM_host() + Mycpn_data.getM_url();

				GlobalApps.getInstance();

				// idx counts list positions, so retryCount ends up as the matching coupon's index,
				// which GroupDetailHandler later passes to deleteMyCouponAtOf; with no match,
				// myCoupon and retryCount keep their previous values.
				int idx = 0;
				for (SyncMyCpnBean item : GlobalApps.sync_bean.getMy_cpn()) {
					if (item.getCpn_id().equals(Mycpn_data.getCpn_id())) {
						fragment.myCoupon = item; // 백업.
						fragment.retryCount = idx;
						break;
					} else {
						idx++;
					}
				}

				if (!Func.isNetworkOn(fragment.getActivity())) {
					DialogUtil.alert(fragment.getActivity(), R.string.network_not_connected_short);
					return;
				}

				// A null Part_v or exactly "N" leads to CouponUseDialog; any other value opens the
				// barcode popup.
				if (fragment.myCoupon.getPart_v() != null && !fragment.myCoupon.getPart_v().equals("N")) { // 프리미엄의 경우
					fragment.goBarcodePop(Mycpn_data.getCpn_id(), cpnM_url, Mycpn_data.getUse_name(), strDate);
				} else {
					new CouponUseDialog(fragment.getActivity(), MocaNewSearchExpandGroupDetailFragment.mainHandlerOf(fragment)).show();
				}
			}
		} catch (Exception e) { // 예외 발생 시 로그 기록
			Log.e("CpnUseClickListener", "coupon use click failed", e);
		}
	}
}
