package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.newcoupon.CouponMobileGiftFragment;
import com.rcm.android.util.Log;

/**
 * 배너의 멤버십을 누르면 그 멤버십의 쿠폰 목록(FLAG 20, INFO_TYPE MEMBERSHIP)을 연다.
 */
public class MembershipListClickListener implements AdapterView.OnItemClickListener {
	final CouponMobileGiftFragment fragment;

	public MembershipListClickListener(CouponMobileGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			BasicListAdapterBean bean = (BasicListAdapterBean) ((Adapter) parent.getAdapter()).getItem(position);
			GlobalApps.memb_item = bean.data;
			Intent i = new Intent(CouponMobileGiftFragment.getActivityOf(fragment), MocaActivity.class);
			i.putExtra("ID", bean.getId());
			i.putExtra("TITLE", bean.getName());
			i.putExtra("INFO_TYPE", "MEMBERSHIP");
			i.putExtra("FLAG", 20);
			fragment.startActivity(i);
		} catch (Exception e) {
			Log.e("CouponMobileGiftFragment", "[onItemClick] Exception " + e);
		}
	}
}
