/*
 * Handles a tap on a membership brand item. Without a network connection it only shows the
 * network-settings alert. With a network, it stores the item's data in the static
 * GlobalApps.memb_item and starts MocaActivity with FLAG 20. The intent carries the item's id, its
 * name as the title, and an INFO_TYPE of "MEMBERSHIP".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.newcoupon.CouponMembFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class CouponMembItemClickListener implements AdapterView.OnItemClickListener {
	final CouponMembFragment fragment;

	public CouponMembItemClickListener(CouponMembFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// The network check comes first, so an offline tap never reads the item or changes
			// memb_item.
			if (!Func.isNetworkOn(fragment.getActivity())) {
				DialogUtil.alert(fragment.getActivity(), R.string.util_need_network_setting);
			} else {
				GlobalApps app = (GlobalApps) fragment.getActivity()
						.getApplicationContext();
				Log.d("CouponBrandFragment", "[onItemClick] brandListener : " + position);
				
				// 브랜드 기본 정보를 가져옮
				BasicListAdapterBean bean = (BasicListAdapterBean) ((Adapter) parent
						.getAdapter()).getItem(position);
				// memb_item is a static field shared across the app. It is assigned before the
				// activity is started, and each tap overwrites the previous value.
				GlobalApps.memb_item = bean.data;
				
				// 쿠폰으로 나가지 않고 멤버십 결과를 보여줌.
				Intent i = new Intent(CouponMembFragment.fetchActivity(fragment), MocaActivity.class);
	
				i.putExtra("ID", bean.getId());
				i.putExtra("TITLE", bean.getName());
				// INFO_TYPE "MEMBERSHIP" goes with FLAG 20 here; the mobile gift listener uses
				// FLAG 20 too, but without this extra.
				i.putExtra("INFO_TYPE", "MEMBERSHIP");
				i.putExtra("FLAG", 20);
				
				fragment.startActivity(i);
		}
		} catch (Exception e) {
			// error
			Log.e("CouponBrandFragment", "[onItemClick] Exception " + e);
		}
	}

}
